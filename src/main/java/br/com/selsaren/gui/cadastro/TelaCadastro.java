/*
 * onCreate reads the screen ids, configuration and customisation from the Intent, builds the
 * Consistencia and Gravacao by reflection, loads the FieldsFicha, applies the defaults and then
 * inflates one row per field. Gravar runs the customisation's pre-check and then the row-by-row
 * checks. Once every row has passed, tratamentoBtGravar shows the whole-form check dialogs in
 * sequence, starting at index 0, and ends in tratamentoBtGravarFicha, which saves and then runs
 * the after-save action. Any failure while building the screen closes it with the error message.
 */
package br.com.selsaren.gui.cadastro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.gui.dialogs.DialogConsistencia;
import br.com.selsaren.table.ParametrosPesquisa;

import java.util.ArrayList;

/**
 * The generic form: shows the fields of the screen ids of EXTRA_ID_TELA, checks them with the
 * Consistencia and saves them with the Gravacao that EXTRA_CONFIGURACAO names, then calls
 * PersonalizacaoTelaCampos.acaoAposGravarRegistro.
 */
public class TelaCadastro extends BaseTelaCadastro {

    /**
     * An int array whose first element is the form id, so it must hold at least one id.
     */
    public static final String EXTRA_ID_TELA = "id_tela";
    public static final String EXTRA_CONFIGURACAO = "configuracao";
    public static final String EXTRA_PERSONALIZACAO = "personalizacao";

    /**
     * The fields shown, in screen order.
     */
    private final ArrayList<Field> campos = new ArrayList<Field>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_cadastro);
        idTela = getIntent().getIntArrayExtra(EXTRA_ID_TELA);
        // A missing or empty array fails here, before the try below, so it is not turned into
        // erroFecharActivity.
        idFicha = idTela[0];
        configuracao = getIntent().getParcelableExtra(EXTRA_CONFIGURACAO);
        personalizacao = getIntent().getParcelableExtra(EXTRA_PERSONALIZACAO);
        // The Intent must carry EXTRA_PERSONALIZACAO; it is used here, outside the try below.
        conectarPlayService(personalizacao.getParametros(), null, null);

        findViewById(R.id.tela_cadastro_bt_gravar).setOnClickListener(view -> {
            // The pre-check hook runs on every press, even when the row checks then stop the save.
            personalizacao.acaoAntesExecutarConsistencia(this);
            consistenciaGravacaoFieldsAux(false);
        });
        findViewById(R.id.tela_cadastro_bt_cancelar).setOnClickListener(view -> tratamentoBtCancelar());
        try {
            // An empty class name leaves consistencia or gravacao null; with a null gravacao,
            // tratamentoBtGravarFicha writes nothing but still runs the after-save action.
            consistencia = (Consistencia) instancia(configuracao.getClassNameForConsistencia(idFicha));
            gravacao = (Gravacao) instancia(configuracao.getClassNameForGravacao(idFicha));
            // Fields are loaded before the defaults and the rows, which both read them.
            fieldsFicha = new FieldsFicha(this, personalizacao.getDBSqlDDL(), idTela);
            setActionBar(personalizacao.getTituloActionBar(this, idFicha), null);
            personalizacao.configurarValorPadraoFields(this);
            // Rows come last, so each input starts with its default value.
            criarLinhas();
        } catch (Exception e) {
            // Any failure above, from an unknown class to a database error, closes the screen with
            // its message.
            erroFecharActivity(e.getMessage());
        }
    }

    /**
     * The class of that name built with this Context; null for "" (nothing to build).
     */
    private Object instancia(String nomeClasse) throws Exception {
        if (nomeClasse == null || nomeClasse.isEmpty()) {
            return null;
        }
        // The class needs a public constructor taking a Context; otherwise getConstructor throws,
        // and onCreate turns that into closing the screen.
        return Class.forName(nomeClasse).getConstructor(Context.class).newInstance(this);
    }

    /**
     * A row for every field of tabs 1..5, with its lookup and special button.
     */
    private void criarLinhas() {
        TableLayout tabela = findViewById(R.id.tela_cadastro_tabela);
        // Tabs without fields return null and are skipped; a field in a tab outside 1..5 gets no
        // row.
        for (int tela = 1; tela <= 5; tela++) {
            ArrayList<Field> fields = fieldsFicha.getFieldsTela(tela);
            if (fields == null) {
                continue;
            }
            for (Field field : fields) {
                // Inflated with the table as parent only for its layout params (attach false), so
                // addView attaches it exactly once.
                TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.cadastro_linha_lb_view, tabela, false);
                tabela.addView(row);
                criarFieldAux(field, row);
                // campos grows in the same order as the rows, so recuperaParametroPesquisa sees
                // the fields in screen order.
                campos.add(field);
            }
        }
    }

    /**
     * The lookup of a field is filtered as the Consistencia says (equipment by species and company).
     */
    @Override
    public ParametrosPesquisa getParametrosPesquisaLinha(Field field) {
        try {
            // A null from the Consistencia falls back to empty, unfiltered parameters. An
            // exception shows an alert and returns null; the lookup then runs unfiltered and the
            // description uses only CAMPO. Because this also runs on each edit, the alert can
            // repeat.
            ParametrosPesquisa parametros = consistencia.recuperaParametroPesquisa(fieldsFicha, campos, field, field.getEditavel());
            return parametros != null ? parametros : super.getParametrosPesquisaLinha(field);
        } catch (Exception e) {
            dialogAlerta(e.getMessage());
            return null;
        }
    }

    /**
     * Every row passed: the checks of the whole form, then saving.
     */
    @Override
    protected void tratamentoBtGravar() {
        try {
            ArrayList<DialogConsistencia> dialogos = consistencia.consistirFicha(idFicha, fieldsFicha);
            // A null list counts as no dialogs, so the chain starts with nothing to show.
            exibirDialogosConsistencia(dialogos == null ? new ArrayList<DialogConsistencia>() : dialogos, 0,
                    this::tratamentoBtGravarFicha);
        } catch (Exception e) {
            dialogAlerta(e.getMessage());
        }
    }

    @Override
    protected void tratamentoBtGravarFicha() {
        // The customisation can veto the save by returning false; then nothing is written and
        // acaoAposGravarRegistro is not called.
        if (!personalizacao.acaoAntesGravarRegistro(this)) {
            return;
        }
        try {
            if (gravacao != null) {
                gravacao.gravarDados(fieldsFicha, gps.getLastLocation());
            }
        } catch (Exception e) {
            // A failed save shows the error and returns, so the after-save action runs only when
            // gravarDados did not throw.
            dialogErro(e.getMessage());
            return;
        }
        personalizacao.acaoAposGravarRegistro(this);
    }

    /**
     * Opens the auxiliary screen tipoTela of the form: a form of that screen id.
     */
    public void abrirTelaAuxiliar(int tipoTela) {
        // The auxiliary form gets the same configuration and customisation, with tipoTela as both
        // its only screen id and its form id.
        startActivity(new Intent(this, TelaCadastro.class)
                .putExtra(EXTRA_ID_TELA, new int[]{tipoTela})
                .putExtra(EXTRA_CONFIGURACAO, configuracao)
                .putExtra(EXTRA_PERSONALIZACAO, personalizacao));
    }

    /**
     * The Cancel button: leaves the form without saving.
     */
    public void tratamentoBtCancelar() {
        finish();
    }
}
