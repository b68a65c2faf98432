/*
 * Declares a Parcelable printout that tells whether the form prints and whether the module uses a
 * printer, and then prints through a PrinterActivity.
 */
package br.com.selsaren.cadastro;

import android.os.Parcelable;

import br.com.selsaren.bluetooth.printerZJ5802.PrinterActivity;

/**
 * Printout of a saved form, printed by PrinterActivity.
 */
public interface Impressao extends Parcelable {

    boolean fichaPossuiImpressao();

    boolean moduloUtilizaImpressora();

    void imprimir(PrinterActivity printerActivity);
}
