/*
 * Binds a two-column code/description table, TBL_AUXILIAR, to the generic Tabela helpers. JSON
 * loading, validation, paged search and description lookup all go to inherited methods, passing
 * this table's name and its CODIGO and DESCRICAO columns. The public DDL strings create the table
 * and an ascending index on the code column. A description can be looked up from a code given
 * directly or from the CAMPO entry of the search parameters.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

public class TabAuxiliar extends Tabela {

    private static String FLD_CODIGO = "CODIGO";
    private static String FLD_DESCRICAO = "DESCRICAO";
    private static String TBL_AUXILIAR = "TBL_AUXILIAR";

    /**
     * Both columns are five- and forty-character text; the code is not declared as a key, so the
     * table itself does not reject duplicate codes.
     */
    public static String SCRIPT_AUXILIAR = "CREATE TABLE " +
            TBL_AUXILIAR + " (    " +
            FLD_CODIGO + " VARCHAR2(5), " +
            FLD_DESCRICAO + " VARCHAR2(40))";

    /**
     * IF NOT EXISTS lets this index script run again without failing once the index is present.
     */
    public static String SCRIPT_AUXILIAR_INDEX =  "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_AUXILIAR + " ON " +
            TBL_AUXILIAR + " (" +
            FLD_CODIGO + " ASC)";

    public TabAuxiliar() {
        super(new DBSqlDDL_LP(), TBL_AUXILIAR, new String[] { FLD_CODIGO, FLD_DESCRICAO });
    }

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        super.atualizaTabelaCodigoDescricaoJson(context, data);
    }

    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        // Only the CODIGO column takes part in the check against the given values;
        // R.string.AUXILIAR is the resource identifying this table to the inherited routine.
        return super.consistencia(context, new String [] { FLD_CODIGO }, valores, R.string.AUXILIAR);
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        return pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, opcaoPesquisa, opcaoOrdenacao, finalListaPesquisaPagina, parametrosPesquisa);
    }

    public String getDescricao (String codigo) {
        return super.getDescricao(TBL_AUXILIAR, new String [] { FLD_CODIGO }, FLD_DESCRICAO, new String [] { codigo });
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        String descricao = "";
        // If the search parameters carry no CAMPO code, the result stays an empty string rather
        // than null.
        String codigo = parametrosPesquisa.getInfo(R.integer.CAMPO);
        if (codigo != null) {
            descricao = getDescricao(codigo);
        }
        return descricao;
    }



}
