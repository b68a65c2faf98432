package br.com.selsaren.cadastro;

/**
 * Helper handed to a custom item-list adapter of the form (PersonalizacaoTelaCampos.getListaItemAdapter).
 */
public class ListaItemAdapterUtil {
    // TODO(#7)
}
