package br.com.selsaren.util;

import android.content.Context;

/**
 * Toast messages.
 */
public class ToastUtil {

    public static void showInfo(Context contexto, String mensagem) {
        // TODO(#5)
    }

    public static void showInfo(Context contexto, String mensagem, int idIcone) {
        // TODO(#5)
    }

    public static void showShortInfo(Context contexto, String mensagem) {
        // TODO(#5)
    }

    public static void showErro(Context contexto, String mensagem) {
        // TODO(#5)
    }
}
