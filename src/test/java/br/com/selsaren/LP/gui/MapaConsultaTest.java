/*
 * Covers two list screens reached from other screens: the map item of the main menu, which lists
 * the GPS points of stored trips in TelaMapa, and the data-source query of ListaConsultaViagem,
 * which opens FiltroConsulta. Both tests reach the second screen by building the activity from the
 * intent the first one started. They then read the ListView that is the first child of its content
 * view.
 */
package br.com.selsaren.LP.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.gui.menus.MenuPrincipalLP;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.gui.consulta.FiltroConsulta;
import br.com.selsaren.gui.mapa.TelaMapa;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The GPS points map from the main menu, and the query by data source from the trip query.
 */
@RunWith(RobolectricTestRunner.class)
public class MapaConsultaTest {

    private DBConnection conexao;

    @Before
    public void setUp() {
        conexao = DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
    }

    @Test
    public void itemMapaDoMenuListaOsPontosDasViagens() throws Exception {
        ContentValues configuracao = new ContentValues();
        // This flag makes the map item visible; ParametrosLP is reloaded so the menu sees it.
        configuracao.put("EXIBIR_BT_MAPA", "1");
        configuracao.put("NUMERO_DIAS", 30);
        new DBSqlDML(conexao).insert("CONFIGURACAO", configuracao);
        ParametrosLP.getInstance().atualizaConfig();
        TelasViagemTest.viagemEmProgresso("2", "2");
        Location local = new Location("gps");
        local.setLatitude(-23.5);
        local.setLongitude(-46.25);
        // A fixed time lets the expected line be formatted from the same instant in the same
        // default time zone.
        local.setTime(1700000000000L);
        DBViagem viagem = new DBViagem();
        // Only this imported release carries a location, and the list must hold exactly its one
        // point.
        viagem.inserir(viagem.getContentValuesFromLiberacaoImportada(RuntimeEnvironment.getApplication(),
                new Liberacao("1", "1", "56", "1-56", "01/02/2024", "08:00", "1", "3", "2", "100", "9", "", "", null), local));

        MenuPrincipalLP menu = Robolectric.buildActivity(MenuPrincipalLP.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.item_mapa).getVisibility());
        menu.findViewById(R.id.item_mapa).performClick();
        Activity mapa = Robolectric.buildActivity(TelaMapa.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ListView lista = (ListView) ((ViewGroup) mapa.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date(1700000000000L))
                + ", Latitude: -23.5, Longitude: -46.25, Provedor: gps", lista.getAdapter().getItem(0));
    }

    @Test
    public void consultaPorOrigemDeDadosListaAsViagens() throws Exception {
        String viagem = TelasViagemTest.viagemEmProgresso("2", "2")[0];
        ListaConsultaViagem tela = Robolectric.buildActivity(ListaConsultaViagem.class).setup().get();
        RoboMenu menu = new RoboMenu(tela);
        // The options menu is built into a RoboMenu by hand; choosing the query shows a dialog
        // whose first option starts FiltroConsulta with request 900.
        tela.onCreateOptionsMenu(menu);
        tela.onOptionsItemSelected(menu.findItem(R.id.menu_consulta));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_consulta_ficha_1).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(900, pedido.requestCode);

        Activity filtro = Robolectric.buildActivity(FiltroConsulta.class, pedido.intent).setup().get();
        ListView lista = (ListView) ((ViewGroup) filtro.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, lista.getAdapter().getCount());
        // Each row starts with "DOCUMENTO: ", the trip's document and a line break.
        assertTrue(lista.getAdapter().getItem(0).toString().startsWith("DOCUMENTO: " + viagem + "\n"));
        // Leaving with back still returns RESULT_OK.
        filtro.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(filtro).getResultCode());
    }
}
