package br.com.selsaren.util;

/**
 * Number formatting with a fixed count of decimals.
 */
public class Decimal {

    public static String formatDouble(String valor, int casasDecimais) {
        return null; // TODO(#4)
    }

    public static String formatDouble(double valor, int casasDecimais) {
        return null; // TODO(#4)
    }
}
