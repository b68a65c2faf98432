/*
 * Maps the screen configuration table, one screen id and one title per row, filled by sync and
 * read back by id through the base class's keyed lookup. The sync refresh groups rows by ID_TELA,
 * so a payload replaces only the rows of the screens it lists and leaves every other screen's rows
 * in place.
 */
package br.com.selsaren.table;

import android.content.Context;

import br.com.selsaren.database.DBSqlDDL;

/**
 * Screen configuration (sync codes 12, 14, 16): one row per configurable form screen.
 * Sync payload: a JSON array of objects whose keys are the column names, e.g.
 * [{"ID_TELA":105,"TITULO":"Liberação"}]; it replaces the rows of the screens it names.
 */
public class TabConfigTela extends Tabela {

    public static final String TBL_CONFIGTELA = "TBL_CONFIGTELA";
    public static final String FLD_ID_TELA = "ID_TELA";
    public static final String FLD_TITULO = "TITULO";

    public static String SCRIPT_CONFIGTELA = "CREATE TABLE " + TBL_CONFIGTELA + " ( " +
            FLD_ID_TELA + " INTEGER(5), " +
            FLD_TITULO + " VARCHAR2(60) );";

    public TabConfigTela(DBSqlDDL dbSqlDDL) {
        super(dbSqlDDL, TBL_CONFIGTELA, new String[] { FLD_ID_TELA, FLD_TITULO });
    }

    /**
     * null when the screen has no configuration.
     */
    public String getTitulo(int idTela) {
        return getDescricao(TBL_CONFIGTELA, new String[] { FLD_ID_TELA }, FLD_TITULO, new String[] { String.valueOf(idTela) });
    }

    /**
     * true when the screen has a configuration row.
     */
    public boolean validaConfiguracaoFicha(int idTela) {
        // The id column itself is fetched as the description, so any matching row gives a non-null
        // string even when its TITULO is NULL.
        return getDescricao(TBL_CONFIGTELA, new String[] { FLD_ID_TELA }, FLD_ID_TELA, new String[] { String.valueOf(idTela) }) != null;
    }

    @Override
    public void atualizaTabela(Context contexto, String dados) throws Exception {
        // A payload with two objects for screen 105 deletes 105's old rows and then inserts both
        // objects.
        atualizaTabelaJson(contexto, dados, FLD_ID_TELA);
    }
}
