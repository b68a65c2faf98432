package br.com.selsaren.gui.consulta;

import android.os.Bundle;

import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Query by data source: filters and lists the records of the DBTab of EXTRA_CONSULTA_DB, with the
 * lookups of the PersonalizacaoTelaCampos of EXTRA_PERSONALIZACAO. Started with REQUEST_FILTRO_CONSULTA.
 */
public class FiltroConsulta extends BaseActivity {

    public static final String EXTRA_CONSULTA_DB = "CONSULTA_DB";
    public static final String EXTRA_PERSONALIZACAO = "PERSONALIZACAO";
    public static final int REQUEST_FILTRO_CONSULTA = 900;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#10)
    }
}
