package br.com.selsaren.gui.dialogs;

import android.content.Context;
import android.view.View;

/**
 * An alert that shows itself when built.
 */
public class DialogAlerta {

    /**
     * One OK button; erro shows it as an error.
     */
    public DialogAlerta(Context contexto, String titulo, String mensagem, boolean erro) {
        // TODO(#5)
    }

    /**
     * One OK button running ouvinteOk (may be null).
     */
    public DialogAlerta(Context contexto, String titulo, String mensagem, View.OnClickListener ouvinteOk) {
        // TODO(#5)
    }

    /**
     * Confirmation: ouvinteSim on yes, ouvinteNao (may be null) on no.
     */
    public DialogAlerta(Context contexto, String titulo, String mensagem, View.OnClickListener ouvinteSim,
                        View.OnClickListener ouvinteNao) {
        // TODO(#5)
    }
}
