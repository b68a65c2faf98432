/*
 * Robolectric tests for a trip in progress on TelaViagem: arrival, delivery by code reading on
 * TelaApontamentoMateriais, closing a delivery/collection destination with a receiver, and closing
 * the trip. setUp gives each test a new database, destination 10 "Obra", the fields of screen 107
 * (a required, checked Medição and an Obs), and a last measurement of 1500. The destination's TIPO
 * and STATUS chosen in viagemEmProgresso decide which action the main button offers.
 * viagemEmProgresso and material are package-level so TelasMateriaisTest builds its data the same
 * way.
 */
package br.com.selsaren.LP.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static br.com.selsaren.LP.TelaTeste.botao;
import static br.com.selsaren.LP.TelaTeste.confereLinhas;
import static br.com.selsaren.LP.TelaTeste.dialogo;
import static br.com.selsaren.LP.TelaTeste.idle;
import static br.com.selsaren.LP.TelaTeste.linha;
import static br.com.selsaren.LP.TelaTeste.mensagem;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.util.LPPrefs;
import br.com.selsaren.scanner.barcode.ActBarcodeCapture;
import br.com.selsaren.table.TabConfigCampo;

/**
 * The trip in progress as a user drives it: arrival, delivery through the barcode screen, the
 * receiver of a delivery/collection destination and the closing of the trip.
 */
@RunWith(RobolectricTestRunner.class)
public class TelasViagemTest {

    /**
     * Application context for string resources, database helpers and LPPrefs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
        DadosTeste.carregaTabela(new TabDestino(), "[{\"CODIGO\":\"10\",\"DESCRICAO\":\"Obra\"}]");
        // Screen 107: Medição (6500) is required and checked with CONSISTE 1; Obs (6501) has
        // neither flag.
        DadosTeste.carregaTabela(new TabConfigCampo(new DBSqlDDL_LP()), "[{\"ID_TELA\":107,\"ID_OBJETO\":6500,"
                + "\"TITULO\":\"Medição\",\"OBRIGA\":1,\"CONSISTE\":1},{\"ID_TELA\":107,\"ID_OBJETO\":6501,\"TITULO\":\"Obs\"}]");
        // The stored last measurement, 1500, is the lower bound for the next reading and the value
        // used when no measurement field is shown.
        new LPPrefs(app).setUltimaMedicao(1500f);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chegadaEntregaPeloLeitorEEncerramento() throws Exception {
        // Destination type 2 with status 2 makes the main button offer APONTAR_CHEGADA. The
        // material with code 123 was collected under "0" and is to be delivered to this
        // destination.
        String[] docs = viagemEmProgresso("2", "2");
        String viagem = docs[0], destino = docs[1];
        material(viagem, "0", destino, "123");
        TelaViagem tela = Robolectric.buildActivity(TelaViagem.class).setup().get();

        assertEquals(app.getString(R.string.APONTAR_CHEGADA), tela.vb.btChegadaSaida.getText().toString());
        tela.vb.btChegadaSaida.performClick();
        assertTrue(mensagem().contains("10 - Obra"));
        botao(DialogInterface.BUTTON_POSITIVE);
        confereLinhas(dialogo().getWindow().getDecorView());
        // 1500 equals the last measurement, so it is refused with MEDICAO_INVALIDA_MENOR_IGUAL.
        // The negative button keeps the destination in transit.
        tela.fieldMedicao.getEtCampo().setText("1500");
        tela.menuApontar.btOk.performClick();
        assertTrue(mensagem().startsWith(app.getString(R.string.MEDICAO_INVALIDA_MENOR_IGUAL)));
        botao(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(destino(destino).isEmTransito());
        // 1600 exceeds 1500 and is accepted. Because a material is due here,
        // LEITURA_ENTREGA_NECESSARIA follows; after two OKs the destination awaits delivery, with
        // its final measurement stored as the float text "1600.0".
        tela.fieldMedicao.getEtCampo().setText("1600");
        tela.menuApontar.btOk.performClick();
        idle();
        assertEquals(app.getString(R.string.LEITURA_ENTREGA_NECESSARIA), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(destino(destino).isAguardandoEntrega());
        assertEquals("1600.0", destino(destino).getMedicaoFinal());

        // The delivery button starts the materials screen for a result. "12A" is refused as
        // non-numeric, and "123" matches the material, which is marked delivered after its
        // confirmation.
        tela.vb.btEntrega.performClick();
        Intent intentMateriais = shadowOf(tela).getNextStartedActivityForResult().intent;
        TelaApontamentoMateriais materiais = Robolectric.buildActivity(TelaApontamentoMateriais.class, intentMateriais).setup().get();
        leCodigo(materiais, "12A");
        assertEquals(app.getString(R.string.CODI_MATE_APENAS_NUMEROS), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        leCodigo(materiais, "123");
        assertTrue(mensagem().contains("123"));
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(new DBMateriais().getMateriaisByViagem(viagem).get(0).isEntregue());
        // Finishing the arrival sets result code 1; passing that code back to TelaViagem finalizes
        // the destination and reports DESTINOS_FINALIZADOS.
        materiais.vb.btFinalizarChegada.performClick();
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(materiais).getResultCode());

        shadowOf(tela).receiveResult(intentMateriais, 1, null);
        idle();
        assertTrue(destino(destino).isDestinoFinalizado());
        assertEquals(app.getString(R.string.DESTINOS_FINALIZADOS), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        tela.vb.ivConsultaApontamentos.performClick();
        Activity apontamentos = Robolectric.buildActivity(ListaConsultaApontamento.class, shadowOf(tela).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.STATUS_DESTINO_FINALIZADO), ((TextView) linha(apontamentos,
                R.id.lista_consulta_apontamento_recyclerview, 0).findViewById(R.id.item_consulta_apontamento_tv_status)).getText().toString());
        // With every destination done, the same dialog closes the trip. 1700 is above 1600, and
        // after a confirmation the trip gets TIPO_FICHA "2" with the return measurement and
        // observation.
        tela.fieldMedicao.getEtCampo().setText("1700");
        tela.menuApontar.etObs.setText("sem avarias");
        tela.menuApontar.btOk.performClick();
        idle();
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.VIAGEM_FINALIZADA), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(tela.isFinishing());
        FichaViagem ficha = new DBViagem().getViagemByID(viagem);
        assertEquals("2", ficha.getTipoFicha());
        assertEquals("1700", ficha.getMedicaoRet());
        assertEquals("sem avarias", ficha.getObsRet());
    }

    @Test
    public void entregaColetaFinalizadaComRecebedor() throws Exception {
        // Type 4 with status 6 makes the main button read FINALIZAR_APONTAMENTO. The material is
        // collected at this destination, with no delivery destination.
        String[] docs = viagemEmProgresso("4", "6");
        String viagem = docs[0], destino = docs[1];
        material(viagem, destino, "", "321");
        ActivityController<TelaViagem> controle = Robolectric.buildActivity(TelaViagem.class).setup();
        TelaViagem tela = controle.get();

        assertEquals(app.getString(R.string.FINALIZAR_APONTAMENTO), tela.vb.btChegadaSaida.getText().toString());
        tela.vb.btChegadaSaida.performClick();
        // OK with an empty receiver name shows a message starting with LP_RECEBEDOR. After "Maria"
        // is typed, the confirmation mentions 1, and the destination is finalized with her name
        // while the trip's current destination becomes empty.
        tela.menuResp.btOk.performClick();
        idle();
        assertTrue(mensagem().startsWith(app.getString(R.string.LP_RECEBEDOR)));
        botao(DialogInterface.BUTTON_POSITIVE);
        tela.fieldResp.getEtCampo().setText("Maria");
        tela.menuResp.btOk.performClick();
        idle();
        assertTrue(mensagem().contains("1"));
        botao(DialogInterface.BUTTON_POSITIVE);
        FichaDestino finalizado = destino(destino);
        assertTrue(finalizado.isDestinoFinalizado());
        assertEquals("Maria", finalizado.getResponsavel());
        assertEquals("", new DBViagem().getViagemByID(viagem).getDocDestAtual());

        // the next destination, a delivery, is finished without the name typed for this one
        ContentValues proximo = new ContentValues();
        proximo.put("DOC_VIAGEM", viagem);
        proximo.put("SISMA_ITEMVIAGEM", "2");
        proximo.put("CODIDEST", "10");
        proximo.put("ORIGEM", "1");
        proximo.put("TIPO", "2");
        proximo.put("STATUS", "4");
        String entrega = String.valueOf(new DBDestinos().inserir(proximo));
        ContentValues atual = new ContentValues();
        atual.put("DESTINO_ATUAL", entrega);
        new DBViagem().atualizar(atual, "DOCUMENTO = ?", new String[]{viagem});
        // Pausing and resuming makes the screen take up the new current destination written
        // straight to the database before the delivery button is used.
        controle.pause().resume();
        tela.vb.btEntrega.performClick();
        // The delivery result code 1 is fed back directly without running the materials screen;
        // the destination is finalized, and the name "Maria" from the previous destination is not
        // copied to it.
        shadowOf(tela).receiveResult(shadowOf(tela).getNextStartedActivityForResult().intent, 1, null);
        idle();
        assertTrue(destino(entrega).isDestinoFinalizado());
        assertEquals("", destino(entrega).getResponsavel());
    }

    @Test
    public void semCampoDeMedicaoChegadaEEncerramentoGuardamAUltima() throws Exception {
        // This configuration is expected to leave screen 107 with no measurement field, only Obs.
        DadosTeste.carregaTabela(new TabConfigCampo(new DBSqlDDL_LP()), "[{\"ID_TELA\":107,\"ID_OBJETO\":6501,\"TITULO\":\"Obs\"}]");
        // Type 3 with status 2: arrival finalizes the destination directly, storing the last
        // measurement 1500 as "1500.0".
        String[] docs = viagemEmProgresso("3", "2");
        TelaViagem tela = Robolectric.buildActivity(TelaViagem.class).setup().get();

        tela.vb.btChegadaSaida.performClick();
        botao(DialogInterface.BUTTON_POSITIVE);
        tela.menuApontar.btOk.performClick();
        idle();
        assertTrue(destino(docs[1]).isDestinoFinalizado());
        assertEquals("1500.0", destino(docs[1]).getMedicaoFinal());
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.DESTINOS_FINALIZADOS), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        // With no measurement field, the next OK closes the trip as well, and TIPO_FICHA becomes
        // "2".
        tela.menuApontar.btOk.performClick();
        idle();
        assertEquals("2", new DBViagem().getViagemByID(docs[0]).getTipoFicha());
    }

    @Test
    public void saidaParaOProximoDestinoComAUltimaMedicao() throws Exception {
        // Type 3 with status 1 makes the button read INICIAR_SAIDA. After two OKs the departure
        // starts, the destination is in transit, and its initial measurement is the stored 1500.
        String destino = viagemEmProgresso("3", "1")[1];
        TelaViagem tela = Robolectric.buildActivity(TelaViagem.class).setup().get();
        assertEquals(app.getString(R.string.INICIAR_SAIDA), tela.vb.btChegadaSaida.getText().toString());
        tela.vb.btChegadaSaida.performClick();
        botao(DialogInterface.BUTTON_POSITIVE);
        botao(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.SAIDA_INICIALIZADA_SUCESSO), mensagem());
        assertTrue(destino(destino).isEmTransito());
        assertEquals("1500.0", destino(destino).getMedicaoInicial());
    }

    private void leCodigo(Activity materiais, String codigo) {
        ((TelaApontamentoMateriais) materiais).vb.btQRCode.performClick();
        Intent leitor = shadowOf(materiais).getNextStartedActivityForResult().intent;
        ActBarcodeCapture tela = Robolectric.buildActivity(ActBarcodeCapture.class, leitor).setup().get();
        ((EditText) tela.findViewById(br.com.selsaren.R.id.act_barcode_capture_et_codigo)).setText(codigo);
        tela.findViewById(br.com.selsaren.R.id.act_barcode_capture_bt_ok).performClick();
        shadowOf(materiais).receiveResult(leitor, shadowOf(tela).getResultCode(), shadowOf(tela).getResultIntent());
        idle();
    }

    /** A trip in progress (driver 9) whose current destination 10 has this type and status: their DOCUMENTOs. */
    static String[] viagemEmProgresso(String tipoDestino, String statusDestino) throws Exception {
        // The trip is built like an imported release, then set to TIPO_FICHA "1" with departure
        // driver 9. TelasMateriaisTest's filter on driver 9 and in-progress status relies on both
        // values.
        DBViagem dbViagem = new DBViagem();
        ContentValues viagem = dbViagem.getContentValuesFromLiberacaoImportada(RuntimeEnvironment.getApplication(),
                new Liberacao("1", "1", "55", "1-55", "01/02/2024", "08:00", "1", "3", "2", "100", "9", "", "", null), null);
        viagem.put("TIPO_FICHA", "1");
        viagem.put("CODIMOTO_SAI", "9");
        String documento = String.valueOf(dbViagem.inserir(viagem));
        // The single destination 10 gets the caller's TIPO and STATUS, and its row id is stored as
        // the trip's DESTINO_ATUAL; the method returns the trip id and the destination id in that
        // order.
        ContentValues destino = new ContentValues();
        destino.put("DOC_VIAGEM", documento);
        destino.put("SISMA_ITEMVIAGEM", "1");
        destino.put("CODIDEST", "10");
        destino.put("TIPO", tipoDestino);
        destino.put("STATUS", statusDestino);
        destino.put("ORIGEM", "1");
        ContentValues atual = new ContentValues();
        String atualDoc = String.valueOf(new DBDestinos().inserir(destino));
        atual.put("DESTINO_ATUAL", atualDoc);
        dbViagem.atualizar(atual, "DOCUMENTO = ?", new String[]{documento});
        return new String[]{documento, atualDoc};
    }

    /**
     * Inserts a material with STATUS "0" and returns its row id. Either destination may be "" for
     * none, and "0" as the collection destination is what the initial-collection query looks up.
     */
    static long material(String viagem, String destinoColeta, String destinoEntrega, String codigo) {
        ContentValues material = new ContentValues();
        material.put("DOC_VIAGEM", viagem);
        material.put("DOC_DEST_COLE", destinoColeta);
        material.put("DOC_DEST_ENTR", destinoEntrega);
        material.put("CODI_MATE", codigo);
        material.put("STATUS", "0");
        return new DBMateriais().inserir(material);
    }

    private static FichaDestino destino(String documento) {
        // Reads the destination fresh from the database on every call, so each assertion sees the
        // state after the last screen action.
        return new DBDestinos().getDestinoByID(documento);
    }
}
