/*
 * Shared plumbing for a transmitted table: a subclass supplies the table name and column list, and
 * every insert, update, delete, count and dump here goes through a DBSqlDML built on the same
 * DBConnection. The column-definition constants are spliced into each subclass's CREATE TABLE, and
 * getStatusTransmissao turns a transmission type into the FLD_ENVIO value to filter on. Subclasses
 * build rows through getContentValues and the configure helpers, and read them back for sending
 * through recuperaRegistroTransmissao and recuperaEstruturaFichaTransmissao. Only the table name
 * and columns survive parceling.
 */
package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.util.DataHora;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Base of a local table whose records are transmitted. Every such table has the send and
 * validation status columns (DEFINICAO_COLUNAS_ENVIO, 0 = not yet sent/validated, 1 = done);
 * tables with a GPS position add DEFINICAO_COLUNAS_GPS.
 */
public abstract class DBTab implements Parcelable {

    public static final String FLD_ENVIO = "ENVIO";
    public static final String FLD_VALIDA = "VALIDA";

    public static final String FLD_GPS_DATA = "GPS_DATA";
    public static final String FLD_GPS_HORA = "GPS_HORA";
    public static final String FLD_GPS_PRECISAO = "GPS_PRECISAO";
    public static final String FLD_GPS_PROVEDOR = "GPS_PROVEDOR";
    public static final String FLD_GPS_LATITUDE = "GPS_LATITUDE";
    public static final String FLD_GPS_LONGITUDE = "GPS_LONGITUDE";

    /**
     * Column definitions for a CREATE TABLE, without leading or trailing comma.
     */
    public static final String DEFINICAO_COLUNAS_ENVIO =
            FLD_ENVIO + " INTEGER(1) DEFAULT 0, " +
            FLD_VALIDA + " INTEGER(1) DEFAULT 0";

    /**
     * Six text columns: date, time, accuracy, provider and coordinates are all stored as strings,
     * in the forms configureGPSContentValue writes.
     */
    public static final String DEFINICAO_COLUNAS_GPS =
            FLD_GPS_DATA + " VARCHAR2(10), " +
            FLD_GPS_HORA + " VARCHAR2(10), " +
            FLD_GPS_PRECISAO + " VARCHAR2(20), " +
            FLD_GPS_PROVEDOR + " VARCHAR2(20), " +
            FLD_GPS_LATITUDE + " VARCHAR2(20), " +
            FLD_GPS_LONGITUDE + " VARCHAR2(20)";

    /** FLD_ENVIO values: not yet sent, sent (answered by the central service), left pending by it. */
    public static final int ENVIO_NAO_ENVIADO = 0;
    public static final int ENVIO_ENVIADO = 1;
    /**
     * The value 4 matches transmission type 4 in getStatusTransmissao, which selects exactly these
     * rows.
     */
    public static final int ENVIO_PENDENTE = 4;

    private static final String TAG = "DBTab";

    /**
     * Shared with sql; used directly only for the transaction calls in excluir.
     */
    protected DBConnection conexao;
    protected DBSqlDML sql;
    protected String tabela;
    /**
     * Fixed per subclass; consultar projects exactly these columns, while gerarLogTabela reads
     * every column of the table.
     */
    protected String[] colunas;

    /**
     * The DBSqlDML is built once here, so every data call of the instance goes to this
     * connection's database.
     */
    protected DBTab(DBConnection conexao, String tabela, String[] colunas) {
        this.conexao = conexao;
        this.sql = new DBSqlDML(conexao);
        this.tabela = tabela;
        this.colunas = colunas;
    }

    /**
     * Only the table name and columns travel in a Parcel; the connection is not restored.
     */
    protected DBTab(Parcel in) {
        // Read order must mirror writeToParcel: name first, then the column array. conexao and sql
        // stay null, so only getTabela and getColunas work on an instance rebuilt this way.
        this.tabela = in.readString();
        this.colunas = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabela);
        dest.writeStringArray(colunas);
    }

    public String getTabela() {
        return tabela;
    }

    public String[] getColunas() {
        return colunas;
    }

    /**
     * Returns the new row id, -1 on failure.
     */
    public long inserir(ContentValues valores) {
        return sql.insert(tabela, valores);
    }

    public int atualizar(ContentValues valores, String whereClause, String[] whereArgs) {
        return sql.update(tabela, valores, whereClause, whereArgs);
    }

    /**
     * A failure is thrown with the recording error message and the table name.
     */
    public int atualizar(Context contexto, ContentValues valores, String whereClause, String[] whereArgs) {
        try {
            return atualizar(valores, whereClause, whereArgs);
        } catch (SQLException e) {
            // The new exception keeps the original as its cause; its message is the localized
            // recording error, the table name in brackets, then the SQLite message.
            throw new SQLException(contexto.getString(R.string.G_ERRO_GRAVACAO) + " [" + tabela + "] " + e.getMessage(), e);
        }
    }

    public int excluir(String whereClause, String[] whereArgs) {
        return sql.delete(tabela, whereClause, whereArgs);
    }

    /**
     * controlaTransacao false: the caller already holds the transaction.
     */
    public int excluir(String whereClause, String[] whereArgs, boolean controlaTransacao) {
        // With false the delete joins whatever transaction is already open, and nothing is started
        // or ended here.
        if (!controlaTransacao) {
            return excluir(whereClause, whereArgs);
        }
        try {
            conexao.startTransaction();
            int qtd = excluir(whereClause, whereArgs);
            // Commit comes before the finally; if the delete throws, commitTransaction is skipped
            // but endTransaction still runs.
            conexao.commitTransaction();
            return qtd;
        } finally {
            conexao.endTransaction();
        }
    }

    public void apagaDados(String whereClause, String[] whereArgs, boolean controlaTransacao) {
        excluir(whereClause, whereArgs, controlaTransacao);
    }

    /**
     * Deletes every row of the table.
     */
    protected void limparDB(Context contexto, boolean controlaTransacao) {
        // A null where clause with null arguments matches every row of the table.
        excluir(null, null, controlaTransacao);
    }

    /**
     * The rows matching the clause, with the columns given to the constructor.
     */
    public Cursor consultar(String whereClause, String[] whereArgs) {
        return sql.query(tabela, colunas, whereClause, whereArgs, null, null, null);
    }

    public int getQtdReg(String whereClause, String[] whereArgs) {
        // Projects only COUNT(*), so the single row's first column holds the count.
        Cursor cursor = sql.query(tabela, new String[] { "COUNT(*)" }, whereClause, whereArgs, null, null, null);
        try {
            // An empty cursor gives 0 instead of failing on getInt.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closed in finally so the cursor is released even when reading it throws.
            cursor.close();
        }
    }

    /**
     * Writes the table contents to the log, one line a row.
     */
    public void gerarLogTabela() {
        // Null columns select every column of the table, unlike consultar's fixed list.
        Cursor cursor = sql.query(tabela, null, null, null, null, null, null);
        try {
            Log.i(TAG, tabela + ": " + cursor.getCount() + " registro(s)");
            while (cursor.moveToNext()) {
                Log.i(TAG, tabela + " " + DatabaseUtils.dumpCurrentRowToString(cursor));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The FLD_ENVIO value selected for a transmission type: 0 send gives the rows not yet sent
     * (ENVIO_NAO_ENVIADO), 1 and 2 validation the sent ones (ENVIO_ENVIADO), 4 pending the ones
     * the central service left pending (ENVIO_PENDENTE).
     */
    protected String getStatusTransmissao(int tipoTransmissao) {
        // Example: type 2 returns "1", so the caller filters the rows already sent; type 3 or any
        // other value falls to "0". The result is a String so it can be passed directly as a where
        // argument.
        switch (tipoTransmissao) {
            case 1:
            case 2:
                return String.valueOf(ENVIO_ENVIADO);
            case 4:
                return String.valueOf(ENVIO_PENDENTE);
            default:
                return String.valueOf(ENVIO_NAO_ENVIADO);
        }
    }

    protected void configureContentValue(ContentValues valores, String coluna, String valor) {
        valores.put(coluna, valor);
    }

    /**
     * Writes the six GPS columns; a null location leaves them empty.
     */
    protected void configureGPSContentValue(ContentValues valores, Location localizacao) {
        // All six are put as null rather than left out, so an update with these values overwrites
        // an older position too.
        if (localizacao == null) {
            for (String coluna : new String[] { FLD_GPS_DATA, FLD_GPS_HORA, FLD_GPS_PRECISAO, FLD_GPS_PROVEDOR,
                    FLD_GPS_LATITUDE, FLD_GPS_LONGITUDE }) {
                valores.putNull(coluna);
            }
            return;
        }
        // Date and time both come from the fix's own timestamp, not the current clock; Locale.US
        // keeps the formatted digits independent of the device locale.
        Date instante = new Date(localizacao.getTime());
        valores.put(FLD_GPS_DATA, new SimpleDateFormat(DataHora.FORMATO_DATA, Locale.US).format(instante));
        valores.put(FLD_GPS_HORA, new SimpleDateFormat(DataHora.FORMATO_HORA_SEGUNDOS, Locale.US).format(instante));
        // Numbers are stored as their Java string forms, e.g. an accuracy of 12.5f becomes "12.5".
        valores.put(FLD_GPS_PRECISAO, String.valueOf(localizacao.getAccuracy()));
        valores.put(FLD_GPS_PROVEDOR, localizacao.getProvider());
        valores.put(FLD_GPS_LATITUDE, String.valueOf(localizacao.getLatitude()));
        valores.put(FLD_GPS_LONGITUDE, String.valueOf(localizacao.getLongitude()));
    }

    /**
     * The value of an optional text column as it goes into a transmission record: "" for null, so
     * it is not sent as "0".
     */
    protected String configuraStringVazia(String valor) {
        return valor == null ? "" : valor;
    }

    public abstract void eliminarRegistrosAntigos(int qtdeDias) throws Exception;

    public abstract void limparDataBase(Context contexto) throws Exception;

    public abstract ContentValues getContentValues(Context contexto, FieldsFicha fieldsFicha, Location localizacao) throws Exception;

    public abstract ContentValues getContentValues(long idRegistro, Hashtable<String, String> campos);

    public abstract int[] recuperaSequenciaCamposValidacao();

    /**
     * The tipoTransmissao taken here and by recuperaEstruturaFichaTransmissao uses the same codes
     * that getStatusTransmissao maps to FLD_ENVIO values.
     */
    public abstract RegistroTransmissao recuperaRegistroTransmissao(int tipoTransmissao, Cursor cursor);

    public abstract EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao);

    /**
     * One record to transmit, as recuperaRegistroTransmissao returns it (the LP tables return
     * none).
     */
    public static class RegistroTransmissao {
    }
}
