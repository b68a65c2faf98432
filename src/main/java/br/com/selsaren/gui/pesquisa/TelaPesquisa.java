/*
 * Reads the field id, the personalization and the search values from the launching Intent. It runs
 * one search on the field's lookup table, using the personalization's default display and order,
 * and lists the rows. Tapping a row sends its code back as the result and closes the screen. Any
 * failure while searching shows an error dialog, which also closes the screen.
 */
package br.com.selsaren.gui.pesquisa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.PersonalizacaoTelaCampos;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup of a field: lists the rows of its table (PersonalizacaoTelaCampos.getTabelaPesquisa of
 * EXTRA_ID_OBJETO, searched with the EXTRA_PARAMETROS values) as "code - description". Choosing one
 * returns RESULT_OK with its code in EXTRA_CODIGO and the field id in EXTRA_ID_OBJETO.
 */
public class TelaPesquisa extends BaseActivity {

    /**
     * Request code callers can use when they open this screen for a result.
     */
    public static final int REQUEST_PESQUISA = 1100;
    public static final String EXTRA_ID_OBJETO = "ID_OBJETO";
    public static final String EXTRA_TITULO = "TITULO";
    public static final String EXTRA_PERSONALIZACAO = "PERSONALIZACAO";
    /**
     * HashMap<Integer, String>: the ParametrosPesquisa values.
     */
    public static final String EXTRA_PARAMETROS = "PARAMETROS_PESQUISA";
    public static final String EXTRA_CODIGO = "CODIGO";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_pesquisa);
        // The fixed "search" label is the title, and the caller's EXTRA_TITULO is the subtitle.
        setActionBar(getString(R.string.LB_PESQUISAR), getIntent().getStringExtra(EXTRA_TITULO));

        // Defaults to 0 when the extra is missing, and the result carries back the same value.
        final int idObjeto = getIntent().getIntExtra(EXTRA_ID_OBJETO, 0);
        PersonalizacaoTelaCampos personalizacao = getIntent().getParcelableExtra(EXTRA_PERSONALIZACAO);
        ParametrosPesquisa parametros = new ParametrosPesquisa();
        // A missing extra gives null, and the search then runs with no parameters.
        HashMap<Integer, String> valores = (HashMap<Integer, String>) getIntent().getSerializableExtra(EXTRA_PARAMETROS);
        if (valores != null) {
            for (Map.Entry<Integer, String> valor : valores.entrySet()) {
                parametros.addParametro(valor.getKey(), valor.getValue());
            }
        }

        ListView lista = findViewById(R.id.tela_pesquisa_lista);
        // The empty view shows whenever the adapter has no rows, including after a search that
        // returned nothing.
        lista.setEmptyView(findViewById(R.id.tela_pesquisa_vazia));
        try {
            // A null personalizacao or lookup table throws here, inside the try, so it ends in the
            // error dialog rather than a crash.
            List<HashMap<String, String>> linhas = personalizacao.getTabelaPesquisa(idObjeto).pesquisa(
                    personalizacao.getExibicaoPadraoPesquisa(), personalizacao.getOrdenacaoPadraoPesquisa(), 0, parametros);
            // A null result becomes an empty list, so the texts and the click indexes always line
            // up with resultado.
            final List<HashMap<String, String>> resultado = linhas == null ? new ArrayList<HashMap<String, String>>() : linhas;
            ArrayList<String> textos = new ArrayList<String>();
            for (HashMap<String, String> linha : resultado) {
                // Each row shows as "A1 - Box", for example. A missing key prints as "null".
                textos.add(linha.get(Tabela.CAMPO_CODIGO) + " - " + linha.get(Tabela.CAMPO_DESCRICAO));
            }
            lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, textos));
            // posicao indexes resultado directly, because textos was built in the same order.
            lista.setOnItemClickListener((parent, view, posicao, id) -> {
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_ID_OBJETO, idObjeto)
                        .putExtra(EXTRA_CODIGO, resultado.get(posicao).get(Tabela.CAMPO_CODIGO)));
                finish();
            });
        } catch (Exception e) {
            // The dialog shows the exception's own message, and closing it finishes the screen
            // without setting a result.
            new DialogAlerta(this, getString(R.string.G_ERRO), e.getMessage(), view -> finish());
        }
    }
}
