/*
 * Holds search values keyed by integer id in a single map; adding a key again replaces its value.
 */
package br.com.selsaren.table;

import java.util.HashMap;

/**
 * Search parameters: values keyed by an R.integer id (CAMPO, VIAGEM, DESTINO, ESPECIE, ...).
 */
public class ParametrosPesquisa {

    private final HashMap<Integer, String> parametros = new HashMap<Integer, String>();

    public ParametrosPesquisa() {
    }

    /**
     * Keys and values pair by position.
     */
    public ParametrosPesquisa(Integer[] chaves, String[] valores) {
        // valores must be at least as long as chaves. A shorter valores throws
        // ArrayIndexOutOfBoundsException, extra values are ignored, and a null key fails when it
        // is unboxed for addParametro.
        for (int i = 0; i < chaves.length; i++) {
            addParametro(chaves[i], valores[i]);
        }
    }

    public void addParametro(int chave, String valor) {
        parametros.put(chave, valor);
    }

    /**
     * Returns the live map, so changes made through it change these parameters.
     */
    public HashMap<Integer, String> get() {
        return parametros;
    }

    /**
     * null when the key is absent.
     */
    public String getInfo(int chave) {
        return parametros.get(chave);
    }
}
