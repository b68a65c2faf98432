/*
 * Collects the records of one transmission batch in the order they are added. Each record is an
 * immutable Registro holding its type, key and value vector, and FichaTransmissao pairs the batch
 * with its label.
 */
package br.com.selsaren.online;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The records of one transmission batch: per record its type, its local key and its values.
 */
public class EstruturaFichaTransmissao {

    /**
     * Insertion order is kept, and a repeated key is appended as another record, not merged.
     */
    private final ArrayList<Registro> registros = new ArrayList<Registro>();

    public EstruturaFichaTransmissao() {
    }

    public void addRegistro(String tipoFicha, String chave, Vector<?> dados) {
        registros.add(new Registro(tipoFicha, chave, dados));
    }

    public int getQuantidade() {
        return registros.size();
    }

    /**
     * Returns the live list, so records added later show up in it and changes made through it
     * change the batch.
     */
    public ArrayList<Registro> getRegistros() {
        return registros;
    }

    public static class Registro {

        private final String tipoFicha;
        private final String chave;
        /**
         * Held as passed in and not copied, so later changes to the caller's Vector show through
         * getDados.
         */
        private final Vector<?> dados;

        public Registro(String tipoFicha, String chave, Vector<?> dados) {
            this.tipoFicha = tipoFicha;
            this.chave = chave;
            this.dados = dados;
        }

        public String getTipoFicha() {
            return tipoFicha;
        }

        public String getChave() {
            return chave;
        }

        public Vector<?> getDados() {
            return dados;
        }
    }
}
