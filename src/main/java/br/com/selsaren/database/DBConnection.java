/*
 * Keeps a static map from database name to one connection object. That object opens its SQLite or
 * SQLCipher handle lazily on each use and exposes the handle to the package's SQL helpers.
 * getInstance closes the old handle and swaps in a new definition when a DBSqlDDL carrying a
 * context resolves to another file path. A static counter stamps each opening, and transaction
 * calls go to whichever handle is open, the SQLCipher one first.
 */
package br.com.selsaren.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * One shared connection per database name, with manual transactions: startTransaction, then
 * commitTransaction on success, and endTransaction always (an uncommitted transaction rolls back).
 * Transactions nest: an inner one left uncommitted rolls the outer one back too.
 * The database is opened on first use through the open helper of the DBSqlDDL given: plain
 * SQLite by default, SQLCipher once setDatabaseTypeCrypto gave a key.
 */
public class DBConnection {

    /**
     * Keyed by database name only, so two definitions with the same name share one entry even when
     * their contexts differ.
     */
    private static final HashMap<String, DBConnection> conexoes = new HashMap<String, DBConnection>();

    /** null: plain SQLite; otherwise the key of the encrypted database. */
    private static String chaveCrypto;

    /** Counts the openings of every database, so cached reads can tell a reopened one. */
    private static int aberturas;

    private DBSqlDDL dbSqlDDL;
    private SQLiteDatabase banco;
    private net.sqlcipher.database.SQLiteDatabase bancoCrypto;
    private int abertura;

    private DBConnection(DBSqlDDL dbSqlDDL) {
        this.dbSqlDDL = dbSqlDDL;
    }

    /**
     * The connection of the database named by dbSqlDDL. A definition with a context replaces the
     * one kept when that one points at another file (another context), so the shared object
     * always reaches the current database.
     */
    public static synchronized DBConnection getInstance(DBSqlDDL dbSqlDDL) {
        // The method is synchronized on the class, so two threads asking for a new name at the
        // same time create only one connection.
        DBConnection conexao = conexoes.get(dbSqlDDL.getNome());
        if (conexao == null) {
            conexao = new DBConnection(dbSqlDDL);
            conexoes.put(dbSqlDDL.getNome(), conexao);
        } else if (dbSqlDDL.getContexto() != null && !conexao.isAberto(dbSqlDDL)) {
            conexao.fechar();
            conexao.dbSqlDDL = dbSqlDDL;
        }
        return conexao;
    }

    /**
     * true: plain SQLite (DBSqlDDLDefault); false: SQLCipher (DBSqlDDLCrypto).
     */
    public static boolean isDatabaseTypeDefault() {
        return chaveCrypto == null;
    }

    /**
     * Chooses the encrypted database with this key (null goes back to plain SQLite); set it
     * before the first DBSqlDDL is built.
     */
    public static void setDatabaseTypeCrypto(String chave) {
        chaveCrypto = chave;
    }

    public DBSqlDDL getDBSqlDDL() {
        return dbSqlDDL;
    }

    private boolean isAberto(DBSqlDDL outro) {
        // getDatabasePath resolves the name under the given context's database directory, so the
        // check compares full file paths.
        String caminho = outro.getContexto().getDatabasePath(outro.getNome()).getPath();
        if (banco != null && banco.isOpen()) {
            return banco.getPath().equals(caminho);
        }
        return bancoCrypto != null && bancoCrypto.isOpen() && bancoCrypto.getPath().equals(caminho);
    }

    /**
     * Opens the database when it is not open yet (creating or upgrading its schema); every use
     * opens it as well.
     */
    public synchronized void abrir() {
        if ((banco != null && banco.isOpen()) || (bancoCrypto != null && bancoCrypto.isOpen())) {
            return;
        }
        // The helper is chosen by which one the definition carries; chaveCrypto is only passed in
        // as the key.
        if (dbSqlDDL.getDBSqlDDLCrypto() != null) {
            // loadLibs loads SQLCipher's native libraries, which must happen before the encrypted
            // database is opened.
            net.sqlcipher.database.SQLiteDatabase.loadLibs(dbSqlDDL.getContexto());
            bancoCrypto = dbSqlDDL.getDBSqlDDLCrypto().getWritableDatabase(chaveCrypto);
        } else {
            banco = dbSqlDDL.getDBSqlDDLDefault().getWritableDatabase();
        }
        // Pre-increment of a counter shared by all databases: the first opening anywhere gets 1,
        // so 0 here means this connection has never opened.
        abertura = ++aberturas;
    }

    /**
     * Closes the database; the next use opens it again.
     */
    public synchronized void fechar() {
        if (banco != null) {
            // Closes through the helper, which closes the database it handed out.
            dbSqlDDL.getDBSqlDDLDefault().close();
        }
        if (bancoCrypto != null) {
            dbSqlDDL.getDBSqlDDLCrypto().close();
        }
        // Clearing both fields makes the next abrir reopen through the helper.
        banco = null;
        bancoCrypto = null;
    }

    private boolean isCrypto() {
        return bancoCrypto != null;
    }

    /**
     * Package-private, so only classes in this package reach the raw handle. Returns null while
     * the encrypted database is in use.
     */
    SQLiteDatabase getBanco() {
        abrir();
        return banco;
    }

    net.sqlcipher.database.SQLiteDatabase getBancoCrypto() {
        abrir();
        return bancoCrypto;
    }

    /**
     * Which opening of the database this connection is on (changes when it is reopened).
     */
    public int getAbertura() {
        abrir();
        return abertura;
    }

    /**
     * Opens first, so a transaction can start on a closed connection. commitTransaction and
     * endTransaction do not open, so they rely on this call having run.
     */
    public void startTransaction() {
        abrir();
        if (isCrypto()) {
            bancoCrypto.beginTransaction();
        } else {
            banco.beginTransaction();
        }
    }

    /**
     * Only marks the transaction as successful; the changes are committed when endTransaction
     * runs.
     */
    public void commitTransaction() {
        if (isCrypto()) {
            bancoCrypto.setTransactionSuccessful();
        } else {
            banco.setTransactionSuccessful();
        }
    }

    /**
     * Ends the transaction (rolled back unless committed); does nothing when none is open.
     */
    public void endTransaction() {
        // Checks inTransaction, so a finally block can call this even when startTransaction failed
        // or never ran.
        if (bancoCrypto != null && bancoCrypto.inTransaction()) {
            bancoCrypto.endTransaction();
        } else if (banco != null && banco.inTransaction()) {
            banco.endTransaction();
        }
    }
}
