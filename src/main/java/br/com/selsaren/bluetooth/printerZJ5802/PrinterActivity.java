package br.com.selsaren.bluetooth.printerZJ5802;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Printer screen: prints the Impressao of EXTRA_IMPRESSAO (no Bluetooth here: it only calls
 * Impressao.imprimir). Started for result with REQUEST_IMPRESSAO.
 */
public class PrinterActivity extends BaseActivity {

    public static final String EXTRA_IMPRESSAO = "IMPRESSAO";
    public static final int REQUEST_IMPRESSAO = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#10)
    }
}
