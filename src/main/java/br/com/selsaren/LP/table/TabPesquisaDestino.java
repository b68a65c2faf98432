/*
 * Search source with no stored table behind it. Rows are built from DBDestinos for the trip given
 * by VIAGEM, leaving out the destination whose document matches DESTINO. Each result carries the
 * destination's sisma item id as code and its description. getDescricao uses the same trip, plus
 * the code typed in CAMPO, to resolve one destination. It blanks the result for collection stops,
 * stops still awaiting delivery, and the current document. Loading and validation are no-ops here.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabPesquisaDestino extends Tabela {

    /**
     * The name is only passed to the Tabela constructor. No create script is defined for it in
     * this class.
     */
    private static final String TBL_PESQUISA_DESTINO = "TBL__PESQUISA_DESTINO";
    private static final String FLD_CODIGO = "CODIGO";
    private static final String FLD_DESCRICAO = "DESCRICAO";

    public TabPesquisaDestino() {
        super(new DBSqlDDL_LP(), TBL_PESQUISA_DESTINO, new String[]{FLD_CODIGO, FLD_DESCRICAO});
    }

    /**
     * Nothing is stored locally, so there is nothing to load.
     */
    @Override
    public void atualizaTabela(Context context, String json) throws Exception {

    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa, int opcaoOrdenacao, int finalListaPesquisaPagina, ParametrosPesquisa param) throws Exception {

        // Each result is a map keyed by CODIGO and DESCRICAO, the same shape as the generic
        // searches. The paging and ordering arguments are not used.
        List<HashMap<String, String>> lista = new ArrayList<>();

        String codigo = param.getInfo(R.integer.VIAGEM);
        String documentoDestino = param.getInfo(R.integer.DESTINO);

        DBDestinos dbDestinos = new DBDestinos();
        ArrayList<FichaDestino> destinos = dbDestinos.getDestinosEntregaByViagem(codigo);


        for (FichaDestino destino : destinos) {
            // The destination currently being edited is left out. For example, with documents A, B
            // and C on the trip and DESTINO = B, only A and C are returned.
            if (destino.getDocumento().equals(documentoDestino)) {
                continue;
            }

            HashMap<String, String> map = new HashMap<>();

            map.put(FLD_CODIGO, destino.getSismaItemViagem());
            map.put(FLD_DESCRICAO, destino.getDescricao());

            lista.add(map);
        }

        return lista;
    }

    @Override
    public boolean consistencia(Context context, String[] args) throws Exception {
        // Any input fails validation.
        return false;
    }

    @Override
    public String getDescricao(ParametrosPesquisa param) {

        String codigo = param.getInfo(R.integer.VIAGEM);
        String documentoDestino = param.getInfo(R.integer.DESTINO);
        String campoCodigoDestino = param.getInfo(R.integer.CAMPO);

        DBDestinos dbDestinos = new DBDestinos();
        FichaDestino destino = dbDestinos.getDestinoEntregaBySismaID(codigo, campoCodigoDestino);

        // Returns "" when there is no match, the stop is flagged isColeta or isAguardandoEntrega,
        // or it is the current document. Otherwise it returns the destination's description.
        if (destino == null
                || destino.isColeta()
                || destino.isAguardandoEntrega()
                ||  (destino.getDocumento().equals(documentoDestino))) {
            return "";
        }

        return destino.getDescricao();
    }
}
