/*
 * A login screen that also holds the process-wide login state. Other screens read the static
 * fields, and setDadosLogin changes them and persists the value through AppPreferences in the same
 * call. The enter button validates through LoginConfiguracao. On success it stores the returned
 * DadosLogin, answers RESULT_OK and finishes. On failure it clears the password field and shows
 * the exception's message as an error.
 */
package br.com.selsaren.gui.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.selsaren.R;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.DadosLogin;
import br.com.selsaren.util.AppPreferences;

/**
 * The login screen. Holds who is logged in. Checks the user and password through the
 * LoginConfiguracao of EXTRA_LOGIN_CONFIGURACAO and answers RESULT_OK once logged in; the module
 * header comes from the ConfigPersonalizada of EXTRA_CONFIGURACAO.
 */
public class Login extends BaseActivity {

    public static final String EXTRA_LOGIN_CONFIGURACAO = "LOGIN_CONFIGURACAO";
    public static final String EXTRA_CONFIGURACAO = "configuracao";

    /** Code of the logged-in user. */
    public static String LOGIN_USUARIO_CODI;

    /**
     * As a static field it lives only as long as the process; AppPreferences holds the persisted
     * copy.
     */
    private static DadosLogin dadosLogin;

    /**
     * null when nobody is logged in.
     */
    public static DadosLogin getDadosLogin() {
        return dadosLogin;
    }

    /**
     * Logs dados in, or out when null, and keeps it in the preferences.
     */
    public static void setDadosLogin(Context contexto, DadosLogin dados) {
        dadosLogin = dados;
        // Kept in step with dadosLogin, so after a logout both read null.
        LOGIN_USUARIO_CODI = dados == null ? null : dados.getCodigoUsuario();
        new AppPreferences(contexto).setDadosLogin(dados);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // The caller must supply this extra, because the click handler calls validaLogin on it
        // without a null check.
        LoginConfiguracao loginConfiguracao = getIntent().getParcelableExtra(EXTRA_LOGIN_CONFIGURACAO);
        ConfigPersonalizada configPersonalizada = getIntent().getParcelableExtra(EXTRA_CONFIGURACAO);
        // Without a ConfigPersonalizada, the header keeps the layout's own defaults.
        if (configPersonalizada != null) {
            ((ImageView) findViewById(R.id.login_iv_modulo)).setImageResource(configPersonalizada.getIDImgModulo());
            ((TextView) findViewById(R.id.login_tv_titulo)).setText(configPersonalizada.getDescModulo(this));
            ((TextView) findViewById(R.id.login_tv_versao)).setText(configPersonalizada.getLabelVersaoModulo(this));
        }

        EditText etUsuario = findViewById(R.id.login_et_usuario);
        EditText etSenha = findViewById(R.id.login_et_senha);
        findViewById(R.id.login_bt_entrar).setOnClickListener(v -> {
            try {
                // Only the user name is trimmed; the password is passed exactly as typed.
                // validaLogin signals a rejection by throwing, and the catch below shows that
                // exception's message.
                setDadosLogin(this, loginConfiguracao.validaLogin(this,
                        etUsuario.getText().toString().trim(), etSenha.getText().toString()));
                setResult(RESULT_OK);
                // RESULT_OK is set only on this success path, so a caller that sees any other
                // result knows nobody logged in.
                finish();
            } catch (Exception e) {
                // Clearing the password after a failed attempt makes the user type it again.
                etSenha.setText("");
                new DialogAlerta(this, getString(R.string.G_A000), e.getMessage(), true);
            }
        });
    }
}
