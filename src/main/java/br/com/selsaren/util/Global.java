/*
 * Small static helpers: building an Integer list, showing a long toast, padding a string to a
 * width, and checking for a network connection.
 */
package br.com.selsaren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static helpers shared by the modules.
 */
public class Global {

    /** Side of formatString: fill on the left. */
    public static final int PREENCHER_ESQUERDA = 0;
    /** Side of formatString: fill on the right. */
    public static final int PREENCHER_DIREITA = 1;

    /**
     * Copies into a resizable ArrayList, unlike the fixed-size view that Arrays.asList returns.
     */
    public static ArrayList<Integer> configuraArrayList(Integer... ids) {
        return new ArrayList<Integer>(Arrays.asList(ids));
    }

    public static void exibeMensagemToast(Context contexto, String mensagem) {
        Toast.makeText(contexto, mensagem, Toast.LENGTH_LONG).show();
    }

    /**
     * Pads texto with preenchimento up to tamanho characters, on the side given by lado
     * (PREENCHER_ESQUERDA or PREENCHER_DIREITA); a longer text is kept whole, null counts as "".
     */
    public static String formatString(String texto, String preenchimento, int tamanho, int lado) {
        // ("7", "0", 3, PREENCHER_ESQUERDA) gives "07", then "007". A fill longer than one
        // character can overshoot: ("7", "ab", 4, PREENCHER_DIREITA) gives "7ab", then "7abab".
        // Any lado other than 0 pads on the right.
        StringBuilder resultado = new StringBuilder(texto == null ? "" : texto);
        while (resultado.length() < tamanho) {
            if (lado == PREENCHER_ESQUERDA) {
                resultado.insert(0, preenchimento);
            } else {
                resultado.append(preenchimento);
            }
        }
        return resultado.toString();
    }

    /**
     * true when a network connection is up.
     */
    public static boolean isOnline(Context contexto) {
        ConnectivityManager conectividade = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which reads as offline.
        NetworkInfo rede = conectividade == null ? null : conectividade.getActiveNetworkInfo();
        return rede != null && rede.isConnected();
    }
}
