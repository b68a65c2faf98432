/*
 * Ties a Field to the widgets that show it, so checks and lookups can reach its value, row
 * visibility, description and buttons through one object. Everything is fixed at construction, and
 * the value is read live from the input rather than from the Field.
 */
package br.com.selsaren.model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.cadastro.Field;
import br.com.selsaren.table.Tabela;

/**
 * One Field shown in a row of a screen: the row, its input, its description, its lookup button,
 * an optional extra button and the lookup table (null when the field has none).
 */
public class FieldAux {

    private final Field field;
    private final View row;
    private final EditText etCampo;
    private final TextView tvDescricao;
    private final View btPesquisa;
    private final View btExtra;
    /**
     * Null when the field has no lookup, for example when the screen has no personalization.
     */
    private final Tabela tab;

    public FieldAux(Field field, View row, EditText etCampo, TextView tvDescricao, View btPesquisa,
                    View btExtra, Tabela tab) {
        this.field = field;
        this.row = row;
        this.etCampo = etCampo;
        this.tvDescricao = tvDescricao;
        this.btPesquisa = btPesquisa;
        this.btExtra = btExtra;
        this.tab = tab;
    }

    public Field getField() {
        return field;
    }

    public View getRow() {
        return row;
    }

    public EditText getEtCampo() {
        return etCampo;
    }

    public TextView getTvDescricao() {
        return tvDescricao;
    }

    public View getBtPesquisa() {
        return btPesquisa;
    }

    public View getBtExtra() {
        return btExtra;
    }

    public Tabela getTab() {
        return tab;
    }

    /**
     * The typed text, "" when empty.
     */
    public String getValorCampo() {
        // Reads the input each time, so it always reflects the current text.
        return etCampo.getText().toString();
    }

    public void setValorCampo(String valor) {
        // Replaces the whole input text.
        etCampo.setText(valor);
    }
}
