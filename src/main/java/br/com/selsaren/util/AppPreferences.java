/*
 * Wraps one private SharedPreferences file holding the stored login, serialized to JSON by Gson,
 * and a flag that asks for a sync to run. Each call fetches the preferences again from the held
 * context. Writes use apply, so they are saved to disk asynchronously, while reads in the same
 * process see the new value at once.
 */
package br.com.selsaren.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.selsaren.model.DadosLogin;

import com.google.gson.Gson;

/**
 * Preferences of the framework kept between runs: the stored login (as JSON) and the
 * forced-sync flag.
 */
public class AppPreferences {

    public static final String PREFERENCIAS = "SELSAREN_PREFERENCES";
    public static final String PREF_DADOS_LOGIN = "DADOS_LOGIN";
    public static final String PREF_FORCAR_EXECUCAO_SINCRONISMO = "FORCAR_EXECUCAO_SINCRONISMO";

    private final Context contexto;

    public AppPreferences(Context contexto) {
        this.contexto = contexto;
    }

    private SharedPreferences getPreferencias() {
        return contexto.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
    }

    /**
     * null clears the stored login.
     */
    public void setDadosLogin(DadosLogin dadosLogin) {
        // Putting a null string into SharedPreferences removes the key, which is how a null login
        // clears the stored one.
        getPreferencias().edit().putString(PREF_DADOS_LOGIN, dadosLogin == null ? null : new Gson().toJson(dadosLogin)).apply();
    }

    public void setForcarExecucaoSincronismo(boolean forcar) {
        getPreferencias().edit().putBoolean(PREF_FORCAR_EXECUCAO_SINCRONISMO, forcar).apply();
    }

    /**
     * true after a database upgrade, until a sync clears it.
     */
    public boolean isForcarExecucaoSincronismo() {
        // Reads false when the flag was never written.
        return getPreferencias().getBoolean(PREF_FORCAR_EXECUCAO_SINCRONISMO, false);
    }
}
