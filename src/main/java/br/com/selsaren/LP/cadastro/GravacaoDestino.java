/*
 * Writes trip destinations to the local database: the item list of an imported liberation, a
 * destination added to a trip already under way, and the switch to the next destination. The two
 * insert methods show a wait dialog and dismiss it in finally. After a successful write they
 * refresh the database's recording date and time through DBConfiguracao. The Gravacao methods
 * gravarDados and getLastIDRecordInserted do nothing or return 0, and GravacaoViagem calls
 * gravaListaDestinos directly.
 */
package br.com.selsaren.LP.cadastro;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.ItemLiberacao;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.gui.dialogs.DialogWait;

import java.util.ArrayList;

/*
 ** Classe auxiliar para gravar os Destinos de uma Liberação
 */
public class GravacaoDestino implements Gravacao {
    private Context ctx;
    /**
     * Holds the id from the last destination insert in gravaListaDestinos, or -1 when that insert
     * failed or none has run.
     */
    private long numeDocuItem = -1;

    public GravacaoDestino(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public long getLastIDRecordInserted() {
        return 0;
    }

    @Override
    public void gravarDados(FieldsFicha fields, Location locale) throws Exception {}

    public void gravaListaDestinos(String doc_viagem,
                                   ArrayList<ItemLiberacao> listaItens) throws Exception {
        DialogWait dWait = new DialogWait(ctx,
                R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
        dWait.show();
        try {
            DBDestinos dbDestinos = new DBDestinos();
            ContentValues cValues;
            // Each item becomes one row whose trip document is doc_viagem. The first insert that
            // returns -1 stops the loop with G_E017. No transaction is opened here;
            // GravacaoViagem.gravarDadosLiberacao calls this method inside its own.
            for (ItemLiberacao itemLiberacao : listaItens) {
                cValues = dbDestinos.getContentValuesItem(ctx, itemLiberacao, doc_viagem);
                numeDocuItem = dbDestinos.inserir(cValues);
                if (numeDocuItem == -1) {
                    throw new Exception(ctx.getString(R.string.G_E017));
                }
            }
            // Reached only after every item was inserted. An empty list skips the loop and only
            // refreshes the recording time.
            DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
            dbConf.atualizarDataHoraGravacao(ctx);
        } finally {
            dWait.dismiss();
        }
    }

    /*******************************************************
     * Adiciona um novo Destino em uma Viagem já em decorrer
     * @param viagemAtual
     * @param codidest
     * @param tipoDestino
     * @throws Exception
     ******************************************************/
    public void gravarNovoDestino(FichaViagem viagemAtual,
                                  String codidest,
                                  String tipoDestino) throws Exception{
            //Define textos da janela de espera
        DialogWait dWait = new DialogWait(ctx,
                R.string.G_INFO_PROCESSANDO, R.string.G_INFO_GRAVANDO_DADOS);
        dWait.show();
        try {
            //Tenta gravar novo destino
            DBDestinos dbDestinos = new DBDestinos();

            // A false result from adicionarNovoDestino is the only failure signal. The recording
            // time is refreshed only on success, and no transaction is opened here.
            if (!dbDestinos.adicionarNovoDestino(viagemAtual, codidest, tipoDestino)) {
                throw new Exception(ctx.getString(R.string.G_E017));
            } else {
                //Atualiza data e hora da gravação do banco de dados
                DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
                dbConf.atualizarDataHoraGravacao(ctx);
            }

        } finally {
            //Fecha janela de espera
            dWait.dismiss();
        }
    }

    public void atualizarDestinoAtual(FichaViagem viagemAtual, FichaDestino proximoDestino) throws Exception {

        DBDestinos dbDestinos = new DBDestinos();
        FichaDestino fichaDestinoAtual = viagemAtual.getFichaDestinoAtual();

        // With no current destination, or one still waiting to leave, the next destination is only
        // marked as waiting to leave; otherwise substituirDestinoAtual replaces the running one.
        // proximoDestino must not be null, because both branches read its document.
        if (fichaDestinoAtual == null || fichaDestinoAtual.isAguardandoSaida()) {
            //Atualiza status do próximo destino
            dbDestinos.atualizaStatusDestino(ctx, proximoDestino.getDocumento(), DBDestinos.STATUS_AGUARDANDO_SAIDA);
        } else {
            //Substitui o destino atual pelo próximo
            dbDestinos.substituirDestinoAtual(ctx, proximoDestino.getDocumento(), fichaDestinoAtual);
        }

        // In either branch the trip then points at the next destination. These are separate
        // writes, and no transaction is opened in this method.
        DBViagem dbViagem = new DBViagem();
        dbViagem.atualizaDestinoAtual(ctx, proximoDestino.getDocumento(), viagemAtual.getDocumento());
    }

    private GravacaoDestino(Parcel in) {
        readFromParcel(in);
    }

    /**
     * No state crosses the Parcel, so the rebuilt instance has no Context.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public GravacaoDestino createFromParcel(Parcel in) {
            return new GravacaoDestino(in);
        }

        public GravacaoDestino[] newArray(int size) {
            return new GravacaoDestino[size];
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
