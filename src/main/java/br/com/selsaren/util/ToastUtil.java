/*
 * Shows toast messages: information and errors for the long duration, showShortInfo for the short
 * one. The icon overload delegates to the plain-text one.
 */
package br.com.selsaren.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast messages.
 */
public class ToastUtil {

    public static void showInfo(Context contexto, String mensagem) {
        Toast.makeText(contexto, mensagem, Toast.LENGTH_LONG).show();
    }

    /**
     * idIcone is not drawn: text toasts carry no icon.
     */
    public static void showInfo(Context contexto, String mensagem, int idIcone) {
        showInfo(contexto, mensagem);
    }

    public static void showShortInfo(Context contexto, String mensagem) {
        Toast.makeText(contexto, mensagem, Toast.LENGTH_SHORT).show();
    }

    public static void showErro(Context contexto, String mensagem) {
        // Looks the same as showInfo; only the method name tells them apart.
        Toast.makeText(contexto, mensagem, Toast.LENGTH_LONG).show();
    }
}
