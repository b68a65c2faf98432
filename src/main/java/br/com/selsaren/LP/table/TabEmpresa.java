/*
 * Binds the company table, TBL_EMPRESA, to the generic Tabela code/description helpers. Its code
 * column is named CODIEMPR instead of CODIGO, so every delegated call passes that name. JSON
 * loading, validation, paged search and description lookup all go to inherited methods. The public
 * scripts create the table and an ascending index on CODIEMPR. A description comes from a code
 * given directly or from the search parameters' CAMPO entry.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class TabEmpresa extends Tabela {

    /**
     * Every script and call below builds on this column name, so renaming it changes the created
     * schema and every lookup.
     */
    private static final String FLD_CODIGO = "CODIEMPR";
    private static final String FLD_DESCRICAO = "DESCRICAO";
    private static final String TBL_EMPRESA = "TBL_EMPRESA";

    public static String SCRIPT_EMPRESA = "CREATE TABLE " +
            TBL_EMPRESA + " (    " +
            FLD_CODIGO + " VARCHAR2(5), " +
            FLD_DESCRICAO + " VARCHAR2(40))";

    /**
     * Because of IF NOT EXISTS, this script can run repeatedly without failing once the index
     * exists.
     */
    public static String SCRIPT_EMPRESA_INDEX = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_EMPRESA + " ON " +
            TBL_EMPRESA + " (" +
            FLD_CODIGO + " ASC)";

    public TabEmpresa() {
        super(new DBSqlDDL_LP(), TBL_EMPRESA, new String[] { FLD_CODIGO, FLD_DESCRICAO } );
    }

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        super.atualizaTabelaCodigoDescricaoJson(context, data);
    }

    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        // Only CODIEMPR is checked against the values; R.string.EMPRESA is the resource
        // identifying this table to the inherited routine.
        return super.consistencia(context,  new String [] { FLD_CODIGO }, valores, R.string.EMPRESA);
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        return pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, opcaoPesquisa, opcaoOrdenacao, finalListaPesquisaPagina, parametrosPesquisa);
    }

    public String getDescricao (String codigo) {
        return super.getDescricao(TBL_EMPRESA, new String [] { FLD_CODIGO }, FLD_DESCRICAO, new String [] { codigo });
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        String descricao = "";
        // If no CAMPO code is present, an empty string is returned instead of null.
        String codigo = parametrosPesquisa.getInfo(R.integer.CAMPO);
        if (codigo != null) {
            descricao = getDescricao(codigo);
        }
        return descricao;
    }

}
