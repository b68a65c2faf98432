/*
 * Parcelable contract for a form's checking logic. Implementations receive the FieldsFicha and the
 * list of fields on screen. They report problems by throwing or by returning DialogConsistencia
 * lists for the screen to show. Checks run per field, per whole form through consistirFicha with
 * the function code, and through consistirFichaBTItem, which takes no form.
 */
package br.com.selsaren.cadastro;

import android.content.Intent;
import android.os.Parcelable;

import br.com.selsaren.gui.dialogs.DialogConsistencia;
import br.com.selsaren.table.ParametrosPesquisa;

import java.util.ArrayList;

/**
 * Checks of a form's fields. A failed check throws an Exception with the message to show; the
 * methods returning dialogs return null when there is nothing to ask.
 */
public interface Consistencia extends Parcelable {

    void consistirDados(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field, boolean isEdicao) throws Exception;

    /**
     * The values checked against the field's table.
     */
    String[] recuperaParametro(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field);

    ArrayList<DialogConsistencia> consistirDadosEspecial(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field);

    boolean consisteFieldObrigaEspecial(Field field);

    void consisteValorObrigaEspecial(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field) throws Exception;

    ArrayList<DialogConsistencia> consistirFicha(int funCodigo, FieldsFicha fieldsFicha) throws Exception;

    /**
     * Search parameters of the field's lookup, null for none.
     */
    ParametrosPesquisa recuperaParametroPesquisa(FieldsFicha fieldsFicha, ArrayList<Field> listaFields, Field field, boolean editavel) throws Exception;

    /**
     * Receives the result of a screen the implementation started, so a custom check can complete
     * after that screen returns.
     */
    void onActivityResultForConsistenciaCustomizada(int resultCode, int resultLayoutConsistAssistente, Intent data);

    ArrayList<DialogConsistencia> consistirFichaBTItem() throws Exception;
}
