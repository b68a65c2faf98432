/*
 * Static helpers that let screen tests act like a user. dialogo returns the latest dialog
 * Robolectric recorded and every dialog helper goes through it, so they always act on the newest
 * one. idle runs what is queued on the main looper, so work posted by a click finishes before the
 * next assertion. confereLinhas walks a view tree checking that texts fit on screen and that form
 * inputs are wide enough.
 */
package br.com.selsaren.LP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * Shared test helper: driving screens as a user does (the latest dialog, its message, buttons and
 * list choices; the rows of a RecyclerView).
 */
public final class TelaTeste {

    private TelaTeste() {
    }

    /** The latest dialog shown (DialogAlerta, option menus and the screens' own are appcompat). */
    public static AlertDialog dialogo() {
        // A dialog that is not the appcompat AlertDialog makes this cast throw; with no dialog
        // shown, the result is null.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String mensagem() {
        return ((TextView) dialogo().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks DialogInterface.BUTTON_POSITIVE (OK / yes) or BUTTON_NEGATIVE of the latest dialog. */
    public static void botao(int qual) {
        // idle after the click, so the handler and anything it posts run before the caller checks.
        dialogo().getButton(qual).performClick();
        idle();
    }

    /** Picks the item with this label in the latest dialog's list. */
    public static void escolhe(String opcao) {
        ListView opcoes = dialogo().getListView();
        for (int i = 0; i < opcoes.getAdapter().getCount(); i++) {
            // Items are compared by toString; the first match is clicked with a null view and its
            // position as id.
            if (opcao.equals(opcoes.getAdapter().getItem(i).toString())) {
                opcoes.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // No matching item fails the test and names the missing option.
        throw new AssertionError(opcao + " not offered");
    }

    /** The item view at posicao of the RecyclerView idLista, laid out afresh. */
    public static View linha(Activity tela, int idLista, int posicao) {
        // Pending adapter changes are applied before the list is laid out.
        idle();
        RecyclerView lista = tela.findViewById(idLista);
        // The list is measured and laid out by hand at 1000 by 4000 px so its rows get bound; a
        // position not laid out yields a null holder and a NullPointerException.
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 4000);
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every visible text, input and button under raiz lies inside the screen's width, and every
     * form row's input (cadastro_linha_view, at least one) takes a six-digit code.
     */
    public static void confereLinhas(View raiz) {
        idle();
        // The count of form rows found must be above zero, so a tree without cadastro_linha_view
        // fails.
        assertTrue("no form row", confere(raiz, raiz.getResources().getDisplayMetrics().widthPixels) > 0);
    }

    private static int confere(View view, int largura) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int campos = 0;
        if (view instanceof TextView) {
            int[] xy = new int[2];
            view.getLocationOnScreen(xy);
            String nome = view.getClass().getSimpleName() + " '" + ((TextView) view).getText() + "'";
            // The left edge must be at or past 0, the right edge within the screen's width, and
            // the width above zero.
            assertTrue(nome + " outside the screen", xy[0] >= 0 && xy[0] + view.getWidth() <= largura && view.getWidth() > 0);
            if (view.getId() == R.id.cadastro_linha_view) {
                EditText campo = (EditText) view;
                // The input's content width, without compound padding, must fit "000000" measured
                // in its own paint.
                assertTrue(nome + " too narrow", campo.getWidth() - campo.getCompoundPaddingLeft() - campo.getCompoundPaddingRight()
                        >= campo.getPaint().measureText("000000"));
                campos++;
            }
        }
        // The instanceof test in the condition ends the loop at once for leaf views; the counts of
        // the subtrees are summed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            campos += confere(((ViewGroup) view).getChildAt(i), largura);
        }
        return campos;
    }
}
