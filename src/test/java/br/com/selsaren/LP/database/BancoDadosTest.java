/*
 * Checks the SISMA_LP database file: the schema of a new file, the upgrade of an old file, and
 * sync payloads loaded through DadosTeste.carregaTabela into lookup and configuration tables.
 * abreArquivo closes the app's connection and opens the file directly, so a test can inspect it or
 * rewrite it into an older shape. The next app-side access must then open the file again and bring
 * it to version 18.
 */
package br.com.selsaren.LP.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabConfiguracao;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.AppPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BancoDadosTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private DBConnection conexao;

    @Before
    public void setUp() {
        conexao = DadosTeste.novoBanco();
    }

    /**
     * The app connection is closed first, so the raw handle sees every committed change and the
     * app has to reopen the file afterwards.
     */
    private SQLiteDatabase abreArquivo() {
        conexao.fechar();
        return SQLiteDatabase.openDatabase(ctx.getDatabasePath("SISMA_LP").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private static TreeSet<String> colunas(SQLiteDatabase db, String tabela) {
        TreeSet<String> nomes = new TreeSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + tabela + ")", null)) {
            while (c.moveToNext()) nomes.add(c.getString(1));
        }
        return nomes;
    }

    @Test
    public void bancoNovoTemTodasAsTabelasNaVersao18() {
        SQLiteDatabase db = abreArquivo();
        TreeSet<String> tabelas = new TreeSet<>();
        // SQLite's internal tables and android_metadata are left out; the TreeSet sorts the names
        // so the string comparison is in a fixed order.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE '%sqlite%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) tabelas.add(c.getString(0));
        }
        assertEquals("[CONFIGURACAO, CONFIGURACAO_IMEI, CONFIGURACAO_SERVIDOR, DB_DESTINO, DB_FOTO, DB_MATERIAIS, DB_VIAGEM, "
                + "TBL_AUXILIAR, TBL_CONFIGCAMPO, TBL_CONFIGTELA, TBL_DESTINO, TBL_EMPRESA, TBL_EQUIPAMENTO, TBL_ESPECIE, "
                + "TBL_LIBERACAO, TBL_MOTORISTA, TBL_RESPONSAVEL, TBL_TIPO_DOCU, TBL_USUARIO]", tabelas.toString());
        // Only some columns are checked, not the full column list.
        assertTrue(colunas(db, "DB_VIAGEM").containsAll(java.util.Arrays.asList("ENVIO", "VALIDA", "GPS_LATITUDE")));
        assertEquals(18, db.getVersion());
        db.close();
    }

    @Test
    public void bancoAntigoEAtualizadoSemPerderViagens() {
        // A version 9 file: the users table without DATA_ULTIMA_TROCA, CONFIGURACAO without the
        // later columns, a configured server and one trip.
        SQLiteDatabase db = abreArquivo();
        // The tables are rebuilt in their older shape and the version is set to 9, so the next
        // open runs every upgrade step after 9.
        db.execSQL("DROP TABLE TBL_USUARIO");
        db.execSQL("CREATE TABLE TBL_USUARIO (LOGIN INTEGER(10), SENHA VARCHAR2(256), CODIUSUA INTEGER(10), DESCRICAO VARCHAR2(40))");
        db.execSQL("DROP TABLE CONFIGURACAO");
        db.execSQL("CREATE TABLE CONFIGURACAO (CONSISTE_DATA INTEGER(1))");
        db.execSQL("INSERT INTO CONFIGURACAO_SERVIDOR (COLETOR, HOST) VALUES (7, 'antigo')");
        db.execSQL("INSERT INTO DB_VIAGEM (CHAVE) VALUES ('X')");
        db.setVersion(9);
        db.close();

        // The one trip row survives the upgrade.
        assertEquals(1, new DBViagem().getQtdReg(null, null));
        // After the upgrade the stored host is expected to be replaced, while collector 7 is kept.
        assertEquals("servidor-qa.example", new DBConfiguracao(new DBSqlDDL_LP()).getConfiguracao().getHost());
        assertEquals("7", new DBConfiguracao(new DBSqlDDL_LP()).getNumeroColetor());
        // The upgrade sets the forced sync preference.
        assertTrue(new AppPreferences(ctx).isForcarExecucaoSincronismo());
        db = abreArquivo();
        assertTrue(colunas(db, "TBL_USUARIO").contains("DATA_ULTIMA_TROCA"));
        // Exactly one index on TBL_USUARIO after the upgrade.
        assertEquals(1, DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'index' AND tbl_name = 'TBL_USUARIO'", null));
        assertTrue(colunas(db, "CONFIGURACAO").contains("EMPRESA_PADRAO"));
        assertEquals(18, db.getVersion());
        db.close();
    }

    @Test
    public void sincronismoAtualizaTabelaDePesquisa() throws Exception {
        // CODIGO comes both as a string and as a number, and the array ends with a null item.
        TabMotorista motoristas = DadosTeste.carregaTabela(new TabMotorista(),
                "[{\"CODIGO\":\"10\",\"DESCRICAO\":\"Joao\"},{\"CODIGO\":7,\"DESCRICAO\":\"Ana\"},null]");
        // A later payload replaces the rows.
        DadosTeste.carregaTabela(motoristas, "[{\"CODIGO\":\"7\",\"DESCRICAO\":\"Ana Maria\"},{\"CODIGO\":\"3\",\"DESCRICAO\":\"Bia\"}]");

        // The two calls start with different rows: with the second argument 1 the first code is 7,
        // with 0 it is 3.
        List<HashMap<String, String>> linhas = motoristas.pesquisa(0, 1, 0, new ParametrosPesquisa());
        assertEquals(2, linhas.size());
        assertEquals("7", linhas.get(0).get(Tabela.CAMPO_CODIGO));
        assertEquals("Ana Maria", linhas.get(0).get(Tabela.CAMPO_DESCRICAO));
        assertEquals("3", motoristas.pesquisa(0, 0, 0, null).get(0).get(Tabela.CAMPO_CODIGO));

        ParametrosPesquisa parametros = new ParametrosPesquisa();
        // The code for getDescricao is passed under the CAMPO key.
        parametros.addParametro(R.integer.CAMPO, "3");
        assertEquals("Bia", motoristas.getDescricao(parametros));
        // Code 10 came only in the first payload, so its check fails after the second load
        // replaced the rows.
        assertTrue(motoristas.consistencia(ctx, new String[] { "7" }));
        try {
            motoristas.consistencia(ctx, new String[] { "10" });
            fail();
        } catch (Exception e) {
            // The error text is the MOTORISTA label followed by G_C019.
            assertEquals(ctx.getString(R.string.MOTORISTA) + " " + ctx.getString(R.string.G_C019), e.getMessage());
        }
    }

    @Test
    public void configuracaoSincronizadaAlimentaParametrosLP() throws Exception {
        ParametrosLP parametros = ParametrosLP.getInstance();
        // Login stays off until a configuration is loaded.
        assertFalse(parametros.getHabilitaLogin());
        DadosTeste.carregaTabela(new TabConfiguracao(),
                "[{\"HABILITA_LOGIN\":1,\"TEMPO_DIAS_TROCA_SENHA\":\"30\",\"NOME_EMPRESA\":\"Transportes\",\"doc_empresa_padrao\":\"5\"}]");
        assertTrue(parametros.getHabilitaLogin());
        assertEquals(30, parametros.getTempoDiasTrocaSenha());
        assertEquals("5", parametros.getConfig(TabConfiguracao.FLD_EMPRESA_PADRAO));
        assertEquals("Transportes", parametros.getNomeEmpresaForFirebase());

        // A later payload with "0" turns login off again; the same singleton is checked without
        // calling atualizaConfig.
        DadosTeste.carregaTabela(new TabConfiguracao(), "[{\"HABILITA_LOGIN\":\"0\"}]");
        assertFalse(parametros.getHabilitaLogin());
    }
}
