/*
 * Wraps ProgressDialog so the title and message resources are resolved only when show is called.
 * Calling dismiss before show does nothing.
 */
package br.com.selsaren.gui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A "please wait" dialog with a title and a message from string resources.
 */
public class DialogWait {

    private final Context contexto;
    private final int idTitulo;
    private final int idMensagem;
    private ProgressDialog dialog;

    public DialogWait(Context contexto, int idTitulo, int idMensagem) {
        this.contexto = contexto;
        this.idTitulo = idTitulo;
        this.idMensagem = idMensagem;
    }

    public void show() {
        // The dialog is indeterminate and not cancelable, so only dismiss closes it. A second show
        // replaces the stored reference, so the earlier dialog can no longer be dismissed through
        // this object.
        dialog = ProgressDialog.show(contexto, contexto.getString(idTitulo), contexto.getString(idMensagem), true, false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
