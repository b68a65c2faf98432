/*
 * Loads, at construction, the configured fields of the given screen ids into one list, then
 * answers lookups on it. For each id, the constructor queries TBL_CONFIGCAMPO sorted by tab and
 * order, turns each row into a Field through lerField, and appends it. The list therefore follows
 * idTelas order, and within each screen the tab and order sequence. getField, getFieldsTela and
 * recuperaValorFields scan this list linearly, and nothing reloads it.
 */
package br.com.selsaren.cadastro;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.table.TabConfigCampo;

import java.util.ArrayList;

/**
 * The configured fields of one or more screens (TBL_CONFIGCAMPO rows of the screen ids, filled by
 * sync with TBL_CONFIGTELA) with their values, in screen, tab and order sequence. A field starts
 * with its default value.
 */
public class FieldsFicha {

    /**
     * Only the constructor fills this list. The Field objects inside are shared, so a value
     * changed through getField is seen by every later lookup.
     */
    private final ArrayList<Field> fields = new ArrayList<Field>();

    public FieldsFicha(Context contexto, DBSqlDDL dbSqlDDL, int[] idTelas) {
        DBSqlDML sql = new DBSqlDML(DBConnection.getInstance(dbSqlDDL));
        for (int idTela : idTelas) {
            Cursor cursor = sql.query(TabConfigCampo.TBL_CONFIGCAMPO, null, TabConfigCampo.FLD_ID_TELA + " = ?",
                    new String[]{String.valueOf(idTela)}, null, null,
                    TabConfigCampo.FLD_TELA + ", " + TabConfigCampo.FLD_ORDEM);
            try {
                while (cursor.moveToNext()) {
                    fields.add(lerField(cursor));
                }
            } finally {
                cursor.close();
            }
        }
    }

    private static Field lerField(Cursor cursor) {
        // Integers are read as stored, so the Field's -1 size defaults are replaced by whatever
        // the row holds.
        Field field = new Field(inteiro(cursor, TabConfigCampo.FLD_ID_OBJETO));
        field.setTela(inteiro(cursor, TabConfigCampo.FLD_TELA));
        field.setTitulo(cursor.getString(cursor.getColumnIndexOrThrow(TabConfigCampo.FLD_TITULO)));
        field.setTipoDado(inteiro(cursor, TabConfigCampo.FLD_TIPO_DADO));
        field.setTamanhoMin(inteiro(cursor, TabConfigCampo.FLD_TAMANHO_MIN));
        field.setTamanhoMax(inteiro(cursor, TabConfigCampo.FLD_TAMANHO_MAX));
        field.setObriga(logico(cursor, TabConfigCampo.FLD_OBRIGA, false));
        field.setConsiste(logico(cursor, TabConfigCampo.FLD_CONSISTE, false));
        field.setEditavel(logico(cursor, TabConfigCampo.FLD_EDITAVEL, true));
        field.setVisivel(logico(cursor, TabConfigCampo.FLD_VISIVEL, true));
        field.setValorPadrao(cursor.getString(cursor.getColumnIndexOrThrow(TabConfigCampo.FLD_VALOR_PADRAO)));
        // The value starts as the default, and a null default becomes "" through setValorCampo.
        field.setValorCampo(field.getValorPadrao());
        return field;
    }

    private static int inteiro(Cursor cursor, String coluna) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(coluna));
    }

    /**
     * 1 is true; an empty column keeps padrao.
     */
    private static boolean logico(Cursor cursor, String coluna, boolean padrao) {
        int indice = cursor.getColumnIndexOrThrow(coluna);
        // Example: NULL keeps padrao, 1 gives true, and 0 or 2 give false.
        return cursor.isNull(indice) ? padrao : cursor.getInt(indice) == 1;
    }

    /**
     * null when no configured field has this id.
     */
    public Field getField(int idObjeto) {
        for (Field field : fields) {
            // Ids are compared across all loaded screens. When two screens share an id, the one
            // earlier in idTelas wins.
            if (field.getIdObjeto() == idObjeto) {
                return field;
            }
        }
        return null;
    }

    /**
     * The fields of tab 1..5, in order; null when the tab has none.
     */
    public ArrayList<Field> getFieldsTela(int tela) {
        ArrayList<Field> lista = new ArrayList<Field>();
        for (Field field : fields) {
            if (field.getTela() == tela) {
                lista.add(field);
            }
        }
        // An empty tab returns null rather than an empty list, so callers must check before
        // iterating.
        return lista.isEmpty() ? null : lista;
    }

    /**
     * The values of the given field ids, in the same order (null for a missing field).
     */
    public String[] recuperaValorFields(ArrayList<Integer> idsObjeto) {
        String[] valores = new String[idsObjeto.size()];
        for (int i = 0; i < valores.length; i++) {
            Field field = getField(idsObjeto.get(i));
            // Example: ids [3, 99], where only 3 exists, give [value of 3, null]. A found field
            // never yields null, because getValorCampo is never null.
            valores[i] = field == null ? null : field.getValorCampo();
        }
        return valores;
    }
}
