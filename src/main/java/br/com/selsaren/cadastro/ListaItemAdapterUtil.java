package br.com.selsaren.cadastro;

/**
 * Helper handed to a custom item-list adapter of the form
 * (PersonalizacaoTelaCampos.getListaItemAdapter). No LP form has items, so nothing uses it yet.
 */
public class ListaItemAdapterUtil {
}
