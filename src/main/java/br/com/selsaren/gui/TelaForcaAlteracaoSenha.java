/*
 * Reads the user code and customisation from the launching Intent, shows the user label, then
 * validates the new password on OK: it must be non-empty and equal to the confirmation before the
 * customisation's own check and save run. The password is saved as its SHA256.Encrypt result, not
 * as typed. Any failure, from these checks or from the customisation, is shown as an alert with
 * the exception's message and the screen stays open. Cancel just finishes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package br.com.selsaren.gui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.login.SHA256;

/**
 * Forced password change of the user of EXTRA_CODIGO_USUARIO, saved through the
 * PersonalizacaoTelaCampos of EXTRA_PERSONALIZACAO. Answers RESULT_OK when the password was changed.
 */
public class TelaForcaAlteracaoSenha extends BaseActivity {

    public static final String EXTRA_CODIGO_USUARIO = "CODIGO_USUARIO";
    public static final String EXTRA_PERSONALIZACAO = "personalizacao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_forca_alteracao_senha);

        // Both extras are read once here and captured by the OK listener below.
        PersonalizacaoTelaCampos personalizacao = getIntent().getParcelableExtra(EXTRA_PERSONALIZACAO);
        String codigoUsuario = getIntent().getStringExtra(EXTRA_CODIGO_USUARIO);
        ((TextView) findViewById(R.id.troca_senha_tv_usuario)).setText(
                personalizacao.getLabelUsuarioAlteracaoSenha(this) + ": " + codigoUsuario);

        EditText etNova = findViewById(R.id.troca_senha_et_nova);
        EditText etConfirma = findViewById(R.id.troca_senha_et_confirma);
        findViewById(R.id.troca_senha_bt_cancelar).setOnClickListener(v -> finish());
        findViewById(R.id.troca_senha_bt_ok).setOnClickListener(v -> {
            String nova = etNova.getText().toString();
            try {
                if (nova.isEmpty()) {
                    throw new Exception(getString(R.string.SENHA_NAO_INFORMADA));
                }
                // Compared as exact strings, so case and spaces must match the confirmation.
                if (!nova.equals(etConfirma.getText().toString())) {
                    throw new Exception(getString(R.string.SENHAS_DIFERENTES));
                }
                // The customisation's check runs before the save, so a rejection there leaves the
                // stored password unchanged.
                personalizacao.consistenciaUsuarioAlteracaoSenha(this, codigoUsuario);
                personalizacao.atualizaSenhaUsuario(this, codigoUsuario, SHA256.Encrypt(nova));
                // RESULT_OK is set only after the save returned without throwing.
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                new DialogAlerta(this, getString(R.string.G_A000), e.getMessage(), true);
            }
        });
    }
}
