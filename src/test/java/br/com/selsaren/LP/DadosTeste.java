/*
 * Test setup helpers: novoBanco resets the LP database, configuraColetor records a device
 * configuration, and carregaTabela fills a table from a JSON payload. Call novoBanco first, since
 * the other two write through the connection it reopens.
 */
package br.com.selsaren.LP;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.table.Tabela;

/**
 * Shared test fixture: a fresh LP database on the application context.
 */
public final class DadosTeste {

    private DadosTeste() {
    }

    /**
     * Sets SismaLP.contexto to the application and gives an empty database (schema v18, no
     * device configuration) behind the shared connection, which every LP class then uses.
     */
    public static DBConnection novoBanco() {
        Context app = RuntimeEnvironment.getApplication();
        SismaLP.contexto = app;
        DBConnection conexao = DBConnection.getInstance(new DBSqlDDL_LP());
        // Closing before deleting the file and reopening afterwards keeps the connection from
        // using the old database file.
        conexao.fechar();
        app.deleteDatabase(DBSqlDDL_LP.getDataBaseName());
        conexao.abrir();
        return conexao;
    }

    /**
     * Configures the device with this collector number (and a test IMEI).
     */
    public static void configuraColetor(String coletor) {
        DadosConfiguracao dados = new DadosConfiguracao();
        dados.setColetor(coletor);
        dados.setImei("IMEI-TESTE");
        // Writes through a new DBConfiguracao on the same DDL, so the record lands in the database
        // novoBanco reopened.
        new DBConfiguracao(new DBSqlDDL_LP()).gravarConfiguracao(dados);
    }

    /**
     * Loads a table from a sync payload through its Tab* class.
     */
    public static <T extends Tabela> T carregaTabela(T tabela, String json) throws Exception {
        // The application context supplies the message strings used if the refresh fails.
        tabela.atualizaTabela(RuntimeEnvironment.getApplication(), json);
        return tabela;
    }
}
