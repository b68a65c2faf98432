package br.com.selsaren.LP.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.gui.consulta.FiltroConsulta;

/**
 * The GPS points map from the main menu, and the query by data source from the trip query.
 */
@RunWith(RobolectricTestRunner.class)
public class MapaConsultaTest {

    @Before
    public void setUp() {
        DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
    }

    @Test
    public void consultaPorOrigemDeDadosListaAsViagens() throws Exception {
        String viagem = TelasViagemTest.viagemEmProgresso("2", "2")[0];
        ListaConsultaViagem tela = Robolectric.buildActivity(ListaConsultaViagem.class).setup().get();
        RoboMenu menu = new RoboMenu(tela);
        tela.onCreateOptionsMenu(menu);
        tela.onOptionsItemSelected(menu.findItem(R.id.menu_consulta));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_consulta_ficha_1).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(900, pedido.requestCode);

        Activity filtro = Robolectric.buildActivity(FiltroConsulta.class, pedido.intent).setup().get();
        ListView lista = (ListView) ((ViewGroup) filtro.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, lista.getAdapter().getCount());
        assertTrue(lista.getAdapter().getItem(0).toString().startsWith("DOCUMENTO: " + viagem + "\n"));
        filtro.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(filtro).getResultCode());
    }
}
