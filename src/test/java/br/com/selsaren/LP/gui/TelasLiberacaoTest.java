/*
 * Robolectric tests that drive the release screens through their rows, dialogs and buttons, then
 * check the result in the database through DBViagem and DBDestinos. Every test starts from setUp's
 * fresh database with collector "7" and the destinations 10, 20 and 30. Trips are built directly
 * by viagem rather than through the import screen. The TelaTeste helpers mensagem and botao read
 * the shown message and press a dialog button, so each assertion must come before the button that
 * dismisses that message. Expected rejection texts are taken from the table's own consistencia
 * exception, so a changed message is still matched.
 */
package br.com.selsaren.LP.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static br.com.selsaren.LP.TelaTeste.botao;
import static br.com.selsaren.LP.TelaTeste.confereLinhas;
import static br.com.selsaren.LP.TelaTeste.dialogo;
import static br.com.selsaren.LP.TelaTeste.escolhe;
import static br.com.selsaren.LP.TelaTeste.idle;
import static br.com.selsaren.LP.TelaTeste.linha;
import static br.com.selsaren.LP.TelaTeste.mensagem;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.GravacaoDestino;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.ItemLiberacao;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.table.TabLiberacao;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.gui.pesquisa.TelaPesquisa;
import br.com.selsaren.util.DataHora;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The release screens as a user drives them: import, release list (delete, departure) and the
 * destination list.
 */
@RunWith(RobolectricTestRunner.class)
public class TelasLiberacaoTest {

    /**
     * Application context, used both to read string resources for comparisons and to build the
     * database helpers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test gets a new database, so row positions and generated DOCUMENTO values never
        // carry over between tests.
        DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
        // Destination table in this order: 10 Pátio, 20 Obra, 30 Depósito. Later assertions on
        // texts such as "20 - Obra" and on search row 2 being "30 - Depósito" depend on this
        // content and order.
        DadosTeste.carregaTabela(new TabDestino(), "[{\"CODIGO\":\"10\",\"DESCRICAO\":\"Pátio\"},"
                + "{\"CODIGO\":\"20\",\"DESCRICAO\":\"Obra\"},{\"CODIGO\":\"30\",\"DESCRICAO\":\"Depósito\"}]");
    }

    @Test
    public void importaLiberacaoComDoisDestinosEUmaSegundaVezRecusa() throws Exception {
        // One release "1-55" with two items, item 1 going to destination 10 and item 2 to
        // destination 20; the import screen shows it as row 0.
        DadosTeste.carregaTabela(new TabLiberacao(), "[{\"codidiv2\":\"1\",\"numedocu\":\"55\",\"div2docu\":\"1-55\","
                + "\"data\":\"01/02/2024\",\"hora\":\"08:00\",\"codiespe\":\"3\",\"codiempr\":\"2\",\"numeequi\":\"100\","
                + "\"codimoto\":\"9\",\"listaItem\":[{\"itemviagem\":\"1\",\"codidest\":\"10\"},"
                + "{\"itemviagem\":\"2\",\"codidest\":\"20\"}]}]");

        Activity tela = Robolectric.buildActivity(TelaImportarLiberacao.class).setup().get();
        // Opening row 0's options shows a confirmation naming the release; the first OK imports
        // it, and the second OK dismisses the success message and closes the screen.
        opcoesDaLinha(tela, 0);
        assertTrue(mensagem().contains("1-55"));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.LIBERACAO_IMPORTADA_SUCESSO), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela.isFinishing());

        // Exactly one release-type trip exists afterwards, and its destinations come back in item
        // order, 10 then 20.
        ArrayList<FichaViagem> viagens = new DBViagem().getAllTipoLiberacao();
        assertEquals(1, viagens.size());
        ArrayList<FichaDestino> destinos = new DBDestinos().getDestinosByViagem(viagens.get(0).getDocumento());
        assertEquals("10", destinos.get(0).getCodidest());
        assertEquals("20", destinos.get(1).getCodidest());
        assertEquals(2, destinos.size());

        // A second import screen over the same source table: confirming row 0 again must show
        // LIBERACAO_JA_IMPORTADA and leave the trip count at 1, so a duplicate release is refused.
        tela = Robolectric.buildActivity(TelaImportarLiberacao.class).setup().get();
        opcoesDaLinha(tela, 0);
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mensagem().contains(app.getString(R.string.LIBERACAO_JA_IMPORTADA)));
        assertEquals(1, new DBViagem().getAllTipoLiberacao().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void excluiUmaLiberacaoEIniciaASaidaDaOutraRecusandoPrevisaoPassada() throws Exception {
        // Field configuration for screen 106. Only Origem (6400) has CONSISTE 1, so only the
        // destination code is checked against TabDestino. Medição and the forecast date and hour
        // are required but not checked against a table.
        DadosTeste.carregaTabela(new TabConfigCampo(new DBSqlDDL_LP()), "["
                + campo(6400, "Origem", 1) + "," + campo(6403, "Medição", 0) + ","
                + campo(6404, "Data previsão", 0) + "," + campo(6405, "Hora previsão", 0) + "]");
        // Two trips; row 0 of the list is expected to be "1-50", which the next steps delete.
        String excluida = viagem("1-50", "20");
        String viagem = viagem("1-55", "10");

        TelaListaLiberacao tela = Robolectric.buildActivity(TelaListaLiberacao.class).setup().get();
        opcoesDaLinha(tela, 0);
        escolhe(app.getString(R.string.G_EXCLUIR));
        botao(DialogInterface.BUTTON_POSITIVE);
        // Deleting removes the trip and all of its destinations, and the list adapter shrinks from
        // 2 rows to 1.
        assertNull(new DBViagem().getViagemByID(excluida));
        assertEquals(0, new DBDestinos().getDestinosByViagem(excluida).size());
        assertEquals(1, ((RecyclerView) tela.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // After the delete, row 0 is trip "1-55"; the CONVERSAO_SAIDA option opens the departure
        // dialog, whose view is passed to confereLinhas.
        opcoesDaLinha(tela, 0);
        escolhe(app.getString(R.string.CONVERSAO_SAIDA));
        confereLinhas(dialogo().getWindow().getDecorView());
        // "99" is not in the destination table, so OK must show the same message that
        // TabDestino.consistencia throws for "99", and nothing is saved.
        digita(tela.fieldDestSaida.getEtCampo(), "99");
        tela.menuSaida.menuIniciarViagemBtOk.performClick();
        assertEquals(assertThrows(Exception.class, () -> new TabDestino().consistencia(app, new String[]{"99"})).getMessage(),
                mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);

        digita(tela.fieldDestSaida.getEtCampo(), "20");
        // Typing a valid code fills the description from the table: 20 shows "Obra".
        assertEquals("Obra", tela.fieldDestSaida.getTvDescricao().getText().toString());
        digita(tela.fieldMedicao.getEtCampo(), "1500");
        // With only the hour typed as 00:00, the forecast falls earlier than now. The destination
        // confirmation (containing "20 - Obra") is accepted first, then PREVISAO_INVALDA appears
        // and TIPO_FICHA stays "0", so nothing was written.
        digita(tela.fieldHoraPrev.getEtCampo(), "00:00");
        tela.menuSaida.menuIniciarViagemBtOk.performClick();
        assertTrue(mensagem().contains("20 - Obra"));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.PREVISAO_INVALDA), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", new DBViagem().getViagemByID(viagem).getTipoFicha());

        // Tomorrow's date, formatted with DataHora.FORMATO_DATA, makes a 00:00 forecast lie in the
        // future. Locale.US keeps the digits independent of the device locale.
        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DAY_OF_MONTH, 1);
        String dataPrev = new SimpleDateFormat(DataHora.FORMATO_DATA, Locale.US).format(amanha.getTime());
        digita(tela.fieldDataPrev.getEtCampo(), dataPrev);
        tela.menuSaida.menuIniciarViagemBtOk.performClick();
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.G_INFO_GRAVACAO), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela.isFinishing());

        // A successful departure sets TIPO_FICHA to "1", stores the forecast date and the typed
        // measurement "1500", and puts the current destination in transit.
        FichaViagem ficha = new DBViagem().getViagemByID(viagem);
        assertEquals("1", ficha.getTipoFicha());
        assertEquals(dataPrev, ficha.getDataPrev());
        assertEquals("1500", ficha.getMedicaoSai());
        assertTrue(ficha.getFichaDestinoAtual().isEmTransito());
    }

    @Test
    public void saidaSemALinhaDeOrigemConfirmaEGrava() throws Exception {
        // Only the Medição line is configured, so the departure dialog has no Origem field and
        // goes to the trip's current destination, 10 Pátio, which the confirmation names.
        DadosTeste.carregaTabela(new TabConfigCampo(new DBSqlDDL_LP()), "[" + campo(6403, "Medição", 0) + "]");
        String viagem = viagem("1-55", "10");
        TelaListaLiberacao tela = Robolectric.buildActivity(TelaListaLiberacao.class).setup().get();
        opcoesDaLinha(tela, 0);
        escolhe(app.getString(R.string.CONVERSAO_SAIDA));
        digita(tela.fieldMedicao.getEtCampo(), "1500");
        tela.menuSaida.menuIniciarViagemBtOk.performClick();
        assertTrue(mensagem().contains("10 - Pátio"));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", new DBViagem().getViagemByID(viagem).getTipoFicha());
    }

    @Test
    public void destinosAdicionaPelaPesquisaAlteraTipoDefineAtualECancelaOutro() throws Exception {
        // Trip with destinations 10 and 20. TIPO_FICHA is set to "1" directly in the table,
        // without a screen.
        String viagem = viagem("1-55", "10", "20");
        ContentValues saida = new ContentValues();
        saida.put("TIPO_FICHA", "1");
        new DBViagem().atualizar(saida, "DOCUMENTO = ?", new String[]{viagem});
        TelaListaDestinos tela = Robolectric.buildActivity(TelaListaDestinos.class,
                new Intent(app, TelaListaDestinos.class).putExtra("EXTRA_ID_VIAGEM", viagem)).setup().get();

        // Adding a destination through search: the search button starts TelaPesquisa for a result.
        // The same intent starts a real TelaPesquisa, whose row 2 is "30 - Depósito". Its result
        // intent is handed back with receiveResult, which fills the description.
        tela.vb.btCadastrarDestino.performClick();
        tela.fieldDestino.getBtPesquisa().performClick();
        Intent pesquisa = shadowOf(tela).getNextStartedActivityForResult().intent;
        TelaPesquisa telaPesquisa = Robolectric.buildActivity(TelaPesquisa.class, pesquisa).setup().get();
        ListView linhas = telaPesquisa.findViewById(R.id.tela_pesquisa_lista);
        assertEquals("30 - Depósito", linhas.getAdapter().getItem(2));
        linhas.performItemClick(null, 2, 2);
        shadowOf(tela).receiveResult(pesquisa, Activity.RESULT_OK, shadowOf(telaPesquisa).getResultIntent());
        assertEquals("Depósito", tela.fieldDestino.getTvDescricao().getText().toString());
        // OK saves the new destination, and by default it is a delivery/collection destination;
        // idle lets the posted work finish before the database is read.
        tela.menuVb.btOk.performClick();
        idle();
        FichaDestino novo = destino(viagem, "30");
        assertTrue(novo.isEntregaColeta());

        // Row 2 is the new destination 30, after 10 and 20; DEFINIR_TIPO then DESLOCAMENTO changes
        // its type.
        opcoesDaLinha(tela, 2);
        escolhe(app.getString(R.string.DEFINIR_TIPO));
        escolhe(app.getString(R.string.DESLOCAMENTO));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(destino(viagem, "30").isDeslocamento());

        // INFORMAR_PROXIMO_DESTINO makes row 2 the trip's current destination: a toast confirms it
        // and DESTINO_ATUAL becomes the new destination's DOCUMENTO.
        opcoesDaLinha(tela, 2);
        escolhe(app.getString(R.string.INFORMAR_PROXIMO_DESTINO));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.DESTINO_SELEC_SUCESSO), ShadowToast.getTextOfLatestToast());
        assertEquals(novo.getDocumento(), new DBViagem().getIDDestinoAtual(viagem));

        // Cancelling row 1 (destination 20) marks it cancelled, and the redrawn row shows
        // DESTINO_CANCELADO_AUX in its destinoInicial text.
        opcoesDaLinha(tela, 1);
        escolhe(app.getString(R.string.CANCELAR_DESTINO));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(destino(viagem, "20").isCancelado());
        assertEquals(app.getString(R.string.DESTINO_CANCELADO_AUX),
                ((TextView) linha(tela, R.id.recyclerView, 1).findViewById(R.id.destinoInicial)).getText().toString());
    }

    @Test
    public void destinoDesconhecidoRecusadoComAMensagemDaTabela() throws Exception {
        String viagem = viagem("1-55", "10");
        TelaListaDestinos tela = Robolectric.buildActivity(TelaListaDestinos.class,
                new Intent(app, TelaListaDestinos.class).putExtra("EXTRA_ID_VIAGEM", viagem)).setup().get();
        tela.vb.btCadastrarDestino.performClick();
        // An unknown code typed straight into the field, without search, is refused on OK with
        // TabDestino's own message, and the trip still has only its first destination.
        digita(tela.fieldDestino.getEtCampo(), "999");
        tela.menuVb.btOk.performClick();
        assertEquals(assertThrows(Exception.class, () -> new TabDestino().consistencia(app, new String[]{"999"})).getMessage(),
                mensagem());
        assertEquals(1, new DBDestinos().getDestinosByViagem(viagem).size());
    }

    /** A release with these destinations, the first one current; returns its DOCUMENTO. */
    private String viagem(String div2docu, String... destinos) throws Exception {
        DBViagem dbViagem = new DBViagem();
        // The release goes through getContentValuesFromLiberacaoImportada, as an import would.
        // Only div2docu varies between calls, and the row id that inserir returns becomes the
        // DOCUMENTO string.
        String documento = String.valueOf(dbViagem.inserir(dbViagem.getContentValuesFromLiberacaoImportada(app,
                new Liberacao("1", "1", "55", div2docu, "01/02/2024", "08:00", "1", "3", "2", "100", "9", "", "", null), null)));
        DBDestinos dbDestinos = new DBDestinos();
        // Items are numbered from 1 in argument order. At least one destination is required,
        // because destinos[0] is read below.
        for (int i = 0; i < destinos.length; i++) {
            dbDestinos.inserir(dbDestinos.getContentValuesItem(app, new ItemLiberacao("1", "55", String.valueOf(i + 1), destinos[i]), documento));
        }
        FichaViagem ficha = dbViagem.getViagemByID(documento);
        // The first destination becomes current through GravacaoDestino, so the trip's
        // current-destination fields are set as the app itself sets them.
        new GravacaoDestino(app).atualizarDestinoAtual(ficha, destino(documento, destinos[0]));
        ContentValues tipo = new ContentValues();
        // Every destination of the trip is then forced to TIPO "4", overwriting whatever type the
        // insert gave it.
        tipo.put("TIPO", "4");
        dbDestinos.atualizar(tipo, "DOC_VIAGEM = ?", new String[]{documento});
        return documento;
    }

    /**
     * Builds one TabConfigCampo JSON row for screen 106, with ORDEM equal to the object id and
     * OBRIGA always 1. For example, campo(6403, "Medição", 0) gives ID_OBJETO 6403, ORDEM 6403 and
     * CONSISTE 0. Titles are inserted without escaping, so they must contain no quote or
     * backslash.
     */
    private static String campo(int idObjeto, String titulo, int consiste) {
        return "{\"ID_TELA\":106,\"ID_OBJETO\":" + idObjeto + ",\"TELA\":1,\"ORDEM\":" + idObjeto
                + ",\"TITULO\":\"" + titulo + "\",\"OBRIGA\":1,\"CONSISTE\":" + consiste + "}";
    }

    /**
     * Linear search over the trip's destinations; it returns the first one with this code, or null
     * when the code is absent.
     */
    private static FichaDestino destino(String viagem, String codidest) {
        for (FichaDestino destino : new DBDestinos().getDestinosByViagem(viagem)) {
            if (codidest.equals(destino.getCodidest())) {
                return destino;
            }
        }
        return null;
    }

    /**
     * Taps the options area of a list row; idle runs posted work so that the option dialog is
     * showing before the caller chooses.
     */
    private static void opcoesDaLinha(Activity tela, int posicao) {
        linha(tela, R.id.recyclerView, posicao).findViewById(R.id.ll_opcoes).performClick();
        idle();
    }

    private static void digita(TextView campo, String texto) {
        // Sets the text directly with no key events; the screens still react, as the description
        // filled after a valid code shows.
        campo.setText(texto);
    }
}
