/*
 * Supplies the LP module's hooks for the shared registration screens (BaseTelaCadastro): default
 * field values, search defaults, special barcode buttons, what happens after a save, and the
 * password change for users. Most hooks are no-ops or return fixed answers, and settings come from
 * the ParametrosLP singleton. After a save, acaoAposGravarRegistro builds an ImpressaoLP. Because
 * that job reports no printout, control moves to acaoTransmitirDados and then to the two-argument
 * overload. The overload either starts Transmissao or shows a dialog whose button finishes or
 * refreshes the screen. The class has no fields, so its Parcelable support writes and reads
 * nothing and every instance behaves the same.
 */
package br.com.selsaren.LP.cadastro;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.gui.TelaListaLiberacao;
import br.com.selsaren.LP.gui.TelaViagem;
import br.com.selsaren.LP.gui.menus.MenuPrincipalLP;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabConfiguracao;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.bluetooth.printerZJ5802.PrinterActivity;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Impressao;
import br.com.selsaren.cadastro.ListaItemAdapterUtil;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.gui.CustomRadioGroup;
import br.com.selsaren.gui.CustomSpinner;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.cadastro.BaseTelaCadastro;
import br.com.selsaren.gui.cadastro.TelaCadastro;
import br.com.selsaren.gui.cadastro.TelaCadastroFragmentLista;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.scanner.barcode.ActBarcodeCapture;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.DataHora;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class PersonalizacaoTelaCamposLP implements PersonalizacaoTelaCampos {

    /**
     * Runs the default-value rule over the field lists of screens 1 to 5 of the form in turn. A
     * screen whose list is null or empty is skipped inside configuraValorPadrao.
     */
    @Override
    public void configurarValorPadraoFields(BaseTelaCadastro baseTelaCadastro) {
        FieldsFicha fieldsFicha = baseTelaCadastro.getFieldsFicha();

        configuraValorPadrao(fieldsFicha.getFieldsTela(1));
        configuraValorPadrao(fieldsFicha.getFieldsTela(2));
        configuraValorPadrao(fieldsFicha.getFieldsTela(3));
        configuraValorPadrao(fieldsFicha.getFieldsTela(4));
        configuraValorPadrao(fieldsFicha.getFieldsTela(5));
    }

    @Override
    public void configurarValorPadraoFieldsItem(BaseTelaCadastro baseTelaCadastro) {

    }

    /**
     * Wraps the single field in a one-element list so it gets the same rule used for whole
     * screens.
     */
    @Override
    public void configurarValorPadraoField(Field field) {
        ArrayList<Field> fieldArrayList = new ArrayList<Field>();
        fieldArrayList.add(field);
        configuraValorPadrao(fieldArrayList);
    }

    /**
     * Only the company field (Global.LIBE_CODIEMPR_DOC) is touched. It receives the configured
     * default company code, and every other field keeps its value. For example, a setting of "12"
     * sets the field to "12", while a blank setting or "0" leaves the field unchanged.
     */
    private void configuraValorPadrao(ArrayList<Field> listaField) {

        if(listaField != null && listaField.size() > 0) {

            for(int i=0; i< listaField.size(); i++) {

                // Preenche o campo de empresa com a empresa padrão configurada
                if(listaField.get(i).getIdObjeto() == Global.LIBE_CODIEMPR_DOC) {

                    String codigoEmpresaPadrao = null;
                    // An IOException while reading the setting is swallowed, so the field is
                    // treated as having no default company.
                    try {
                        String valor = ParametrosLP.getInstance().getConfig(TabConfiguracao.FLD_EMPRESA_PADRAO);
                        // Only an exact "0" is cleared. A value such as " 0" is not blank after
                        // trim and does not equal "0", so it is written as it is.
                        if(valor != null && ( valor.trim().length() == 0 || valor.equalsIgnoreCase("0")) ){
                            valor = null;
                        }
                        codigoEmpresaPadrao = valor;
                    } catch (IOException e) {
                    }

                    if(codigoEmpresaPadrao != null) {
                        listaField.get(i).setValorCampo(codigoEmpresaPadrao);
                    }
                }
            }
        }
    }
    @Override
    public void atualizaValorField(BaseTelaCadastro baseTelaCadastro, int idObjeto) {

    }

    @Override
    public void atualizaValorFields(BaseTelaCadastro baseTelaCadastro, int idObjeto, String valor) {

    }

    @Override
    public boolean executaSetVisibilidadeLinhasTabelaByField(BaseTelaCadastro baseTelaCadastro, Field field) {
        return false;
    }

    @Override
    public boolean executaAlteracaoStatusLinhaTabela(BaseTelaCadastro baseTelaCadastro, Field field) {
        return true;
    }

    @Override
    public ConfiguracaoOnline getConfiguraOnline() {
        return new ConfiguracaoOnlineLP();
    }

    @Override
    public Tabela getTabelaPesquisa(int idCampoPesquisa) {
        return Global.getTabelaPesquisa(idCampoPesquisa);
    }

    @Override
    public boolean executaSetVisibilidadeLinhasTabelaByTela(BaseTelaCadastro baseTelaCadastro) {
        return false;
    }

    /**
     * Parses TIPO_ORDENACAO as an integer. Because every exception is caught, a missing,
     * non-numeric or unreadable setting falls back to 0.
     */
    @Override
    public int getOrdenacaoPadraoPesquisa() {
        try {
            return Integer.parseInt(ParametrosLP.getInstance().getConfig("TIPO_ORDENACAO"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same fallback as the ordering default, applied to TIPO_PESQUISA: any failure returns 0.
     */
    @Override
    public int getExibicaoPadraoPesquisa() {
        try {
            return Integer.parseInt(ParametrosLP.getInstance().getConfig("TIPO_PESQUISA"));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Tabela getTabelaProviderPesquisa(Context context, int idCampoPesquisa) {
        return null;
    }

    @Override
    public Class<?> getClassMenuPrincipal() {
        return MenuPrincipalLP.class;
    }

    @Override
    public DBSqlDDL_LP getDBSqlDDL() {
        return new DBSqlDDL_LP();
    }

    @Override
    public void acaoAntesExecutarConsistencia(BaseTelaCadastro baseTelaCadastro) {

    }

    /**
     * Builds the print job from this form's id and the id of the record just inserted. With
     * ImpressaoLP reporting no printout, control goes to acaoTransmitirDados. The printer branch
     * would instead pass the job in the IMPRESSAO extra and start PrinterActivity with request
     * code 6.
     */
    @Override
    public void acaoAposGravarRegistro(BaseTelaCadastro baseTelaCadastro) {
        Impressao impressao = new ImpressaoLP(baseTelaCadastro.getIDFicha(), baseTelaCadastro.getGravacao().getLastIDRecordInserted());

        if(impressao.fichaPossuiImpressao()){
            // Chama a tela de impressão.
            Intent intent = new Intent(baseTelaCadastro, PrinterActivity.class);
            intent.putExtra("IMPRESSAO", impressao);

            baseTelaCadastro.startActivityForResult(intent, 6);
        }
        else{
            acaoTransmitirDados(baseTelaCadastro);
        }
    }

    @Override
    public void acaoAposGravarItem(BaseTelaCadastro baseTelaCadastro) {

    }

    /**
     * Feeds the close-after-send answer from fecharTelaCadastroAposEnvioDados, which is true here,
     * into the two-argument overload. As a result, whenever a dialog is shown, dismissing it
     * finishes the screen.
     */
    @Override
    public void acaoTransmitirDados(BaseTelaCadastro baseTelaCadastro) {

        acaoAposGravarRegistro(baseTelaCadastro, fecharTelaCadastroAposEnvioDados(baseTelaCadastro));
    }

    @Override
    public boolean fecharTelaCadastroAposEnvioDados(BaseTelaCadastro baseTelaCadastro) {
        return true;
    }

    /**
     * Used by CREATOR. There is no state to restore, so readFromParcel does nothing.
     */
    private PersonalizacaoTelaCamposLP(Parcel source) {
        readFromParcel(source);
    }

    public PersonalizacaoTelaCamposLP() {
    }

    @Override
    public boolean consitirFieldsTelaAuxiliarNoBotaoItem(BaseTelaCadastro baseTelaCadastro) {
        return false;
    }

    @Override
    public boolean acaoAntesGravarRegistro(BaseTelaCadastro baseTelaCadastro) {
        return true;
    }


    public void acaoAposGravarRegistro(final Activity activity, final boolean finalizarActivity) {

        // exibirDialogo starts true so that only the online branch suppresses the dialog. The
        // empty title and message are replaced on every branch that keeps the dialog.
        boolean exibirDialogo = true;
        String titulo = "";
        String mensagem = "";

        // A ficha 105 e a configuração sem transmissão apenas informam a gravação
        if((activity instanceof BaseTelaCadastro &&
                ((TelaCadastro)activity).getIDFicha() == Global.ID_TELA_VIAGEM_LIBERACAO) ||
                !ParametrosLP.getInstance().getBooleanConfig("TRANSMITIR_DADOS")){

            exibirDialogo = true;
            titulo = activity.getString(R.string.G_INFO);
            mensagem = activity.getString(R.string.G_INFO_GRAVACAO);
        }
        else {

            if(br.com.selsaren.util.Global.isOnline(activity)){
                exibirDialogo = false;
                // The module's online configuration travels as the CONFIGURACAO_ONLINE extra. The
                // outcome comes back to the activity under Transmissao.REQUEST_TRANSMISSAO, and no
                // dialog is shown here.
                activity.startActivityForResult(new Intent(activity, Transmissao.class).putExtra("CONFIGURACAO_ONLINE", getConfiguraOnline()), Transmissao.REQUEST_TRANSMISSAO);
            }
            else{

                titulo = activity.getString(R.string.TRANSMISSAO_TITLE_ENVIO);
                mensagem = activity.getString(R.string.TRANSMISSAO_MSG_SEM_SINAL);
            }

        }

        if(exibirDialogo){

            new DialogAlerta(activity,
                    titulo,
                    mensagem,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            // When finishing is requested the activity just closes. Otherwise it
                            // is refreshed according to its type, where the first matching check
                            // wins and an activity of none of these types is left as it is.
                            if(finalizarActivity) {

                                activity.finish();
                            }
                            else{

                                if(activity instanceof TelaListaLiberacao){
                                    ((TelaListaLiberacao)activity).atualizarLista();
                                }
                                else if(activity instanceof TelaViagem){
                                    ((TelaViagem)activity).tratamentoRetornoEnvioDados();
                                }
                                else if(activity instanceof br.com.selsaren.gui.cadastro.BaseTelaCadastro) {
                                    ((TelaCadastro)activity).tratamentoBtCancelar();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Delegates straight to abrirTelaAuxiliar. The cast requires the screen passed in to be a
     * TelaCadastro, otherwise it throws ClassCastException.
     */
    @Override
    public void tratamentoEspecialBotaoAuxiliar(BaseTelaCadastro baseTelaCadastro, int tipoTela) throws Exception {
        ((TelaCadastro)baseTelaCadastro).abrirTelaAuxiliar(tipoTela);
    }



    @Override
    public CustomRadioGroup getChoiceGroup(BaseTelaCadastro baseTelaCadastro, int idCampo) {
        return null;
    }

    @Override
    public void setDescricaoCustomizada(Field field, Tabela itemTabela, TextView tvDescricao, TextView[] edCamposAuxiliar, ParametrosPesquisa parametrosPesquisa) {

    }

    public EditText tratamentoEspecialFieldEditText(BaseTelaCadastro baseTelaCadastro, EditText edField, Field field){
        return edField;
    }

    @Override
    public boolean isFocusable(BaseTelaCadastro baseTelaCadastro, Field field) {
        return true;
    }

    @Override
    public boolean isEditavel(Field field){
        return true;
    }

    @Override
    public boolean utilizaTextChangedListener(Field field) {
        return false;
    }

    public int getIDArrayFormaPesquisaCustom(Field field) { return 0; }

    @Override
    public void configurarValorObjetosTelaItem(BaseTelaCadastro baseTelaCadastro) {

    }

    @Override
    public BaseAdapter getListaItemAdapter(Context context, ListaItemAdapterUtil listaItemAdapterUtil,
                int idFicha, ArrayList<Hashtable<String, String>> dados){
        return null;
    }

    @Override
    public int configuratTipoTelaCadastroListaItem(BaseTelaCadastro baseTelaCadastro) {
        return 0;
    }

    @Override
    public boolean habilitarTelaCadastroListaItem(BaseTelaCadastro baseTelaCadastro, TelaCadastroFragmentLista telaCadastroFragmentLista) {
        return true;
    }

    /**
     * The three barcode ids here must stay in step with the list in eventoBotaoEspecial for their
     * button to open the scanner.
     */
    @Override
    public boolean fieldPossuiBotaoEspecial(Field field){
        return field.getIdObjeto() == Global.FIELD_PESQ_DEST || field.getIdObjeto() == Global.LIBE_NUMEEQUI
                || field.getIdObjeto() == Global.SAID_NUMEEQUI
                || field.getIdObjeto() == Global.FIELD_DOC;
    }

    @Override
    public int getIdImageForBotaoEspecial(Field field){
        return -1000;
    }

    /**
     * Opens the barcode scanner for the three barcode fields and passes the field as the FIELD
     * extra. The scanned code returns to the activity under BaseActivity.REQUEST_BARCODE, and any
     * other field id does nothing here.
     */
    @Override
    public void eventoBotaoEspecial(Activity activity, View view, Field field) {

        // Campos com leitura de código de barras
        if (field.getIdObjeto() == Global.LIBE_NUMEEQUI
               || field.getIdObjeto() == Global.SAID_NUMEEQUI
                || field.getIdObjeto() == Global.FIELD_DOC) {

            Intent intent = new Intent(activity, ActBarcodeCapture.class);
            intent.putExtra("FIELD", field);
            activity.startActivityForResult(intent, BaseActivity.REQUEST_BARCODE);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the class keeps no state. If fields are added, readFromParcel must
     * read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Declared with the raw Creator type. createFromParcel goes through the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PersonalizacaoTelaCamposLP createFromParcel(Parcel source) {
            return new PersonalizacaoTelaCamposLP(source);
        }

        @Override
        public PersonalizacaoTelaCamposLP[] newArray(int size) {
            return new PersonalizacaoTelaCamposLP[size];
        }
    };

    private void readFromParcel(Parcel source) {

    }

    @Override
    public void customizacaoFieldsFicha(BaseTelaCadastro baseTelaCadastro) {

    }

    @Override
    public void alteraConfiguracaoFieldsFicha(BaseTelaCadastro baseTelaCadastro) {

    }

    @Override
    public void alteraConfiguracaoFieldsFichaItem(BaseTelaCadastro baseTelaCadastro) {

    }

    @Override
    public String getFieldDescricaoAuxiliar(BaseTelaCadastro baseTelaCadastro, Field field, String codigoAuxiliar) {
        return "";
    }

    @Override
    public int fieldPossuiDescricaoComplementar(Field field) {
        return 0;
    }

    @Override
    public boolean acaoAntesGravarItem(BaseTelaCadastro baseTelaCadastro, int topicoItemSelecionado) {
        return true;
    }

    @Override
    public void tratamentoEspecialBotaoItem(BaseTelaCadastro baseTelaCadastro) throws Exception {

    }

    @Override
    public boolean onActivityResultForBarCodeCustomizado(Activity activity, Field field, String codigo) {
        return false;
    }

    @Override
    public boolean onActivityResultForNFCCustomizado(Activity activity, Field field, String dados) {
        return false;
    }

    @Override
    public boolean permiteGravarFichaSemItem(BaseTelaCadastro baseTelaCadastro) {
        return false;
    }

    @Override
    public Parametros getParametros() {
        return ParametrosLP.getInstance();
    }

    @Override
    public boolean utilizaCamera(BaseTelaCadastro baseTelaCadastro) {
        return false;
    }

    @Override
    public boolean acaoAoSairDaFicha(BaseTelaCadastro baseTelaCadastro) {
        return false;
    }

    @Override
    public void onActivityResultForTelaCustomizada(BaseTelaCadastro baseTelaCadastro, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Looks up the title for the form id in TabConfigTela, backed by a new DBSqlDDL_LP each call.
     */
    @Override
    public String getTituloActionBar(BaseTelaCadastro baseTelaCadastro, int idFicha) {
        return new TabConfigTela(getDBSqlDDL()).getTitulo(idFicha);
    }

    /**
     * Returns the integer setting RETORNO_LISTA_ITENS_GRAVACAO unchanged.
     */
    @Override
    public int executaGravacaoRetornoTelaListaItens() {
        return ParametrosLP.getInstance().getIntegerConfig("RETORNO_LISTA_ITENS_GRAVACAO");
    }

    @Override
    public int getIdObjetoUsuarioAlteracaoSenha() {
        return 1000000;
    }

    @Override
    public int getTipoFichaAlteracaoSenha() {
        return 7000;
    }

    @Override
    public String getLabelUsuarioAlteracaoSenha(Context context) {
        return context.getString(R.string.USUARIO);
    }

    /**
     * Stores the new password and the current date as the last change, inside one transaction. An
     * update that matches no row throws G_E015. The catch then rewraps that, like any other
     * failure, as G_E027 followed by the original message. The finally block calls endTransaction
     * whether commitTransaction ran or a failure skipped it.
     */
    @Override
    public void atualizaSenhaUsuario(Context context, String codigoUsuario, String novaSenha) throws Exception {
        DBConnection db =  DBConnection.getInstance(getDBSqlDDL());
        DBSqlDML dbSqlDML = new DBSqlDML(db);
        try {
            db.startTransaction();
            ContentValues values = new ContentValues();
            values.put(TabUsuario.FLD_SENHA, novaSenha);
            values.put(TabUsuario.FLD_DATA_ULTIMA_TROCA, DataHora.getDataAtual());
            // The user code is bound as a parameter instead of being concatenated into the where
            // clause.
            String where = TabUsuario.FLD_CODIUSUA + " = ?";
            String[] whereArgs = new String[]{ codigoUsuario };
            if( dbSqlDML.update(TabUsuario.TBL_USUARIO, values, where, whereArgs) == 0){
                throw new Exception(context.getString(R.string.G_E015));
            }
            db.commitTransaction();
        }catch (Exception e){
            throw new Exception(context.getString(R.string.G_E027) + ": " + e.getMessage());
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Checks the user before a password change. A null or blank code, such as "  ", fails with
     * USUARIO plus G_C019. A code whose TabUsuario description is null or blank then fails with
     * ERRO_USUARIO.
     */
    @Override
    public void consistenciaUsuarioAlteracaoSenha(Context context, String codigoUsuario) throws Exception{
        if( codigoUsuario == null || codigoUsuario.trim().isEmpty()){
            throw new Exception(context.getString(R.string.USUARIO) + " " +  context.getString(R.string.G_C019));
        }
        TabUsuario tabUsuario = new TabUsuario();
        String descricao = tabUsuario.getDescricao(codigoUsuario);
        if( descricao == null || descricao.trim().isEmpty()){
            throw new Exception(context.getString(R.string.ERRO_USUARIO));
        }
    }

}
