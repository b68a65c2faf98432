/*
 * Shows a modal dialog for choosing the query source and, when its single query option is tapped,
 * opens the filtered query screen with a trip database and field customization attached. The
 * constructor builds the layout and fills the source spinner only when Bluetooth sync is
 * configured. It then shows the dialog itself. The spinner writes baseSelecionada, and consulta
 * reads it to decide whether to launch the screen before dismissing.
 */
package br.com.selsaren.LP.gui.menus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.online.ConfiguracaoMenuSincronismoILP;
import br.com.selsaren.gui.consulta.FiltroConsulta;

public class MenuConsulta extends Dialog {

    /**
     * Spinner id meaning the local database. baseSelecionada starts at this value, so with the
     * spinner hidden the local query is used.
     */
    private final static int LOCAL = 0;
    private Activity activity;
    private int baseSelecionada;

    public MenuConsulta(final Activity activity) {
        super(activity, R.style.AppTheme_Dialog);
        setContentView(R.layout.dialog_menu_consulta);
        // Outside taps do not close the dialog; it closes through dismiss in consulta.
        setCanceledOnTouchOutside(false);
        this.activity = activity;

        Spinner spinner = findViewById(R.id.dialog_consulta_selecao);
        ArrayAdapter<String> ad = null;
        if (new ConfiguracaoMenuSincronismoILP().utilizaBlueTooth()) {
            ad = new ArrayAdapter<>(activity, R.layout.spinner_item, activity.getResources().getStringArray(R.array.id_base_consulta));
        } else {
            spinner.setVisibility(View.GONE);
        }
        spinner.setAdapter(ad);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // For an ArrayAdapter the row id equals the position, so selecting the second
                // entry stores 1, which is not LOCAL.
                baseSelecionada = (int) id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        findViewById(R.id.dialog_consulta_ficha_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consulta(LOCAL);
            }
        });

        // The dialog displays itself, so callers only construct it.
        show();
    }

    private void consulta(int tipoConsulta) {
        DBViagem db = null;
        if (tipoConsulta == 0 || tipoConsulta == 1 || tipoConsulta == 2) {
            db = new DBViagem();
        }
        if (baseSelecionada == LOCAL) {
            Intent intent = new Intent(getContext(), FiltroConsulta.class);
            intent.putExtra("CONSULTA_DB", db);
            intent.putExtra("PERSONALIZACAO", new PersonalizacaoTelaCamposLP());
            // Request code 900 is delivered to the calling activity's onActivityResult, not to
            // this dialog.
            activity.startActivityForResult(intent, 900);
        }
        // Dismissed in every case, even when no screen was launched.
        dismiss();
    }
}
