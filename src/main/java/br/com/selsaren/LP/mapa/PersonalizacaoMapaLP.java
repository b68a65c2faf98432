package br.com.selsaren.LP.mapa;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.gui.mapa.PersonalizacaoMapa;

/**
 * What LP shows on the GPS points map: the trips (DB_VIAGEM has the GPS columns).
 */
public class PersonalizacaoMapaLP implements PersonalizacaoMapa {

	public static final Parcelable.Creator<PersonalizacaoMapaLP> CREATOR = new Parcelable.Creator<PersonalizacaoMapaLP>() {

		@Override
		public PersonalizacaoMapaLP createFromParcel(Parcel source) {
			return new PersonalizacaoMapaLP();
		}

		@Override
		public PersonalizacaoMapaLP[] newArray(int size) {
			return new PersonalizacaoMapaLP[size];
		}
	};

	public PersonalizacaoMapaLP() {
		// TODO(#10)
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
