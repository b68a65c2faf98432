package br.com.selsaren.gui.camera;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * The photo screen: takes the photos of a record into its slots (no camera here: each photo is a
 * small plain image file) and returns the slots. Started by TelaFotoUtil with REQUEST_TELA_FOTO.
 */
public class TelaFoto extends BaseActivity {

    public static final int REQUEST_TELA_FOTO = 5;
    public static final String EXTRA_ID_DOCUMENTO = "ID_DOCUMENTO";
    public static final String EXTRA_TIPO_FOTO = "TIPO_FOTO";
    public static final String EXTRA_FOTOS = "FOTOS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#6)
    }
}
