/*
 * Holds the device registration that the sync delivers and can copy it into the device
 * configuration. atualizaTabela first replaces the whole table from the JSON payload through
 * atualizaTabelaJson with no key column. Then, only when the flag was set beforehand, it calls
 * atualizaDBConfiguracao, which reads the single row back, overlays its non-empty columns on the
 * configuration held by DBConfiguracao and saves it. The flag is read only inside atualizaTabela,
 * so it must be set before the sync runs.
 */
package br.com.selsaren.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DadosConfiguracao;

/**
 * Device registration (sync codes 1000 and 1001): the collector number and server the central
 * service assigns to this device. Flagged with setSincronismoForUpdateDBConfiguracao(true), the
 * result is also written to DBConfiguracao. Sync payload: a JSON array of one object whose keys
 * are the column names, e.g. [{"IMEI":"35...","COLETOR":7,"HOST":"127.0.0.1",
 * "PORTA":8080,"SERVICO":"lp","UTILIZA_CERTIFICADO":0,"VERSAO_APP_WS":"ANDLP-130.032.2"}]; it
 * replaces the table. VERSAO_APP_WS is the app version the central service offers.
 */
public class TabConfigIMEI extends Tabela {

    public static final String TBL_CONFIGURACAO_IMEI = "CONFIGURACAO_IMEI";
    public static final String FLD_IMEI = "IMEI";
    public static final String FLD_COLETOR = "COLETOR";
    public static final String FLD_HOST = "HOST";
    public static final String FLD_PORTA = "PORTA";
    public static final String FLD_SERVICO = "SERVICO";
    public static final String FLD_UTILIZA_CERTIFICADO = "UTILIZA_CERTIFICADO";
    public static final String FLD_VERSAO_APP_WS = "VERSAO_APP_WS";

    public static String SCRIPT_CONFIGURACAO_IMEI = "CREATE TABLE " + TBL_CONFIGURACAO_IMEI + " ( " +
            FLD_IMEI + " VARCHAR2(25), " +
            FLD_COLETOR + " INTEGER(5), " +
            FLD_HOST + " VARCHAR2(40), " +
            FLD_PORTA + " INTEGER(10), " +
            FLD_SERVICO + " VARCHAR2(40), " +
            FLD_UTILIZA_CERTIFICADO + " INTEGER(1), " +
            FLD_VERSAO_APP_WS + " VARCHAR2(20) );";

    /**
     * False by default, so a plain sync only rewrites the table.
     */
    private boolean sincronismoForUpdateDBConfiguracao;

    public TabConfigIMEI(DBSqlDDL dbSqlDDL) {
        super(dbSqlDDL, TBL_CONFIGURACAO_IMEI, new String[] { FLD_IMEI, FLD_COLETOR,
                FLD_HOST, FLD_PORTA, FLD_SERVICO, FLD_UTILIZA_CERTIFICADO, FLD_VERSAO_APP_WS });
    }

    public void setSincronismoForUpdateDBConfiguracao(boolean sincronismoForUpdateDBConfiguracao) {
        this.sincronismoForUpdateDBConfiguracao = sincronismoForUpdateDBConfiguracao;
    }

    /**
     * Copies the registration (IMEI, collector and the server values it brings) into the
     * device configuration of DBConfiguracao, creating it when there is none.
     */
    public void atualizaDBConfiguracao() {
        DBConfiguracao dbConfiguracao = new DBConfiguracao(conexao.getDBSqlDDL());
        DadosConfiguracao dados = dbConfiguracao.getConfiguracao();
        // Without a stored configuration, the registration fills a new, empty one.
        if (dados == null) {
            dados = new DadosConfiguracao();
        }
        Cursor cursor = sql.query(TBL_CONFIGURACAO_IMEI, null, null, null, null, null, null);
        try {
            // An empty table returns before saving, so no configuration is written, not even the
            // new empty one; the finally still closes the cursor.
            if (!cursor.moveToFirst()) {
                return;
            }
            dados.setImei(valor(cursor, FLD_IMEI, dados.getImei()));
            dados.setColetor(valor(cursor, FLD_COLETOR, dados.getColetor()));
            dados.setHost(valor(cursor, FLD_HOST, dados.getHost()));
            dados.setPorta(valor(cursor, FLD_PORTA, dados.getPorta()));
            dados.setServico(valor(cursor, FLD_SERVICO, dados.getServico()));
            dados.setUtilizaCertificado(valor(cursor, FLD_UTILIZA_CERTIFICADO, dados.getUtilizaCertificado()));
            dados.setVersaoAppWs(valor(cursor, FLD_VERSAO_APP_WS, dados.getVersaoAppWs()));
        } finally {
            cursor.close();
        }
        // Reached only when a row was read; writes the merged values back.
        dbConfiguracao.gravarConfiguracao(dados);
    }

    /**
     * The column's value, or atual when the registration left it empty.
     */
    private static String valor(Cursor cursor, String coluna, String atual) {
        // Throws IllegalArgumentException when the table lacks the column, rather than keeping the
        // stored value.
        String valor = cursor.getString(cursor.getColumnIndexOrThrow(coluna));
        return valor == null || valor.isEmpty() ? atual : valor;
    }

    @Override
    public void atualizaTabela(Context contexto, String dados) throws Exception {
        // The table is rewritten first because atualizaDBConfiguracao reads its values back from
        // it.
        atualizaTabelaJson(contexto, dados, null);
        if (sincronismoForUpdateDBConfiguracao) {
            atualizaDBConfiguracao();
        }
    }
}
