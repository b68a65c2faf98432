/*
 * Caches the first row of the CONFIGURACAO table as column name to string value and answers typed
 * lookups from that cache. getConfig reloads through atualizaConfig when nothing is cached or the
 * connection's getAbertura value has changed. getIntegerConfig and getBooleanConfig parse on top
 * of getConfig and turn any failure into 0 or false, and getNomeEmpresaForFirebase turns failure
 * into an empty string.
 */
package br.com.selsaren.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;

import java.io.IOException;
import java.util.HashMap;

/**
 * The module settings, read from the CONFIGURACAO table (one row, filled by sync) and kept in
 * memory until atualizaConfig. The subclass sets contexto, conexao and sql. The values are read
 * on first use, and read again when the shared connection was reopened on another database file
 * (DBConnection.getAbertura), so an instance built early (before the context was set) still reads
 * the current database.
 */
public class Parametros {

    public static final String TBL_CONFIGURACAO = "CONFIGURACAO";
    public static final String FLD_NOME_EMPRESA = "NOME_EMPRESA";

    /** Web-service method of the ordinary sync codes. */
    public static final String METODO_SINCRONISMO = "sincronismo_tabelas";

    protected Context contexto;
    protected DBConnection conexao;
    protected DBSqlDML sql;

    /**
     * This is null until the first load and again after a failed load, which forces the next
     * getConfig to retry.
     */
    private HashMap<String, String> valores;
    /**
     * Holds the connection's getAbertura value at the last load; a different value marks the cache
     * stale.
     */
    private int abertura;

    protected Parametros() {
    }

    /**
     * Reloads the values after the CONFIGURACAO table was rewritten.
     */
    public void atualizaConfig() {
        // The stamp and the new map are set before the query, so a load that fails midway leaves a
        // map that looks current.
        abertura = conexao.getAbertura();
        valores = new HashMap<String, String>();
        Cursor cursor = sql.query(TBL_CONFIGURACAO, null, null, null, null, null, null);
        try {
            // Only the first row is read. An empty table leaves the map empty, so every lookup
            // returns null.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    valores.put(cursor.getColumnName(i), cursor.getString(i));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The column's value, null when the table has no row; throws when it cannot be read.
     */
    public String getConfig(String coluna) throws IOException {
        try {
            if (valores == null || abertura != conexao.getAbertura()) {
                atualizaConfig();
            }
        } catch (RuntimeException e) {
            // Without this reset, the partly filled map, already stamped with the current
            // abertura, would be served on every later call.
            valores = null;
            throw new IOException(e);
        }
        return valores.get(coluna);
    }

    /**
     * 0 when the value is missing or not a number.
     */
    public int getIntegerConfig(String coluna) {
        try {
            // The value is trimmed first, so " 30 " gives 30. A null value throws
            // NullPointerException here and, like "abc" or a failed read, ends as 0.
            return Integer.parseInt(getConfig(coluna).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * true when the column holds 1.
     */
    public boolean getBooleanConfig(String coluna) {
        // Any other number gives false, including the 0 returned for a missing value.
        return getIntegerConfig(coluna) == 1;
    }

    public String getMetodoSincronismo() {
        return METODO_SINCRONISMO;
    }

    /**
     * The company name (NOME_EMPRESA), "" when unknown.
     */
    public String getNomeEmpresaForFirebase() {
        try {
            String nome = getConfig(FLD_NOME_EMPRESA);
            return nome == null ? "" : nome;
        } catch (IOException e) {
            return "";
        }
    }

    public boolean getForcaTrocaSenha() {
        return getIntegerConfig("FORCA_TROCA_SENHA") == 1;
    }

    public int getTempoDiasTrocaSenha() {
        return getIntegerConfig("TEMPO_DIAS_TROCA_SENHA");
    }

    /**
     * The module knows its users; without that, no change is ever due.
     */
    public int getDiasDesdeUltimaTrocaSenha(String codigoUsuario) {
        return 0;
    }
}
