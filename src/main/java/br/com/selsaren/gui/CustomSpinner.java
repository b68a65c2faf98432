/*
 * Exposes only the code and XML-inflation constructors, delegating both unchanged to Spinner, so
 * it behaves exactly as one.
 */
package br.com.selsaren.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The company's spinner, as placed in layouts (dialog_menu_consulta). Callers use it as a plain
 * Spinner.
 */
public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
