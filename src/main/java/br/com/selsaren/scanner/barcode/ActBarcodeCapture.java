/*
 * Shows the target field's title, takes a typed code and, on OK, returns it wrapped in a Barcode.
 * The result code equals Activity.RESULT_CANCELED, the same code Back yields, so a caller can tell
 * a read from Back only by the returned data carrying EXTRA_BARCODE.
 */
package br.com.selsaren.scanner.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.gui.cadastro.BaseActivity;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Stands in for the camera barcode reader: barcode reading for the Field of EXTRA_FIELD, with no
 * camera here. The code is typed into a field and OK returns it as a Barcode in EXTRA_BARCODE with
 * result code RESULT_BARCODE (0, as the callers expect); Back returns no data. Started for result
 * with BaseActivity.REQUEST_BARCODE.
 */
public class ActBarcodeCapture extends BaseActivity {

    public static final String EXTRA_FIELD = "FIELD";
    public static final String EXTRA_BARCODE = "BARCODE";
    public static final int RESULT_BARCODE = Activity.RESULT_CANCELED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_barcode_capture);
        Field field = getIntent().getParcelableExtra(EXTRA_FIELD);
        // A missing field leaves the subtitle null instead of failing.
        setActionBar(getString(R.string.LB_CODIGO_BARRAS), field == null ? null : field.getTitulo());
        EditText etCodigo = findViewById(R.id.act_barcode_capture_et_codigo);
        findViewById(R.id.act_barcode_capture_bt_ok).setOnClickListener(view -> {
            // The text is read when OK is pressed, not when the screen opens.
            setResult(RESULT_BARCODE, new Intent().putExtra(EXTRA_BARCODE, new Barcode(etCodigo.getText().toString())));
            finish();
        });
    }
}
