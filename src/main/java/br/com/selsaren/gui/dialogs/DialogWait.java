package br.com.selsaren.gui.dialogs;

import android.content.Context;

/**
 * A "please wait" dialog with a title and a message from string resources.
 */
public class DialogWait {

    private final Context contexto;
    private final int idTitulo;
    private final int idMensagem;

    public DialogWait(Context contexto, int idTitulo, int idMensagem) {
        this.contexto = contexto;
        this.idTitulo = idTitulo;
        this.idMensagem = idMensagem;
    }

    public void show() {
        // TODO(#5)
    }

    public void dismiss() {
        // TODO(#5)
    }
}
