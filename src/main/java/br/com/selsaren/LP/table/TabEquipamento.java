/*
 * Keeps the own-fleet equipment table. The scripts create the table and two indexes.
 * atualizaTabela replaces every row from a sync payload, and updateDescricao later rewrites
 * descriptions by IDEQUI. Both loaders parse through lerFrotas and run inside one transaction on
 * the inherited connection. Checks, searches and descriptions reuse Tabela's helpers, and getFrota
 * maps one row back into a Frota.
 */
package br.com.selsaren.LP.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.Frota;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Own-fleet equipment (sync code 10, descriptions by sync code 11 through TabDescricao). An
 * equipment is identified by species, company (DIV2) and number; checks and searches are filtered
 * by species and company.
 */
public class TabEquipamento extends Tabela {

    /**
     * These names are shared by the DDL, the value order in atualizaTabela and the cursor reads in
     * getFrota.
     */
    public static final String TBL_EQUIPAMENTO = "TBL_EQUIPAMENTO";
    public static final String FLD_IDEQUI = "IDEQUI";
    public static final String FLD_ESPE = "ESPE";
    public static final String FLD_DIV2 = "DIV2";
    public static final String FLD_EQUI = "EQUI";
    public static final String FLD_CLME = "CLME";
    public static final String FLD_CLOP = "CLOP";
    public static final String FLD_IDMODE = "IDMODE";
    public static final String FLD_MODE = "MODE";
    public static final String FLD_SETR = "SETR";
    public static final String FLD_PLACA = "PLACA";
    public static final String FLD_DESCRICAO = "DESCRICAO";

    /**
     * Every column is text, so equipment numbers are compared as strings: "07" and "7" are
     * different equipment.
     */
    public static String SCRIPT_EQUIPAMENTO = "CREATE TABLE " + TBL_EQUIPAMENTO + " ( " +
            FLD_IDEQUI + " VARCHAR2(5), " +
            FLD_ESPE + " VARCHAR2(5), " +
            FLD_DIV2 + " VARCHAR2(5), " +
            FLD_EQUI + " VARCHAR2(10), " +
            FLD_CLME + " VARCHAR2(10), " +
            FLD_CLOP + " VARCHAR2(10), " +
            FLD_IDMODE + " VARCHAR2(10), " +
            FLD_MODE + " VARCHAR2(40), " +
            FLD_SETR + " VARCHAR2(10), " +
            FLD_PLACA + " VARCHAR2(10), " +
            FLD_DESCRICAO + " VARCHAR2(60))";

    /**
     * Two indexes on one table, so each has its own name.
     */
    public static String SCRIPT_EQUIPAMENTO_INDEX_ID = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_EQUIPAMENTO + "_ID ON " +
            TBL_EQUIPAMENTO + " (" +
            FLD_IDEQUI + " ASC)";

    /**
     * The column order, species then company then number, is the one consistencia, getDescricao
     * and getFrota use.
     */
    public static String SCRIPT_EQUIPAMENTO_INDEX_EQUI = "CREATE INDEX IF NOT EXISTS IDX_" +
            TBL_EQUIPAMENTO + "_EQUI ON " +
            TBL_EQUIPAMENTO + " (" +
            FLD_ESPE + " ASC, " +
            FLD_DIV2 + " ASC, " +
            FLD_EQUI + " ASC)";

    public TabEquipamento() {
        // atualizaTabela builds its values in this same column order, so adding a column means
        // changing both places.
        super(new DBSqlDDL_LP(), TBL_EQUIPAMENTO, new String[] { FLD_IDEQUI, FLD_ESPE, FLD_DIV2,
                FLD_EQUI, FLD_CLME, FLD_CLOP, FLD_IDMODE, FLD_MODE, FLD_SETR, FLD_PLACA, FLD_DESCRICAO });
    }

    /**
     * The payload is a JSON list of Frota (keys idequi, espe, div2, equi, clme, clop, idmode,
     * mode, setr, placa, desc), which replaces the table.
     */
    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        try {
            // commitTransaction is reached only when every insert succeeded, and endTransaction
            // runs on every path through the finally block.
            conexao.startTransaction();
            sql.delete(tabela, null, null);
            for (Frota frota : lerFrotas(data)) {
                String[] valores = new String[] { frota.getIdequi(), frota.getEspe(), frota.getDiv2(), frota.getEqui(),
                        frota.getClme(), frota.getClop(), frota.getIdmode(), frota.getMode(), frota.getSetr(),
                        frota.getPlaca(), frota.getDesc() };
                // insert returns -1 on failure. The message thrown here is wrapped again by the
                // catch below, so the final text carries both G_E027 and G_E015.
                if (sql.insert(tabela, getContent(valores)) == -1) {
                    throw new Exception(context.getString(R.string.G_E015) + " [" + tabela + "]");
                }
            }
            conexao.commitTransaction();
        } catch (Exception e) {
            // Every failure, including a Gson parse error, becomes a G_E027 message that names the
            // table, e.g. "...( TBL_EQUIPAMENTO ) - cause". The cause's message is appended only
            // when it has one.
            throw new Exception(context.getString(R.string.G_E027) + "( " + tabela + " )"
                    + (e.getMessage() != null ? " - " + e.getMessage() : ""));
        } finally {
            conexao.endTransaction();
        }
    }

    /**
     * Sync code 11: new descriptions for rows already loaded. The payload is a JSON list of Frota
     * with idequi and desc; other rows keep theirs.
     */
    public void updateDescricao(Context context, String data) throws Exception {
        try {
            conexao.startTransaction();
            for (Frota frota : lerFrotas(data)) {
                ContentValues valores = new ContentValues();
                valores.put(FLD_DESCRICAO, frota.getDesc());
                // An idequi with no loaded row updates nothing and raises no error. A null desc
                // clears the stored description.
                sql.update(tabela, valores, FLD_IDEQUI + " = ?", new String[] { frota.getIdequi() });
            }
            conexao.commitTransaction();
        } catch (Exception e) {
            throw new Exception(context.getString(R.string.G_E027) + "( " + tabela + " )"
                    + (e.getMessage() != null ? " - " + e.getMessage() : ""));
        } finally {
            conexao.endTransaction();
        }
    }

    /**
     * A null, empty or '#'-prefixed payload gives no rows; null elements are skipped.
     */
    private static List<Frota> lerFrotas(String data) {
        List<Frota> frotas = new ArrayList<>();
        // A payload starting with '#' counts as no data. Given to atualizaTabela, it still empties
        // the table; given to updateDescricao, it changes nothing.
        if (data != null && !data.isEmpty() && data.charAt(0) != '#') {
            // The TypeToken keeps the element type at runtime, so Gson builds Frota objects rather
            // than maps.
            List<Frota> lidas = new Gson().fromJson(data, new TypeToken<ArrayList<Frota>>() {}.getType());
            for (Frota frota : lidas) {
                if (frota != null) {
                    frotas.add(frota);
                }
            }
        }
        return frotas;
    }

    /**
     * Values are species, company and equipment number.
     */
    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        // The three values must come in species, company, number order to line up with the column
        // names. R.string.FROTA names the table in the inherited check.
        return super.consistencia(context, new String[] { FLD_ESPE, FLD_DIV2, FLD_EQUI }, valores, R.string.FROTA);
    }

    /**
     * Filtered by R.integer.ESPECIE and R.integer.EMPRESA when the parameters carry them.
     */
    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) throws Exception {
        // Rows without an equipment number are never listed. Example: with species "1" and no
        // company, the filter is EQUI IS NOT NULL AND ESPE = ? with args ["1"].
        StringBuilder selecao = new StringBuilder(FLD_EQUI + " IS NOT NULL");
        ArrayList<String> args = new ArrayList<>();
        String especie = parametrosPesquisa == null ? null : parametrosPesquisa.getInfo(R.integer.ESPECIE);
        String empresa = parametrosPesquisa == null ? null : parametrosPesquisa.getInfo(R.integer.EMPRESA);
        if (especie != null) {
            selecao.append(" AND " + FLD_ESPE + " = ?");
            args.add(especie);
        }
        if (empresa != null) {
            selecao.append(" AND " + FLD_DIV2 + " = ?");
            args.add(empresa);
        }
        return pesquisaCodigoDescricao(FLD_EQUI, FLD_DESCRICAO, selecao.toString(), args.toArray(new String[0]),
                opcaoOrdenacao, finalListaPesquisaPagina);
    }

    /**
     * The equipment R.integer.CAMPO of species R.integer.ESPECIE and company R.integer.EMPRESA.
     */
    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        String equipamento = parametrosPesquisa.getInfo(R.integer.CAMPO);
        if (equipamento == null) {
            return "";
        }
        String especie = parametrosPesquisa.getInfo(R.integer.ESPECIE);
        String empresa = parametrosPesquisa.getInfo(R.integer.EMPRESA);
        // With species or company missing, the lookup uses the number alone, which can match that
        // number under any species or company.
        if (especie == null || empresa == null) {
            return super.getDescricao(TBL_EQUIPAMENTO, new String[] { FLD_EQUI }, FLD_DESCRICAO, new String[] { equipamento });
        }
        return super.getDescricao(TBL_EQUIPAMENTO, new String[] { FLD_ESPE, FLD_DIV2, FLD_EQUI }, FLD_DESCRICAO,
                new String[] { especie, empresa, equipamento });
    }

    /**
     * The equipment row, null when none matches.
     */
    public Frota getFrota(String espe, String empr, String equi) {
        // Any null key returns null before querying, the same result as no match.
        if (espe == null || empr == null || equi == null) {
            return null;
        }
        // Passing null columns selects every column, so each FLD_ column read below is present. If
        // several rows match, only the first is used.
        Cursor cursor = sql.query(tabela, null, FLD_ESPE + " = ? AND " + FLD_DIV2 + " = ? AND " + FLD_EQUI + " = ?",
                new String[] { espe, empr, equi }, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Frota frota = new Frota();
            frota.setIdequi(cursor.getString(cursor.getColumnIndexOrThrow(FLD_IDEQUI)));
            frota.setEspe(cursor.getString(cursor.getColumnIndexOrThrow(FLD_ESPE)));
            frota.setDiv2(cursor.getString(cursor.getColumnIndexOrThrow(FLD_DIV2)));
            frota.setEqui(cursor.getString(cursor.getColumnIndexOrThrow(FLD_EQUI)));
            frota.setClme(cursor.getString(cursor.getColumnIndexOrThrow(FLD_CLME)));
            frota.setClop(cursor.getString(cursor.getColumnIndexOrThrow(FLD_CLOP)));
            frota.setIdmode(cursor.getString(cursor.getColumnIndexOrThrow(FLD_IDMODE)));
            frota.setMode(cursor.getString(cursor.getColumnIndexOrThrow(FLD_MODE)));
            frota.setSetr(cursor.getString(cursor.getColumnIndexOrThrow(FLD_SETR)));
            frota.setPlaca(cursor.getString(cursor.getColumnIndexOrThrow(FLD_PLACA)));
            frota.setDesc(cursor.getString(cursor.getColumnIndexOrThrow(FLD_DESCRICAO)));
            return frota;
        } finally {
            // The cursor is closed on every path, including the early return when nothing matches.
            cursor.close();
        }
    }

}
