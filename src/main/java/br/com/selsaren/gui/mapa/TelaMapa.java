package br.com.selsaren.gui.mapa;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * The GPS points of the module's records (PersonalizacaoMapa of EXTRA_PERSONALIZACAO_MAPA), listed.
 */
public class TelaMapa extends BaseActivity {

    public static final String EXTRA_PERSONALIZACAO_MAPA = "PERSONALIZACAO_MAPA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#10)
    }
}
