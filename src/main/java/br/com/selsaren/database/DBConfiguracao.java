/*
 * Reads and writes the configuration row through a DBSqlDML built on the shared DBConnection for
 * the given database definition. getConfiguracao maps the row into DadosConfiguracao, and the IMEI
 * and collector getters re-read the row on every call. gravarConfiguracao keeps the table at one
 * row by updating first and inserting only when the update touched nothing. The control date and
 * time columns are written by separate updates, and validarDataHoraGravacao checks them against
 * the device clock.
 */
package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.util.DataHora;

/**
 * The device and server configuration, kept in the CONFIGURACAO_SERVIDOR table that the module
 * creates (one row; none until the device is configured).
 */
public class DBConfiguracao {

    public static final String TBL_CONFIGURACAO_SERVIDOR = "CONFIGURACAO_SERVIDOR";
    public static final String FLD_IMEI = "IMEI";
    public static final String FLD_COLETOR = "COLETOR";
    public static final String FLD_UTILIZA_CERTIFICADO = "UTILIZA_CERTIFICADO";
    public static final String FLD_HOST = "HOST";
    public static final String FLD_PORTA = "PORTA";
    public static final String FLD_SERVICO = "SERVICO";
    public static final String FLD_UTILIZA_SERVICO_AUX = "UTILIZA_SERVICO_AUX";
    public static final String FLD_HOST_AUX = "HOST_AUX";
    public static final String FLD_PORTA_AUX = "PORTA_AUX";
    public static final String FLD_SERVICO_AUX = "SERVICO_AUX";
    public static final String FLD_UTILIZA_CERTIFICADO_AUX = "UTILIZA_CERTIFICADO_AUX";
    public static final String FLD_VERSAO_APP_WS = "VERSAO_APP_WS";
    public static final String FLD_DATA_CONTROLE_GRAVA = "DATA_CONTROLE_GRAVA";
    public static final String FLD_HORA_CONTROLE_GRAVA = "HORA_CONTROLE_GRAVA";
    public static final String FLD_DATA_CONTROLE_SINCRONISMO = "DATA_CONTROLE_SINCRONISMO";

    /**
     * Built from DBConnection.getInstance, so every DBConfiguracao over the same database name
     * works on one shared open database.
     */
    private final DBSqlDML sql;

    public DBConfiguracao(DBSqlDDL dbSqlDDL) {
        this.sql = new DBSqlDML(DBConnection.getInstance(dbSqlDDL));
    }

    /**
     * null when the device has no configuration yet.
     */
    public DadosConfiguracao getConfiguracao() {
        // No selection and no ordering: the first row returned is read, and the save path below
        // never creates more than one row.
        Cursor cursor = sql.query(TBL_CONFIGURACAO_SERVIDOR, null, null, null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DadosConfiguracao dados = new DadosConfiguracao();
            // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks the
            // column, instead of reading index -1.
            dados.setImei(cursor.getString(cursor.getColumnIndexOrThrow(FLD_IMEI)));
            dados.setColetor(cursor.getString(cursor.getColumnIndexOrThrow(FLD_COLETOR)));
            dados.setHost(cursor.getString(cursor.getColumnIndexOrThrow(FLD_HOST)));
            dados.setPorta(cursor.getString(cursor.getColumnIndexOrThrow(FLD_PORTA)));
            dados.setServico(cursor.getString(cursor.getColumnIndexOrThrow(FLD_SERVICO)));
            dados.setUtilizaCertificado(cursor.getString(cursor.getColumnIndexOrThrow(FLD_UTILIZA_CERTIFICADO)));
            dados.setUtilizaServicoAux(cursor.getString(cursor.getColumnIndexOrThrow(FLD_UTILIZA_SERVICO_AUX)));
            dados.setHostAux(cursor.getString(cursor.getColumnIndexOrThrow(FLD_HOST_AUX)));
            dados.setPortaAux(cursor.getString(cursor.getColumnIndexOrThrow(FLD_PORTA_AUX)));
            dados.setServicoAux(cursor.getString(cursor.getColumnIndexOrThrow(FLD_SERVICO_AUX)));
            dados.setUtilizaCertificadoAux(cursor.getString(cursor.getColumnIndexOrThrow(FLD_UTILIZA_CERTIFICADO_AUX)));
            dados.setVersaoAppWs(cursor.getString(cursor.getColumnIndexOrThrow(FLD_VERSAO_APP_WS)));
            return dados;
        } finally {
            // Closed in finally, so the early null return also releases the cursor.
            cursor.close();
        }
    }

    /**
     * Writes the configuration into the row, creating it on the first save.
     */
    public void gravarConfiguracao(DadosConfiguracao dados) {
        ContentValues valores = new ContentValues();
        valores.put(FLD_IMEI, dados.getImei());
        valores.put(FLD_COLETOR, dados.getColetor());
        valores.put(FLD_HOST, dados.getHost());
        valores.put(FLD_PORTA, dados.getPorta());
        valores.put(FLD_SERVICO, dados.getServico());
        valores.put(FLD_UTILIZA_CERTIFICADO, dados.getUtilizaCertificado());
        valores.put(FLD_UTILIZA_SERVICO_AUX, dados.getUtilizaServicoAux());
        valores.put(FLD_HOST_AUX, dados.getHostAux());
        valores.put(FLD_PORTA_AUX, dados.getPortaAux());
        valores.put(FLD_SERVICO_AUX, dados.getServicoAux());
        valores.put(FLD_UTILIZA_CERTIFICADO_AUX, dados.getUtilizaCertificadoAux());
        valores.put(FLD_VERSAO_APP_WS, dados.getVersaoAppWs());
        // An update with no where clause rewrites every row. A count of 0 means the table is
        // empty, so the first save inserts. The control date and time columns are not in valores,
        // so a save leaves them untouched.
        if (sql.update(TBL_CONFIGURACAO_SERVIDOR, valores, null, null) == 0) {
            sql.insert(TBL_CONFIGURACAO_SERVIDOR, valores);
        }
    }

    /**
     * null when the device has no configuration yet.
     */
    public String getIMEI() {
        // Each of these getters runs a full query and builds a DadosConfiguracao; a caller that
        // needs several values can call getConfiguracao once instead.
        DadosConfiguracao dados = getConfiguracao();
        return dados == null ? null : dados.getImei();
    }

    /**
     * null when the device has no configuration yet.
     */
    public String getNumeroColetor() {
        DadosConfiguracao dados = getConfiguracao();
        return dados == null ? null : dados.getColetor();
    }

    /**
     * Stores the current date and time as the last write (in the configuration row).
     */
    public void atualizarDataHoraGravacao(Context contexto) {
        ContentValues valores = new ContentValues();
        valores.put(FLD_DATA_CONTROLE_GRAVA, DataHora.getDataAtual());
        valores.put(FLD_HORA_CONTROLE_GRAVA, DataHora.getHoraAtual(false));
        // An update with no where clause: while the table has no row, this changes nothing and
        // creates no row, so no stamp is kept until the device is configured.
        sql.update(TBL_CONFIGURACAO_SERVIDOR, valores, null, null);
    }

    /**
     * Stores the current date as the last full sync.
     */
    public void atualizarDataSincronismo(Context contexto) {
        ContentValues valores = new ContentValues();
        valores.put(FLD_DATA_CONTROLE_SINCRONISMO, DataHora.getDataAtual());
        sql.update(TBL_CONFIGURACAO_SERVIDOR, valores, null, null);
    }

    /**
     * false when the device clock is earlier than the last write; true when none was recorded.
     */
    public boolean validarDataHoraGravacao() {
        // By this projection, column 0 is the date and column 1 is the time.
        Cursor cursor = sql.query(TBL_CONFIGURACAO_SERVIDOR, new String[] { FLD_DATA_CONTROLE_GRAVA, FLD_HORA_CONTROLE_GRAVA },
                null, null, null, null, null);
        try {
            // An empty table or a null date means no write was stamped yet, and the check passes.
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return true;
            }
            // The current date and time are passed first and the stored stamp second. Only a
            // result of 2 makes this return false; any other result passes.
            return DataHora.comparaDataHora(DataHora.getDataAtual(), DataHora.getHoraAtual(false),
                    cursor.getString(0), cursor.getString(1)) != 2;
        } finally {
            cursor.close();
        }
    }
}
