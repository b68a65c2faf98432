/*
 * Parcelable, so it can travel in an Intent to TelaCadastro. TelaCadastro asks it, per function
 * code, for the class names of the saving and checking objects.
 */
package br.com.selsaren.cadastro;

import android.os.Parcelable;

/**
 * Names, for a form screen, the classes TelaCadastro loads by name: the Gravacao that saves it
 * (built with a Context) and the Consistencia that checks it.
 */
public interface ConfiguracaoTelaCadastro extends Parcelable {

    /**
     * Fully qualified class name, "" when the screen saves nothing.
     */
    String getClassNameForGravacao(int funCodigo) throws Exception;

    String getClassNameForConsistencia(int funCodigo) throws Exception;
}
