/*
 * Gathers in one Parcelable contract every hook a module supplies to shape the generic form screen
 * and its lookups. Most methods receive the BaseTelaCadastro being shown and either act on it
 * (void) or answer with a flag or an object. Field-level hooks take a single Field. Lookup sources
 * come back as Tabela objects chosen by the lookup field ID, and a variant that takes a Context
 * serves provider-based tables. The password-change group supplies the user field, the form type
 * and the label, plus the calls that check and store a new password.
 */
package br.com.selsaren.cadastro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.gui.CustomRadioGroup;
import br.com.selsaren.gui.cadastro.BaseTelaCadastro;
import br.com.selsaren.gui.cadastro.TelaCadastroFragmentLista;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * What a module changes in the generic form (TelaCadastro) and its lookups: default values, field
 * lookup tables, special buttons, actions around saving, the password change, and the module's
 * database, parameters and online configuration.
 */
public interface PersonalizacaoTelaCampos extends Parcelable {

    void configurarValorPadraoFields(BaseTelaCadastro baseTelaCadastro);

    void configurarValorPadraoFieldsItem(BaseTelaCadastro baseTelaCadastro);

    void configurarValorPadraoField(Field field);

    void atualizaValorField(BaseTelaCadastro baseTelaCadastro, int idObjeto);

    /**
     * Unlike atualizaValorField, this variant also receives the new text value for the object
     * identified by idObjeto.
     */
    void atualizaValorFields(BaseTelaCadastro baseTelaCadastro, int idObjeto, String valor);

    boolean executaSetVisibilidadeLinhasTabelaByField(BaseTelaCadastro baseTelaCadastro, Field field);

    boolean executaAlteracaoStatusLinhaTabela(BaseTelaCadastro baseTelaCadastro, Field field);

    ConfiguracaoOnline getConfiguraOnline();

    Tabela getTabelaPesquisa(int idCampoPesquisa);

    boolean executaSetVisibilidadeLinhasTabelaByTela(BaseTelaCadastro baseTelaCadastro);

    int getOrdenacaoPadraoPesquisa();

    int getExibicaoPadraoPesquisa();

    /**
     * Takes the same lookup-field key as getTabelaPesquisa, plus a Context for implementations
     * that need one to build the table.
     */
    Tabela getTabelaProviderPesquisa(Context context, int idCampoPesquisa);

    Class<?> getClassMenuPrincipal();

    DBSqlDDL getDBSqlDDL();

    void acaoAntesExecutarConsistencia(BaseTelaCadastro baseTelaCadastro);

    void acaoAposGravarRegistro(BaseTelaCadastro baseTelaCadastro);

    void acaoAposGravarItem(BaseTelaCadastro baseTelaCadastro);

    void acaoTransmitirDados(BaseTelaCadastro baseTelaCadastro);

    boolean fecharTelaCadastroAposEnvioDados(BaseTelaCadastro baseTelaCadastro);

    boolean consitirFieldsTelaAuxiliarNoBotaoItem(BaseTelaCadastro baseTelaCadastro);

    boolean acaoAntesGravarRegistro(BaseTelaCadastro baseTelaCadastro);

    /**
     * Declared to throw Exception, so a failing special action reaches the caller as an exception
     * rather than as a return value; tratamentoEspecialBotaoItem follows the same rule.
     */
    void tratamentoEspecialBotaoAuxiliar(BaseTelaCadastro baseTelaCadastro, int tipoTela) throws Exception;

    CustomRadioGroup getChoiceGroup(BaseTelaCadastro baseTelaCadastro, int idCampo);

    void setDescricaoCustomizada(Field field, Tabela itemTabela, TextView tvDescricao, TextView[] edCamposAuxiliar, ParametrosPesquisa parametrosPesquisa);

    boolean isFocusable(BaseTelaCadastro baseTelaCadastro, Field field);

    boolean isEditavel(Field field);

    boolean utilizaTextChangedListener(Field field);

    void configurarValorObjetosTelaItem(BaseTelaCadastro baseTelaCadastro);

    /**
     * Receives the item rows as a list of string-keyed maps, together with the form ID.
     * ListaItemAdapterUtil declares no members, so that argument carries no data of its own.
     */
    BaseAdapter getListaItemAdapter(Context context, ListaItemAdapterUtil listaItemAdapterUtil, int idFicha, ArrayList<Hashtable<String, String>> dados);

    int configuratTipoTelaCadastroListaItem(BaseTelaCadastro baseTelaCadastro);

    boolean habilitarTelaCadastroListaItem(BaseTelaCadastro baseTelaCadastro, TelaCadastroFragmentLista telaCadastroFragmentLista);

    boolean fieldPossuiBotaoEspecial(Field field);

    int getIdImageForBotaoEspecial(Field field);

    void eventoBotaoEspecial(Activity activity, View view, Field field);

    void customizacaoFieldsFicha(BaseTelaCadastro baseTelaCadastro);

    void alteraConfiguracaoFieldsFicha(BaseTelaCadastro baseTelaCadastro);

    void alteraConfiguracaoFieldsFichaItem(BaseTelaCadastro baseTelaCadastro);

    String getFieldDescricaoAuxiliar(BaseTelaCadastro baseTelaCadastro, Field field, String codigoAuxiliar);

    int fieldPossuiDescricaoComplementar(Field field);

    /**
     * Item counterpart of acaoAntesGravarRegistro, which also receives the selected item topic;
     * both answer with a boolean.
     */
    boolean acaoAntesGravarItem(BaseTelaCadastro baseTelaCadastro, int topicoItemSelecionado);

    void tratamentoEspecialBotaoItem(BaseTelaCadastro baseTelaCadastro) throws Exception;

    /**
     * Both scanner hooks receive the activity, the target Field and the raw text that was read (a
     * barcode here, NFC data in the next one), and both answer with a boolean.
     */
    boolean onActivityResultForBarCodeCustomizado(Activity activity, Field field, String codigo);

    boolean onActivityResultForNFCCustomizado(Activity activity, Field field, String dados);

    boolean permiteGravarFichaSemItem(BaseTelaCadastro baseTelaCadastro);

    Parametros getParametros();

    boolean utilizaCamera(BaseTelaCadastro baseTelaCadastro);

    boolean acaoAoSairDaFicha(BaseTelaCadastro baseTelaCadastro);

    void onActivityResultForTelaCustomizada(BaseTelaCadastro baseTelaCadastro, int requestCode, int resultCode, Intent data);

    String getTituloActionBar(BaseTelaCadastro baseTelaCadastro, int idFicha);

    int executaGravacaoRetornoTelaListaItens();

    int getIdObjetoUsuarioAlteracaoSenha();

    int getTipoFichaAlteracaoSenha();

    String getLabelUsuarioAlteracaoSenha(Context context);

    /**
     * Both password calls return nothing and declare Exception, so a refused user or a failed
     * update can only be reported by throwing.
     */
    void atualizaSenhaUsuario(Context context, String codigoUsuario, String novaSenha) throws Exception;

    void consistenciaUsuarioAlteracaoSenha(Context context, String codigoUsuario) throws Exception;

    /**
     * Last chance to change the EditText the form built for a field; returns the one to use.
     */
    EditText tratamentoEspecialFieldEditText(BaseTelaCadastro baseTelaCadastro, EditText editText, Field field);

    /**
     * Array resource of the lookup modes of a field, 0 for the default ones.
     */
    int getIDArrayFormaPesquisaCustom(Field field);
}
