/*
 * Holds the form state that TelaCadastro fills in onCreate: the form id, the configuration naming
 * the check and save classes, and the Gravacao built from it. The getters expose these, with
 * fieldsFicha, to code working on the current form.
 */
package br.com.selsaren.gui.cadastro;

import br.com.selsaren.cadastro.ConfiguracaoTelaCadastro;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.model.BaseFieldsAux;

/**
 * Base of the generic form: the configured fields of a screen (fieldsFicha, checked row by row as
 * in BaseFieldsAux), the Gravacao that saves them and the Consistencia that checks them (both
 * named by the ConfiguracaoTelaCadastro), and the module's PersonalizacaoTelaCampos.
 */
public abstract class BaseTelaCadastro extends BaseFieldsAux {

    /**
     * The first of the screen ids; it selects the Consistencia, Gravacao and action bar title.
     */
    protected int idFicha;
    protected ConfiguracaoTelaCadastro configuracao;
    protected Gravacao gravacao;

    public int getIDFicha() {
        return idFicha;
    }

    public FieldsFicha getFieldsFicha() {
        return fieldsFicha;
    }

    public Gravacao getGravacao() {
        return gravacao;
    }
}
