package br.com.selsaren.database;

import android.content.Context;

/**
 * The device and server configuration, kept in the CONFIGURACAO_SERVIDOR table that the module
 * creates.
 */
public class DBConfiguracao {

    public static final String TBL_CONFIGURACAO_SERVIDOR = "CONFIGURACAO_SERVIDOR";
    public static final String FLD_TIPO = "TIPO";
    public static final String FLD_IMEI = "IMEI";
    public static final String FLD_COLETOR = "COLETOR";
    public static final String FLD_UTILIZA_CERTIFICADO = "UTILIZA_CERTIFICADO";
    public static final String FLD_HOST = "HOST";
    public static final String FLD_PORTA = "PORTA";
    public static final String FLD_SERVICO = "SERVICO";
    public static final String FLD_DATA_CONTROLE_GRAVA = "DATA_CONTROLE_GRAVA";
    public static final String FLD_HORA_CONTROLE_GRAVA = "HORA_CONTROLE_GRAVA";
    public static final String FLD_DATA_CONTROLE_SINCRONISMO = "DATA_CONTROLE_SINCRONISMO";

    private final DBSqlDDL dbSqlDDL;

    public DBConfiguracao(DBSqlDDL dbSqlDDL) {
        this.dbSqlDDL = dbSqlDDL;
    }

    /**
     * null when the device has no configuration yet.
     */
    public DadosConfiguracao getConfiguracao() {
        return null; // TODO(#4)
    }

    public String getIMEI() {
        return null; // TODO(#4)
    }

    public String getNumeroColetor() {
        return null; // TODO(#4)
    }

    /**
     * Stores the current date and time as the last write.
     */
    public void atualizarDataHoraGravacao(Context contexto) {
        // TODO(#4)
    }

    /**
     * Stores the current date as the last full sync.
     */
    public void atualizarDataSincronismo(Context contexto) {
        // TODO(#4)
    }

    /**
     * false when the device clock is earlier than the last write.
     */
    public boolean validarDataHoraGravacao() {
        return false; // TODO(#4)
    }
}
