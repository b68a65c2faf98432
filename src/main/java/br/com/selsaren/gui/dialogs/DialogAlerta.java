/*
 * Builds and shows an AlertDialog in a single constructor call. The three public constructors pick
 * an OK alert, an OK alert with a listener, or a yes/no confirmation, and all of them end in the
 * private constructor. The buttons get their own listeners after the dialog is shown, and each one
 * closes the dialog before running the caller's code.
 */
package br.com.selsaren.gui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import br.com.selsaren.R;

/**
 * An alert that shows itself when built. Not cancelable: it closes only through its buttons, each
 * closing it and then running its listener (may be null) with the button as the view.
 */
public class DialogAlerta {

    private final AlertDialog dialog;

    /**
     * One OK button; erro shows it as an error.
     */
    public DialogAlerta(Context contexto, String titulo, String mensagem, boolean erro) {
        this(contexto, titulo, mensagem, null, null, false, erro);
    }

    /**
     * One OK button running ouvinteOk (may be null).
     */
    public DialogAlerta(Context contexto, String titulo, String mensagem, View.OnClickListener ouvinteOk) {
        this(contexto, titulo, mensagem, ouvinteOk, null, false, false);
    }

    /**
     * Confirmation: ouvinteSim on yes, ouvinteNao (may be null) on no.
     */
    public DialogAlerta(Context contexto, String titulo, String mensagem, View.OnClickListener ouvinteSim,
                        View.OnClickListener ouvinteNao) {
        this(contexto, titulo, mensagem, ouvinteSim, ouvinteNao, true, false);
    }

    private DialogAlerta(Context contexto, String titulo, String mensagem, View.OnClickListener ouvinteOk,
                         View.OnClickListener ouvinteNao, boolean confirmacao, boolean erro) {
        // The buttons are added with a null listener here; the listeners that actually run are
        // installed by configuraBotao after show().
        AlertDialog.Builder builder = new AlertDialog.Builder(contexto, R.style.AppTheme_AlertDialog)
                .setTitle(titulo)
                .setMessage(mensagem)
                .setCancelable(false)
                .setPositiveButton(confirmacao ? R.string.LB_SIM : R.string.LB_OK, null);
        if (erro) {
            builder.setIcon(android.R.drawable.ic_dialog_alert);
        }
        if (confirmacao) {
            builder.setNegativeButton(R.string.LB_NAO, null);
        }
        // show() has to come before configuraBotao, because AlertDialog.getButton returns null
        // until the dialog has been created.
        dialog = builder.show();
        // For a confirmation, ouvinteOk is the listener of the yes button.
        configuraBotao(DialogInterface.BUTTON_POSITIVE, ouvinteOk);
        if (confirmacao) {
            configuraBotao(DialogInterface.BUTTON_NEGATIVE, ouvinteNao);
        }
    }

    private void configuraBotao(int botao, View.OnClickListener ouvinte) {
        // Setting the button's own View listener replaces the dialog's default click handling, so
        // the dismiss must happen here. It runs before the listener, so a dialog the listener
        // opens appears after this one has closed.
        dialog.getButton(botao).setOnClickListener(view -> {
            dialog.dismiss();
            if (ouvinte != null) {
                ouvinte.onClick(view);
            }
        });
    }
}
