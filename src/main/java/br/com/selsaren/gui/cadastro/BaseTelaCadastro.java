package br.com.selsaren.gui.cadastro;

import br.com.selsaren.cadastro.ConfiguracaoTelaCadastro;
import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.Gravacao;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;

/**
 * Base of the generic form: the configured fields of a screen, the Gravacao that saves them and the
 * Consistencia that checks them (both named by the ConfiguracaoTelaCadastro), and the module's
 * PersonalizacaoTelaCampos.
 */
public abstract class BaseTelaCadastro extends BaseActivity {

    protected int idFicha;
    protected FieldsFicha fieldsFicha;
    protected ConfiguracaoTelaCadastro configuracao;
    protected PersonalizacaoTelaCampos personalizacao;
    protected Gravacao gravacao;
    protected Consistencia consistencia;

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
