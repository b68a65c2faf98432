/*
 * Gson target for one document type row, with accessors from Lombok. obrigatorio and tamanhomin
 * stay text, so callers compare or parse them.
 */
package br.com.selsaren.LP.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Document type (sync code 4, read with Gson; field names are the JSON keys). obrigatorio "1" makes
 * the document mandatory; tamanhomin is its minimum length as text.
 */
@Getter
@Setter
public class TipoDoc {

    private String coditidc;
    private String descricao;
    private String obrigatorio;
    private String tamanhomin;

    public TipoDoc() {
    }
}
