/*
 * Declares the schema of the field-configuration table and loads that table from the sync payload.
 * The constructor hands the Tabela base the table name and the column list. atualizaTabela
 * delegates the load to atualizaTabelaJson with ID_TELA as the key column, which limits the
 * replacement to the screens present in the payload.
 */
package br.com.selsaren.table;

import android.content.Context;

import br.com.selsaren.database.DBSqlDDL;

/**
 * Field configuration (sync codes 13, 15, 17): the fields of each screen, by tab (TELA 1..5) and
 * order. Sync payload: a JSON array of objects whose keys are the column names, e.g.
 * [{"ID_TELA":105,"ID_OBJETO":6300,"TELA":1,"ORDEM":1,"TITULO":"Documento","TIPO_DADO":1,
 * "TAMANHO_MIN":0,"TAMANHO_MAX":9,"OBRIGA":0,"CONSISTE":0,"EDITAVEL":1,"VISIVEL":1,
 * "VALOR_PADRAO":""}]; it replaces the rows of the screens it names.
 */
public class TabConfigCampo extends Tabela {

    public static final String TBL_CONFIGCAMPO = "TBL_CONFIGCAMPO";
    public static final String FLD_ID_TELA = "ID_TELA";
    public static final String FLD_ID_OBJETO = "ID_OBJETO";
    public static final String FLD_TELA = "TELA";
    public static final String FLD_ORDEM = "ORDEM";
    public static final String FLD_TITULO = "TITULO";
    public static final String FLD_TIPO_DADO = "TIPO_DADO";
    public static final String FLD_TAMANHO_MIN = "TAMANHO_MIN";
    public static final String FLD_TAMANHO_MAX = "TAMANHO_MAX";
    public static final String FLD_OBRIGA = "OBRIGA";
    public static final String FLD_CONSISTE = "CONSISTE";
    public static final String FLD_EDITAVEL = "EDITAVEL";
    public static final String FLD_VISIVEL = "VISIVEL";
    public static final String FLD_VALOR_PADRAO = "VALOR_PADRAO";

    /**
     * Lists the same thirteen columns, in the same order, as the array passed to the constructor.
     */
    public static String SCRIPT_CONFIGCAMPO = "CREATE TABLE " + TBL_CONFIGCAMPO + " ( " +
            FLD_ID_TELA + " INTEGER(5), " +
            FLD_ID_OBJETO + " INTEGER(10), " +
            FLD_TELA + " INTEGER(1), " +
            FLD_ORDEM + " INTEGER(3), " +
            FLD_TITULO + " VARCHAR2(60), " +
            FLD_TIPO_DADO + " INTEGER(2), " +
            FLD_TAMANHO_MIN + " INTEGER(5), " +
            FLD_TAMANHO_MAX + " INTEGER(5), " +
            FLD_OBRIGA + " INTEGER(1), " +
            FLD_CONSISTE + " INTEGER(1), " +
            FLD_EDITAVEL + " INTEGER(1), " +
            FLD_VISIVEL + " INTEGER(1), " +
            FLD_VALOR_PADRAO + " VARCHAR2(100) );";

    public TabConfigCampo(DBSqlDDL dbSqlDDL) {
        super(dbSqlDDL, TBL_CONFIGCAMPO, new String[] { FLD_ID_TELA, FLD_ID_OBJETO, FLD_TELA,
                FLD_ORDEM, FLD_TITULO, FLD_TIPO_DADO, FLD_TAMANHO_MIN, FLD_TAMANHO_MAX, FLD_OBRIGA,
                FLD_CONSISTE, FLD_EDITAVEL, FLD_VISIVEL, FLD_VALOR_PADRAO });
    }

    @Override
    public void atualizaTabela(Context contexto, String dados) throws Exception {
        // With ID_TELA as the key, a payload naming only screen 105 replaces just the rows of
        // screen 105 and leaves other screens as they were. TabConfigIMEI passes null instead and
        // replaces the whole table.
        atualizaTabelaJson(contexto, dados, FLD_ID_TELA);
    }
}
