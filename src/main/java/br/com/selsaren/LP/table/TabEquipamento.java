package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.Frota;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

/**
 * Own-fleet equipment (sync code 10, descriptions by sync code 11 through TabDescricao). An
 * equipment is identified by species, company (DIV2) and number; checks and searches are filtered
 * by species and company.
 */
public class TabEquipamento extends Tabela {

    public static final String TBL_EQUIPAMENTO = "TBL_EQUIPAMENTO";
    public static final String FLD_IDEQUI = "IDEQUI";
    public static final String FLD_ESPE = "ESPE";
    public static final String FLD_DIV2 = "DIV2";
    public static final String FLD_EQUI = "EQUI";
    public static final String FLD_CLME = "CLME";
    public static final String FLD_CLOP = "CLOP";
    public static final String FLD_IDMODE = "IDMODE";
    public static final String FLD_MODE = "MODE";
    public static final String FLD_SETR = "SETR";
    public static final String FLD_PLACA = "PLACA";
    public static final String FLD_DESCRICAO = "DESCRICAO";

    public static String SCRIPT_EQUIPAMENTO = "CREATE TABLE " + TBL_EQUIPAMENTO + " ( " +
            FLD_IDEQUI + " VARCHAR2(5), " +
            FLD_ESPE + " VARCHAR2(5), " +
            FLD_DIV2 + " VARCHAR2(5), " +
            FLD_EQUI + " VARCHAR2(10), " +
            FLD_CLME + " VARCHAR2(10), " +
            FLD_CLOP + " VARCHAR2(10), " +
            FLD_IDMODE + " VARCHAR2(10), " +
            FLD_MODE + " VARCHAR2(40), " +
            FLD_SETR + " VARCHAR2(10), " +
            FLD_PLACA + " VARCHAR2(10), " +
            FLD_DESCRICAO + " VARCHAR2(60))";

    /**
     * Two indexes on one table, so each has its own name.
     */
    public static String SCRIPT_EQUIPAMENTO_INDEX_ID = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_EQUIPAMENTO + "_ID ON " +
            TBL_EQUIPAMENTO + " (" +
            FLD_IDEQUI + " ASC)";

    public static String SCRIPT_EQUIPAMENTO_INDEX_EQUI = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_EQUIPAMENTO + "_EQUI ON " +
            TBL_EQUIPAMENTO + " (" +
            FLD_ESPE + " ASC, " +
            FLD_DIV2 + " ASC, " +
            FLD_EQUI + " ASC)";

    public TabEquipamento() {
        super(new DBSqlDDL_LP(), TBL_EQUIPAMENTO, new String[] { FLD_IDEQUI, FLD_ESPE, FLD_DIV2,
                FLD_EQUI, FLD_CLME, FLD_CLOP, FLD_IDMODE, FLD_MODE, FLD_SETR, FLD_PLACA, FLD_DESCRICAO });
    }

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        // TODO(#4)
    }

    /**
     * Sync code 11: new descriptions for rows already loaded.
     */
    public void updateDescricao(Context context, String data) throws Exception {
        // TODO(#4)
    }

    /**
     * Values are species, company and equipment number.
     */
    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        return super.consistencia(context, new String[] { FLD_ESPE, FLD_DIV2, FLD_EQUI }, valores, R.string.FROTA);
    }

    /**
     * Filtered by R.integer.ESPECIE and R.integer.EMPRESA when the parameters carry them.
     */
    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        return null; // TODO(#4)
    }

    /**
     * The equipment R.integer.CAMPO of species R.integer.ESPECIE and company R.integer.EMPRESA.
     */
    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        return null; // TODO(#4)
    }

    /**
     * The equipment row, null when none matches.
     */
    public Frota getFrota(String espe, String empr, String equi) {
        return null; // TODO(#4)
    }

}
