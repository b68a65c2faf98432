/*
 * Builds one line per slot from the slots passed in, each with a label and a button. The button
 * writes a new image file and updates that slot's entry in the shared listaFotos in place. OK puts
 * the whole list back into the result, so the caller sees every slot, taken or not.
 */
package br.com.selsaren.gui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.selsaren.R;
import br.com.selsaren.gui.cadastro.BaseActivity;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.util.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The photo screen, standing in for the camera: takes the photos of a record into its slots (no
 * camera here: each photo is a small plain image file, a 64x48 one-colour JPEG written into the
 * pictures directory) and returns the slots. Started by TelaFotoUtil with REQUEST_TELA_FOTO; OK
 * returns RESULT_OK with the same extras, Back returns nothing.
 */
public class TelaFoto extends BaseActivity {

    public static final int REQUEST_TELA_FOTO = 5;
    public static final String EXTRA_ID_DOCUMENTO = "ID_DOCUMENTO";
    public static final String EXTRA_TIPO_FOTO = "TIPO_FOTO";
    public static final String EXTRA_FOTOS = "FOTOS";

    private long idDocumento;
    /**
     * Read as a long from the Intent, but cast to int when stored in a slot.
     */
    private long tipoFoto;
    private ArrayList<Foto> listaFotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_foto);
        idDocumento = getIntent().getLongExtra(EXTRA_ID_DOCUMENTO, 0L);
        tipoFoto = getIntent().getLongExtra(EXTRA_TIPO_FOTO, 0L);
        // The incoming list always becomes exactly four slots. Photos already taken keep their
        // places; any with ordem outside 1..4 are dropped.
        listaFotos = TelaFotoUtil.createListaFotos(this, null, getIntent().<Foto>getParcelableArrayListExtra(EXTRA_FOTOS));
        setActionBar(getString(R.string.LB_FOTOS), String.valueOf(idDocumento));

        LinearLayout llFotos = findViewById(R.id.tela_foto_ll_fotos);
        for (Foto foto : listaFotos) {
            LinearLayout linha = new LinearLayout(this);
            TextView tvFoto = new TextView(this);
            Button btFotografar = new Button(this);
            btFotografar.setText(R.string.LB_FOTOGRAFAR);
            // Each button captures its own Foto and TextView, so it changes only its slot.
            btFotografar.setOnClickListener(view -> fotografar(foto, tvFoto));
            linha.addView(tvFoto, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            linha.addView(btFotografar);
            llFotos.addView(linha);
            exibirFoto(foto, tvFoto);
        }
        findViewById(R.id.tela_foto_bt_ok).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_DOCUMENTO, idDocumento)
                    .putExtra(EXTRA_TIPO_FOTO, tipoFoto).putParcelableArrayListExtra(EXTRA_FOTOS, listaFotos));
            finish();
        });
    }

    private void exibirFoto(Foto foto, TextView tvFoto) {
        // The label's @N@ is replaced by the slot number; for example, slot 2 holding x.jpg shows
        // the label with 2 followed by ": x.jpg", and an empty slot shows "-".
        tvFoto.setText(getString(R.string.LB_FOTO).replace("@N@", String.valueOf(foto.getOrdem())) + ": "
                + (foto.getNome() == null ? "-" : foto.getNome()));
    }

    /**
     * Writes the slot's image file (a new name on every take) and shows its name.
     */
    private void fotografar(Foto foto, TextView tvFoto) {
        // The timestamp gives each take a new name; for example, document 7, type 1, slot 2 gives
        // 7_1_2_ followed by the millis and .jpg. The file of an earlier take stays on disk.
        String nome = idDocumento + "_" + tipoFoto + "_" + foto.getOrdem() + "_" + System.currentTimeMillis() + ".jpg";
        // This is the same pictures directory that TelaFotoUtil later scans and deletes from.
        File arquivo = new File(SDCardUtils.getFilesList(this, "DIRECTORY_PICTURES"), nome);
        Bitmap imagem = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        imagem.eraseColor(Color.GRAY);
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            imagem.compress(Bitmap.CompressFormat.JPEG, 80, saida);
        } catch (Exception e) {
            new DialogAlerta(this, getString(R.string.G_ERRO), e.getMessage(), true);
            // On failure the slot keeps its previous name, so a failed retake does not lose the
            // earlier photo.
            return;
        }
        foto.setNome(nome);
        // The slot takes the screen's type only once a file has been written.
        foto.setTipoFoto((int) tipoFoto);
        exibirFoto(foto, tvFoto);
    }
}
