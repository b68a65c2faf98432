/*
 * Gives every screen an action bar whose Up arrow acts as Back, and builds form rows whose input
 * writes each edit back into its Field. criarLinha wires each row. The lookup button registers the
 * row in linhasPesquisa under the field's object id and starts TelaPesquisa. The special button
 * records its row in linhaBotaoEspecial before handing control to the customisation.
 * onActivityResult later finds the row again through those two records and puts the returned value
 * into it. Subclasses filter lookups by overriding getParametrosPesquisaLinha and react to edits
 * through afterTextChangedCustom.
 */
package br.com.selsaren.gui.cadastro;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gui.pesquisa.TelaPesquisa;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.HashMap;

/**
 * Base of the framework and module screens: action bar titles (with Up acting as Back) and form
 * rows. A row (cadastro_linha_lb_view[_bt]) shows the field's title and value; with a lookup table
 * it gets a search button, which opens TelaPesquisa, and a description of the value; with a
 * special button (PersonalizacaoTelaCampos.fieldPossuiBotaoEspecial) an extra button that runs
 * eventoBotaoEspecial, whose barcode result (request 3000) fills the row.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Only results with this request code reach linhaBotaoEspecial, so whatever
     * eventoBotaoEspecial starts must use it.
     */
    public static final int REQUEST_BARCODE = 3000;

    /**
     * Rows with a lookup button, keyed by Field.getIdObjeto. A second field with the same object
     * id replaces the first, so a lookup result then fills only the latest of them.
     */
    private final SparseArray<FieldAux> linhasPesquisa = new SparseArray<FieldAux>();
    /**
     * The row whose special button was pressed last. It is never cleared, so a later barcode
     * result with no new press still goes to this row.
     */
    private FieldAux linhaBotaoEspecial;

    protected Context getContext() {
        return this;
    }

    /**
     * Without a support action bar only the window title is set and the subtitle is dropped.
     * Otherwise Up is enabled, and onOptionsItemSelected turns it into Back.
     */
    protected void setActionBar(String titulo, String subtitulo) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            setTitle(titulo);
            return;
        }
        actionBar.setTitle(titulo);
        actionBar.setSubtitle(subtitulo);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Both ids must be string resources; getString throws for an unknown id.
     */
    protected void setActionBar(int idTitulo, int idSubtitulo) {
        setActionBar(getString(idTitulo), getString(idSubtitulo));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled by setActionBar; it closes the screen the same
        // way the Back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills row (label, input, lookup button, description) for field, with lookups in tabela, and
     * returns its input.
     */
    protected EditText configuraLinha(Field field, TableRow row, Tabela tabela, PersonalizacaoTelaCampos personalizacao) {
        return criarLinha(field, row, tabela, personalizacao).getEtCampo();
    }

    /**
     * The row of field: the input keeps field's value, shows the description from tabela and
     * calls afterTextChangedCustom on every change.
     */
    protected FieldAux criarLinha(final Field field, TableRow row, Tabela tabela,
                                  final PersonalizacaoTelaCampos personalizacao) {
        ((TextView) row.findViewById(R.id.cadastro_linha_lb)).setText(field.getTitulo());
        EditText etCampo = row.findViewById(R.id.cadastro_linha_view);
        // The input's line takes the lookup button; the cell below it the description and the special button.
        ViewGroup linhaCampo = (ViewGroup) etCampo.getParent();
        ViewGroup celula = (ViewGroup) linhaCampo.getParent();
        // The value is set before the TextWatcher is added below, so filling the row neither
        // writes back into the field nor calls afterTextChangedCustom.
        etCampo.setText(field.getValorCampo());
        etCampo.setEnabled(field.getEditavel());
        // GONE rather than INVISIBLE, so hidden rows take no space in the table.
        row.setVisibility(field.getVisivel() ? View.VISIBLE : View.GONE);

        View btPesquisa = null;
        TextView tvDescricao = null;
        if (tabela != null) {
            // A layout that already has a lookup button (cadastro_linha_lb_view_bt) reuses it;
            // otherwise a new button is added to the input's line.
            btPesquisa = row.findViewById(R.id.cadastro_linha_bt);
            if (btPesquisa == null) {
                btPesquisa = novoBotao(linhaCampo, getString(R.string.LB_PESQUISAR));
            }
            // Read-only fields keep their lookup button but disabled, so the value cannot change
            // through a lookup either.
            btPesquisa.setEnabled(field.getEditavel());
            tvDescricao = new TextView(this);
            celula.addView(tvDescricao);
        }
        View btExtra = null;
        if (personalizacao != null && personalizacao.fieldPossuiBotaoEspecial(field)) {
            btExtra = novoBotao(celula, getString(R.string.LB_CODIGO_BARRAS));
        }

        // The lambdas below capture this FieldAux, so each button acts only on its own row.
        final FieldAux fieldAux = new FieldAux(field, row, etCampo, tvDescricao, btPesquisa, btExtra, tabela);
        if (btPesquisa != null) {
            // Registered before any lookup can start, so onActivityResult can map the returned
            // object id back to this row.
            linhasPesquisa.put(field.getIdObjeto(), fieldAux);
            btPesquisa.setOnClickListener(view -> abrirPesquisa(field, personalizacao));
        }
        if (btExtra != null) {
            btExtra.setOnClickListener(view -> {
                // Recorded before the event runs, because the result of whatever the event starts
                // arrives later in onActivityResult with no row attached.
                linhaBotaoEspecial = fieldAux;
                personalizacao.eventoBotaoEspecial(this, view, field);
            });
        }
        // Shows the description of the initial value at once, since the watcher only fires on
        // later edits.
        atualizaDescricao(fieldAux);
        etCampo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence texto, int inicio, int antes, int depois) {
            }

            @Override
            public void onTextChanged(CharSequence texto, int inicio, int antes, int depois) {
            }

            @Override
            public void afterTextChanged(Editable texto) {
                // Order matters: the field gets the new text first, so both the description lookup
                // and the subclass hook see the current value.
                field.setValorCampo(texto.toString());
                atualizaDescricao(fieldAux);
                afterTextChangedCustom(fieldAux);
            }
        });
        return fieldAux;
    }

    private Button novoBotao(ViewGroup grupo, String texto) {
        Button botao = new Button(this);
        botao.setText(texto);
        grupo.addView(botao);
        return botao;
    }

    private void abrirPesquisa(Field field, PersonalizacaoTelaCampos personalizacao) {
        // A null from getParametrosPesquisaLinha becomes an empty map, so TelaPesquisa always
        // receives a parameter map.
        ParametrosPesquisa parametros = getParametrosPesquisaLinha(field);
        startActivityForResult(new Intent(this, TelaPesquisa.class)
                .putExtra(TelaPesquisa.EXTRA_ID_OBJETO, field.getIdObjeto())
                .putExtra(TelaPesquisa.EXTRA_TITULO, field.getTitulo())
                .putExtra(TelaPesquisa.EXTRA_PERSONALIZACAO, personalizacao)
                .putExtra(TelaPesquisa.EXTRA_PARAMETROS,
                        parametros == null ? new HashMap<Integer, String>() : parametros.get()),
                TelaPesquisa.REQUEST_PESQUISA);
    }

    private void atualizaDescricao(FieldAux fieldAux) {
        // Rows without a lookup have no description view. An empty value, or null parameters,
        // clears the text without querying tabela.
        if (fieldAux.getTvDescricao() == null) {
            return;
        }
        String descricao = null;
        if (fieldAux.getValorCampo().length() > 0) {
            ParametrosPesquisa parametros = getParametrosDescricaoLinha(fieldAux.getField());
            if (parametros != null) {
                descricao = fieldAux.getTab().getDescricao(parametros);
            }
        }
        fieldAux.getTvDescricao().setText(descricao == null ? "" : descricao);
    }

    /**
     * Called after the text of a row changed, the field holding the new value.
     */
    protected void afterTextChangedCustom(FieldAux fieldAux) {
    }

    /**
     * Search parameters of a row's lookup; null for none.
     */
    public ParametrosPesquisa getParametrosPesquisaLinha(Field field) {
        // By default every lookup is unfiltered: an empty parameter set, never null.
        return new ParametrosPesquisa();
    }

    /**
     * Parameters of a row's description lookup, the lookup's ones plus the value as CAMPO; null for
     * no description.
     */
    public ParametrosPesquisa getParametrosDescricaoLinha(Field field) {
        // Builds on the lookup's parameters, so the description is searched under the same filters
        // as the lookup. For example, one filter plus the value "15" gives that filter and CAMPO =
        // "15".
        ParametrosPesquisa parametros = getParametrosPesquisaLinha(field);
        if (parametros == null) {
            parametros = new ParametrosPesquisa();
        }
        // The key is the resource id R.integer.CAMPO itself, not an integer value read from
        // resources.
        parametros.addParametro(R.integer.CAMPO, field.getValorCampo());
        return parametros;
    }

    /**
     * The lookup's choice and the barcode read (result code 0, extra BARCODE) fill their row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as after Back from the lookup, changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == TelaPesquisa.REQUEST_PESQUISA && resultCode == RESULT_OK) {
            // The lookup echoes the object id it was started with. A missing extra reads as 0,
            // which matches no row unless some field has object id 0.
            FieldAux linha = linhasPesquisa.get(data.getIntExtra(TelaPesquisa.EXTRA_ID_OBJETO, 0));
            if (linha != null) {
                linha.setValorCampo(data.getStringExtra(TelaPesquisa.EXTRA_CODIGO));
            }
        } else if (requestCode == REQUEST_BARCODE && resultCode == RESULT_CANCELED && linhaBotaoEspecial != null) {
            // A missing "BARCODE" extra leaves the row unchanged.
            Barcode barcode = data.getParcelableExtra("BARCODE");
            if (barcode != null) {
                linhaBotaoEspecial.setValorCampo(barcode.displayValue);
            }
        }
    }
}
