/*
 * Holds the context, name and version of a module database along with two open helpers, which
 * subclasses install through the protected setters. DBConnection opens whichever helper is set,
 * trying the SQLCipher one first.
 */
package br.com.selsaren.database;

import android.content.Context;

/**
 * Definition of a module database: its name, its version and the open helper (plain SQLite or
 * SQLCipher) that creates and upgrades it. The name and version are kept statically as well, so
 * getDataBaseName and getDataBaseVersion can be read while the subclass constructor still runs.
 */
public class DBSqlDDL {

    private static String dataBaseName;
    private static int dataBaseVersion;

    private final Context contexto;
    private final String nome;
    /**
     * Both helpers start null. DBConnection.abrir reads the crypto helper first and falls back to
     * the default one, so at least one must be set before the database is first opened.
     */
    private DBSqlDDLDefault dbSqlDDLDefault;
    private DBSqlDDLCrypto dbSqlDDLCrypto;

    protected DBSqlDDL(Context contexto, String nome, int versao) {
        this.contexto = contexto;
        this.nome = nome;
        // Every construction overwrites the static copies, so they hold the most recently built
        // definition, not necessarily this one.
        dataBaseName = nome;
        dataBaseVersion = versao;
    }

    public static String getDataBaseName() {
        return dataBaseName;
    }

    public static int getDataBaseVersion() {
        return dataBaseVersion;
    }

    public Context getContexto() {
        return contexto;
    }

    public String getNome() {
        return nome;
    }

    public DBSqlDDLDefault getDBSqlDDLDefault() {
        return dbSqlDDLDefault;
    }

    protected void setDBSqlDDLDefault(DBSqlDDLDefault dbSqlDDLDefault) {
        this.dbSqlDDLDefault = dbSqlDDLDefault;
    }

    public DBSqlDDLCrypto getDBSqlDDLCrypto() {
        return dbSqlDDLCrypto;
    }

    protected void setDBSqlDDLCrypto(DBSqlDDLCrypto dbSqlDDLCrypto) {
        this.dbSqlDDLCrypto = dbSqlDDLCrypto;
    }
}
