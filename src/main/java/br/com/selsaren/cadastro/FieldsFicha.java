package br.com.selsaren.cadastro;

import android.content.Context;

import br.com.selsaren.database.DBSqlDDL;

import java.util.ArrayList;

/**
 * The configured fields of one or more screens (TBL_CONFIGTELA and TBL_CONFIGCAMPO) with their
 * values.
 */
public class FieldsFicha {

    private final Context contexto;
    private final DBSqlDDL dbSqlDDL;
    private final int[] idTelas;

    public FieldsFicha(Context contexto, DBSqlDDL dbSqlDDL, int[] idTelas) {
        this.contexto = contexto;
        this.dbSqlDDL = dbSqlDDL;
        this.idTelas = idTelas;
        // TODO(#5)
    }

    public int[] getIdTelas() {
        return idTelas;
    }

    /**
     * null when no configured field has this id.
     */
    public Field getField(int idObjeto) {
        return null; // TODO(#5)
    }

    /**
     * The fields of tab 1..5, in order; null when the tab has none.
     */
    public ArrayList<Field> getFieldsTela(int tela) {
        return null; // TODO(#5)
    }

    /**
     * The values of the given field ids, in the same order (null for a missing field).
     */
    public String[] recuperaValorFields(ArrayList<Integer> idsObjeto) {
        return null; // TODO(#5)
    }
}
