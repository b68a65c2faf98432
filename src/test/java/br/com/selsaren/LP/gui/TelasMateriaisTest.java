/*
 * Robolectric tests for materials, their documents and photos, and the trip and material queries,
 * driven through the real screens. Trips and materials come from TelasViagemTest.viagemEmProgresso
 * and material, on a new database per test with collector "7". When one screen starts another, the
 * test takes the intent from shadowOf(...).getNextStartedActivity..., builds that activity from
 * it, and hands its result back with receiveResult. The database is then checked through
 * DBMateriais, DBViagem and DBFoto.
 */
package br.com.selsaren.LP.gui;

import static org.junit.Assert.assertEquals;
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
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.DocumentoMaterial;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.LP.table.TabTipoDoc;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.gui.camera.TelaFoto;
import br.com.selsaren.gui.consulta.ConsultaFoto;
import br.com.selsaren.util.SDCardUtils;

import com.google.gson.Gson;

import java.io.File;

/**
 * Materials, their documents and photos, and the queries, as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class TelasMateriaisTest {

    /**
     * Application context for string resources and database helpers.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // New database for each test, so counts such as three trips or three photos start from
        // zero.
        DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coletaInicialAdicionaMaterialDocumentoEFoto() throws Exception {
        // Document type 1 "Nota" is mandatory with tamanhomin 3. Below, "45" (2 characters) is
        // refused with a message mentioning 3, and "4567" is accepted.
        DadosTeste.carregaTabela(new TabTipoDoc(), "[{\"coditidc\":\"1\",\"descricao\":\"Nota\",\"obrigatorio\":\"1\",\"tamanhomin\":\"3\"}]");
        // Element 0 of viagemEmProgresso's result is the trip DOCUMENTO.
        String viagem = TelasViagemTest.viagemEmProgresso("2", "1")[0];
        // EXTRA_IS_COLETA_INICIAL makes this the initial collection; the material added here is
        // later found by getMateriaisColetadosByDestino with destination "0".
        TelaApontamentoMateriais tela = Robolectric.buildActivity(TelaApontamentoMateriais.class,
                new Intent(app, TelaApontamentoMateriais.class).putExtra("EXTRA_ID_VIAGEM", viagem)
                        .putExtra("EXTRA_IS_COLETA_INICIAL", true)).setup().get();

        tela.vb.btAddMate.performClick();
        confereLinhas(dialogo().getWindow().getDecorView());
        // In this mode the delivery-destination field's extra button is labelled LISTA_DESTINOS.
        assertEquals(app.getString(R.string.LISTA_DESTINOS), ((Button) tela.fieldDestEntr.getBtExtra()).getText().toString());
        tela.menuMate.etMaterial.setText("555");
        tela.menuMate.etDescricao.setText("Caixa");
        tela.menuMate.btOk.performClick();
        idle();
        // The new material is read back through the collection destination "0" and must carry the
        // typed code and description.
        MaterialDestino material = new DBMateriais().getMateriaisColetadosByDestino(viagem, "0").get(0);
        assertEquals("555", material.getCodiMate());
        assertEquals("Caixa", material.getDescMaterial());

        // The row's document area starts TelaListaTipoDocuMaterial, built here from that intent.
        linha(tela, R.id.recyclerView, 0).findViewById(R.id.ll_doc).performClick();
        TelaListaTipoDocuMaterial docs = Robolectric.buildActivity(TelaListaTipoDocuMaterial.class,
                shadowOf(tela).getNextStartedActivity()).setup().get();
        docs.vb.btCadastrarDocu.performClick();
        docs.fieldTipo.getEtCampo().setText("1");
        docs.fieldDoc.getEtCampo().setText("45");
        docs.menuVb.btOk.performClick();
        idle();
        // "45" is shorter than tamanhomin 3, so a message containing the minimum appears; after OK
        // the same dialog is still open for the corrected number.
        assertTrue(mensagem().contains("3"));
        botao(DialogInterface.BUTTON_POSITIVE);
        docs.fieldDoc.getEtCampo().setText("4567");
        docs.menuVb.btOk.performClick();
        idle();
        // The saved document is the first in the material's list and is marked as a collection
        // document.
        DocumentoMaterial documento = new DBMateriais().getMaterialByID(material.getDocumento()).getListaDocumentoMaterial().get(0);
        assertEquals("4567", documento.getDocumento());
        assertTrue(documento.isTipoColeta());

        // The photo area starts TelaFoto for a result. Clicking child 1 of the first slot takes a
        // photo, OK finishes, and the result code and intent are passed back to the materials
        // screen.
        linha(tela, R.id.recyclerView, 0).findViewById(R.id.ll_fotos).performClick();
        Intent intentFoto = shadowOf(tela).getNextStartedActivityForResult().intent;
        TelaFoto telaFoto = Robolectric.buildActivity(TelaFoto.class, intentFoto).setup().get();
        ViewGroup slot = (ViewGroup) ((LinearLayout) telaFoto.findViewById(br.com.selsaren.R.id.tela_foto_ll_fotos)).getChildAt(0);
        slot.getChildAt(1).performClick();
        telaFoto.findViewById(br.com.selsaren.R.id.tela_foto_bt_ok).performClick();
        shadowOf(tela).receiveResult(intentFoto, shadowOf(telaFoto).getResultCode(), shadowOf(telaFoto).getResultIntent());
        idle();
        // The photo is stored under TIPO_FICHA 4 with the material's DOCUMENTO as key and photo
        // type 1. The file must exist with content in the pictures directory, and its name must be
        // recorded in the material's FOTO_COLETA_1 column.
        String nome = new DBFoto(new ConfiguracaoOnlineLP()).getFotos(app, 4, Long.parseLong(material.getDocumento()), 1).get(0).getNome();
        assertTrue(new File(SDCardUtils.getFilesList(app, "DIRECTORY_PICTURES"), nome).length() > 0);
        assertEquals(1, new DBMateriais().getQtdReg("FOTO_COLETA_1 = ?", new String[]{nome}));
    }

    @Test
    public void consultaDeViagensFiltraPorMotoristaEStatus() throws Exception {
        // Drivers 9 and 5. viagemEmProgresso gives every trip driver 9 and TIPO_FICHA "1". The
        // second trip is moved to TIPO_FICHA "0" and the third to driver 5, so filtering on driver
        // 9 and in-progress status leaves only the first, as the count of 1 below expects.
        DadosTeste.carregaTabela(new TabMotorista(), "[{\"CODIGO\":\"9\",\"DESCRICAO\":\"José\"},{\"CODIGO\":\"5\",\"DESCRICAO\":\"Ana\"}]");
        TelasViagemTest.viagemEmProgresso("2", "2");
        atualizaViagem(TelasViagemTest.viagemEmProgresso("2", "2")[0], "TIPO_FICHA", "0");
        atualizaViagem(TelasViagemTest.viagemEmProgresso("2", "2")[0], "CODIMOTO_SAI", "5", "CODIMOTO_LIB", "5");
        Activity tela = Robolectric.buildActivity(ListaConsultaViagem.class).setup().get();
        RecyclerView lista = tela.findViewById(R.id.lista_consulta_carregamento_recyclerview);
        assertEquals(3, lista.getAdapter().getItemCount());
        // Each status text must reach a contrast ratio of at least 4.5 against its parent's
        // background. The parent background is cast to ColorDrawable, so another drawable type
        // would fail the cast.
        for (int i = 0; i < 3; i++) {
            TextView status = linha(tela, R.id.lista_consulta_carregamento_recyclerview, i).findViewById(R.id.item_lista_consulta_viagem_tv_status);
            int fundo = ((ColorDrawable) ((View) status.getParent()).getBackground()).getColor();
            assertTrue(status.getText() + " unreadable", ColorUtils.calculateContrast(status.getCurrentTextColor(), fundo) >= 4.5);
        }

        tela.findViewById(R.id.lista_consulta_carregamento_bt_pesquisa).performClick();
        AlertDialog filtro = dialogo();
        TextView motorista = filtro.findViewById(R.id.cadastro_linha_view);
        // "77" is not a driver, so OK shows TabMotorista's own consistencia message and the filter
        // is not applied.
        motorista.setText("77");
        filtro.findViewById(R.id.dialog_filtro_consulta_bt_ok).performClick();
        idle();
        assertEquals(assertThrows(Exception.class, () -> new TabMotorista().consistencia(app, new String[]{"77"})).getMessage(), mensagem());
        botao(DialogInterface.BUTTON_POSITIVE);
        motorista.setText("9");
        ((RadioGroup) filtro.findViewById(R.id.dialog_filtro_consulta_rg_status)).check(R.id.dialog_filtro_consulta_rb_progresso);
        filtro.findViewById(R.id.dialog_filtro_consulta_bt_ok).performClick();
        idle();
        assertEquals(1, ((RecyclerView) tela.findViewById(R.id.lista_consulta_carregamento_recyclerview)).getAdapter().getItemCount());
        // The title is the FILTROS_APLICADOS template with @MOTO@ replaced by "9" and @STATUS@
        // replaced by the in-progress status text.
        assertEquals(app.getString(R.string.FILTROS_APLICADOS).replace("@MOTO@", "9").replace("@STATUS@", app.getString(R.string.STATUS_PROGRESSO)),
                ((TextView) tela.findViewById(R.id.lista_consulta_carregamento_tv_title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void consultaDeMateriaisMostraAsFotosEOsDocumentosSemCadastrar() throws Exception {
        String viagem = TelasViagemTest.viagemEmProgresso("2", "2")[0];
        // The material has collection destination "0", no delivery destination and code "555"; the
        // return value is its row id.
        long material = TelasViagemTest.material(viagem, "0", "", "555");
        ContentValues docs = new ContentValues();
        // Documents live as a Gson JSON array in JSON_TIPO_DOC; one entry is written here
        // directly, not through the document screen.
        docs.put("JSON_TIPO_DOC", new Gson().toJson(new DocumentoMaterial[]{new DocumentoMaterial("4567", "1", "C")}));
        new DBMateriais().atualizar(docs, "DOCUMENTO = ?", new String[]{String.valueOf(material)});
        DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
        // Three photos of types 1, 1 and 2. Each name uses the count of rows already in the photo
        // table, giving f0.jpg, f1.jpg and f2.jpg on the fresh database.
        for (int tipoFoto : new int[]{1, 1, 2}) {
            ContentValues foto = new ContentValues();
            foto.put("TIPO_FICHA", 4);
            foto.put("CHAVE", material);
            foto.put("TIPO_FOTO", tipoFoto);
            foto.put("NOME", "f" + dbFoto.getQtdReg(null, null) + ".jpg");
            dbFoto.inserir(foto);
        }
        Activity tela = Robolectric.buildActivity(ListaConsultaMaterial.class,
                new Intent(app, ListaConsultaMaterial.class).putExtra("EXTRA_ID_VIAGEM", viagem)).setup().get();
        View linha = linha(tela, R.id.lista_consulta_material_recyclerview, 0);
        // The row shows the total of all three photos as "(3)".
        assertEquals("(3)", ((TextView) linha.findViewById(R.id.item_consulta_material_tv_qtd_foto)).getText().toString());

        linha.findViewById(R.id.item_consulta_material_ll_opcoes_fotos).performClick();
        // The collection-photo option counts only the two type-1 photos, so its label ends in "
        // (2)".
        escolhe(app.getString(R.string.FOTOS_COLETA) + " (2)");
        Activity consulta = Robolectric.buildActivity(ConsultaFoto.class, shadowOf(tela).getNextStartedActivity()).setup().get();
        LinearLayout fotos = consulta.findViewById(br.com.selsaren.R.id.consulta_foto_ll_fotos);
        assertEquals(5, fotos.getChildCount());
        // Child 1 of the photo list shows the first stored name, f0.jpg.
        assertTrue(((TextView) fotos.getChildAt(1)).getText().toString().endsWith("f0.jpg"));

        linha.findViewById(R.id.item_consulta_material_ll_opcoes_docu).performClick();
        TelaListaTipoDocuMaterial documentos = Robolectric.buildActivity(TelaListaTipoDocuMaterial.class,
                shadowOf(tela).getNextStartedActivity()).setup().get();
        assertEquals(1, documentos.vb.recyclerView.getAdapter().getItemCount());
        // Opened from the query, the document list shows the stored document but hides the
        // register button.
        assertEquals(View.GONE, documentos.vb.btCadastrarDocu.getVisibility());
    }

    /**
     * Arguments alternate column and value, so an odd count would read past the end of the array;
     * every pair goes into one update of the trip with this DOCUMENTO.
     */
    private static void atualizaViagem(String viagem, String... colunaValor) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < colunaValor.length; i += 2) cv.put(colunaValor[i], colunaValor[i + 1]);
        new DBViagem().atualizar(cv, "DOCUMENTO = ?", new String[]{viagem});
    }
}
