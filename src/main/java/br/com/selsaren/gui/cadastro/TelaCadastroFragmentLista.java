package br.com.selsaren.gui.cadastro;

import androidx.fragment.app.Fragment;

/**
 * The list of items of a form with items, shown inside TelaCadastro. No LP form has items, so it
 * holds nothing yet (PersonalizacaoTelaCampos.habilitarTelaCadastroListaItem only names it).
 */
public class TelaCadastroFragmentLista extends Fragment {
}
