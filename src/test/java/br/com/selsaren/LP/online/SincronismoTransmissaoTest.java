/*
 * Drives the app's sync, device-registration and transmission screens under Robolectric against
 * ServidorCentral, an HTTP server started on a free local port over a temporary copy of
 * stubs/server/data, so every test starts from the same server files and can inspect what the
 * server wrote. Each test first writes a device configuration pointing at that server, then opens
 * a screen and pumps the main looper until the screen shows its OK button or reaches the expected
 * state. It then checks the local tables, the saved configuration and the server's files. The
 * helpers read the server's port, so setUp must have run; tearDown stops whichever server is
 * current.
 */
package br.com.selsaren.LP.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.TelaTeste;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.configuracao.ConfPersonalizadaLP;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.gui.menus.MenuPrincipalLP;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.ItemLiberacao;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.gui.configuracao.Configuracao;
import br.com.selsaren.online.ConfiguracaoOnlineUtil;
import br.com.selsaren.online.TelaSincronismo;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.util.SDCardUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import server.ServidorCentral;

/**
 * Sync, device registration and transmission against the central service stand-in, started on a
 * free port over a copy of its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class SincronismoTransmissaoTest {

    /**
     * Application context used for string resources, intents and the database helpers that need a
     * Context.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Temporary copy of the server's data folder; registration and transmission write into it, and
     * the tests read dispositivos.properties and recebidos/ back from it.
     */
    private File dados;
    /**
     * Replaced by semServidorOsRegistrosFicamPendentes after that test stops the first one.
     */
    private ServidorCentral servidor;

    @Before
    public void setUp() throws Exception {
        DadosTeste.novoBanco();
        dados = Files.createTempDirectory("servidor").toFile();
        // The sample data is copied rather than served in place, because registration rewrites
        // dispositivos.properties and transmission adds files under recebidos/.
        Path origem = Paths.get("stubs/server/data");
        // Files.walk yields the start folder first and each folder before its contents, so
        // directories exist before files are copied into them; the start folder relativizes to an
        // empty path and resolves to dados itself. The stream keeps directories open, hence the
        // try-with-resources.
        try (Stream<Path> arquivos = Files.walk(origem)) {
            // Iterating through the stream's iterator lets Files.copy throw IOException out of
            // setUp, which a forEach lambda would not allow.
            for (Path arquivo : (Iterable<Path>) arquivos::iterator) {
                Path destino = dados.toPath().resolve(origem.relativize(arquivo).toString());
                if (Files.isDirectory(arquivo)) Files.createDirectories(destino);
                else Files.copy(arquivo, destino);
            }
        }
        // Port 0 takes any free port; the helpers read the real one back with getPorta.
        servidor = new ServidorCentral(dados).iniciar(0);
    }

    @After
    public void tearDown() {
        servidor.parar();
    }

    /** The device configured with collector 7 and pointed at the stand-in. */
    private void apontaServidor() {
        // Collector 7 is only the typed value; the full sync test expects the server's answer to
        // replace it. The port is the one the running server got, and the service becomes the
        // first path segment of each request, as in POST /lp/METODO.
        DadosConfiguracao conf = new DadosConfiguracao();
        conf.setColetor("7");
        conf.setImei("IMEI-TESTE");
        conf.setHost("127.0.0.1");
        conf.setPorta(String.valueOf(servidor.getPorta()));
        conf.setServico("lp");
        new DBConfiguracao(new DBSqlDDL_LP()).gravarConfiguracao(conf);
    }

    /**
     * Counts the rows of a table matching an optional WHERE clause; a call with no arguments
     * passes null selection arguments, and the cursor is closed by the try block.
     */
    private int linhas(String tabela, String selecao, String... args) {
        try (Cursor cursor = new DBSqlDML(DBConnection.getInstance(new DBSqlDDL_LP()))
                .query(tabela, null, selecao, args.length == 0 ? null : args, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Runs the main looper until the screen shows its OK button, and returns its message. */
    private String aguarda(Activity tela) throws InterruptedException {
        // Gives the background work up to 20000 ms; each 10 ms sleep lets it run, and idle() then
        // runs what it posted to the main looper so the screen's updates, including showing the OK
        // button, are applied.
        long limite = System.currentTimeMillis() + 20000;
        while (tela.findViewById(R.id.online_bt_ok).getVisibility() != View.VISIBLE) {
            if (System.currentTimeMillis() > limite) fail("no end of run");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return texto(tela, R.id.online_tv_mensagem);
    }

    private TelaSincronismo sincroniza(int opcao) throws InterruptedException {
        // Robolectric does not start activities on its own, so the sync screen is built from the
        // intent the menu's button recorded.
        MenuPrincipalLP menu = Robolectric.buildActivity(MenuPrincipalLP.class).setup().get();
        menu.findViewById(R.id.menu_principal_footer_bt_sincronismo).performClick();
        TelaSincronismo tela = Robolectric.buildActivity(TelaSincronismo.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ((android.widget.RadioGroup) tela.findViewById(R.id.online_rg_opcoes)).check(opcao);
        tela.findViewById(R.id.online_bt_executar).performClick();
        // Any sync that does not end with SINC_CONCLUIDO fails the test here.
        assertEquals(ctx.getString(R.string.SINC_CONCLUIDO), aguarda(tela));
        return tela;
    }

    @Test
    public void sincronismoCompletoPreencheTabelasTelasEParametros() throws Exception {
        apontaServidor();
        sincroniza(1);

        // Each of these tables must receive at least one row from the server's sync files.
        for (String tabela : new String[] { "TBL_USUARIO", "TBL_EMPRESA", "TBL_TIPO_DOCU", "TBL_DESTINO",
                "TBL_MOTORISTA", "TBL_AUXILIAR", "TBL_LIBERACAO", "TBL_ESPECIE", "TBL_RESPONSAVEL", "CONFIGURACAO" }) {
            assertTrue(tabela, linhas(tabela, null) > 0);
        }
        // Exactly one row, so a missing or duplicated equipment row fails.
        assertEquals(1, linhas("TBL_EQUIPAMENTO", "DESCRICAO = ?", "Caminhão baú 100"));
        TabConfigTela telas = new TabConfigTela(new DBSqlDDL_LP());
        // Screens 105, 106 and 107 each need a valid screen configuration and at least one field
        // row.
        for (int tela : new int[] { 105, 106, 107 }) {
            assertTrue(telas.validaConfiguracaoFicha(tela));
            assertTrue(linhas("TBL_CONFIGCAMPO", "ID_TELA = ?", String.valueOf(tela)) > 0);
        }
        assertTrue(new TabUsuario().consistencia(ctx, "2", "senha2"));
        assertEquals("1", ParametrosLP.getInstance().getConfig("EMPRESA_PADRAO"));
        assertEquals("Transportes Exemplo", ParametrosLP.getInstance().getNomeEmpresaForFirebase());
        // code 1001: the server's collector for this IMEI replaces the one typed
        assertEquals("1", new DBConfiguracao(new DBSqlDDL_LP()).getNumeroColetor());
        assertTrue(ConfiguracaoOnlineUtil.getDataUltimoSincronismo(ctx) != null);
    }

    @Test
    public void sincronismoDeUsuariosAtualizaSoUsuarios() throws Exception {
        apontaServidor();
        sincroniza(2);

        // The users-only option fills TBL_USUARIO with two rows, leaves the company and screen
        // tables empty and records no sync date, unlike the full sync.
        assertEquals(2, linhas("TBL_USUARIO", null));
        assertEquals(0, linhas("TBL_EMPRESA", null));
        assertEquals(0, linhas("TBL_CONFIGTELA", null));
        assertNull(ConfiguracaoOnlineUtil.getDataUltimoSincronismo(ctx));
    }

    @Test
    public void registroDoDispositivoGravaColetorDadoPeloServidor() throws Exception {
        // Replaces the sample device list with one other IMEI on collector 4, so the server gives
        // the unknown IMEI-NOVO the next number, 4 + 1 = 5.
        Files.write(new File(dados, "dispositivos.properties").toPath(), "OUTRO=4\n".getBytes());
        // Returned by the server as VERSAO_APP_WS and checked against the saved configuration
        // below.
        Files.write(new File(dados, "versao_app.txt").toPath(), "ANDLP-130.033".getBytes());
        Configuracao tela = Robolectric.buildActivity(Configuracao.class, new Intent(ctx, Configuracao.class)
                .putExtra(Configuracao.EXTRA_CONFIGURACAO, new ConfPersonalizadaLP())
                .putExtra(Configuracao.EXTRA_PERSONALIZACAO, new PersonalizacaoTelaCamposLP())).setup().get();
        ((EditText) tela.findViewById(R.id.configuracao_et_porta)).setText(String.valueOf(servidor.getPorta()));
        ((EditText) tela.findViewById(R.id.configuracao_et_imei)).setText("IMEI-NOVO");
        tela.findViewById(R.id.configuracao_bt_registrar).performClick();

        // Polls like aguarda, but stops when the collector field shows the server's 5 rather than
        // waiting for an OK button.
        for (long limite = System.currentTimeMillis() + 20000; !"5".equals(texto(tela, R.id.configuracao_et_coletor)); ) {
            if (System.currentTimeMillis() > limite) fail("no collector");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ctx.getString(R.string.SINC_CONCLUIDO), TelaTeste.mensagem());
        DadosConfiguracao gravada = new DBConfiguracao(new DBSqlDDL_LP()).getConfiguracao();
        assertEquals("5", gravada.getColetor());
        assertEquals("IMEI-NOVO", gravada.getImei());
        assertEquals("ANDLP-130.033", gravada.getVersaoAppWs());
        // Properties.store writes the new entry as IMEI-NOVO=5 beside OUTRO=4.
        assertTrue(new String(Files.readAllBytes(new File(dados, "dispositivos.properties").toPath()))
                .contains("IMEI-NOVO=5"));
    }

    private static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    /** A closed trip with a finished destination, a material and two photos (one without file). */
    private long[] viagemEncerrada() throws Exception {
        DBViagem dbViagem = new DBViagem();
        // The id returned by inserir is the trip's DOCUMENTO, the key of the update below and the
        // parent given to the destination and the material.
        long viagem = dbViagem.inserir(dbViagem.getContentValuesFromLiberacaoImportada(ctx, new Liberacao("1", "1",
                "1001", "1-1001", "15/01/2025", "08:00", "1", "1", "1", "100", "101", "", "", null), null));
        ContentValues encerrada = new ContentValues();
        // The transmission test expects this trip on the server under recebidos/2/, the same type
        // number.
        encerrada.put("TIPO_FICHA", 2);
        dbViagem.atualizar(encerrada, "DOCUMENTO = ?", new String[] { String.valueOf(viagem) });
        DBDestinos dbDestinos = new DBDestinos();
        long destino = dbDestinos.inserir(dbDestinos.getContentValuesItem(ctx, new ItemLiberacao("1", "1001", "1", "20"),
                String.valueOf(viagem)));
        dbDestinos.atualizaStatusDestino(ctx, String.valueOf(destino), DBDestinos.STATUS_FINALIZADO);
        DBMateriais dbMateriais = new DBMateriais();
        long material = dbMateriais.inserir(dbMateriais.getCVMaterial(new MaterialDestino(null, String.valueOf(viagem),
                String.valueOf(destino), String.valueOf(destino), "M1", "Material 1", "", "", "2", null)));
        // Both photo rows are TIPO_FICHA 4 keyed by the material's id; the transmission test
        // expects them under recebidos/500/ named by file.
        DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
        for (String nome : new String[] { "foto1.jpg", "foto2.jpg" }) {
            ContentValues foto = new ContentValues();
            foto.put("TIPO_FICHA", 4);
            foto.put("CHAVE", material);
            foto.put("TIPO_FOTO", 1);
            foto.put("NOME", nome);
            dbFoto.inserir(foto);
        }
        // Only foto1.jpg gets a file, of three bytes, in the pictures folder; foto2.jpg stays a
        // row with no file, which the server answers as pending.
        Files.write(new File(SDCardUtils.getFilesList(ctx, "DIRECTORY_PICTURES"), "foto1.jpg").toPath(), new byte[] { 1, 2, 3 });
        // Trip, destination and material ids, in that order, which the callers use to build the
        // server's file names.
        return new long[] { viagem, destino, material };
    }

    private Transmissao transmite() {
        // No button is clicked after setup; the callers go straight to waiting for the OK button.
        return Robolectric.buildActivity(Transmissao.class, new Intent(ctx, Transmissao.class)
                .putExtra(Transmissao.EXTRA_CONFIGURACAO_ONLINE, new ConfiguracaoOnlineLP())).setup().get();
    }

    @Test
    public void viagemEncerradaChegaAoServidorEFicaEnviada() throws Exception {
        apontaServidor();
        long[] docs = viagemEncerrada();

        Transmissao tela = transmite();
        // Four records are counted: trip, destination, material and foto1.jpg; foto2.jpg is
        // answered pending and left out.
        assertEquals(ctx.getString(R.string.TRANSMISSAO_CONCLUIDA, 4), aguarda(tela));
        // OK closes the screen with RESULT_OK.
        tela.findViewById(R.id.online_bt_ok).performClick();
        assertTrue(tela.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());

        // The server names each file TIPO_FICHA/CHAVE.json; a photo's key is its name, whose dot
        // passes the server's name filter, giving 500/foto1.jpg.json.
        String[] recebidos = { "2/" + docs[0], "3/" + docs[1], "4/" + docs[2], "500/foto1.jpg" };
        for (String recebido : recebidos) {
            assertTrue(recebido, new File(dados, "recebidos/" + recebido + ".json").isFile());
        }
        // ENVIO holds the server's answer for each record: 1 when received, 4 when left pending.
        assertEquals(1, linhas(DBViagem.DB_VIAGEM, "ENVIO = 1"));
        assertEquals(1, linhas(DBDestinos.DB_DESTINO, "ENVIO = 1"));
        assertEquals(1, linhas("DB_MATERIAIS", "ENVIO = 1"));
        assertEquals(1, linhas(DBFoto.TBL_FOTO, "ENVIO = 1 AND NOME = ?", "foto1.jpg"));
        // the photo that came without its file is left pending by the server
        assertEquals(1, linhas(DBFoto.TBL_FOTO, "ENVIO = 4 AND NOME = ?", "foto2.jpg"));
        assertFalse(new File(dados, "recebidos/500/foto2.jpg.json").exists());
    }

    @Test
    public void validacaoDaEntregaLevaAsFotosDaEntrega() throws Exception {
        apontaServidor();
        long[] docs = viagemEncerrada();
        // Collection and delivery photos differ so the assertions can tell which one the delivery
        // record carries.
        ContentValues entregue = new ContentValues();
        entregue.put("STATUS", DBMateriais.STATUS_ENTREGUE);
        entregue.put("ENVIO", 1);
        entregue.put("FOTO_COLETA_1", "foto2.jpg");
        entregue.put("FOTO_ENTREGA_1", "foto1.jpg");
        new DBMateriais().atualizar(entregue, "DOCUMENTO = ?", new String[] { String.valueOf(docs[2]) });

        // Entry 1 of the records is read as the delivery record of this one material; positions 9
        // and 11 of its data are checked as they stand.
        java.util.Vector<?> entrega = new DBMateriais().recuperaEstruturaFichaTransmissao(1).getRegistros().get(1).getDados();
        assertEquals("D", entrega.get(9));
        assertEquals("foto1.jpg", entrega.get(11));
    }

    @Test
    public void semServidorOsRegistrosFicamPendentes() throws Exception {
        apontaServidor();
        viagemEncerrada();
        // Stopped before the screen opens, so the connection fails from the start.
        servidor.parar();

        Transmissao tela = transmite();
        assertEquals(ctx.getString(R.string.TRANSMISSAO_MSG_SEM_SINAL), aguarda(tela));
        assertEquals(0, linhas(DBViagem.DB_VIAGEM, "ENVIO = 1"));
        // No photo row changes either: ENVIO stays 0 on both.
        assertEquals(0, linhas(DBFoto.TBL_FOTO, "ENVIO <> 0"));
        // A new server on a new free port, so tearDown has one to stop.
        servidor = new ServidorCentral(dados).iniciar(0);
    }
}
