/*
 * Document types table holding a code, a description, a required flag and a minimum length.
 * atualizaTabela replaces every row from a JSON array of TipoDoc inside one transaction, using the
 * same empty/'#' rule as the other loaders. Search, description lookup and validation go through
 * Tabela's code/description helpers. getTipoDoc reads one full record back by code, so callers can
 * get the required flag and minimum length.
 */
package br.com.selsaren.LP.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.TipoDoc;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabTipoDoc extends Tabela {
    public static final String TBL_TIPO_DOCU = "TBL_TIPO_DOCU";
    public static final String FLD_CODIGO = "CODIGO";
    public static final String FLD_DESCRICAO = "DESCRICAO";
    public static final String FLD_OBRIGATORIO = "OBRIGATORIO";
    public static final String FLD_TAMANHOMIN = "TAMANHOMIN";


    /**
     * OBRIGATORIO and TAMANHOMIN are declared INTEGER, but this class writes and reads them as
     * strings through TipoDoc.
     */
    public static String SCRIPT_TIPO_DOCU = "CREATE TABLE " + TBL_TIPO_DOCU + " ( " +
            "   " + FLD_CODIGO + " VARCHAR2(5), " +
            FLD_DESCRICAO + " VARCHAR2(40)," +
            FLD_OBRIGATORIO + " INTEGER(1)," +
            FLD_TAMANHOMIN + " INTEGER(3))";

    /**
     * The index spans all four columns, led by CODIGO.
     */
    public static String SCRIPT_TIPO_DOCU_INDEX = "CREATE INDEX IF NOT EXISTS IDX_"
            + TBL_TIPO_DOCU
            + " ON "
            + TBL_TIPO_DOCU
            + " ("
            + FLD_CODIGO + " ASC, " +
            FLD_DESCRICAO + " ASC, " +
            FLD_OBRIGATORIO + " ASC," +
            FLD_TAMANHOMIN + " ASC " +
            ")";


    public TabTipoDoc() {
        // The content array in atualizaTabela lists values in this same order: code, description,
        // required flag, minimum length.
        super(new DBSqlDDL_LP(), TBL_TIPO_DOCU, new String[]{FLD_CODIGO, FLD_DESCRICAO,
                FLD_OBRIGATORIO, FLD_TAMANHOMIN});
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao, int finalListaPesquisaPagina, ParametrosPesquisa param) throws Exception {

        return super.pesquisaCodigoDescricao(FLD_CODIGO, FLD_DESCRICAO, opcaoPesquisa, opcaoOrdenacao, finalListaPesquisaPagina, param);

    }

    @Override
    public void atualizaTabela(Context context, String json) throws Exception {
        try {
            conexao.startTransaction();
            // tabela is the inherited name, set to TBL_TIPO_DOCU by the constructor. Every row is
            // removed before loading.
            sql.delete(tabela, null, null);
            // Null, empty or '#'-prefixed input commits an empty table.
            if (json == null || json.length() == 0 || json.charAt(0) == '#') {
                conexao.commitTransaction();
                return;
            }

            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            /* Faz parse do JSON */
            java.lang.reflect.Type listType = new TypeToken<ArrayList<TipoDoc>>() {
            }.getType();
            List<TipoDoc> lista = gson.fromJson(json, listType);

            if (lista != null && lista.size() > 0) {

                for (TipoDoc t : lista) {
                    // Null array entries are skipped.
                    if (t != null) {
                        String[] content = new String[]{
                                t.getCoditidc()
                                , t.getDescricao()
                                , t.getObrigatorio()
                                , t.getTamanhomin()
                        };

                        // An insert returning -1 aborts the load before the commit.
                        if (sql.insert(tabela, getContent(content)) == -1) {
                            throw new Exception(context.getString(R.string.G_E015)
                                    + " " + "[" + tabela + "]");
                        }
                    }
                }


            }

            conexao.commitTransaction();
        } catch (Exception e) {
            // The G_E027 message includes the table name. When the cause has no message,
            // "Desconhecido" is appended.
            throw new Exception(context.getString(R.string.G_E027) + "( " + tabela + " )"
                    + (e.getMessage() != null ? " - " + e.getMessage() : "Desconhecido"));
        } finally {
            conexao.endTransaction();
        }
    }


    @Override
    public String getDescricao(ParametrosPesquisa param) {

        // The code comes from CAMPO. A missing value yields "".
        String codigo = param.getInfo(R.integer.CAMPO);

        if (codigo != null) {
            return this.getDescricao(codigo);
        }

        return "";
    }

    public String getDescricao(String codigo) {

        return super.getDescricao(TBL_TIPO_DOCU, new String[]{FLD_CODIGO}
                , FLD_DESCRICAO
                , new String[]{codigo});
    }

    @Override
    public boolean consistencia(Context context, String[] args) throws Exception {
        // R.string.TIPO_DOCUMENTO is the label passed for validation messages.
        return super.consistencia(context, new String[]{FLD_CODIGO}, args, R.string.TIPO_DOCUMENTO);
    }

    /**
     * Returns null when no row has the given code. If several rows share it, only the first is
     * read.
     */
    public TipoDoc getTipoDoc(String coditidc){
        TipoDoc tipoDoc = null;
        Cursor cursor = null;

        try {
            String selecao = "CODIGO IS NOT NULL " +
                    " AND CODIGO = ? ";
            cursor = sql.query(TBL_TIPO_DOCU,
                    null,
                    selecao,
                    new String[] { coditidc }, null, null, null);
            // On a fresh cursor, moveToNext moves to the first row.
            if (cursor != null
                    && cursor.moveToNext()) {
                tipoDoc = new TipoDoc();
                tipoDoc.setCoditidc(cursor.getString(cursor.getColumnIndex(FLD_CODIGO)));
                tipoDoc.setDescricao(cursor.getString(cursor.getColumnIndex(FLD_DESCRICAO)));
                tipoDoc.setObrigatorio(cursor.getString(cursor.getColumnIndex(FLD_OBRIGATORIO)));
                tipoDoc.setTamanhomin(cursor.getString(cursor.getColumnIndex(FLD_TAMANHOMIN)));
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return tipoDoc;
    }

}
