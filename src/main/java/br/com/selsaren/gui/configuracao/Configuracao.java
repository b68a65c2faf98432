package br.com.selsaren.gui.configuracao;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Settings screen: server, device registration and sync, for the module of the ConfigPersonalizada
 * of EXTRA_CONFIGURACAO (with the PersonalizacaoTelaCampos of EXTRA_PERSONALIZACAO).
 */
public class Configuracao extends BaseActivity {

    public static final String EXTRA_CONFIGURACAO = "configuracao";
    public static final String EXTRA_PERSONALIZACAO = "personalizacao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#8)
    }
}
