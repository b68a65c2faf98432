/*
 * Subclasses build their rows through criarFieldAux, which records every row in linhas and
 * configured-field rows also in linhasFicha. A check gathers the visible rows, passes each through
 * consistirLinha, then chains the returned questions through exibirDialogosConsistencia before
 * running the callback. The first failure moves focus to its input and shows the message. gps is
 * created by conectarPlayService and released in onDestroy. The dialog helpers all wrap
 * DialogAlerta with fixed titles.
 */
package br.com.selsaren.model;

import android.app.Activity;
import android.location.LocationListener;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gps.GPS;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.gui.dialogs.DialogConsistencia;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;

/**
 * Base of the screens that show "auxiliary fields": FieldAux rows built from the configured fields
 * of the screens in idTela (loaded into fieldsFicha) or from fields made up by the screen, with
 * lookups through personalizacao and checks through consistencia. Also the screen's message
 * dialogs and option menus.
 * <p>
 * A check of a row: an empty value fails only when the field is required; a value fails outside
 * the field's sizes, then when Consistencia.consistirDados throws (its message is shown). Rows that
 * are not visible are not checked.
 */
public abstract class BaseFieldsAux extends BaseActivity {

    protected int[] idTela;
    /**
     * Passed to every Consistencia call as the record's fields, alongside the checked rows.
     */
    protected FieldsFicha fieldsFicha;
    protected PersonalizacaoTelaCampos personalizacao;
    /**
     * Used by the single-row and save checks. When null, only the required and size rules apply.
     */
    protected Consistencia consistencia;
    /**
     * Null until conectarPlayService runs.
     */
    protected GPS gps;

    /**
     * Every row, and the rows of configured fields.
     */
    private final ArrayList<FieldAux> linhas = new ArrayList<FieldAux>();
    /**
     * Only the criarFieldAux that takes a Field adds here, so
     * consisteFieldsAux(IConsisteFieldsAux) never checks screen-made rows.
     */
    private final ArrayList<FieldAux> linhasFicha = new ArrayList<FieldAux>();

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
    protected void onDestroy() {
        // Null when the screen never connected, so there is nothing to release.
        if (gps != null) {
            gps.desconectar();
        }
        super.onDestroy();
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
     * The row of a configured field (from fieldsFicha); its lookup table comes from
     * personalizacao.getTabelaPesquisa(idObjeto).
     */
    protected FieldAux criarFieldAux(Field field, TableRow row) {
        // The lookup table is null when personalizacao is null.
        FieldAux fieldAux = criarLinha(field, row, getTabelaPesquisa(field.getIdObjeto()), personalizacao);
        linhas.add(fieldAux);
        linhasFicha.add(fieldAux);
        return fieldAux;
    }

    /**
     * The row of a field that is not in the screen configuration; its lookup table comes from
     * personalizacao.getTabelaPesquisa(idObjeto). It is not checked against a table unless its
     * field is set to (Field.setConsiste).
     */
    protected FieldAux criarFieldAux(TableRow row, int idObjeto, boolean obrigatorio, boolean somenteLeitura,
                                     boolean multilinha, String titulo) {
        Field field = Field.criaFieldAuxiliar(idObjeto, !somenteLeitura, true, false, titulo);
        field.setObriga(obrigatorio);
        FieldAux fieldAux = criarLinha(field, row, getTabelaPesquisa(idObjeto), personalizacao);
        // The input stays single-line unless multilinha is set.
        fieldAux.getEtCampo().setSingleLine(!multilinha);
        // Kept only in linhas, so consistenciaGravacaoFieldsAux checks this row but the record
        // check does not.
        linhas.add(fieldAux);
        return fieldAux;
    }

    private Tabela getTabelaPesquisa(int idObjeto) {
        return personalizacao == null ? null : personalizacao.getTabelaPesquisa(idObjeto);
    }

    /**
     * Checks the rows of configured fields with the consistency of consisteFieldsAux and calls its
     * onResult when all pass (and every yes/no question of consistirDadosEspecial was answered
     * yes); a failure is shown and stops there.
     */
    protected void consisteFieldsAux(IConsisteFieldsAux consisteFieldsAux, boolean isEdicao) {
        // Uses the Consistencia of the argument rather than the consistencia field, and checks
        // only configured-field rows.
        consistirLinhas(linhasFicha, consisteFieldsAux.getClasseConsistencia(), isEdicao, consisteFieldsAux::onResult);
    }

    /**
     * Checks one row (with consistencia when set); false (after showing why) when it fails.
     */
    protected boolean consisteFieldsAux(FieldAux fieldAux) {
        // campos holds just this field, so any cross-field rule in Consistencia sees no other row.
        ArrayList<Field> campos = new ArrayList<Field>();
        campos.add(fieldAux.getField());
        try {
            // Questions returned by consistirDadosEspecial are not shown here; only a thrown
            // failure makes the row fail.
            consistirLinha(fieldAux, campos, consistencia, false);
            return true;
        } catch (Exception e) {
            falhaConsistencia(fieldAux, e);
            return false;
        }
    }

    /**
     * Checks every row with consistencia and then calls tratamentoBtGravar.
     */
    protected void consistenciaGravacaoFieldsAux(boolean isEdicao) {
        consistirLinhas(linhas, consistencia, isEdicao, this::tratamentoBtGravar);
    }

    private void consistirLinhas(ArrayList<FieldAux> lista, Consistencia consistencia, boolean isEdicao, Runnable aoPassar) {
        // Hidden rows are left out of both the checked rows and the campos list handed to
        // Consistencia.
        ArrayList<FieldAux> visiveis = new ArrayList<FieldAux>();
        ArrayList<Field> campos = new ArrayList<Field>();
        for (FieldAux fieldAux : lista) {
            if (fieldAux.getRow().getVisibility() == View.VISIBLE) {
                visiveis.add(fieldAux);
                campos.add(fieldAux.getField());
            }
        }
        // Every row is checked before any question is shown, so a failure in a later row stops the
        // check before earlier rows' questions appear.
        ArrayList<DialogConsistencia> dialogos = new ArrayList<DialogConsistencia>();
        for (FieldAux fieldAux : visiveis) {
            try {
                dialogos.addAll(consistirLinha(fieldAux, campos, consistencia, isEdicao));
            } catch (Exception e) {
                // On the first failure the check returns at once, and aoPassar does not run.
                falhaConsistencia(fieldAux, e);
                return;
            }
        }
        // An empty list runs aoPassar immediately.
        exibirDialogosConsistencia(dialogos, 0, aoPassar);
    }

    /**
     * Throws with the message to show when the row fails; returns the questions to ask.
     */
    private ArrayList<DialogConsistencia> consistirLinha(FieldAux fieldAux, ArrayList<Field> campos,
                                                         Consistencia consistencia, boolean isEdicao) throws Exception {
        Field field = fieldAux.getField();
        String valor = field.getValorCampo();
        ArrayList<DialogConsistencia> dialogos = new ArrayList<DialogConsistencia>();
        // This runs before the empty test, so a value can fail the special required rule even when
        // it is blank.
        if (consistencia != null && consistencia.consisteFieldObrigaEspecial(field)) {
            consistencia.consisteValorObrigaEspecial(fieldsFicha, campos, field);
        }
        // A value of only spaces counts as empty. An empty optional value skips the size and table
        // checks and raises no questions.
        if (valor.trim().length() == 0) {
            if (field.getObriga()) {
                throw new Exception(field.getTitulo() + " " + getString(R.string.G_C017));
            }
            return dialogos;
        }
        // Lengths are measured untrimmed, and 0 means no limit. For example, with tamanhoMin 3 the
        // value "ab" fails, and @QTD@ in the message becomes 3.
        if (field.getTamanhoMin() > 0 && valor.length() < field.getTamanhoMin()) {
            throw new Exception(field.getTitulo() + " " + getString(R.string.G_TAMANHO_MIN)
                    .replace("@QTD@", String.valueOf(field.getTamanhoMin())));
        }
        if (field.getTamanhoMax() > 0 && valor.length() > field.getTamanhoMax()) {
            throw new Exception(field.getTitulo() + " " + getString(R.string.G_TAMANHO_MAX)
                    .replace("@QTD@", String.valueOf(field.getTamanhoMax())));
        }
        // consistirDados fails the row by throwing. consistirDadosEspecial returns questions, and
        // null is treated as none.
        if (consistencia != null) {
            consistencia.consistirDados(fieldsFicha, campos, field, isEdicao);
            ArrayList<DialogConsistencia> especiais = consistencia.consistirDadosEspecial(fieldsFicha, campos, field);
            if (especiais != null) {
                dialogos.addAll(especiais);
            }
        }
        return dialogos;
    }

    private void falhaConsistencia(FieldAux fieldAux, Exception e) {
        // Focus moves to the failing input before the message appears.
        fieldAux.getEtCampo().requestFocus();
        dialogAlerta(e.getMessage());
    }

    /**
     * Shows the questions one after the other: yes goes on, and after the last runs aoPassar; a
     * TIPO_OK message stops.
     */
    protected void exibirDialogosConsistencia(ArrayList<DialogConsistencia> dialogos, int indice, Runnable aoPassar) {
        // Called first with 0. Each confirmation calls back with the next index, and passing the
        // last index runs aoPassar.
        if (indice == dialogos.size()) {
            aoPassar.run();
            return;
        }
        DialogConsistencia dialogo = dialogos.get(indice);
        // Only TIPO_YESNO gets a listener. For example, [yes/no, yes/no] answered yes twice runs
        // aoPassar, while [yes/no, OK] ends after the OK and never runs it.
        dialogo.exibeDialog(this, dialogo.getTipo() == DialogConsistencia.TIPO_YESNO
                ? view -> exibirDialogosConsistencia(dialogos, indice + 1, aoPassar) : null);
    }

    /**
     * Starts gps (Android's LocationManager); ouvinteLocalizacao (may be null) hears the positions
     * and aoConectar (may be null) runs once it is asked for them.
     */
    protected void conectarPlayService(Parametros parametros, LocationListener ouvinteLocalizacao, Runnable aoConectar) {
        // A new GPS replaces the field, and onDestroy disconnects whichever one is current.
        gps = new GPS(this);
        gps.conectar(ouvinteLocalizacao);
        if (aoConectar != null) {
            // Runs right after conectar returns, on the calling thread, without waiting for a
            // first position.
            aoConectar.run();
        }
    }

    protected void exibirMenuOpcao(DialogMenuOpcao dialogMenuOpcao) {
        ArrayList<String> opcoes = dialogMenuOpcao.getOpcoes();
        new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                .setTitle(R.string.G_OPCOES)
                .setItems(opcoes.toArray(new String[0]), (dialog, indice) -> {
                    dialog.dismiss();
                    dialogMenuOpcao.onResult(opcoes.get(indice));
                })
                .show();
    }

    protected void exibirMenuOpcaoForList(Object objeto, DialogMenuOpcaoForList dialogMenuOpcao) {
        // Wraps the list version, binding objeto into both calls.
        exibirMenuOpcao(new DialogMenuOpcao() {
            @Override
            public ArrayList<String> getOpcoes() {
                return dialogMenuOpcao.getOpcoes(objeto);
            }

            @Override
            public void onResult(String opcao) {
                dialogMenuOpcao.onResult(objeto, opcao);
            }
        });
    }

    protected void dialogAlerta(String mensagem) {
        dialogAlerta(mensagem, null);
    }

    protected void dialogAlerta(String mensagem, View.OnClickListener ouvinteOk) {
        // ouvinteOk may be null.
        new DialogAlerta(this, getString(R.string.G_A000), mensagem, ouvinteOk);
    }

    /**
     * Confirmation: ouvinteSim runs on confirm, ouvinteNao on the other choice.
     */
    protected void dialogAlerta(String mensagem, View.OnClickListener ouvinteSim, View.OnClickListener ouvinteNao) {
        new DialogAlerta(this, getString(R.string.G_A000), mensagem, ouvinteSim, ouvinteNao);
    }

    protected void dialogErro(String mensagem) {
        new DialogAlerta(this, getString(R.string.G_ERRO), mensagem, true);
    }

    protected void dialogSucesso(String mensagem) {
        dialogSucesso(mensagem, null, null);
    }

    /**
     * One OK button, or OK and Cancel when ouvinteCancelar is given.
     */
    protected void dialogSucesso(String mensagem, View.OnClickListener ouvinteOk, View.OnClickListener ouvinteCancelar) {
        // The Cancel button appears only when ouvinteCancelar is given.
        if (ouvinteCancelar == null) {
            new DialogAlerta(this, getString(R.string.MSG_SUCESSO), mensagem, ouvinteOk);
        } else {
            new DialogAlerta(this, getString(R.string.MSG_SUCESSO), mensagem, ouvinteOk, ouvinteCancelar);
        }
    }

    /**
     * Same as dialogAlerta(mensagem).
     */
    protected void exibirAlerta(String mensagem) {
        dialogAlerta(mensagem);
    }

    /**
     * Same as dialogErro(mensagem).
     */
    protected void exibirErro(String mensagem) {
        dialogErro(mensagem);
    }

    /**
     * Shows the message, then closes the screen.
     */
    protected void erroFecharActivity(String mensagem) {
        // Closing the dialog finishes the screen.
        new DialogAlerta(this, getString(R.string.G_ERRO), mensagem, view -> finish());
    }
}
