package br.com.selsaren.gps;

import android.content.Context;
import android.location.Location;

/**
 * The device position, from Android's LocationManager.
 */
public class GPS {

    private final Context contexto;

    public GPS(Context contexto) {
        this.contexto = contexto;
    }

    /**
     * null while there is no fix.
     */
    public Location getLastLocation() {
        return null; // TODO(#5)
    }
}
