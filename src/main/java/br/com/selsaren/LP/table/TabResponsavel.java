/*
 * Code/description table of receivers (CODIGO, DESCRICAO) with its create and index scripts. Every
 * operation is handed to Tabela's shared helpers using these field names, so the behaviour matches
 * the other plain lookup tables.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

public class TabResponsavel extends Tabela {
    public static final String TBL_RESPONSAVEL = "TBL_RESPONSAVEL";
    public static final String FLD_CODIGO = "CODIGO";
    public static final String FLD_DESCRICAO = "DESCRICAO";
    public static String SCRIPT_RESPONSAVEL = "CREATE TABLE " + TBL_RESPONSAVEL + " ( " +
            "  " + FLD_CODIGO + " VARCHAR2(10), " +
            FLD_DESCRICAO + " VARCHAR2(40)" +
            ") ";
    /**
     * The index is on CODIGO alone and is not UNIQUE, so repeated codes can be loaded.
     */
    public static String SCRIPT_RESPONSAVEL_INDEX = "CREATE INDEX IF NOT EXISTS IDX_"
            + TBL_RESPONSAVEL
            + " ON "
            + TBL_RESPONSAVEL
            + " ("
            + FLD_CODIGO + " ASC" +
            ")";

    public TabResponsavel() {
        super(new DBSqlDDL_LP(), TBL_RESPONSAVEL, new String[]{FLD_CODIGO, FLD_DESCRICAO});
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao, int finalListaPesquisaPagina, ParametrosPesquisa param) throws Exception {

        return super.pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, opcaoPesquisa, opcaoOrdenacao, finalListaPesquisaPagina, param);

    }

    @Override
    public void atualizaTabela(Context context, String json) throws Exception {
        super.atualizaTabelaCodigoDescricaoJson(context, json);
    }

    @Override
    public String getDescricao(ParametrosPesquisa param) {

        // The code comes from the CAMPO parameter. Without it, the description is an empty string.
        String codigo = param.getInfo(R.integer.CAMPO);

        if (codigo != null) {
            return this.getDescricao(codigo);
        }

        return "";
    }

    public String getDescricao(String codigo) {

        // Resolves DESCRICAO by an exact match on CODIGO.
        return super.getDescricao(TBL_RESPONSAVEL, new String[]{FLD_CODIGO}
                , FLD_DESCRICAO
                , new String[]{codigo});
    }

    @Override
    public boolean consistencia(Context context, String[] args) throws Exception {
        // Validation errors use R.string.LP_RECEBEDOR as the field label.
        return super.consistencia(context, new String[]{FLD_CODIGO}, args, R.string.LP_RECEBEDOR);
    }


}
