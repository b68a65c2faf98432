package br.com.selsaren.scanner.barcode;

import android.app.Activity;
import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Barcode reading for the Field of EXTRA_FIELD. No camera here: the code is typed into a field and
 * returned as a Barcode in EXTRA_BARCODE with result code RESULT_BARCODE (0, as the callers
 * expect). Started for result with REQUEST_BARCODE.
 */
public class ActBarcodeCapture extends BaseActivity {

    public static final String EXTRA_FIELD = "FIELD";
    public static final String EXTRA_BARCODE = "BARCODE";
    public static final int REQUEST_BARCODE = 3000;
    public static final int RESULT_BARCODE = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#6)
    }
}
