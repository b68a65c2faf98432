package br.com.selsaren.online;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Sends the pending records of the module (ConfiguracaoOnline of the intent) to the central service
 * and marks them. Started for result with REQUEST_TRANSMISSAO.
 */
public class Transmissao extends BaseActivity {

    public static final String EXTRA_CONFIGURACAO_ONLINE = "CONFIGURACAO_ONLINE";
    public static final int REQUEST_TRANSMISSAO = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#9)
    }
}
