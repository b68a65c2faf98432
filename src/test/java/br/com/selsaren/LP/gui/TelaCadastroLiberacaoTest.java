/*
 * Fills screen 105's form as a user would. setUp loads the screen title and five fields, each
 * required and checked, with ORDEM equal to the object id. Rows 0 to 4 are therefore document
 * company, driver, species, company and equipment. The lookup tables hold the codes typed later.
 * The first test runs list, form, search screen, barcode result and save. The second opens the
 * form directly with the extras the list would pass.
 */
package br.com.selsaren.LP.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static br.com.selsaren.LP.TelaTeste.botao;
import static br.com.selsaren.LP.TelaTeste.confereLinhas;
import static br.com.selsaren.LP.TelaTeste.idle;
import static br.com.selsaren.LP.TelaTeste.linha;
import static br.com.selsaren.LP.TelaTeste.mensagem;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.ConfiguracaoTelaCadastroLP;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.table.TabConfiguracao;
import br.com.selsaren.LP.table.TabEmpresa;
import br.com.selsaren.LP.table.TabEquipamento;
import br.com.selsaren.LP.table.TabEspecie;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.gui.cadastro.TelaCadastro;
import br.com.selsaren.gui.pesquisa.TelaPesquisa;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.table.TabConfigTela;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;

/**
 * A new release typed in the form of screen 105 (TelaCadastro), as a user does it.
 */
@RunWith(RobolectricTestRunner.class)
public class TelaCadastroLiberacaoTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
        DBSqlDDL_LP ddl = new DBSqlDDL_LP();
        DadosTeste.carregaTabela(new TabConfigTela(ddl), "[{\"ID_TELA\":105,\"TITULO\":\"Liberação\"}]");
        DadosTeste.carregaTabela(new TabConfigCampo(ddl), "[" + campo(6300, "Empresa doc.") + "," + campo(6301, "Motorista")
                + "," + campo(6303, "Espécie") + "," + campo(6304, "Empresa") + "," + campo(6305, "Equipamento") + "]");
        // Company 2 is the default, so row 0 starts filled with "2".
        DadosTeste.carregaTabela(new TabConfiguracao(), "[{\"doc_empresa_padrao\":\"2\"}]");
        DadosTeste.carregaTabela(new TabEmpresa(), "[{\"CODIEMPR\":\"2\",\"DESCRICAO\":\"Matriz\"}]");
        DadosTeste.carregaTabela(new TabEspecie(), "[{\"CODIGO\":\"3\",\"DESCRICAO\":\"Caminhão\"}]");
        DadosTeste.carregaTabela(new TabMotorista(), "[{\"CODIGO\":\"8\",\"DESCRICAO\":\"Ana\"},{\"CODIGO\":\"9\",\"DESCRICAO\":\"João\"}]");
        // Equipment 100 of species 3 in company 2, the values typed into rows 2 to 4.
        DadosTeste.carregaTabela(new TabEquipamento(), "[{\"idequi\":\"1\",\"espe\":\"3\",\"div2\":\"2\",\"equi\":\"100\",\"desc\":\"Truck\"}]");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void novaLiberacaoComMotoristaPelaPesquisaEEquipamentoPeloCodigoDeBarras() {
        ActivityController<TelaListaLiberacao> lista = Robolectric.buildActivity(TelaListaLiberacao.class).setup();
        lista.get().findViewById(R.id.btCadastrar).performClick();
        TelaCadastro form = Robolectric.buildActivity(TelaCadastro.class,
                shadowOf(lista.get()).getNextStartedActivity()).setup().get();
        assertEquals("Liberação", form.getSupportActionBar().getTitle());
        assertEquals("2", campo(form, 0).getText().toString());
        confereLinhas(form.getWindow().getDecorView());

        botaoDaLinha(form, 1, app.getString(R.string.LB_PESQUISAR)).performClick();
        IntentForResult pesquisa = shadowOf(form).getNextStartedActivityForResult();
        TelaPesquisa telaPesquisa = Robolectric.buildActivity(TelaPesquisa.class, pesquisa.intent).setup().get();
        ((ListView) telaPesquisa.findViewById(R.id.tela_pesquisa_lista)).performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(pesquisa.intent, Activity.RESULT_OK, shadowOf(telaPesquisa).getResultIntent());
        assertEquals("9", campo(form, 1).getText().toString());

        campo(form, 2).setText("3");
        campo(form, 3).setText("2");
        botaoDaLinha(form, 4, app.getString(R.string.LB_CODIGO_BARRAS)).performClick();
        IntentForResult leitura = shadowOf(form).getNextStartedActivityForResult();
        // The scanner request uses code 3000; the result code 0 still fills the row with the
        // BARCODE extra.
        assertEquals(3000, leitura.requestCode);
        shadowOf(form).receiveResult(leitura.intent, 0, new Intent().putExtra("BARCODE", new Barcode("100")));
        assertEquals("100", campo(form, 4).getText().toString());

        form.findViewById(R.id.tela_cadastro_bt_gravar).performClick();
        idle();
        assertEquals(app.getString(R.string.G_INFO_GRAVACAO), mensagem());
        // Confirming the saved message finishes the form.
        botao(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());

        FichaViagem ficha = new DBViagem().getAllTipoLiberacao().get(0);
        assertEquals("0", ficha.getTipoFicha());
        assertTrue(ficha.getChave().length() > 0);
        assertEquals("100", ficha.getNumeequi());
        // Pausing and resuming the list reloads it, so row 0 shows the new release as code and
        // name.
        lista.pause().resume();
        assertEquals("9 - João", ((TextView) linha(lista.get(), R.id.recyclerView, 0).findViewById(R.id.tvCodMoto)).getText());
    }

    @Test
    public void motoristaDesconhecidoRecusadoComAMensagemDaTabela() {
        // The same extras the list passes: the screen id array, the configuration and the
        // personalization.
        TelaCadastro form = Robolectric.buildActivity(TelaCadastro.class, new Intent(app, TelaCadastro.class)
                .putExtra("id_tela", new int[]{105})
                .putExtra("configuracao", new ConfiguracaoTelaCadastroLP())
                .putExtra("personalizacao", new PersonalizacaoTelaCamposLP())).setup().get();
        campo(form, 1).setText("99");
        form.findViewById(R.id.tela_cadastro_bt_gravar).performClick();
        idle();
        // The dialog must show the very message TabMotorista.consistencia throws for code 99.
        assertEquals(assertThrows(Exception.class, () -> new TabMotorista().consistencia(app, new String[]{"99"})).getMessage(),
                mensagem());
        // The refused release is not stored.
        assertEquals(0, new DBViagem().getAllTipoLiberacao().size());
    }

    private static String campo(int idObjeto, String titulo) {
        // ORDEM equals the object id, so the rows follow the ids in ascending order.
        return "{\"ID_TELA\":105,\"ID_OBJETO\":" + idObjeto + ",\"TELA\":1,\"ORDEM\":" + idObjeto
                + ",\"TITULO\":\"" + titulo + "\",\"OBRIGA\":1,\"CONSISTE\":1}";
    }

    private static ViewGroup linhaForm(Activity form, int posicao) {
        // Form rows are the direct children of tela_cadastro_tabela, indexed by position.
        return (ViewGroup) ((ViewGroup) form.findViewById(R.id.tela_cadastro_tabela)).getChildAt(posicao);
    }

    private static EditText campo(Activity form, int posicao) {
        return linhaForm(form, posicao).findViewById(R.id.cadastro_linha_view);
    }

    private static Button botaoDaLinha(Activity form, int posicao, String texto) {
        ArrayList<View> botoes = new ArrayList<>();
        // The first view in the row showing the text is taken; none found fails the test with the
        // row number.
        linhaForm(form, posicao).findViewsWithText(botoes, texto, View.FIND_VIEWS_WITH_TEXT);
        if (botoes.isEmpty()) {
            throw new AssertionError(texto + " not in row " + posicao);
        }
        return (Button) botoes.get(0);
    }
}
