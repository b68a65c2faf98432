package br.com.selsaren.table;

import android.content.Context;

import br.com.selsaren.database.DBSqlDDL;

import java.util.HashMap;
import java.util.List;

/**
 * Device registration (sync codes 1000 and 1001): the collector number and server the central
 * service assigns to this device. Flagged with setSincronismoForUpdateDBConfiguracao(true), the
 * result is also written to DBConfiguracao.
 */
public class TabConfigIMEI extends Tabela {

    public static final String TBL_CONFIGURACAO_IMEI = "CONFIGURACAO_IMEI";
    public static final String FLD_IMEI = "IMEI";
    public static final String FLD_COLETOR = "COLETOR";
    public static final String FLD_GUID = "GUID";
    public static final String FLD_HOST = "HOST";
    public static final String FLD_PORTA = "PORTA";
    public static final String FLD_SERVICO = "SERVICO";
    public static final String FLD_UTILIZA_CERTIFICADO = "UTILIZA_CERTIFICADO";

    public static String SCRIPT_CONFIGURACAO_IMEI = "CREATE TABLE " + TBL_CONFIGURACAO_IMEI + " ( " +
            FLD_IMEI + " VARCHAR2(25), " +
            FLD_COLETOR + " INTEGER(5), " +
            FLD_GUID + " VARCHAR2(40), " +
            FLD_HOST + " VARCHAR2(40), " +
            FLD_PORTA + " INTEGER(10), " +
            FLD_SERVICO + " VARCHAR2(40), " +
            FLD_UTILIZA_CERTIFICADO + " INTEGER(1) );";

    private boolean sincronismoForUpdateDBConfiguracao;

    public TabConfigIMEI(DBSqlDDL dbSqlDDL) {
        super(dbSqlDDL, TBL_CONFIGURACAO_IMEI, new String[] { FLD_IMEI, FLD_COLETOR, FLD_GUID,
                FLD_HOST, FLD_PORTA, FLD_SERVICO, FLD_UTILIZA_CERTIFICADO });
    }

    public void setSincronismoForUpdateDBConfiguracao(boolean sincronismoForUpdateDBConfiguracao) {
        this.sincronismoForUpdateDBConfiguracao = sincronismoForUpdateDBConfiguracao;
    }

    public boolean isSincronismoForUpdateDBConfiguracao() {
        return sincronismoForUpdateDBConfiguracao;
    }

    @Override
    public void atualizaTabela(Context contexto, String dados) throws Exception {
        // TODO(#4)
    }

    @Override
    public boolean consistencia(Context contexto, String[] valores) throws Exception {
        return false; // TODO(#4)
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        return null; // TODO(#4)
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        return null; // TODO(#4)
    }
}
