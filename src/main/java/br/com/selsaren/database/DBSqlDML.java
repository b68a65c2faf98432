package br.com.selsaren.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Queries and changes on the database of a DBConnection, with the shapes of SQLiteDatabase.
 */
public class DBSqlDML {

    private final DBConnection conexao;

    public DBSqlDML(DBConnection conexao) {
        this.conexao = conexao;
    }

    public DBConnection getConexao() {
        return conexao;
    }

    public long insert(String tabela, ContentValues valores) {
        return -1; // TODO(#4)
    }

    public int update(String tabela, ContentValues valores, String whereClause, String[] whereArgs) {
        return 0; // TODO(#4)
    }

    public int delete(String tabela, String whereClause, String[] whereArgs) {
        return 0; // TODO(#4)
    }

    public Cursor query(String tabela, String[] colunas, String selecao, String[] selecaoArgs,
                        String groupBy, String having, String orderBy) {
        return null; // TODO(#4)
    }

    public Cursor query(boolean distinct, String tabela, String[] colunas, String selecao,
                        String[] selecaoArgs, String groupBy, String having, String orderBy,
                        String limite) {
        return null; // TODO(#4)
    }
}
