/*
 * Routes each insert, update, delete and query to one of the two databases a DBConnection holds:
 * the SQLCipher database whenever getBancoCrypto returns non-null, otherwise the plain one from
 * getBanco. The check is repeated on every call rather than made once in the constructor, so this
 * object follows whichever database the connection currently exposes. Arguments pass through
 * unchanged, and the return values are those of the underlying database call.
 */
package br.com.selsaren.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Queries and changes on the database of a DBConnection, with the shapes of SQLiteDatabase.
 */
public class DBSqlDML {

    /**
     * The only state; every method reads both database getters from it at call time.
     */
    private final DBConnection conexao;

    public DBSqlDML(DBConnection conexao) {
        this.conexao = conexao;
    }

    /**
     * The new row id, -1 on failure.
     */
    public long insert(String tabela, ContentValues valores) {
        // The encrypted database takes precedence; getBanco is reached only when getBancoCrypto is
        // null.
        if (conexao.getBancoCrypto() != null) {
            return conexao.getBancoCrypto().insert(tabela, null, valores);
        }
        return conexao.getBanco().insert(tabela, null, valores);
    }

    public int update(String tabela, ContentValues valores, String whereClause, String[] whereArgs) {
        if (conexao.getBancoCrypto() != null) {
            return conexao.getBancoCrypto().update(tabela, valores, whereClause, whereArgs);
        }
        return conexao.getBanco().update(tabela, valores, whereClause, whereArgs);
    }

    public int delete(String tabela, String whereClause, String[] whereArgs) {
        if (conexao.getBancoCrypto() != null) {
            return conexao.getBancoCrypto().delete(tabela, whereClause, whereArgs);
        }
        return conexao.getBanco().delete(tabela, whereClause, whereArgs);
    }

    public Cursor query(String tabela, String[] colunas, String selecao, String[] selecaoArgs,
                        String groupBy, String having, String orderBy) {
        // Short form of the full query: no DISTINCT and no LIMIT.
        return query(false, tabela, colunas, selecao, selecaoArgs, groupBy, having, orderBy, null);
    }

    public Cursor query(boolean distinct, String tabela, String[] colunas, String selecao,
                        String[] selecaoArgs, String groupBy, String having, String orderBy,
                        String limite) {
        if (conexao.getBancoCrypto() != null) {
            return conexao.getBancoCrypto().query(distinct, tabela, colunas, selecao, selecaoArgs, groupBy, having,
                    orderBy, limite);
        }
        return conexao.getBanco().query(distinct, tabela, colunas, selecao, selecaoArgs, groupBy, having, orderBy,
                limite);
    }
}
