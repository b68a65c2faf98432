package br.com.selsaren.gui.cadastro;

import android.content.Context;
import android.widget.EditText;
import android.widget.TableRow;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.table.Tabela;

/**
 * Base of the framework and module screens: action bar titles and form rows.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context getContext() {
        return this;
    }

    protected void setActionBar(String titulo, String subtitulo) {
        // TODO(#5)
    }

    protected void setActionBar(int idTitulo, int idSubtitulo) {
        // TODO(#5)
    }

    /**
     * Fills row (label, input, lookup button, description) for field, with lookups in tabela, and
     * returns its input.
     */
    protected EditText configuraLinha(Field field, TableRow row, Tabela tabela, PersonalizacaoTelaCampos personalizacao) {
        return null; // TODO(#5)
    }
}
