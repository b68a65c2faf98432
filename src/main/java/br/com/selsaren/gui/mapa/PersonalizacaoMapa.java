package br.com.selsaren.gui.mapa;

import android.os.Parcelable;

/**
 * What a module shows on the map of GPS points (TelaMapa).
 */
public interface PersonalizacaoMapa extends Parcelable {
    // TODO(#10)
}
