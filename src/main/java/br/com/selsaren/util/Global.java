package br.com.selsaren.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * Static helpers shared by the modules.
 */
public class Global {

    /** Side of formatString: fill on the left. */
    public static final int PREENCHER_ESQUERDA = 0;
    /** Side of formatString: fill on the right. */
    public static final int PREENCHER_DIREITA = 1;

    public static ArrayList<Integer> configuraArrayList(Integer... ids) {
        return null; // TODO(#4)
    }

    public static void exibeMensagemToast(Context contexto, String mensagem) {
        // TODO(#4)
    }

    /**
     * Pads texto with preenchimento up to tamanho characters, on the side given by lado
     * (PREENCHER_ESQUERDA or PREENCHER_DIREITA).
     */
    public static String formatString(String texto, String preenchimento, int tamanho, int lado) {
        return null; // TODO(#4)
    }

    public static boolean isOnline(Context contexto) {
        return false; // TODO(#4)
    }
}
