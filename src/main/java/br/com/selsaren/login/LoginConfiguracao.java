package br.com.selsaren.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import br.com.selsaren.model.DadosLogin;

/**
 * A module's login rules: when the user must change the password, and what the change screen
 * (TelaForcaAlteracaoSenha) gets.
 */
public interface LoginConfiguracao extends Parcelable {

    boolean deveForcarTrocaSenha(Context contexto, DadosLogin dadosLogin);

    /**
     * The extras of TelaForcaAlteracaoSenha.
     */
    Bundle getExtrasForcaTrocaSenha(Context contexto, DadosLogin dadosLogin);
}
