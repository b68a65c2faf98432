package br.com.selsaren.util;

import android.content.Context;

import br.com.selsaren.model.DadosLogin;

/**
 * Preferences of the framework kept between runs: the stored login and the forced-sync flag.
 */
public class AppPreferences {

    public static final String PREFERENCIAS = "SELSAREN_PREFERENCES";
    public static final String PREF_DADOS_LOGIN = "DADOS_LOGIN";
    public static final String PREF_FORCAR_EXECUCAO_SINCRONISMO = "FORCAR_EXECUCAO_SINCRONISMO";

    private final Context contexto;

    public AppPreferences(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * null clears the stored login.
     */
    public void setDadosLogin(DadosLogin dadosLogin) {
        // TODO(#4)
    }

    public void setForcarExecucaoSincronismo(boolean forcar) {
        // TODO(#4)
    }
}
