/*
 * Reads the GPS points from the PersonalizacaoMapa in the intent and shows each point as one text
 * line of a plain list, which becomes the whole content view.
 */
package br.com.selsaren.gui.mapa;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.selsaren.R;
import br.com.selsaren.gui.cadastro.BaseActivity;

import java.util.ArrayList;

/**
 * Stand-in for a map renderer: instead of drawing a map, lists the GPS points of the module's
 * records (PersonalizacaoMapa of EXTRA_PERSONALIZACAO_MAPA) in a simple list, one line a point
 * with its date, time, latitude, longitude and provider.
 */
public class TelaMapa extends BaseActivity {

    public static final String EXTRA_PERSONALIZACAO_MAPA = "PERSONALIZACAO_MAPA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar(R.string.app_titulo, R.string.G_GPS_APONTAMENTOS);
        // The caller must supply this extra, because getPontos is called on it without a null
        // check.
        PersonalizacaoMapa personalizacao = getIntent().getParcelableExtra(EXTRA_PERSONALIZACAO_MAPA);
        ArrayList<String> pontos = new ArrayList<String>();
        Cursor cursor = personalizacao.getPontos();
        try {
            while (cursor.moveToNext()) {
                // Columns are read by position 0 to 4, so getPontos must return them in the order
                // its contract gives. Each column fills the matching format argument of
                // G_PONTO_GPS.
                pontos.add(getString(R.string.G_PONTO_GPS, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            // The finally block closes the cursor even if formatting a row throws.
            cursor.close();
        }
        ListView lista = new ListView(this);
        lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pontos));
        setContentView(lista);
    }
}
