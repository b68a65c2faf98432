package br.com.selsaren.database;

/**
 * One shared connection per database name, with manual transactions: startTransaction, then
 * commitTransaction on success, and endTransaction always (an uncommitted transaction rolls back).
 */
public class DBConnection {

    private final DBSqlDDL dbSqlDDL;

    private DBConnection(DBSqlDDL dbSqlDDL) {
        this.dbSqlDDL = dbSqlDDL;
    }

    public static DBConnection getInstance(DBSqlDDL dbSqlDDL) {
        return null; // TODO(#4)
    }

    /**
     * true: plain SQLite (DBSqlDDLDefault); false: SQLCipher (DBSqlDDLCrypto).
     */
    public static boolean isDatabaseTypeDefault() {
        return true; // TODO(#4)
    }

    public DBSqlDDL getDBSqlDDL() {
        return dbSqlDDL;
    }

    public void startTransaction() {
        // TODO(#4)
    }

    public void commitTransaction() {
        // TODO(#4)
    }

    public void endTransaction() {
        // TODO(#4)
    }
}
