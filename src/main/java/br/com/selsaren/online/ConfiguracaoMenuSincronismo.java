/*
 * Gives the main menu a module's online configuration, its settings screen and whether it uses
 * Bluetooth.
 */
package br.com.selsaren.online;

import android.app.Activity;
import android.os.Parcelable;

/**
 * The settings/sync entry of the main menu of a module.
 */
public interface ConfiguracaoMenuSincronismo extends Parcelable {

    ConfiguracaoOnline getConfiguracaoOnLine();

    /**
     * Opens the settings screen (gui.configuracao.Configuracao).
     */
    void exibeDialogConfiguracao(Activity activity);

    /**
     * True when the module's sync or transmission works over Bluetooth.
     */
    boolean utilizaBlueTooth();
}
