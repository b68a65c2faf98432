/*
 * Extends the base configuration with a default company document field and counts that field in
 * getQtdConfig.
 */
package br.com.selsaren.LP.model;

import br.com.selsaren.model.Configuracao;

import lombok.Getter;
import lombok.Setter;

public class ConfiguracaoLP extends Configuracao {

    @Getter
    @Setter
    private String doc_empresa_padrao;

    @Override
    public int getQtdConfig() {
        return super.getQtdConfig() + 1;
    }
}
