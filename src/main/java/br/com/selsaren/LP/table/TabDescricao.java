/*
 * Stores nothing itself. An update sends the incoming data to the description update of a new
 * TabEquipamento, validation always returns false, and search and description lookups return null.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.HashMap;
import java.util.List;

public class TabDescricao extends Tabela {

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        // A new TabEquipamento is created on each call, so no state is kept between updates.
        new TabEquipamento().updateDescricao(context, data);
    }

    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        return false;
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) {
        return null;
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        return null;
    }

}
