package br.com.selsaren.model;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gps.GPS;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.ParametrosPesquisa;

import java.util.ArrayList;

/**
 * Base of the screens that show "auxiliary fields": FieldAux rows built from the configured fields
 * of the screens in idTela (loaded into fieldsFicha) or from fields made up by the screen, with
 * lookups through personalizacao and checks through consistencia. Also the screen's message
 * dialogs and option menus.
 */
public abstract class BaseFieldsAux extends BaseActivity {

    protected int[] idTela;
    protected FieldsFicha fieldsFicha;
    protected PersonalizacaoTelaCampos personalizacao;
    protected Consistencia consistencia;
    protected GPS gps;

    /**
     * The labels to offer; onResult gets the label chosen.
     */
    public interface DialogMenuOpcao {
        ArrayList<String> getOpcoes();

        void onResult(String opcao);
    }

    /**
     * As DialogMenuOpcao, for an item of a list passed along.
     */
    public interface DialogMenuOpcaoForList {
        ArrayList<String> getOpcoes(Object objeto);

        void onResult(Object objeto, String opcao);
    }

    /**
     * The consistency to check the rows with; onResult runs when every row passed.
     */
    public interface IConsisteFieldsAux {
        Consistencia getClasseConsistencia();

        void onResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#5)
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TODO(#5)
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * Save button of the screen.
     */
    protected abstract void tratamentoBtGravar();

    /**
     * Save button of the whole record.
     */
    protected abstract void tratamentoBtGravarFicha();

    /**
     * Called after the text of a row changed.
     */
    protected void afterTextChangedCustom(FieldAux fieldAux) {
    }

    /**
     * The row of a configured field (from fieldsFicha).
     */
    protected FieldAux criarFieldAux(Field field, TableRow row) {
        return null; // TODO(#5)
    }

    /**
     * The row of a field that is not in the screen configuration; its lookup table comes from
     * personalizacao.getTabelaPesquisa(idObjeto).
     */
    protected FieldAux criarFieldAux(TableRow row, int idObjeto, boolean obrigatorio, boolean somenteLeitura,
                                     boolean multilinha, String titulo) {
        return null; // TODO(#5)
    }

    /**
     * Search parameters of a row's lookup; null for none.
     */
    public ParametrosPesquisa getParametrosPesquisaLinha(Field field) {
        return null; // TODO(#5)
    }

    /**
     * Parameters of a row's description lookup; null for none.
     */
    public ParametrosPesquisa getParametrosDescricaoLinha(Field field) {
        return null; // TODO(#5)
    }

    /**
     * Checks every row with the consistency of consisteFieldsAux and calls its onResult when all
     * pass; a failure is shown and stops there.
     */
    protected void consisteFieldsAux(IConsisteFieldsAux consisteFieldsAux, boolean exibeDialogConsistencia) {
        // TODO(#5)
    }

    /**
     * Checks one row; false (after showing why) when it fails.
     */
    protected boolean consisteFieldsAux(FieldAux fieldAux) {
        return false; // TODO(#5)
    }

    /**
     * Checks every row with consistencia and then calls tratamentoBtGravar.
     */
    protected void consistenciaGravacaoFieldsAux(boolean exibeDialogConsistencia) {
        // TODO(#5)
    }

    /**
     * Starts gps with the location settings of parametros.
     */
    protected void conectarPlayService(Parametros parametros, LocationListener ouvinteLocalizacao, Runnable aoConectar) {
        // TODO(#5)
    }

    protected void exibirMenuOpcao(DialogMenuOpcao dialogMenuOpcao) {
        // TODO(#5)
    }

    protected void exibirMenuOpcaoForList(Object objeto, DialogMenuOpcaoForList dialogMenuOpcao) {
        // TODO(#5)
    }

    protected void dialogAlerta(String mensagem) {
        // TODO(#5)
    }

    protected void dialogAlerta(String mensagem, View.OnClickListener ouvinteOk) {
        // TODO(#5)
    }

    /**
     * Confirmation: ouvinteSim runs on confirm, ouvinteNao on the other choice.
     */
    protected void dialogAlerta(String mensagem, View.OnClickListener ouvinteSim, View.OnClickListener ouvinteNao) {
        // TODO(#5)
    }

    protected void dialogErro(String mensagem) {
        // TODO(#5)
    }

    protected void dialogSucesso(String mensagem) {
        // TODO(#5)
    }

    protected void dialogSucesso(String mensagem, View.OnClickListener ouvinteOk, View.OnClickListener ouvinteCancelar) {
        // TODO(#5)
    }

    protected void exibirAlerta(String mensagem) {
        // TODO(#5)
    }

    protected void exibirErro(String mensagem) {
        // TODO(#5)
    }

    /**
     * Shows the message, then closes the screen.
     */
    protected void erroFecharActivity(String mensagem) {
        // TODO(#5)
    }
}
