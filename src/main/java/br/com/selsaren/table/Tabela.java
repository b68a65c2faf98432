package br.com.selsaren.table;

import android.content.ContentValues;
import android.content.Context;

import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBSqlDML;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the lookup tables filled by sync. A subclass names its table and columns (in insert
 * order), replaces its content from the synced JSON, checks values against it and searches it.
 * Search rows are maps column name to value.
 */
public abstract class Tabela {

    protected DBConnection conexao;
    protected DBSqlDML sql;
    protected String tabela;
    protected String[] colunas;

    /**
     * For a table class that has no table of its own.
     */
    protected Tabela() {
    }

    protected Tabela(DBSqlDDL dbSqlDDL, String tabela, String[] colunas) {
        this.conexao = DBConnection.getInstance(dbSqlDDL);
        this.sql = new DBSqlDML(conexao);
        this.tabela = tabela;
        this.colunas = colunas;
    }

    /**
     * Replaces the table content with the synced JSON payload.
     */
    public abstract void atualizaTabela(Context contexto, String dados) throws Exception;

    /**
     * Checks the values against the table; a failed check throws with the message to show.
     */
    public abstract boolean consistencia(Context contexto, String[] valores) throws Exception;

    public abstract List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao,
                                                           int finalListaPesquisaPagina,
                                                           ParametrosPesquisa parametrosPesquisa) throws Exception;

    public abstract String getDescricao(ParametrosPesquisa parametrosPesquisa);

    /**
     * Standard refresh of a code/description table from a JSON list.
     */
    protected void atualizaTabelaCodigoDescricaoJson(Context contexto, String dados) throws Exception {
        // TODO(#4)
    }

    /**
     * Standard check: a row must exist with colunasChave equal to valores; idLabel is the string
     * resource naming the field in the message.
     */
    protected boolean consistencia(Context contexto, String[] colunasChave, String[] valores, int idLabel) throws Exception {
        return false; // TODO(#4)
    }

    /**
     * Standard search on a code and a description column.
     */
    protected List<HashMap<String, String>> pesquisaCodigoDescricao(String colunaCodigo, String colunaDescricao,
                                                                    int opcaoPesquisa, int opcaoOrdenacao,
                                                                    int finalListaPesquisaPagina,
                                                                    ParametrosPesquisa parametrosPesquisa) throws Exception {
        return null; // TODO(#4)
    }

    /**
     * The description of the row whose colunasChave equal valores, null when none.
     */
    protected String getDescricao(String tabela, String[] colunasChave, String colunaDescricao, String[] valores) {
        return null; // TODO(#4)
    }

    /**
     * Values in the order of the columns given to the constructor.
     */
    protected ContentValues getContent(String[] valores) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < colunas.length && i < valores.length; i++) {
            contentValues.put(colunas[i], valores[i]);
        }
        return contentValues;
    }

    protected ContentValues getContent(ArrayList<String> valores) {
        return getContent(valores.toArray(new String[0]));
    }
}
