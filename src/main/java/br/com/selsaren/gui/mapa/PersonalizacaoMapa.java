package br.com.selsaren.gui.mapa;

import android.database.Cursor;
import android.os.Parcelable;

/**
 * What a module shows on the map of GPS points (TelaMapa).
 */
public interface PersonalizacaoMapa extends Parcelable {

    /**
     * The points, one row each, with the columns DBTab.FLD_GPS_DATA, FLD_GPS_HORA,
     * FLD_GPS_LATITUDE, FLD_GPS_LONGITUDE and FLD_GPS_PROVEDOR in this order.
     */
    Cursor getPontos();
}
