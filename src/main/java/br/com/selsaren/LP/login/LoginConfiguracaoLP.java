/*
 * Supplies LP's login steps to the shared login flow. validaLogin checks the credentials through
 * TabUsuario and builds the DadosLogin. deveForcarTrocaSenha and getExtrasForcaTrocaSenha both
 * take that DadosLogin and read its user code. The class keeps no state, so as a Parcelable it
 * writes nothing and is rebuilt empty.
 */
package br.com.selsaren.LP.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.gui.TelaForcaAlteracaoSenha;
import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.DadosLogin;

/**
 * Login rules of LP: users and passwords (plain or SHA-256) of TabUsuario; the forced password
 * change follows ParametrosLP (FORCA_TROCA_SENHA, TEMPO_DIAS_TROCA_SENHA) and the user's last
 * change in TabUsuario.
 */
public class LoginConfiguracaoLP implements LoginConfiguracao {

	/**
	 * Each unparcelled copy is a new empty instance, which matches writeToParcel writing nothing.
	 */
	public static final Parcelable.Creator<LoginConfiguracaoLP> CREATOR = new Parcelable.Creator<LoginConfiguracaoLP>() {

		@Override
		public LoginConfiguracaoLP createFromParcel(Parcel source) {
			return new LoginConfiguracaoLP();
		}

		@Override
		public LoginConfiguracaoLP[] newArray(int size) {
			return new LoginConfiguracaoLP[size];
		}
	};

	public LoginConfiguracaoLP() {
	}

	@Override
	public DadosLogin validaLogin(Context contexto, String login, String senha) throws Exception {
		TabUsuario tabUsuario = new TabUsuario();
		// Any Exception from consistencia leaves validaLogin before a DadosLogin is built.
		// Otherwise the code and description are read back from this same TabUsuario instance, so
		// consistencia must run first.
		tabUsuario.consistencia(contexto, login, senha);
		return new DadosLogin(login, tabUsuario.getUsuarioCodigo(), tabUsuario.getUsuarioDescricao());
	}

	/**
	 * true when FORCA_TROCA_SENHA is on and the last change is more than TEMPO_DIAS_TROCA_SENHA
	 * days ago (or was never recorded).
	 */
	@Override
	public boolean deveForcarTrocaSenha(Context contexto, DadosLogin dadosLogin) {
		ParametrosLP parametros = ParametrosLP.getInstance();
		// The && short-circuits, so when the parameter is off the days are never looked up.
		// Example: with TEMPO_DIAS_TROCA_SENHA 30, 30 days since the change gives false and 31
		// gives true.
		return parametros.getForcaTrocaSenha() && parametros.getDiasDesdeUltimaTrocaSenha(
				dadosLogin.getCodigoUsuario()) > parametros.getTempoDiasTrocaSenha();
	}

	@Override
	public Bundle getExtrasForcaTrocaSenha(Context contexto, DadosLogin dadosLogin) {
		Bundle extras = new Bundle();
		extras.putString(TelaForcaAlteracaoSenha.EXTRA_CODIGO_USUARIO, dadosLogin.getCodigoUsuario());
		// The forced-change screen receives LP's field customisation under its own extra key, next
		// to the user code.
		extras.putParcelable(TelaForcaAlteracaoSenha.EXTRA_PERSONALIZACAO, new PersonalizacaoTelaCamposLP());
		return extras;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
