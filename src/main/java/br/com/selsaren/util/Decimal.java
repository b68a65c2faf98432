/*
 * Formats numbers to a fixed count of decimals with String.format under the pt-BR locale, so the
 * separator is a comma. The string overload first accepts a comma or a dot as the input separator.
 */
package br.com.selsaren.util;

import java.util.Locale;

/**
 * Number formatting with a fixed count of decimals, in the Brazilian form (decimal comma, no
 * grouping): 1500 with 1 decimal gives "1500,0".
 */
public class Decimal {

    private static final Locale LOCALE_BR = new Locale("pt", "BR");

    /**
     * A text that is not a number (a comma or a dot may separate the decimals) comes back as it
     * is.
     */
    public static String formatDouble(String valor, int casasDecimais) {
        try {
            // "2,5" with 2 decimals gives "2,50". A grouped "1.500,0" becomes "1.500.0", fails to
            // parse and comes back unchanged, and a null valor also comes back as null.
            return formatDouble(Double.parseDouble(valor.trim().replace(",", ".")), casasDecimais);
        } catch (RuntimeException e) {
            return valor;
        }
    }

    public static String formatDouble(double valor, int casasDecimais) {
        return String.format(LOCALE_BR, "%." + casasDecimais + "f", valor);
    }
}
