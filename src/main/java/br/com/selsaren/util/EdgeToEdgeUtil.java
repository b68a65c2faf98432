/*
 * Lets a window draw under the status and navigation bars, then pads views so their content stays
 * clear of the bars. Call setDecorFitsSystemWindows on the window first. applyEdgeToEdge then
 * installs an insets listener on the root and requests an insets pass, so the padding is set at
 * once instead of at the next insets change.
 */
package br.com.selsaren.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Edge-to-edge layout: the screen draws behind the system bars and pads its views by the insets.
 */
public class EdgeToEdgeUtil {

    public static void setDecorFitsSystemWindows(Window janela) {
        // API 30 and later use the Window method. Older versions reach the same layout through the
        // system-UI layout flags.
        if (Build.VERSION.SDK_INT >= 30) {
            janela.setDecorFitsSystemWindows(false);
        } else {
            janela.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * raiz is padded by the top and side bars, conteudo by the bottom bar.
     */
    public static void applyEdgeToEdge(View raiz, View conteudo) {
        raiz.setOnApplyWindowInsetsListener((view, insets) -> {
            // The root's bottom padding is forced to 0, so the bottom inset is applied once, on
            // conteudo, which keeps its own left, top and right padding. Returning the insets
            // unconsumed lets child views receive them too.
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), 0);
            conteudo.setPadding(conteudo.getPaddingLeft(), conteudo.getPaddingTop(), conteudo.getPaddingRight(),
                    insets.getSystemWindowInsetBottom());
            return insets;
        });
        raiz.requestApplyInsets();
    }
}
