/*
 * Lets the user pick a sync option and runs it through ConfiguracaoOnlineUtil.executarSincronismo,
 * showing its progress messages and final result. onCreate builds one radio button per option
 * string, wires the buttons and may start the run at once. sincronizar disables the controls and
 * passes an Andamento: informa updates the message, and termina hides the progress, re-enables the
 * sync button, sets the activity result and shows OK.
 */
package br.com.selsaren.online;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.selsaren.R;
import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Sync with the central service, opened from the main menu with the module's ConfiguracaoOnline
 * (extra EXTRA_CONFIGURACAO_ONLINE): the options of getIDOpcoesSincronismo, the run's progress and
 * result. Runs the option already set at once when executarSincTelaProgressoAutomaticamente.
 */
public class TelaSincronismo extends BaseActivity {

    public static final String EXTRA_CONFIGURACAO_ONLINE = "CONFIGURACAO_ONLINE";

    private ConfiguracaoOnline configuracaoOnline;
    private RadioGroup rgOpcoes;
    private Button btSincronizar;
    private TextView tvMensagem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_online);
        setActionBar(R.string.app_titulo, R.string.SINC_TITULO);
        // Every later step needs this configuration, starting with the option list below.
        configuracaoOnline = getIntent().getParcelableExtra(EXTRA_CONFIGURACAO_ONLINE);
        rgOpcoes = findViewById(R.id.online_rg_opcoes);
        btSincronizar = findViewById(R.id.online_bt_executar);
        tvMensagem = findViewById(R.id.online_tv_mensagem);
        // The last sync date is shown only when one is recorded; null leaves the label empty.
        String ultimo = ConfiguracaoOnlineUtil.getDataUltimoSincronismo(this);
        ((TextView) findViewById(R.id.online_tv_info)).setText(ultimo == null ? "" : getString(R.string.SINC_ULTIMO, ultimo));

        String[] opcoes = getResources().getStringArray(configuracaoOnline.getIDOpcoesSincronismo());
        for (int i = 0; i < opcoes.length; i++) {
            RadioButton rbOpcao = new RadioButton(this);
            // Ids start at 1, so the zero-based option index is the id minus 1: the third option
            // gets id 3 and is saved as index 2.
            rbOpcao.setId(i + 1);
            rbOpcao.setText(opcoes[i]);
            rgOpcoes.addView(rbOpcao);
        }
        // Preselects the first option so that a checked id exists when the button is pressed.
        rgOpcoes.check(1);
        btSincronizar.setText(R.string.LB_SINCRONIZAR);
        btSincronizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option is stored in the configuration before the run, and sincronizar
                // then runs from that configuration.
                configuracaoOnline.setIDSincronismo(TelaSincronismo.this, rgOpcoes.getCheckedRadioButtonId() - 1);
                sincronizar();
            }
        });
        findViewById(R.id.online_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Here the option already stored in the configuration runs, without any choice made on the
        // screen.
        if (configuracaoOnline.executarSincTelaProgressoAutomaticamente()) {
            sincronizar();
        }
    }

    private void sincronizar() {
        btSincronizar.setEnabled(false);
        rgOpcoes.setEnabled(false);
        findViewById(R.id.online_progresso).setVisibility(View.VISIBLE);
        ConfiguracaoOnlineUtil.executarSincronismo(this, configuracaoOnline, new ConfiguracaoOnlineUtil.Andamento() {
            @Override
            public void informa(String texto) {
                tvMensagem.setText(texto);
            }

            @Override
            public void termina(boolean sucesso, String mensagem) {
                findViewById(R.id.online_progresso).setVisibility(View.GONE);
                tvMensagem.setText(mensagem);
                btSincronizar.setEnabled(true);
                // The caller gets RESULT_OK only on success and RESULT_CANCELED otherwise.
                setResult(sucesso ? RESULT_OK : RESULT_CANCELED);
                findViewById(R.id.online_bt_ok).setVisibility(View.VISIBLE);
            }
        });
    }
}
