/*
 * Pairs a batch label with its EstruturaFichaTransmissao. Both references are fixed at
 * construction and handed out as they are, so the structure can still grow after the batch is
 * built.
 */
package br.com.selsaren.online;

/**
 * One transmission batch: its label and its records.
 */
public class FichaTransmissao {

    private final String descricao;
    private final EstruturaFichaTransmissao estrutura;

    public FichaTransmissao(String descricao, EstruturaFichaTransmissao estrutura) {
        this.descricao = descricao;
        this.estrutura = estrutura;
    }

    public String getDescricao() {
        return descricao;
    }

    public EstruturaFichaTransmissao getEstrutura() {
        return estrutura;
    }
}
