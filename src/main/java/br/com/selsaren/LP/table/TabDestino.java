/*
 * Binds the TBL_DESTINO code/description table to the generic Tabela helpers. Loading from JSON,
 * validation on the CODIGO column, paged search and description lookup all go to inherited methods
 * with this table's names. The public scripts create the table and an ascending index on the code.
 * Description lookup accepts a code given directly or read from the search parameters' CAMPO
 * entry.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

public class TabDestino extends Tabela {

    private static String FLD_CODIGO = "CODIGO";
    private static String FLD_DESCRICAO = "DESCRICAO";
    private static String TBL_DESTINO = "TBL_DESTINO";

    /**
     * The code is five-character text and is not declared unique, so the table itself does not
     * stop duplicate codes.
     */
    public static String SCRIPT_DESTINO = "CREATE TABLE " +
            TBL_DESTINO + " (    " +
            FLD_CODIGO + " VARCHAR2(5), " +
            FLD_DESCRICAO + " VARCHAR2(40))";

    /**
     * IF NOT EXISTS keeps this script from failing when it runs again after the index already
     * exists.
     */
    public static String SCRIPT_DESTINO_INDEX = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_DESTINO + " ON " +
            TBL_DESTINO + " (" +
            FLD_CODIGO  + " ASC)";


    public TabDestino() {
        super(new DBSqlDDL_LP(), TBL_DESTINO, new String[] { FLD_CODIGO, FLD_DESCRICAO } );
    }

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        super.atualizaTabelaCodigoDescricaoJson(context, data);
    }

    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        // Only the code column is checked against the values; R.string.DESTINO is the resource
        // identifying this table to the inherited routine.
        return super.consistencia(context,  new String [] { FLD_CODIGO }, valores, R.string.DESTINO);
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        return pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, opcaoPesquisa, opcaoOrdenacao, finalListaPesquisaPagina, parametrosPesquisa);
    }

    public String getDescricao (String codigo) {
        // The single code is wrapped in an array to match the key column array holding only
        // CODIGO.
        return super.getDescricao(TBL_DESTINO, new String [] { FLD_CODIGO }, FLD_DESCRICAO, new String [] { codigo });
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        String descricao = "";
        // An absent CAMPO entry leaves the result as an empty string instead of null.
        String codigo = parametrosPesquisa.getInfo(R.integer.CAMPO);
        if (codigo != null) {
            descricao = getDescricao(codigo);
        }
        return descricao;
    }

}
