/*
 * Prints without showing a screen. onCreate takes the Impressao parcelled in EXTRA_IMPRESSAO,
 * calls its imprimir with this activity, and finishes at once.
 */
package br.com.selsaren.bluetooth.printerZJ5802;

import android.os.Bundle;

import br.com.selsaren.cadastro.Impressao;
import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Stand-in for the Bluetooth printer screen (no printer here): hands itself to the Impressao of
 * EXTRA_IMPRESSAO through imprimir, then finishes.
 */
public class PrinterActivity extends BaseActivity {

    public static final String EXTRA_IMPRESSAO = "IMPRESSAO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Impressao) getIntent().getParcelableExtra(EXTRA_IMPRESSAO)).imprimir(this);
        finish();
    }
}
