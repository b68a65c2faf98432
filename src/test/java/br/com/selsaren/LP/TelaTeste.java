package br.com.selsaren.LP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared test helper: driving screens as a user does (the latest dialog, its message, buttons and
 * list choices; the rows of a RecyclerView).
 */
public final class TelaTeste {

    private TelaTeste() {
    }

    /** The latest dialog shown (DialogAlerta, option menus and the screens' own are appcompat). */
    public static AlertDialog dialogo() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String mensagem() {
        return ((TextView) dialogo().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks DialogInterface.BUTTON_POSITIVE (OK / yes) or BUTTON_NEGATIVE of the latest dialog. */
    public static void botao(int qual) {
        dialogo().getButton(qual).performClick();
        idle();
    }

    /** Picks the item with this label in the latest dialog's list. */
    public static void escolhe(String opcao) {
        ListView opcoes = dialogo().getListView();
        for (int i = 0; i < opcoes.getAdapter().getCount(); i++) {
            if (opcao.equals(opcoes.getAdapter().getItem(i).toString())) {
                opcoes.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(opcao + " not offered");
    }

    /** The item view at posicao of the RecyclerView idLista, laid out afresh. */
    public static View linha(Activity tela, int idLista, int posicao) {
        idle();
        RecyclerView lista = tela.findViewById(idLista);
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 4000);
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
