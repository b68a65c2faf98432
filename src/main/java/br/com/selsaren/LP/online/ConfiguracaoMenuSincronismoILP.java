/*
 * Supplies the sync menu configuration for this module: a new ConfiguracaoOnlineLP on each call,
 * no Bluetooth, and a launcher for the Configuracao screen. The class holds no fields. Parceling
 * therefore writes and reads nothing, and CREATOR rebuilds an equivalent instance from any parcel.
 */
package br.com.selsaren.LP.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.configuracao.ConfPersonalizadaLP;
import br.com.selsaren.gui.configuracao.Configuracao;
import br.com.selsaren.online.ConfiguracaoMenuSincronismo;
import br.com.selsaren.online.ConfiguracaoOnline;

public class ConfiguracaoMenuSincronismoILP implements	ConfiguracaoMenuSincronismo {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public ConfiguracaoMenuSincronismoILP createFromParcel(Parcel source) {
			return new ConfiguracaoMenuSincronismoILP(source);
		}

		@Override
		public ConfiguracaoMenuSincronismoILP[] newArray(int size) {
			return new ConfiguracaoMenuSincronismoILP[size];
		}
	};

	public ConfiguracaoMenuSincronismoILP() {
		//Default Constructor
	}

	@Override
	public ConfiguracaoOnline getConfiguracaoOnLine() {
		return new ConfiguracaoOnlineLP();
	}

	@Override
	public void exibeDialogConfiguracao(Activity activity) {
		// Passes a new ConfPersonalizadaLP under the "configuracao" extra and a new
		// PersonalizacaoTelaCamposLP under "personalizacao". These keys must match whatever reads
		// the Intent.
		activity.startActivity(new Intent(activity, Configuracao.class).putExtra("configuracao",
				new ConfPersonalizadaLP()).putExtra("personalizacao", new PersonalizacaoTelaCamposLP()));
	}
	
	@Override
	public boolean utilizaBlueTooth() {
		return false;
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because the parcel contents hold no file descriptors.
		return 0;
	}

	private ConfiguracaoMenuSincronismoILP(Parcel in) {
		readFromParcel(in);
	}
	
	/**
	 * Empty because writeToParcel writes nothing. Any field added later must be written there and
	 * read here in the same order.
	 */
	private void readFromParcel(Parcel in) {
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
