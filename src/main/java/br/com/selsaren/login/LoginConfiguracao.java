/*
 * Describes how a module's login works; the object is Parcelable so it can be handed between
 * screens.
 */
package br.com.selsaren.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import br.com.selsaren.model.DadosLogin;

/**
 * A module's login rules: who may log in, when the user must change the password, and what the change screen
 * (TelaForcaAlteracaoSenha) gets.
 */
public interface LoginConfiguracao extends Parcelable {

    /**
     * The user of login when senha is right; throws with the message to show otherwise.
     */
    DadosLogin validaLogin(Context contexto, String login, String senha) throws Exception;

    /**
     * True when the user must change the password before going on; getExtrasForcaTrocaSenha then
     * supplies what the change screen needs.
     */
    boolean deveForcarTrocaSenha(Context contexto, DadosLogin dadosLogin);

    /**
     * The extras of TelaForcaAlteracaoSenha.
     */
    Bundle getExtrasForcaTrocaSenha(Context contexto, DadosLogin dadosLogin);
}
