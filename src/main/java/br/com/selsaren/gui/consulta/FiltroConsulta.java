/*
 * Reads every row of the DBTab from the intent and turns each row into one text item of a plain
 * list, which becomes the whole content view. Without a table the list is simply empty.
 */
package br.com.selsaren.gui.consulta;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.selsaren.R;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.cadastro.BaseActivity;

import java.util.ArrayList;

/**
 * Query by data source: lists the records of the DBTab of EXTRA_CONSULTA_DB (none without one),
 * one item a record with each column's name and value, and answers RESULT_OK to its caller when
 * closed.
 */
public class FiltroConsulta extends BaseActivity {

    public static final String EXTRA_CONSULTA_DB = "CONSULTA_DB";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar(R.string.app_titulo, R.string.G_CON001);
        // A missing extra leaves tabela null, which skips the query and yields an empty list
        // instead of an error.
        DBTab tabela = getIntent().getParcelableExtra(EXTRA_CONSULTA_DB);
        ArrayList<String> registros = new ArrayList<String>();
        if (tabela != null) {
            // consultar is called with both arguments null, and every row it returns is listed.
            Cursor cursor = tabela.consultar(null, null);
            try {
                while (cursor.moveToNext()) {
                    StringBuilder registro = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Columns are separated by a newline, with none before the first one. For
                        // example, columns A=1 and B=2 give "A: 1\nB: 2". A NULL column value
                        // makes getString return null, and append writes that as "null".
                        registro.append(i > 0 ? "\n" : "").append(cursor.getColumnName(i)).append(": ").append(cursor.getString(i));
                    }
                    registros.add(registro.toString());
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        ListView lista = new ListView(this);
        lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, registros));
        setContentView(lista);
        // The result is set during creation, so the caller receives RESULT_OK however the screen
        // is left.
        setResult(RESULT_OK);
    }
}
