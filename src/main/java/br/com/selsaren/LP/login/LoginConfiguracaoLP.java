package br.com.selsaren.LP.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.login.LoginConfiguracao;
import br.com.selsaren.model.DadosLogin;

/**
 * Login rules of LP: the forced password change follows ParametrosLP (FORCA_TROCA_SENHA,
 * TEMPO_DIAS_TROCA_SENHA) and the user's last change in TabUsuario.
 */
public class LoginConfiguracaoLP implements LoginConfiguracao {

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
	public boolean deveForcarTrocaSenha(Context contexto, DadosLogin dadosLogin) {
		return false; // TODO(#8)
	}

	@Override
	public Bundle getExtrasForcaTrocaSenha(Context contexto, DadosLogin dadosLogin) {
		return new Bundle(); // TODO(#8)
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
