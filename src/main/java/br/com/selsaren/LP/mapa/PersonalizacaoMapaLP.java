/*
 * Feeds the GPS points map from LP's trip table. getPontos opens DBViagem on the shared connection
 * and returns a cursor over the five GPS columns of the rows that have a latitude. The class holds
 * no state, so parcelling writes nothing and restores a fresh instance.
 */
package br.com.selsaren.LP.mapa;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBTab;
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
	}

	/**
	 * The trips that have a position.
	 */
	@Override
	public Cursor getPontos() {
		// Only rows with a latitude are returned, but longitude and the other GPS columns may
		// still be null. The Cursor is returned open, and the caller closes it.
		return new DBViagem(DBConnection.getInstance(new DBSqlDDL_LP()), new String[] { DBTab.FLD_GPS_DATA, DBTab.FLD_GPS_HORA,
				DBTab.FLD_GPS_LATITUDE, DBTab.FLD_GPS_LONGITUDE, DBTab.FLD_GPS_PROVEDOR })
				.consultar(DBTab.FLD_GPS_LATITUDE + " IS NOT NULL", null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
