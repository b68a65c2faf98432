package br.com.selsaren.gui.configuracao;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.model.GUIDConfig;

/**
 * Settings screen: server, device registration and sync, for the module of the ConfigPersonalizada
 * of EXTRA_CONFIGURACAO (with the PersonalizacaoTelaCampos of EXTRA_PERSONALIZACAO). The server,
 * auxiliary server, collector and device key are kept in the CONFIGURACAO_SERVIDOR row; a device
 * without one starts from the module's defaults. Saving answers RESULT_OK.
 */
public class Configuracao extends BaseActivity {

    public static final String EXTRA_CONFIGURACAO = "configuracao";
    public static final String EXTRA_PERSONALIZACAO = "personalizacao";

    private PersonalizacaoTelaCampos personalizacao;
    private DBConfiguracao dbConfiguracao;
    private DadosConfiguracao dados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracao);

        ConfigPersonalizada config = getIntent().getParcelableExtra(EXTRA_CONFIGURACAO);
        personalizacao = getIntent().getParcelableExtra(EXTRA_PERSONALIZACAO);
        dbConfiguracao = new DBConfiguracao(personalizacao.getDBSqlDDL());
        dados = dbConfiguracao.getConfiguracao();
        if (dados == null) {
            dados = new DadosConfiguracao();
            dados.setHost(config.getServerConfigHost(this));
            dados.setPorta(config.getServerConfigPorta(this));
            dados.setServico(config.getServerConfigServico(this));
            dados.setUtilizaCertificado(config.getServerConfigUtilizaCertificado(this));
            dados.setHostAux(config.getServerConfigHostAux(this));
            dados.setPortaAux(config.getServerConfigPortaAux(this));
            dados.setServicoAux(config.getServerConfigServicoAux(this));
            dados.setUtilizaCertificadoAux(config.getServerConfigUtilizaCertificadoAux(this));
            dados.setImei(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        campo(R.id.configuracao_et_host).setText(dados.getHost());
        campo(R.id.configuracao_et_porta).setText(dados.getPorta());
        campo(R.id.configuracao_et_servico).setText(dados.getServico());
        marca(R.id.configuracao_cb_certificado).setChecked(isSim(dados.getUtilizaCertificado()));
        campo(R.id.configuracao_et_host_aux).setText(dados.getHostAux());
        campo(R.id.configuracao_et_porta_aux).setText(dados.getPortaAux());
        campo(R.id.configuracao_et_servico_aux).setText(dados.getServicoAux());
        marca(R.id.configuracao_cb_certificado_aux).setChecked(isSim(dados.getUtilizaCertificadoAux()));
        campo(R.id.configuracao_et_coletor).setText(dados.getColetor());
        campo(R.id.configuracao_et_imei).setText(dados.getImei());

        findViewById(R.id.configuracao_bt_gravar).setOnClickListener(v -> {
            if (gravar()) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Registers this device with the central service: the sync of code 1000 sends the key
        // and the server typed here.
        findViewById(R.id.configuracao_bt_registrar).setOnClickListener(v -> {
            if (gravar()) {
                personalizacao.getConfiguraOnline().configuraSincronismoConfiguracaoIMEI(new GUIDConfig(
                        dados.getImei(), dados.getHost(), dados.getPorta(), dados.getServico()));
            }
        });
    }

    private EditText campo(int id) {
        return findViewById(id);
    }

    private CheckBox marca(int id) {
        return findViewById(id);
    }

    private String texto(int id) {
        return campo(id).getText().toString().trim();
    }

    /** The module defaults say "N"/"S", the table holds 0/1. */
    private static boolean isSim(String valor) {
        return "1".equals(valor) || "S".equalsIgnoreCase(valor);
    }

    /**
     * Writes the fields to the CONFIGURACAO_SERVIDOR row; false (with an alert) when no server is
     * given.
     */
    private boolean gravar() {
        if (texto(R.id.configuracao_et_host).isEmpty()) {
            new DialogAlerta(this, getString(R.string.G_A000), getString(R.string.HOST_NAO_INFORMADO), true);
            return false;
        }
        dados.setHost(texto(R.id.configuracao_et_host));
        dados.setPorta(texto(R.id.configuracao_et_porta));
        dados.setServico(texto(R.id.configuracao_et_servico));
        dados.setUtilizaCertificado(marca(R.id.configuracao_cb_certificado).isChecked() ? "1" : "0");
        dados.setHostAux(texto(R.id.configuracao_et_host_aux));
        dados.setPortaAux(texto(R.id.configuracao_et_porta_aux));
        dados.setServicoAux(texto(R.id.configuracao_et_servico_aux));
        dados.setUtilizaCertificadoAux(marca(R.id.configuracao_cb_certificado_aux).isChecked() ? "1" : "0");
        dados.setColetor(texto(R.id.configuracao_et_coletor));
        dados.setImei(texto(R.id.configuracao_et_imei));
        dbConfiguracao.gravarConfiguracao(dados);
        return true;
    }
}
