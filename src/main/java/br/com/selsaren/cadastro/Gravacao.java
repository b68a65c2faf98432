/*
 * Declares a Parcelable saver that writes a form's fields together with a location and reports the
 * last inserted record ID.
 */
package br.com.selsaren.cadastro;

import android.location.Location;
import android.os.Parcelable;

/**
 * Saves a form. TelaCadastro builds it by class name with a Context constructor.
 */
public interface Gravacao extends Parcelable {

    void gravarDados(FieldsFicha fieldsFicha, Location localizacao) throws Exception;

    long getLastIDRecordInserted();
}
