package br.com.selsaren.gui.cadastro;

import androidx.fragment.app.Fragment;

/**
 * The list of items of a form with items, shown inside TelaCadastro.
 */
public class TelaCadastroFragmentLista extends Fragment {
    // TODO(#7)
}
