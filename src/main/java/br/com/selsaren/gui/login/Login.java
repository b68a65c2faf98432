package br.com.selsaren.gui.login;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.model.DadosLogin;

/**
 * The login screen. Holds who is logged in.
 */
public class Login extends BaseActivity {

    /** Code of the logged-in user. */
    public static String LOGIN_USUARIO_CODI;

    private static DadosLogin dadosLogin;

    /**
     * null when nobody is logged in.
     */
    public static DadosLogin getDadosLogin() {
        return dadosLogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#8)
    }
}
