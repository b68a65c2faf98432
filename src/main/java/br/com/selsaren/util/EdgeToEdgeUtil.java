package br.com.selsaren.util;

import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge layout: the screen draws behind the system bars and pads its views by the insets.
 */
public class EdgeToEdgeUtil {

    public static void setDecorFitsSystemWindows(Window janela) {
        // TODO(#5)
    }

    public static void applyEdgeToEdge(View raiz, View conteudo) {
        // TODO(#5)
    }
}
