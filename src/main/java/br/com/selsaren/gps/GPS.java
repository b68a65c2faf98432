/*
 * Keeps one LocationManager and registers this object as its listener: conectar starts GPS
 * updates, onLocationChanged stores each fix and forwards it to the caller's listener, and
 * desconectar stops the updates. getLastLocation prefers the stored fix and otherwise scans the
 * enabled providers for their newest last known location. The stored fix is kept after
 * desconectar, so later reads still return it.
 */
package br.com.selsaren.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device position, from Android's LocationManager: the last fix heard since conectar, else
 * the newest last known location of the enabled providers. Without the location permission there
 * is no position.
 */
public class GPS implements LocationListener {

    private final LocationManager locationManager;
    private LocationListener ouvinte;
    private Location ultimaLocalizacao;

    public GPS(Context contexto) {
        this.locationManager = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks the GPS for updates; ouvinte (may be null) hears them too.
     */
    public void conectar(LocationListener ouvinte) {
        this.ouvinte = ouvinte;
        try {
            // At most one update every 10000 ms, with no minimum distance between fixes.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no GPS: getLastLocation falls back to the last known locations
        }
    }

    public void desconectar() {
        locationManager.removeUpdates(this);
    }

    /**
     * null while there is no fix.
     */
    public Location getLastLocation() {
        if (ultimaLocalizacao != null) {
            return ultimaLocalizacao;
        }
        Location melhor = null;
        try {
            // getProviders(true) lists only enabled providers; the newest fix by getTime wins,
            // e.g. a network fix from a minute ago beats a GPS fix from an hour ago.
            for (String provedor : locationManager.getProviders(true)) {
                Location localizacao = locationManager.getLastKnownLocation(provedor);
                if (localizacao != null && (melhor == null || localizacao.getTime() > melhor.getTime())) {
                    melhor = localizacao;
                }
            }
        } catch (SecurityException e) {
            // A permission failure mid-scan discards any candidate found so far.
            return null;
        }
        return melhor;
    }

    @Override
    public void onLocationChanged(Location localizacao) {
        // Stored before forwarding, so the caller's listener already sees the new fix through
        // getLastLocation.
        ultimaLocalizacao = localizacao;
        if (ouvinte != null) {
            ouvinte.onLocationChanged(localizacao);
        }
    }

    /**
     * Empty: provider state changes never clear the stored fix.
     */
    @Override
    public void onStatusChanged(String provedor, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provedor) {
    }

    @Override
    public void onProviderDisabled(String provedor) {
    }
}
