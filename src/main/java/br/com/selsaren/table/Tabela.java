/*
 * Base of the tables filled by sync. It holds the connection, a DML helper on it, the table name
 * and the ordered column list. A refresh runs atualizaTabela, then atualizaTabelaJson, then
 * lerLinhasJson, which turns the JSON array into rows that replace the old ones in one
 * transaction. Checks (consistencia) and description lookups both end in the keyed getDescricao
 * query, and lookup screens read their rows through pesquisaCodigoDescricao. The default
 * consistencia, pesquisa and getDescricao return neutral values, so tables that are no lookups
 * need not override them.
 */
package br.com.selsaren.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.R;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBSqlDML;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the lookup tables filled by sync. A subclass names its table and columns (in insert
 * order), replaces its content from the synced JSON, checks values against it and searches it.
 * Search rows are maps with the keys CAMPO_CODIGO and CAMPO_DESCRICAO.
 */
public abstract class Tabela {

    /** Keys of a search row: the code and the description. */
    public static final String CAMPO_CODIGO = "CODIGO";
    public static final String CAMPO_DESCRICAO = "DESCRICAO";

    /**
     * The no-argument constructor leaves these four fields null, so a subclass built that way must
     * not call the database helpers below.
     */
    protected DBConnection conexao;
    protected DBSqlDML sql;
    protected String tabela;
    /**
     * Column names in the order lerLinhasJson reads keys and getContent pairs values by position.
     */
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
     * Checks the values against the table; a failed check throws with the message to show. A
     * table that is no lookup (the configuration tables) has nothing to check.
     */
    public boolean consistencia(Context contexto, String[] valores) throws Exception {
        return true;
    }

    /**
     * The lookup rows; null for a table that is no lookup.
     */
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        return null;
    }

    /**
     * The description of the searched code; null for a table that is no lookup.
     */
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        return null;
    }

    /**
     * Standard refresh of a code/description table from a JSON list: see atualizaTabelaJson.
     */
    protected void atualizaTabelaCodigoDescricaoJson(Context contexto, String dados) throws Exception {
        atualizaTabelaJson(contexto, dados, null);
    }

    /**
     * Replaces rows with the payload, a JSON array of objects whose keys are the column names given
     * to the constructor (a missing key stores NULL, null elements are skipped), e.g.
     * [{"CODIGO":"1","DESCRICAO":"Um"}]. With colunaGrupo null every row is replaced; otherwise
     * only the rows whose colunaGrupo holds a value present in the payload. A null, empty or
     * '#'-prefixed payload stores nothing. All in one transaction; a failure throws with the table
     * name.
     */
    protected void atualizaTabelaJson(Context contexto, String dados, String colunaGrupo) throws Exception {
        // Deletes and inserts share one transaction. The commit is reached only after every insert
        // succeeded, and endTransaction runs in finally on both paths.
        try {
            conexao.startTransaction();
            // Parsing runs inside the try, so malformed JSON is also reported with the table name.
            ArrayList<ContentValues> linhas = lerLinhasJson(dados);
            // A full refresh deletes every row, even when the payload is empty or starts with '#'.
            // In that case the table ends up empty.
            if (colunaGrupo == null) {
                sql.delete(tabela, null, null);
            }
            for (ContentValues linha : linhas) {
                // All deletes run before any insert. Two payload rows with group value 105
                // therefore delete 105's old rows twice (the second delete finds none) and then
                // insert both, so neither insert is removed by the other row's delete. A row whose
                // group value is missing deletes nothing and is still inserted.
                if (colunaGrupo != null && linha.getAsString(colunaGrupo) != null) {
                    sql.delete(tabela, colunaGrupo + " = ?", new String[] { linha.getAsString(colunaGrupo) });
                }
            }
            for (ContentValues linha : linhas) {
                // -1 is taken as a failed insert, which aborts the whole refresh before the
                // commit.
                if (sql.insert(tabela, linha) == -1) {
                    throw new Exception(contexto.getString(R.string.G_E015) + " [" + tabela + "]");
                }
            }
            conexao.commitTransaction();
        } catch (Exception e) {
            // Every failure, including the insert one above, is rewrapped as G_E027, then the
            // table name, then the inner message when it has one.
            throw new Exception(contexto.getString(R.string.G_E027) + "( " + tabela + " )"
                    + (e.getMessage() != null ? " - " + e.getMessage() : ""));
        } finally {
            conexao.endTransaction();
        }
    }

    private ArrayList<ContentValues> lerLinhasJson(String dados) {
        ArrayList<ContentValues> linhas = new ArrayList<ContentValues>();
        // A payload starting with '#' is handled like an empty one: no rows.
        if (dados == null || dados.isEmpty() || dados.charAt(0) == '#') {
            return linhas;
        }
        // A top-level value that is not an array throws here, and atualizaTabelaJson rewraps that
        // exception. Array elements that are not objects are skipped.
        for (JsonElement elemento : JsonParser.parseString(dados).getAsJsonArray()) {
            if (elemento.isJsonObject()) {
                ContentValues linha = new ContentValues();
                for (String coluna : colunas) {
                    JsonElement valor = elemento.getAsJsonObject().get(coluna);
                    // Strings, numbers and booleans are stored as text, so 105 becomes "105".
                    // Nested objects and arrays are stored as their JSON text. Keys that match no
                    // column are ignored.
                    linha.put(coluna, valor == null || valor.isJsonNull() ? null
                            : valor.isJsonPrimitive() ? valor.getAsString() : valor.toString());
                }
                linhas.add(linha);
            }
        }
        return linhas;
    }

    /**
     * Standard check: a row must exist with colunasChave equal to valores; idLabel is the string
     * resource naming the field in the message ("<label> não informado" for an empty value,
     * "<label> não cadastrado" for an unknown one).
     */
    protected boolean consistencia(Context contexto, String[] colunasChave, String[] valores, int idLabel) throws Exception {
        // Fewer values than key columns is reported as a general error, not as a field error.
        if (valores == null || valores.length < colunasChave.length) {
            throw new Exception(contexto.getString(R.string.G_E004) + ", " + contexto.getString(R.string.G_C016));
        }
        for (int i = 0; i < colunasChave.length; i++) {
            // A blank value such as "  " counts as not informed.
            if (valores[i] == null || valores[i].trim().isEmpty()) {
                throw new Exception(contexto.getString(idLabel) + " " + contexto.getString(R.string.G_C017));
            }
        }
        // The first key column is fetched only to test that a row exists. Its value matched a
        // non-null key, so a found row never reads as null.
        if (getDescricao(tabela, colunasChave, colunasChave[0], valores) == null) {
            throw new Exception(contexto.getString(idLabel) + " " + contexto.getString(R.string.G_C019));
        }
        return true;
    }

    /**
     * Standard search on a code and a description column: every row, as maps with the keys
     * CAMPO_CODIGO and CAMPO_DESCRICAO (shown "code - description" by the lookup screen).
     * opcaoOrdenacao 1 orders by description, any other value by code; finalListaPesquisaPagina
     * above 0 limits the row count. opcaoPesquisa (how the lookup shows the rows) is the lookup
     * screen's own.
     */
    protected List<HashMap<String, String>> pesquisaCodigoDescricao(String colunaCodigo, String colunaDescricao,
                                                                    int opcaoPesquisa, int opcaoOrdenacao,
                                                                    int finalListaPesquisaPagina,
                                                                    ParametrosPesquisa parametrosPesquisa) throws Exception {
        // opcaoPesquisa and parametrosPesquisa are not used here; the search runs with no filter.
        return pesquisaCodigoDescricao(colunaCodigo, colunaDescricao, null, null, opcaoOrdenacao, finalListaPesquisaPagina);
    }

    /**
     * The same, on the rows matching selecao.
     */
    protected List<HashMap<String, String>> pesquisaCodigoDescricao(String colunaCodigo, String colunaDescricao,
                                                                    String selecao, String[] selecaoArgs,
                                                                    int opcaoOrdenacao, int finalListaPesquisaPagina) {
        List<HashMap<String, String>> lista = new ArrayList<HashMap<String, String>>();
        // Ordering is by the description column when opcaoOrdenacao is 1, by the code column
        // otherwise. A page of 50 becomes the limit "50", while 0 or less sets no limit.
        Cursor cursor = sql.query(false, tabela, new String[] { colunaCodigo, colunaDescricao }, selecao, selecaoArgs,
                null, null, opcaoOrdenacao == 1 ? colunaDescricao : colunaCodigo,
                finalListaPesquisaPagina > 0 ? String.valueOf(finalListaPesquisaPagina) : null);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> linha = new HashMap<String, String>();
                // The indexes follow the projection order: 0 is the code and 1 the description.
                linha.put(CAMPO_CODIGO, cursor.getString(0));
                linha.put(CAMPO_DESCRICAO, cursor.getString(1));
                lista.add(linha);
            }
        } finally {
            cursor.close();
        }
        return lista;
    }

    /**
     * The description of the row whose colunasChave equal valores, null when none (or when a
     * value is null).
     */
    protected String getDescricao(String tabela, String[] colunasChave, String colunaDescricao, String[] valores) {
        // Keys {A, B} build "A = ? AND B = ?". A null value returns null before any query is run.
        StringBuilder selecao = new StringBuilder();
        for (int i = 0; i < colunasChave.length; i++) {
            if (valores[i] == null) {
                return null;
            }
            selecao.append(i == 0 ? "" : " AND ").append(colunasChave[i]).append(" = ?");
        }
        // copyOf trims extra values so the argument count matches the placeholders. valores
        // shorter than colunasChave fails in the loop above, before this query.
        Cursor cursor = sql.query(tabela, new String[] { colunaDescricao }, selecao.toString(),
                Arrays.copyOf(valores, colunasChave.length), null, null, null);
        try {
            // Only the first matching row is read.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Values in the order of the columns given to the constructor.
     */
    protected ContentValues getContent(String[] valores) {
        ContentValues contentValues = new ContentValues();
        // Stops at the shorter array. Extra values are dropped, and columns past the last value
        // are left out of the row.
        for (int i = 0; i < colunas.length && i < valores.length; i++) {
            contentValues.put(colunas[i], valores[i]);
        }
        return contentValues;
    }

    protected ContentValues getContent(ArrayList<String> valores) {
        return getContent(valores.toArray(new String[0]));
    }
}
