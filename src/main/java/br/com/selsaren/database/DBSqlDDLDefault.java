/*
 * Base for the plain SQLite open helper; like the SQLCipher one, it always passes a null cursor
 * factory to the platform helper.
 */
package br.com.selsaren.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the plain SQLite database; the module writes onCreate and onUpgrade.
 */
public abstract class DBSqlDDLDefault extends SQLiteOpenHelper {

    protected DBSqlDDLDefault(Context contexto, String nome, int versao) {
        super(contexto, nome, null, versao);
    }
}
