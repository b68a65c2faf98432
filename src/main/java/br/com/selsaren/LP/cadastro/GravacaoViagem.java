/*
 * Saves the stages of a trip: creating it from a typed or imported liberation, starting the exit,
 * and finishing it. Each of the three write paths shows a wait dialog and opens a transaction on
 * the shared DBConnection. It commits only after every step and the DBConfiguracao recording-time
 * refresh succeed, then ends the transaction and dismisses the dialog in finally. gravarDados and
 * gravarDadosLiberacaoImportada both route to gravarDadosLiberacao, where a null liberacao selects
 * the typed path; imported liberations also save their items through GravacaoDestino. iniciarSaida
 * stores the exit measurement in LPPrefs, which ConsistenciaLP reads to check the closing
 * measurement.
 */
package br.com.selsaren.LP.cadastro;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.Frota;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.table.TabEquipamento;
import br.com.selsaren.LP.util.LPPrefs;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.dialogs.DialogWait;
import br.com.selsaren.util.DataHora;

public class GravacaoViagem implements Gravacao {
    private Context ctx;
    /**
     * Holds the document id returned by the last trip insert. It is -1 until an insert succeeds,
     * and again after a failed insert.
     */
    private long numeDocu = -1;

    /*********************************************************
     * Classe que irá realizar a gravação de dados da Viagem
     * @param ctx
     *********************************************************/
    public GravacaoViagem(Context ctx){
        this.ctx = ctx;
    }

    @Override
    public long getLastIDRecordInserted() {
        return 0;
    }

    @Override
    public void gravarDados(FieldsFicha fields, Location locale) throws Exception {
        // The screen path passes no Liberacao, so gravarDadosLiberacao builds the row from the
        // typed fields.
        gravarDadosLiberacao(fields, null, locale);
    }

    public void gravarDadosLiberacaoImportada(Liberacao liberacao, Location localColeta) throws Exception {
        gravarDadosLiberacao(null, liberacao, localColeta) ;
    }

    private void gravarDadosLiberacao(FieldsFicha fields,
                                      Liberacao liberacao,
                                      Location locale) throws Exception {
        DialogWait dWait = new DialogWait(ctx,
                R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
        dWait.show();
        // The trip and its destinations are saved in one transaction, so a failure leaves no trip
        // that a retry would refuse as already imported.
        DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());
        try {
            dbConnection.startTransaction();
            //Inicia variaveis para utilização no processo de gravação
            ContentValues contentValues ;
            DBViagem dbViagem = new DBViagem() ;

            /****** LIBERAÇÃO DIGITADA ******/
            if (liberacao == null) {
                contentValues = dbViagem.getContentValuesFromLiberacaoDigitada(ctx, fields, locale) ;
            }
            /****** LIBERAÇÃO IMPORTADA ******/
            else {
                // Checked before anything is built or inserted: a liberation for which
                // isLiberacaoJaImportada is true throws LIBERACAO_JA_IMPORTADA.
                if (dbViagem.isLiberacaoJaImportada(liberacao.getDiv2docu())) {
                    throw new Exception(ctx.getString(R.string.LIBERACAO_JA_IMPORTADA));
                }
                contentValues = dbViagem.getContentValuesFromLiberacaoImportada(ctx, liberacao, locale);
            }

            //Grava liberação
            numeDocu = dbViagem.inserir(contentValues);
            // -1 marks a failed insert. Otherwise numeDocu is the new trip's document, which is
            // passed below as doc_viagem for each destination.
            if (numeDocu == -1) {
                throw new Exception(ctx.getString(R.string.G_E017));
            }

            //Se for realizar gravação dos item da Liberação. (Somente para importadas)
            if (liberacao != null
                    && liberacao.getListaItem() != null
                    && liberacao.getListaItem().size() > 0) {
                // Only imported liberations with a non-empty item list get destinations. They are
                // written inside this transaction, and GravacaoDestino shows its own wait dialog
                // meanwhile.
                GravacaoDestino gDestinos = new GravacaoDestino(ctx);
                gDestinos.gravaListaDestinos(String.valueOf(numeDocu),
                        liberacao.getListaItem());
            }

            //Atualiza data e hora da gravação do banco de dados
            DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
            dbConf.atualizarDataHoraGravacao(ctx);
            // The commit is the last step, so any exception above skips it, and finally still ends
            // the transaction.
            dbConnection.commitTransaction();
        } finally {
            dbConnection.endTransaction();
            dWait.dismiss();
        }
    }

    /***************************************************
     * Efetua a gravação no banco de dados das informações
     * necessárias para a inicialização da saída
     * @param fichaAtual ficha da viagem da saída atual
     * @param codidestSaida código do destino de saída
     *
     * @throws Exception
     **************************************************/
    public void iniciarSaida(FichaViagem fichaAtual, String codidestSaida) throws Exception{
        //Exibe janela de espera
        DialogWait dWait = new DialogWait(ctx,
                R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
        dWait.show();
        // Date and time are read once, so the trip exit, the current destination's start and the
        // end of the initial-collection destination all carry the same moment.
        String dataAtual = DataHora.getDataAtual();
        String horaAtual = DataHora.getHoraAtual(false);

        //Atualiza objeto da viagem com informações de saida
        fichaAtual.setDataSai(dataAtual);
        // Set before the transaction because contentValuesViagem reads DATA_SAI and HORA_SAI back
        // from fichaAtual.
        fichaAtual.setHoraSai(horaAtual);
        DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());
        try {
            dbConnection.startTransaction();
            DBViagem dbViagem = new DBViagem();
            DBDestinos dbDestinos = new DBDestinos();
            DBMateriais dbMateriais = new DBMateriais();
            //Cria um destino para os materiais da coleta inicial, se houver
            if(dbMateriais.isViagemPossuiMaterialColetaInicial(fichaAtual.getDocumento())){
                // The initial-collection destination is saved as already finished. It starts one
                // minute before the exit and ends at it, so an exit at 10:00 gives 09:59 to 10:00.
                // Its start and end measurements both equal the exit measurement.
                DataHora dtAnterior = DataHora.subtraiMinutoInDataHora(dataAtual, horaAtual, 1);
                long retorno = dbDestinos.inserirDestinoForColetaMaterialInicial(
                        new FichaDestino("0",
                                fichaAtual.getColetor(),
                                fichaAtual.getCodiusua(),
                                fichaAtual.getDocumento(),
                                fichaAtual.getSismaDiv2(),
                                fichaAtual.getSismaDocu(),
                                "0",
                                codidestSaida,
                                DBDestinos.TIPO_COLETA,
                                fichaAtual.getMedicaoSai(),
                                fichaAtual.getMedicaoSai(),
                                dtAnterior.data,
                                dtAnterior.hora,
                                dataAtual,
                                horaAtual,
                                DBDestinos.ORIGEM_CADASTRADO,
                                DBDestinos.STATUS_FINALIZADO,
                                "")
                );

                // A negative id means the insert failed, and the exception aborts the whole exit
                // before commit.
                if(retorno < 0){
                    throw new Exception("Erro ao gravar Destino para Coleta Inicial de Material!");
                }

                // The new destination's id becomes the destination document of this trip's
                // initial-collection materials. Zero updated rows is treated as an error, since
                // the check above found such material.
                String docDest = String.valueOf(retorno);
                int qtdMateriaisAtualizados = dbMateriais.atualizaDestinoColetaMaterialInicial(fichaAtual.getDocumento(),
                        docDest);

                if(qtdMateriaisAtualizados <= 0){

                    throw new Exception("Erro ao atualizar Destino para os materiais da coleta inicial!");
                }

                dbMateriais.indexarDocumentosByMaterial(ctx, fichaAtual);
            }

            ContentValues contentValuesViagem = new ContentValues();
            ContentValues contentValuesDestino = new ContentValues();
            //Informações de saida para viagem
            contentValuesViagem.put("DATA_SAI", fichaAtual.getDataSai());
            contentValuesViagem.put("HORA_SAI", fichaAtual.getHoraSai());
            contentValuesViagem.put("CODIMOTO_SAI", fichaAtual.getCodimotoSai());
            contentValuesViagem.put("CODIAUXI_SAI", fichaAtual.getCodiauxiSai());
            contentValuesViagem.put("DATA_PREV", fichaAtual.getDataPrev());
            contentValuesViagem.put("HORA_PREV", fichaAtual.getHoraPrev());
            //Recupera as informações do equipamento de saída
            Frota frota = new TabEquipamento().getFrota(fichaAtual.getCodiespe(), fichaAtual.getCodiempr(), fichaAtual.getNumeequi());
            // When the fleet lookup finds the equipment, its company, species, id and number are
            // written to those columns. When it returns null, those columns are not put in the
            // update.
            if (frota != null) {
                contentValuesViagem.put("CODIEMPR", frota.getDiv2());
                contentValuesViagem.put("CODIESPE", frota.getEspe());
                contentValuesViagem.put("IDEQUI", frota.getIdequi());
                contentValuesViagem.put("NUMEEQUI", frota.getEqui());
            }

            // MEDICAO_SAI must be numeric, because the same value is parsed with Float.parseFloat
            // for LPPrefs, and an unparsable value throws before commit.
            contentValuesViagem.put("MEDICAO_SAI", fichaAtual.getMedicaoSai());

            //Armazena último odometro registrado.
            new LPPrefs(ctx).setUltimaMedicao(Float.parseFloat(fichaAtual.getMedicaoSai()));

            contentValuesViagem.put("TIPO_FICHA", String.valueOf(Global.FICHA_VIAGEM_SAIDA));
            //Envio pois ainda não foi enviado para o central de serviço
            contentValuesViagem.put(DBTab.FLD_ENVIO, DBTab.ENVIO_NAO_ENVIADO);
            //Validar pois ainda não foi feita reprova do central de serviços
            contentValuesViagem.put(DBTab.FLD_VALIDA, 0);
            // The trip row is matched by its document. The current destination is matched by
            // getDocDestAtual, takes the exit moment and measurement as its start, and moves to in
            // progress.
            int retornoAtualizaViagem = dbViagem.atualizar(contentValuesViagem, "DOCUMENTO = ?", new String[] {fichaAtual.getDocumento()});
            //Informações de saida para destino
            contentValuesDestino.put("DATA_INIC", dataAtual);
            contentValuesDestino.put("HORA_INIC", horaAtual);
            contentValuesDestino.put("MEDICAO_INIC", fichaAtual.getMedicaoSai());
            contentValuesDestino.put("STATUS", DBDestinos.STATUS_EM_PROGRESSO);
            int retornoAtualizaDestino = dbDestinos.atualizar(contentValuesDestino, "DOCUMENTO = ?", new String[]{fichaAtual.getDocDestAtual()});

            // Only -1 from either update is treated as a failure.
            if (retornoAtualizaViagem == -1 || retornoAtualizaDestino == -1) {
                throw new Exception(ctx.getString(R.string.G_E017));
            }
            DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
            dbConf.atualizarDataHoraGravacao(ctx);
            dbConnection.commitTransaction();
        }
        finally {
            dbConnection.endTransaction();
            dWait.dismiss();
        }
    }

    /**************************************************
     * Finaliza a viagem do veiculo
     * @param fichaViagem ficha da viagem que será finalizada
     *
     * @throws Exception
     ***************************************************/
    public void finalizarViagem(FichaViagem fichaViagem) throws Exception {
        //Exibe janela de espera
        DialogWait dWait = new DialogWait(ctx,
                R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
        dWait.show();
        DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());
        try {
            dbConnection.startTransaction();
            DBDestinos dbDestinos = new DBDestinos();

            // Destinations of this trip still waiting to leave are cancelled, then those with
            // status 4, 5 or 6 are set to in progress, before the trip itself is finished.
            ContentValues contentValuesUpdate = new ContentValues();
            contentValuesUpdate.put("STATUS", DBDestinos.STATUS_CANCELADO);
            dbDestinos.atualizar(contentValuesUpdate, "DOC_VIAGEM = + ? AND STATUS = ?",
                    new String[]{String.valueOf(fichaViagem.getDocumento()), DBDestinos.STATUS_AGUARDANDO_SAIDA});

            contentValuesUpdate = new ContentValues();
            contentValuesUpdate.put("STATUS", DBDestinos.STATUS_EM_PROGRESSO);
            dbDestinos.atualizar(contentValuesUpdate, "DOC_VIAGEM = + ? AND STATUS IN ( 4, 5, 6 )",
                    new String[]{String.valueOf(fichaViagem.getDocumento())});

            //Finaliza viagem
            DBViagem dbViagem = new DBViagem();
            // The trip update must affect at least one row. Zero or less throws G_E017, so the
            // status changes above are not committed.
            if (dbViagem.finalizarViagem(fichaViagem) <= 0) {
                throw new Exception(ctx.getString(R.string.G_E017));
            }

            DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
            dbConf.atualizarDataHoraGravacao(ctx);
            dbConnection.commitTransaction();
        } finally {
            dbConnection.endTransaction();
            dWait.dismiss();
        }
    }

    private GravacaoViagem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * No state crosses the Parcel, so the rebuilt instance has no Context.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public GravacaoViagem createFromParcel(Parcel in) {
            return new GravacaoViagem(in);
        }

        public GravacaoViagem[] newArray(int size) {
            return new GravacaoViagem[size];
        }
    };

    private void readFromParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
