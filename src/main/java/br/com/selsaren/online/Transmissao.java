/*
 * Runs the transmission as soon as the screen opens. The execute button of the shared layout is
 * hidden, the progress is shown, and ConfiguracaoOnlineUtil.executarTransmissao reports through an
 * Andamento. informa replaces the message text. termina hides the progress, shows the final
 * message, sets the activity result from the success flag and reveals OK, which closes the screen
 * and delivers that result.
 */
package br.com.selsaren.online;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.selsaren.R;
import br.com.selsaren.gui.cadastro.BaseActivity;

/**
 * Sends the pending records of the module (ConfiguracaoOnline of the intent) to the central service
 * and marks them. Started for result with REQUEST_TRANSMISSAO; shows the result and returns
 * (RESULT_OK when everything went, RESULT_CANCELED when records stay pending) on OK.
 */
public class Transmissao extends BaseActivity {

    public static final String EXTRA_CONFIGURACAO_ONLINE = "CONFIGURACAO_ONLINE";
    /**
     * This is the request code a caller passes when starting this screen for result and checks
     * when the result comes back.
     */
    public static final int REQUEST_TRANSMISSAO = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_online);
        setActionBar(R.string.app_titulo, R.string.TRANSMISSAO_TITLE_ENVIO);
        // There is nothing to choose here, so the run starts without a button.
        findViewById(R.id.online_bt_executar).setVisibility(View.GONE);
        final View progresso = findViewById(R.id.online_progresso);
        final TextView tvMensagem = findViewById(R.id.online_tv_mensagem);
        final Button btOk = findViewById(R.id.online_bt_ok);
        progresso.setVisibility(View.VISIBLE);
        ConfiguracaoOnlineUtil.executarTransmissao(this,
                (ConfiguracaoOnline) getIntent().getParcelableExtra(EXTRA_CONFIGURACAO_ONLINE),
                new ConfiguracaoOnlineUtil.Andamento() {
                    @Override
                    public void informa(String texto) {
                        tvMensagem.setText(texto);
                    }

                    @Override
                    public void termina(boolean sucesso, String mensagem) {
                        progresso.setVisibility(View.GONE);
                        tvMensagem.setText(mensagem);
                        setResult(sucesso ? RESULT_OK : RESULT_CANCELED);
                        btOk.setVisibility(View.VISIBLE);
                    }
                });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
