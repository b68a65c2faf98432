/*
 * Reads the query parameters from the launching intent and asks a DBFoto built with their online
 * configuration for the matching photos. It then adds a caption and an image for each photo to a
 * vertical container, in the order the list returns them. The empty notice is shown only when that
 * list is empty.
 */
package br.com.selsaren.gui.consulta;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.selsaren.R;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.camera.Foto;
import br.com.selsaren.util.SDCardUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the photos that the DadosFotoConsulta of EXTRA_DADOS_FOTO_CONSULTA names: each with its
 * name and its image, or a notice when the record has none.
 */
public class ConsultaFoto extends BaseActivity {

    public static final String EXTRA_DADOS_FOTO_CONSULTA = "DADOS_FOTO_CONSULTA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consulta_foto);
        // The caller must put a DadosFotoConsulta under EXTRA_DADOS_FOTO_CONSULTA, because dados
        // is used here without a null check.
        DadosFotoConsulta dados = getIntent().getParcelableExtra(EXTRA_DADOS_FOTO_CONSULTA);
        setActionBar(getString(R.string.LB_FOTOS), dados.getDescricaoTipo());

        ArrayList<Foto> fotos = new DBFoto(dados.getConfiguracaoOnline())
                .getFotos(this, dados.getTipoFicha(), dados.getIdDocumento(), dados.getTipoFoto());
        findViewById(R.id.consulta_foto_tv_vazia).setVisibility(fotos.isEmpty() ? View.VISIBLE : View.GONE);
        LinearLayout llFotos = findViewById(R.id.consulta_foto_ll_fotos);
        // Each image file is looked up by the photo's name in the directory that SDCardUtils
        // returns, so the name stored for a photo must also be its file name there.
        File diretorio = SDCardUtils.getFilesList(this, "DIRECTORY_PICTURES");
        for (Foto foto : fotos) {
            TextView tvNome = new TextView(this);
            // The @N@ placeholder of LB_FOTO takes the photo's order. For example, order 2 and
            // name a.jpg give that label with 2 in it, followed by ": a.jpg".
            tvNome.setText(getString(R.string.LB_FOTO).replace("@N@", String.valueOf(foto.getOrdem())) + ": " + foto.getNome());
            ImageView ivFoto = new ImageView(this);
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, and a null
            // bitmap leaves the view empty, so such a photo shows only its caption.
            ivFoto.setImageBitmap(BitmapFactory.decodeFile(new File(diretorio, foto.getNome()).getPath()));
            llFotos.addView(tvNome);
            llFotos.addView(ivFoto);
        }
    }
}
