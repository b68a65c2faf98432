/*
 * Base for the SQLCipher open helper: a subclass passes context, name and version, and the cursor
 * factory given to the library is always null.
 */
package br.com.selsaren.database;

import android.content.Context;

import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Open helper of the encrypted (SQLCipher) database; the module writes onCreate and onUpgrade.
 */
public abstract class DBSqlDDLCrypto extends SQLiteOpenHelper {

    protected DBSqlDDLCrypto(Context contexto, String nome, int versao) {
        super(contexto, nome, null, versao);
    }
}
