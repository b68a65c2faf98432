package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.online.EstruturaFichaTransmissao;

import java.util.Hashtable;
import java.util.Vector;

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

    public static final String DEFINICAO_COLUNAS_GPS =
            FLD_GPS_DATA + " VARCHAR2(10), " +
            FLD_GPS_HORA + " VARCHAR2(10), " +
            FLD_GPS_PRECISAO + " VARCHAR2(20), " +
            FLD_GPS_PROVEDOR + " VARCHAR2(20), " +
            FLD_GPS_LATITUDE + " VARCHAR2(20), " +
            FLD_GPS_LONGITUDE + " VARCHAR2(20)";

    protected DBConnection conexao;
    protected DBSqlDML sql;
    protected String tabela;
    protected String[] colunas;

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
        return -1; // TODO(#4)
    }

    public int atualizar(ContentValues valores, String whereClause, String[] whereArgs) {
        return 0; // TODO(#4)
    }

    public int atualizar(Context contexto, ContentValues valores, String whereClause, String[] whereArgs) {
        return 0; // TODO(#4)
    }

    public int excluir(String whereClause, String[] whereArgs) {
        return 0; // TODO(#4)
    }

    /**
     * controlaTransacao false: the caller already holds the transaction.
     */
    public int excluir(String whereClause, String[] whereArgs, boolean controlaTransacao) {
        return 0; // TODO(#4)
    }

    public void apagaDados(String whereClause, String[] whereArgs, boolean controlaTransacao) {
        // TODO(#4)
    }

    /**
     * Deletes every row of the table.
     */
    protected void limparDB(Context contexto, boolean controlaTransacao) {
        // TODO(#4)
    }

    public Cursor consultar(String whereClause, String[] whereArgs) {
        return null; // TODO(#4)
    }

    public int getQtdReg(String whereClause, String[] whereArgs) {
        return 0; // TODO(#4)
    }

    /**
     * Writes the table contents to the log.
     */
    public void gerarLogTabela() {
        // TODO(#4)
    }

    /**
     * The FLD_ENVIO value selected for a transmission type (0 send, 1 and 2 validation,
     * 4 pending).
     */
    protected String getStatusTransmissao(int tipoTransmissao) {
        return null; // TODO(#4)
    }

    protected void configureContentValue(ContentValues valores, String coluna, String valor) {
        // TODO(#4)
    }

    /**
     * Writes the six GPS columns; a null location leaves them empty.
     */
    protected void configureGPSContentValue(ContentValues valores, Location localizacao) {
        // TODO(#4)
    }

    /**
     * The value of an optional text column as it goes into a transmission record.
     */
    protected String configuraStringVazia(String valor) {
        return null; // TODO(#4)
    }

    public abstract void eliminarRegistrosAntigos(int qtdeDias) throws Exception;

    public abstract void limparDataBase(Context contexto) throws Exception;

    public abstract ContentValues getContentValues(Context contexto, FieldsFicha fieldsFicha, Location localizacao) throws Exception;

    public abstract ContentValues getContentValues(long idRegistro, Hashtable<String, String> campos);

    public abstract int[] recuperaSequenciaCamposValidacao();

    public abstract RegistroTransmissao recuperaRegistroTransmissao(int tipoTransmissao, Cursor cursor);

    public abstract EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao);

    /**
     * One record to transmit: its key and its values in sending order.
     */
    public static class RegistroTransmissao {

        private final String identificador;
        private final Vector<Object> dados;

        public RegistroTransmissao(String identificador, Vector<Object> dados) {
            this.identificador = identificador;
            this.dados = dados;
        }

        public String getIdentificador() {
            return identificador;
        }

        public Vector<Object> getDados() {
            return dados;
        }
    }
}
