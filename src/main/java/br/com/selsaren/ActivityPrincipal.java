/*
 * Starts a module: a subclass fills the protected fields, then onCreate opens the database, runs
 * the subclass's record cleanup and steps through settings, optional login and the main menu. Each
 * step is another activity started for a result. onActivityResult either finishes on any non-OK
 * result or moves on, so the chain ends in the menu or in this activity closing. iniciar re-reads
 * the stored configuration on every call, which is what lets it run again after the settings
 * screen returns.
 */
package br.com.selsaren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.configuracao.Configuracao;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.gui.menus.MenuPrincipal;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.online.ConfiguracaoMenuSincronismo;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.table.Parametros;

/**
 * Launcher of a module. The module sets the protected fields before super.onCreate; the start
 * then opens the database, removes old records, asks for the device configuration when there is
 * none, logs in when the module asks for it and opens the module's main menu.
 */
public abstract class ActivityPrincipal extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell which step returned; any other code that
     * comes back with RESULT_OK is handled like REQUEST_CONFIGURACAO.
     */
    public static final int REQUEST_CONFIGURACAO = 100;
    public static final int REQUEST_LOGIN = 101;

    /** The application-wide context of the module. */
    public static Context contexto;

    /**
     * Shared by DBConnection.getInstance in onCreate and by the DBConfiguracao built on each
     * iniciar call.
     */
    protected DBSqlDDL dbSqlDDL;
    protected ConfigPersonalizada configPersonalizada;
    /**
     * Sent to the settings screen and also supplies the menu activity class, so it is needed even
     * when settings and login are both skipped.
     */
    protected PersonalizacaoTelaCampos personalizacaoTelaCampos;
    protected ConfiguracaoMenuSincronismo configuracaoMenuSincronismo;
    protected LoginConfiguracao loginConfiguracao;
    protected ConfiguracaoOnline configOnline;
    /**
     * Read for NUMERO_DIAS in onCreate and for HABILITA_LOGIN on each iniciar call.
     */
    protected Parametros parametros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first connection creates or upgrades the module database.
        DBConnection.getInstance(dbSqlDDL);
        // A cleanup failure, including one from reading NUMERO_DIAS, is only logged, so the start
        // still reaches iniciar.
        try {
            eliminarRegistrosAntigos(parametros.getIntegerConfig("NUMERO_DIAS"));
        } catch (Exception e) {
            Log.e("ActivityPrincipal", "eliminarRegistrosAntigos", e);
        }
        iniciar();
    }

    /**
     * The next step of the start: settings while the device has none, then login when
     * HABILITA_LOGIN, then the main menu.
     */
    private void iniciar() {
        // Checked on every call. If the settings screen returns OK but the configuration is still
        // missing, the settings screen opens again.
        if (new DBConfiguracao(dbSqlDDL).getConfiguracao() == null) {
            startActivityForResult(new Intent(this, Configuracao.class)
                    .putExtra(Configuracao.EXTRA_CONFIGURACAO, configPersonalizada)
                    .putExtra(Configuracao.EXTRA_PERSONALIZACAO, personalizacaoTelaCampos), REQUEST_CONFIGURACAO);
        } else if (parametros.getBooleanConfig("HABILITA_LOGIN")) {
            startActivityForResult(new Intent(this, Login.class)
                    .putExtra(Login.EXTRA_LOGIN_CONFIGURACAO, loginConfiguracao)
                    .putExtra(Login.EXTRA_CONFIGURACAO, configPersonalizada), REQUEST_LOGIN);
        } else {
            abrirMenuPrincipal();
        }
    }

    private void abrirMenuPrincipal() {
        // The finish() that follows removes this activity from the back stack, so leaving the menu
        // does not return to the launcher.
        startActivity(new Intent(this, personalizacaoTelaCampos.getClassMenuPrincipal())
                .putExtra(MenuPrincipal.EXTRA_CONFIGURACAO_MENU_SINCRONISMO, configuracaoMenuSincronismo));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or back on either screen closes the module instead of retrying the step.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_LOGIN) {
            // A successful login goes straight to the menu without reading the configuration
            // again.
            abrirMenuPrincipal();
        } else {
            // Settings OK reruns iniciar, so login is still asked for when HABILITA_LOGIN is on.
            iniciar();
        }
    }

    /**
     * Removes the module's records older than qtdeDias days.
     */
    public abstract void eliminarRegistrosAntigos(int qtdeDias) throws Exception;

    /**
     * Runs eliminarRegistrosAntigos of each table; returns the error messages, empty when none.
     */
    protected StringBuffer eliminarRegistros(int qtdeDias, DBTab... tabelas) {
        StringBuffer erros = new StringBuffer();
        // Each table is tried on its own, so one failure does not stop the rest; with no tables
        // the buffer stays empty.
        for (DBTab tabela : tabelas) {
            try {
                tabela.eliminarRegistrosAntigos(qtdeDias);
            } catch (Exception e) {
                // One line per failing table. With tables A and B where only B throws with message
                // x, the result is "B: x\n". A null message is appended as the text null.
                erros.append(tabela.getTabela()).append(": ").append(e.getMessage()).append("\n");
            }
        }
        return erros;
    }
}
