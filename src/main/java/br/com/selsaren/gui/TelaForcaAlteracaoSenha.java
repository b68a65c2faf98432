package br.com.selsaren.gui;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Forced password change of the user of EXTRA_CODIGO_USUARIO, saved through the
 * PersonalizacaoTelaCampos of EXTRA_PERSONALIZACAO. Answers RESULT_OK when the password was changed.
 * Started for result with REQUEST_FORCA_TROCA_SENHA.
 */
public class TelaForcaAlteracaoSenha extends BaseActivity {

    public static final String EXTRA_CODIGO_USUARIO = "CODIGO_USUARIO";
    public static final String EXTRA_PERSONALIZACAO = "personalizacao";
    public static final int REQUEST_FORCA_TROCA_SENHA = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#8)
    }
}
