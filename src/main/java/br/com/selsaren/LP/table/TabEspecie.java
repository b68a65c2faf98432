/*
 * Keeps the species lookup table. The scripts create it with an index on the code. atualizaTabela
 * loads the sync payload through Tabela's generic code/description JSON loader. The check, the
 * search and both description lookups key on CODIGO alone.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

/**
 * Species lookup table (sync code 9).
 */
public class TabEspecie extends Tabela {

    /**
     * These names are private, unlike TabEquipamento's, so only the creation scripts expose the
     * table outside this class.
     */
    private static final String FLD_CODIGO = "CODIGO";
    private static final String FLD_DESCRICAO = "DESCRICAO";
    private static final String TBL_ESPECIE = "TBL_ESPECIE";

    public static String SCRIPT_ESPECIE = "CREATE TABLE " +
            TBL_ESPECIE + " (    " +
            FLD_CODIGO + " VARCHAR2(5), " +
            FLD_DESCRICAO + " VARCHAR2(40))";

    public static String SCRIPT_ESPECIE_INDEX = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_ESPECIE + " ON " +
            TBL_ESPECIE + " (" +
            FLD_CODIGO + " ASC)";

    public TabEspecie() {
        super(new DBSqlDDL_LP(), TBL_ESPECIE, new String[] { FLD_CODIGO, FLD_DESCRICAO } );
    }

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        // Parsing and writing are both left to the inherited loader.
        super.atualizaTabelaCodigoDescricaoJson(context, data);
    }

    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        return super.consistencia(context, new String [] { FLD_CODIGO }, valores, R.string.ESPECIE);
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        // Unlike TabEquipamento, the search passes opcaoPesquisa and the parameters unchanged to
        // the inherited helper.
        return pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, opcaoPesquisa, opcaoOrdenacao, finalListaPesquisaPagina, parametrosPesquisa);
    }

    public String getDescricao (String codigo) {
        return super.getDescricao(TBL_ESPECIE, new String [] { FLD_CODIGO }, FLD_DESCRICAO, new String [] { codigo });
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        // A null R.integer.CAMPO yields "" without any query. Otherwise the result is whatever the
        // code lookup returns.
        String descricao = "";
        String codigo = parametrosPesquisa.getInfo(R.integer.CAMPO);
        if (codigo != null) {
            descricao = getDescricao(codigo);
        }
        return descricao;
    }

}
