/*
 * Keeps a local table of Liberacao records that is fully replaced from a JSON array and read back
 * as Liberacao objects. The static strings hold the CREATE TABLE and CREATE INDEX statements, and
 * the constructor hands the table name and column list to Tabela. atualizaTabela deletes every row
 * and inserts one row per parsed record, all inside a single transaction on the inherited conexao.
 * getAllListLiberacao reads every row back, ordered by CODI_DIV2 descending. pesquisa and
 * getDescricao return null, so this table does not take part in the generic code/description
 * search.
 */
package br.com.selsaren.LP.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabLiberacao extends Tabela {


    public static String TBL_LIBERACAO = "TBL_LIBERACAO";
    public static String FLD_CODI_DIV2 = "CODI_DIV2";
    public static String FLD_NUME_DOCU = "NUME_DOCU";
    public static String FLD_DIV2_DOCU = "DIV2_DOCU";
    public static String FLD_DATA = "DATA";
    public static String FLD_HORA = "HORA";
    public static String FLD_ID_EQUI = "ID_EQUI";
    public static String FLD_CODI_ESPE = "CODI_ESPE";
    public static String FLD_CODI_EMPR = "CODI_EMPR";
    public static String FLD_NUME_EQUI = "NUME_EQUI";
    public static String FLD_CODI_MOTO = "CODI_MOTO";
    public static String FLD_CODI_AUXI = "CODI_AUXI";
    public static String FLD_OBS = "OBS";
    public static String FLD_LISTA_ITEM_JSON = "LISTA_ITEM_JSON";


    /**
     * LISTA_ITEM_JSON stores each record's item list as JSON text, not as rows of its own. The
     * sizes declared here are not checked by the insert code, so a longer serialized list is
     * passed on as it is.
     */
    public static String SCRIPT_LIBERACAO = "CREATE TABLE "+TBL_LIBERACAO+" ( "
            + FLD_CODI_DIV2 + " VARCHAR2(5),  "
            + FLD_NUME_DOCU + " VARCHAR2(9),  "
            + FLD_DIV2_DOCU + " VARCHAR2(20), "
            + FLD_DATA + " VARCHAR2(10), "
            + FLD_HORA + " VARCHAR2(10), "
            + FLD_ID_EQUI + " VARCHAR2(5),  "
            + FLD_CODI_ESPE + " VARCHAR2(5),  "
            + FLD_CODI_EMPR + " VARCHAR2(5),  "
            + FLD_NUME_EQUI + " VARCHAR2(10), "
            + FLD_CODI_MOTO + " VARCHAR2(9),  "
            + FLD_CODI_AUXI + " VARCHAR2(9),  "
            + FLD_OBS       + " VARCHAR2(500),"
            + FLD_LISTA_ITEM_JSON + " VARCHAR2(4000));";



    /**
     * The index covers CODI_DIV2 then NUME_DOCU. Because of IF NOT EXISTS, running the script
     * again does no harm.
     */
    public static String SCRIPT_LIBERACAO_INDEX = "CREATE INDEX IF NOT EXISTS IDX_"
            + TBL_LIBERACAO
            + " ON "
            + TBL_LIBERACAO
            + " ("
            + FLD_CODI_DIV2 + " ASC, " + FLD_NUME_DOCU + " ASC  " +
            ")";


    public TabLiberacao() {
        // atualizaTabela adds its values in this same column order, from CODI_DIV2 through
        // LISTA_ITEM_JSON. Reordering or adding a column here needs the same change there.
        super(new DBSqlDDL_LP(), TBL_LIBERACAO, new String[]{
                FLD_CODI_DIV2, FLD_NUME_DOCU, FLD_DIV2_DOCU, FLD_DATA, FLD_HORA, FLD_ID_EQUI, FLD_CODI_ESPE,
                FLD_CODI_EMPR, FLD_NUME_EQUI, FLD_CODI_MOTO, FLD_CODI_AUXI, FLD_OBS, FLD_LISTA_ITEM_JSON
        });
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao, int finalListaPesquisaPagina, ParametrosPesquisa param) throws Exception {
        // Gives callers no result list at all, not even an empty one.
        return null;
    }

    @Override
    public void atualizaTabela(Context context, String json) throws Exception {
        try {
            // The delete and every insert run in one transaction, which the finally block always
            // ends. The commit is reached only when the whole list was written.
            conexao.startTransaction();
            sql.delete(TBL_LIBERACAO, null, null);

            // A null or empty string, or text whose first character is '#', counts as "no data".
            // The table is committed empty. For example, "#" alone clears all rows.
            if (json == null || json.length() == 0 || json.charAt(0) == '#') {
                conexao.commitTransaction();
                return;
            }

            // Pretty printing only affects the toJson call below, so the stored LISTA_ITEM_JSON
            // text includes line breaks and indentation.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            /* Faz parse do JSON */
            java.lang.reflect.Type listType = new TypeToken<ArrayList<Liberacao>>() {
            }.getType();
            List<Liberacao> lista = gson.fromJson(json, listType);

            if (lista != null && lista.size() > 0) {

                for (Liberacao l : lista) {
                    // JSON nulls inside the array are skipped and insert no row.
                    if (l != null) {
                        ArrayList<String> valores = new ArrayList<>();
                        valores.add(l.getCodidiv2());
                        valores.add(l.getNumedocu());
                        valores.add(l.getDiv2docu());
                        valores.add(l.getData());
                        valores.add(l.getHora());
                        valores.add(l.getIdequi());
                        valores.add(l.getCodiespe());
                        valores.add(l.getCodiempr());
                        valores.add(l.getNumeequi());
                        valores.add(l.getCodimoto());
                        valores.add(l.getCodiauxi());
                        valores.add(l.getObs());
                        // The nested item list is serialized back to JSON text.
                        // recuperaListLiberacao later passes this text unchanged to the Liberacao
                        // constructor.
                        valores.add(gson.toJson(l.getListaItem()));

                        // A result of -1 means the row was not inserted. The exception stops the
                        // loop before the commit.
                        if (sql.insert(TBL_LIBERACAO, getContent(valores)) == -1) {
                            throw new Exception(context.getString(R.string.G_E015)
                                    + " " + "[" + TBL_LIBERACAO + "]");
                        }
                    }
                }


            }

            conexao.commitTransaction();

        } catch (Exception e) {
            // Every failure, including the G_E015 insert error above, is wrapped with G_E027 and
            // the table name. When the message is null, "Desconhecido" is appended with no " - "
            // separator.
            throw new Exception(context.getString(R.string.G_E027) + "( " + TBL_LIBERACAO + " )"
                    + (e.getMessage() != null ? " - " + e.getMessage() : "Desconhecido"));
        } finally {
            conexao.endTransaction();
        }
    }

    @Override
    public boolean consistencia(Context context, String[] args) throws Exception {
        // Only a null array is rejected. Any non-null array, even an empty one, passes.
        if (args == null) {
            throw new Exception(context.getString(R.string.G_E004) + ", "
                    + context.getString(R.string.G_C016));
        }

        return true;
    }

    public ArrayList<Liberacao> getAllListLiberacao() {

        return this.recuperaListLiberacao(null, null);
    }

    /**
     * instrucaoSQL is the WHERE clause and args its bound values. With both null, every row is
     * returned.
     */
    private ArrayList<Liberacao> recuperaListLiberacao(String instrucaoSQL, String[] args) {

        Cursor cursor = null;

        ArrayList<Liberacao> lista = new ArrayList<>();

        try {

            cursor = sql.query(super.tabela
                    , null
                    , instrucaoSQL
                    , args
                    , null
                    , null
                    , FLD_CODI_DIV2 + " DESC");

            // An empty table makes moveToFirst false, so the result is an empty list, not null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The fixed value "1" is passed as the first argument for each row. The
                    // remaining arguments follow the table's column order.
                    Liberacao liberacao = new Liberacao(
                            "1",
                            cursor.getString(cursor.getColumnIndex(FLD_CODI_DIV2)),
                            cursor.getString(cursor.getColumnIndex(FLD_NUME_DOCU)),
                            cursor.getString(cursor.getColumnIndex(FLD_DIV2_DOCU)),
                            cursor.getString(cursor.getColumnIndex(FLD_DATA)),
                            cursor.getString(cursor.getColumnIndex(FLD_HORA)),
                            cursor.getString(cursor.getColumnIndex(FLD_ID_EQUI)),
                            cursor.getString(cursor.getColumnIndex(FLD_CODI_ESPE)),
                            cursor.getString(cursor.getColumnIndex(FLD_CODI_EMPR)),
                            cursor.getString(cursor.getColumnIndex(FLD_NUME_EQUI)),
                            cursor.getString(cursor.getColumnIndex(FLD_CODI_MOTO)),
                            cursor.getString(cursor.getColumnIndex(FLD_CODI_AUXI)),
                            cursor.getString(cursor.getColumnIndex(FLD_OBS)),
                            cursor.getString(cursor.getColumnIndex(FLD_LISTA_ITEM_JSON))
                    );

                    lista.add(liberacao);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Any read error returns null instead of the rows read so far. Callers must tell null
            // apart from an empty list.
            lista = null;

        } finally {
            // The cursor is closed on success and on failure alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return lista;

    }


    @Override
    public String getDescricao(ParametrosPesquisa param) {

        return null;
    }


    /**
     * This overload has nothing to do with consistencia(Context, String[]) and returns false for
     * any input.
     */
    public boolean consistencia(Context context, String columnCons, String codigo) throws Exception {

        return false;

    }




}
