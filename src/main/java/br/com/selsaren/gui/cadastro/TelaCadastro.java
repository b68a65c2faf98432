package br.com.selsaren.gui.cadastro;

import android.content.Intent;
import android.os.Bundle;

/**
 * The generic form: shows the fields of the screen ids of EXTRA_ID_TELA, checks them with the
 * Consistencia and saves them with the Gravacao that EXTRA_CONFIGURACAO names, then calls
 * PersonalizacaoTelaCampos.acaoAposGravarRegistro.
 */
public class TelaCadastro extends BaseTelaCadastro {

    public static final String EXTRA_ID_TELA = "id_tela";
    public static final String EXTRA_CONFIGURACAO = "configuracao";
    public static final String EXTRA_PERSONALIZACAO = "personalizacao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#7)
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TODO(#7)
    }

    /**
     * Opens the auxiliary screen tipoTela of the form.
     */
    public void abrirTelaAuxiliar(int tipoTela) {
        // TODO(#7)
    }

    /**
     * The Cancel button: leaves the form without saving.
     */
    public void tratamentoBtCancelar() {
        // TODO(#7)
    }
}
