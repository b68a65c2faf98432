/*
 * Holds the type and the text of a consistency message and, when shown, maps the type to one of
 * the DialogAlerta variants under a fixed title.
 */
package br.com.selsaren.gui.dialogs;

import android.app.Activity;
import android.view.View;

import br.com.selsaren.R;

/**
 * A message a consistency check asks the form to show: TIPO_OK informs, TIPO_YESNO asks.
 */
public class DialogConsistencia {

    public static final int TIPO_OK = 0;
    public static final int TIPO_YESNO = 1;

    private final int tipo;
    private final String mensagem;

    public DialogConsistencia(int tipo, String mensagem) {
        this.tipo = tipo;
        this.mensagem = mensagem;
    }

    public int getTipo() {
        return tipo;
    }

    /**
     * Shows it on activity; ouvinteSim (may be null) runs on OK/yes.
     */
    public void exibeDialog(Activity activity, View.OnClickListener ouvinteSim) {
        String titulo = activity.getString(R.string.G_A000);
        // Any type other than TIPO_YESNO shows a single OK button. For TIPO_YESNO, the no button
        // only closes the dialog.
        if (tipo == TIPO_YESNO) {
            new DialogAlerta(activity, titulo, mensagem, ouvinteSim, null);
        } else {
            new DialogAlerta(activity, titulo, mensagem, ouvinteSim);
        }
    }
}
