/*
 * Walks SismaLP's start-up the way Robolectric allows: each test builds SismaLP, takes the intent
 * it started, builds that activity with the same intent, acts on its views, then hands the result
 * back to SismaLP with receiveResult so it moves to the next screen. Rows are seeded through the
 * shared DBSqlDML before any activity is built, and configura reloads ParametrosLP so screens see
 * them. entraNoMenu and segue chain the steps up to the main menu, and valor reads back the first
 * row of a column to check what a screen stored.
 */
package br.com.selsaren.LP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import br.com.selsaren.LP.gui.ListaConsultaViagem;
import br.com.selsaren.LP.gui.menus.MenuPrincipalLP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.gui.TelaForcaAlteracaoSenha;
import br.com.selsaren.gui.configuracao.Configuracao;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.login.SHA256;
import br.com.selsaren.online.TelaSincronismo;
import br.com.selsaren.util.AppPreferences;
import br.com.selsaren.util.DataHora;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/**
 * The start as SismaLP runs it: settings on a new device, login, forced password change, the main
 * menu (status, update notice, logout after inactivity) and the local reset.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * Wraps the connection of the test's fresh database; used both to seed rows and to read back
     * what screens wrote.
     */
    private DBSqlDML sql;

    @Before
    public void antes() {
        // A new database per test, so users, trips and configuration inserted by one test never
        // reach the next.
        sql = new DBSqlDML(DadosTeste.novoBanco());
    }

    @Test
    public void primeiroInicioPedeConfiguracaoEGravarAbreOMenu() {
        // With nothing configured, SismaLP first asks for Configuracao for a result; the test
        // takes that pending request.
        SismaLP inicio = Robolectric.buildActivity(SismaLP.class).setup().get();
        Intent pedido = shadowOf(inicio).getNextStartedActivityForResult().intent;
        Configuracao configuracao = Robolectric.buildActivity(Configuracao.class, pedido).setup().get();
        assertEquals("127.0.0.1", texto(configuracao, R.id.configuracao_et_host));

        // An empty host must be refused: the screen stays open instead of finishing.
        digita(configuracao, R.id.configuracao_et_host, "");
        configuracao.findViewById(R.id.configuracao_bt_gravar).performClick();
        assertFalse(configuracao.isFinishing());
        digita(configuracao, R.id.configuracao_et_host, "127.0.0.1");
        digita(configuracao, R.id.configuracao_et_coletor, "7");
        configuracao.findViewById(R.id.configuracao_bt_gravar).performClick();
        // Host and collector filled in: the screen returns RESULT_OK and the host is stored in the
        // server row.
        assertEquals(Activity.RESULT_OK, shadowOf(configuracao).getResultCode());
        assertEquals("127.0.0.1", valor("CONFIGURACAO_SERVIDOR", "HOST"));

        // Only this returned result makes SismaLP continue; segue then builds the menu it started.
        shadowOf(inicio).receiveResult(pedido, Activity.RESULT_OK, null);
        MenuPrincipalLP menu = segue(inicio);
        // A fresh device with no trip shows the waiting status, collector 7 in the header and
        // three grid items.
        assertEquals(menu.getString(R.string.AGUARDANDO_VIAGEM), texto(menu, R.id.menu_principal_tv_status));
        assertTrue(texto(menu, R.id.menu_principal_header_tv_coletor).contains("7"));
        assertEquals(3, ((GridView) menu.findViewById(R.id.gv)).getAdapter().getCount());
    }

    @Test
    public void loginRecusaSenhaErradaEAbreOMenuComACerta() throws Exception {
        // Login enabled makes SismaLP open Login before the menu.
        configura("HABILITA_LOGIN", 1);
        // Hashed password and today as the last change, so no forced change follows the login.
        usuario(SHA256.Encrypt("1234"), DataHora.getDataAtual());
        SismaLP inicio = Robolectric.buildActivity(SismaLP.class).setup().get();
        Intent pedido = shadowOf(inicio).getNextStartedActivityForResult().intent;
        Login login = Robolectric.buildActivity(Login.class, pedido).setup().get();

        digita(login, R.id.login_et_usuario, "10");
        digita(login, R.id.login_et_senha, "9999");
        login.findViewById(R.id.login_bt_entrar).performClick();
        // A wrong password keeps Login open and shows the CONSISTE_SENHA message in a dialog.
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.CONSISTE_SENHA), TelaTeste.mensagem());

        digita(login, R.id.login_et_senha, "1234");
        login.findViewById(R.id.login_bt_entrar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Login stores the user's CODIUSUA (5) in the static field, not the typed login (10).
        assertEquals("5", Login.LOGIN_USUARIO_CODI);
        shadowOf(inicio).receiveResult(pedido, Activity.RESULT_OK, null);
        assertEquals(MenuPrincipalLP.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void senhaVencidaObrigaATrocaERecusarFazLogout() throws Exception {
        // Forced change every 30 days; the last change below is 40 days back, so 40 > 30 triggers
        // it.
        configura("HABILITA_LOGIN", 1, "FORCA_TROCA_SENHA", 1, "TEMPO_DIAS_TROCA_SENHA", "30");
        // The long literal keeps the product in long: 40 days is 3,456,000,000 ms, beyond
        // Integer.MAX_VALUE.
        usuario("Abcd", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(
                new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000)));
        // a password stored plain is compared with its case
        assertThrows(Exception.class, () -> new TabUsuario().consistencia(RuntimeEnvironment.getApplication(), "10", "abcd"));
        // The plain stored value only matches the exact-case text, so the login goes through with
        // it.
        MenuPrincipalLP menu = entraNoMenu("Abcd");
        // The menu warns first; accepting starts the change screen with request code 15.
        assertEquals(menu.getString(R.string.ALERTA_AVISO_TROCA_SENHA), TelaTeste.mensagem());
        TelaTeste.botao(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult pedido = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(15, pedido.requestCode);

        TelaForcaAlteracaoSenha troca = Robolectric.buildActivity(TelaForcaAlteracaoSenha.class, pedido.intent).setup().get();
        // Different new and confirmation passwords keep the change screen open.
        digita(troca, R.id.troca_senha_et_nova, "nova");
        digita(troca, R.id.troca_senha_et_confirma, "outra");
        troca.findViewById(R.id.troca_senha_bt_ok).performClick();
        assertFalse(troca.isFinishing());
        digita(troca, R.id.troca_senha_et_confirma, "nova");
        troca.findViewById(R.id.troca_senha_bt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(troca).getResultCode());
        // The new password is stored as its SHA256 hash, with today as the last change date.
        assertEquals(SHA256.Encrypt("nova"), valor("TBL_USUARIO", "SENHA"));
        assertEquals(DataHora.getDataAtual(), valor("TBL_USUARIO", "DATA_ULTIMA_TROCA"));

        // A cancelled change delivered to the menu must finish it, which is the logout.
        shadowOf(menu).receiveResult(pedido.intent, Activity.RESULT_CANCELED, null);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuAvisaNovaVersaoESaiAposInatividade() {
        // Inactivity logout on, with a limit of 5 minutes.
        configura("UTILIZA_LOGOUT_INATIVIDADE", 1, "PAD_TEMPO_LOGOUT_INATIVIDADE", "5");
        ContentValues versao = new ContentValues();
        versao.put("VERSAO_APP_WS", "ANDLP-130.099");
        // A null where clause updates every server row; the menu's notice must name this version.
        sql.update("CONFIGURACAO_SERVIDOR", versao, null, null);
        MenuPrincipalLP menu = entraNoMenu(null);
        assertTrue(TelaTeste.mensagem().contains("ANDLP-130.099"));

        // Within the limit, the query item still opens ListaConsultaViagem.
        menu.findViewById(R.id.item_consulta).performClick();
        assertEquals(ListaConsultaViagem.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Six minutes pass the five-minute limit, so the next click starts nothing and finishes
        // the menu.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        menu.findViewById(R.id.item_consulta).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void bancoAtualizadoAbreOSincronismo() {
        configura();
        // With this preference set, the menu starts TelaSincronismo as soon as it opens.
        new AppPreferences(RuntimeEnvironment.getApplication()).setForcarExecucaoSincronismo(true);
        MenuPrincipalLP menu = entraNoMenu(null);
        assertEquals(TelaSincronismo.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetApagaAsViagensDepoisDaConfirmacao() {
        configura();
        ContentValues viagem = new ContentValues();
        viagem.put("TIPO_FICHA", 0);
        sql.insert("DB_VIAGEM", viagem);
        MenuPrincipalLP menu = entraNoMenu(null);
        // item_resetar only needs a listener here; the reset itself is triggered from the
        // navigation drawer.
        assertTrue(menu.findViewById(R.id.item_resetar).hasOnClickListeners());

        ViewGroup navegacao = menu.findViewById(R.id.nav_view);
        // Every child of nav_view is cast to Button, so any other child type would fail the test.
        for (int i = 0; i < navegacao.getChildCount(); i++) {
            if (((Button) navegacao.getChildAt(i)).getText().equals(menu.getString(R.string.LB_RESETAR))) {
                navegacao.getChildAt(i).performClick();
            }
        }
        // The click only asks for confirmation; the trip stays until the positive button.
        assertEquals("1", valor("DB_VIAGEM", "COUNT(*)"));
        TelaTeste.botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", valor("DB_VIAGEM", "COUNT(*)"));
    }

    /** A configured device (server row) and the CONFIGURACAO values given as column, value pairs. */
    private void configura(Object... colunaValor) {
        DadosTeste.configuraColetor("7");
        ContentValues configuracao = new ContentValues();
        // Pairs at even index are columns, odd index values; an odd count throws
        // ArrayIndexOutOfBoundsException. Values go in as strings, so 1 becomes "1".
        for (int i = 0; i < colunaValor.length; i += 2) {
            configuracao.put((String) colunaValor[i], String.valueOf(colunaValor[i + 1]));
        }
        // Always added to every configuration row.
        configuracao.put("NUMERO_DIAS", 30);
        sql.insert("CONFIGURACAO", configuracao);
        // ParametrosLP is a singleton; without this reload it keeps the configuration it read
        // before the insert.
        ParametrosLP.getInstance().atualizaConfig();
    }

    /** User 10, code 5. */
    private void usuario(String senha, String dataUltimaTroca) {
        ContentValues usuario = new ContentValues();
        usuario.put("LOGIN", 10);
        usuario.put("SENHA", senha);
        usuario.put("CODIUSUA", 5);
        usuario.put("DESCRICAO", "ANA");
        usuario.put("DATA_ULTIMA_TROCA", dataUltimaTroca);
        sql.insert("TBL_USUARIO", usuario);
    }

    /** SismaLP on a configured device, through the login of user 10 when senha is given. */
    private MenuPrincipalLP entraNoMenu(String senha) {
        SismaLP inicio = Robolectric.buildActivity(SismaLP.class).setup().get();
        // With senha null, login must be disabled in the configuration, or SismaLP would open
        // Login instead of the menu.
        if (senha != null) {
            Intent pedido = shadowOf(inicio).getNextStartedActivityForResult().intent;
            Login login = Robolectric.buildActivity(Login.class, pedido).setup().get();
            digita(login, R.id.login_et_usuario, "10");
            digita(login, R.id.login_et_senha, senha);
            login.findViewById(R.id.login_bt_entrar).performClick();
            // RESULT_OK is what makes SismaLP start the menu that segue builds.
            shadowOf(inicio).receiveResult(pedido, Activity.RESULT_OK, null);
        }
        return segue(inicio);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T segue(Activity de) {
        // Only a plain start counts; if nothing was started, proxima is null and the next line
        // throws.
        Intent proxima = shadowOf(de).getNextStartedActivity();
        try {
            // The class named in the intent's component is built with that intent, so its extras
            // reach the activity.
            return (T) Robolectric.buildActivity(Class.forName(proxima.getComponent().getClassName())
                    .asSubclass(Activity.class), proxima).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private String valor(String tabela, String coluna) {
        // No selection, so the first row is read; an empty table makes getString throw. A column
        // such as COUNT(*) works too.
        try (Cursor cursor = sql.query(tabela, new String[] {coluna}, null, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void digita(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }
}
