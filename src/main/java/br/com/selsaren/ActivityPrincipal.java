package br.com.selsaren;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.configuracao.ConfigPersonalizada;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBTab;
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

    /** The application-wide context of the module. */
    public static Context contexto;

    protected DBSqlDDL dbSqlDDL;
    protected ConfigPersonalizada configPersonalizada;
    protected PersonalizacaoTelaCampos personalizacaoTelaCampos;
    protected ConfiguracaoMenuSincronismo configuracaoMenuSincronismo;
    protected LoginConfiguracao loginConfiguracao;
    protected ConfiguracaoOnline configOnline;
    protected Parametros parametros;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TODO(#8)
    }

    /**
     * Removes the module's records older than qtdeDias days.
     */
    public abstract void eliminarRegistrosAntigos(int qtdeDias) throws Exception;

    /**
     * Runs eliminarRegistrosAntigos of each table; returns the error messages, empty when none.
     */
    protected StringBuffer eliminarRegistros(int qtdeDias, DBTab... tabelas) {
        return new StringBuffer(); // TODO(#8)
    }
}
