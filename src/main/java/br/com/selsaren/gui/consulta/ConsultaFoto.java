package br.com.selsaren.gui.consulta;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Shows the photos that the DadosFotoConsulta of EXTRA_DADOS_FOTO_CONSULTA names.
 */
public class ConsultaFoto extends BaseActivity {

    public static final String EXTRA_DADOS_FOTO_CONSULTA = "DADOS_FOTO_CONSULTA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#6)
    }
}
