/*
 * Handles a record's photos from taking to storage. startActivityTelaFotoForResult opens TelaFoto,
 * and onActivityResultTelaFoto hands the returned slots to a GravacaoFoto. gravarFotosSemLink
 * rewrites the DBFoto rows and files for the slots and returns their names for the record's own
 * columns. loadFotos and createListaFotos turn rows back into a fixed list of four slots indexed
 * by ordem, while excluirFileFotosSemLink removes the files no DBFoto row names.
 */
package br.com.selsaren.gui.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import br.com.selsaren.R;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.GravacaoFoto;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.util.DataHora;
import br.com.selsaren.util.SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Photos of records: the photo screen, the photo rows (DBFoto) and their files.
 */
public class TelaFotoUtil {

    /** Keys of the ContentValues gravarFotosSemLink returns: "FOTO_1".."FOTO_4". */
    public static final String PREFIXO_LINK_FOTO = "FOTO_";

    /** Photo slots of a record (FOTO_1..FOTO_4). */
    public static final int QTD_FOTOS = 4;

    /**
     * Opens TelaFoto for the record; the result comes back with TelaFoto.REQUEST_TELA_FOTO.
     */
    public static void startActivityTelaFotoForResult(Activity activity, Long idDocumento, long tipoFoto,
                                                      FieldsFicha fieldsFicha, ArrayList<Foto> listaFotos) {
        // idDocumento must not be null, since it is unboxed for the extra.
        activity.startActivityForResult(new Intent(activity, TelaFoto.class)
                .putExtra(TelaFoto.EXTRA_ID_DOCUMENTO, idDocumento.longValue())
                .putExtra(TelaFoto.EXTRA_TIPO_FOTO, tipoFoto)
                .putParcelableArrayListExtra(TelaFoto.EXTRA_FOTOS, listaFotos), TelaFoto.REQUEST_TELA_FOTO);
    }

    /**
     * Hands the photos of the photo screen's result to gravacaoFoto (the record id as both ids);
     * nothing when the screen was left without OK, an alert when saving fails.
     */
    public static void onActivityResultTelaFoto(Activity activity, Intent data, GravacaoFoto gravacaoFoto) {
        if (data == null) {
            return;
        }
        // A missing id extra reads as 0.
        Long idDocumento = data.getLongExtra(TelaFoto.EXTRA_ID_DOCUMENTO, 0L);
        try {
            gravacaoFoto.gravarFotos(idDocumento, idDocumento, data.<Foto>getParcelableArrayListExtra(TelaFoto.EXTRA_FOTOS));
        } catch (Exception e) {
            new DialogAlerta(activity, activity.getString(R.string.G_ERRO_GRAVACAO), e.getMessage(), true);
        }
    }

    /**
     * Empty photo slots for a record; fotosExistentes fill their slots when given.
     */
    public static ArrayList<Foto> createListaFotos(Context contexto, ConfiguracaoOnline configuracaoOnline,
                                                   ArrayList<Foto> fotosExistentes) {
        ArrayList<Foto> listaFotos = new ArrayList<Foto>();
        // Slots are numbered from 1, so slot n sits at index n - 1.
        for (int ordem = 1; ordem <= QTD_FOTOS; ordem++) {
            listaFotos.add(new Foto(ordem, 0, null));
        }
        if (fotosExistentes != null) {
            for (Foto foto : fotosExistentes) {
                // A later photo with the same ordem replaces an earlier one.
                if (foto.getOrdem() >= 1 && foto.getOrdem() <= QTD_FOTOS) {
                    listaFotos.set(foto.getOrdem() - 1, foto);
                }
            }
        }
        return listaFotos;
    }

    /**
     * The saved photos of a record (tipoFicha, idDocumento) of one type in their slots; empty when
     * it has none.
     */
    public static ArrayList<Foto> loadFotos(Context contexto, Long idDocumento, long tipoFoto, int tipoFicha,
                                            ConfiguracaoOnline configuracaoOnline) {
        ArrayList<Foto> fotos = new DBFoto(configuracaoOnline).getFotos(contexto, tipoFicha, idDocumento, (int) tipoFoto);
        // Only a non-empty result is spread over slots, so a record without photos gives an empty
        // list rather than four empty slots.
        return fotos.isEmpty() ? fotos : createListaFotos(contexto, configuracaoOnline, fotos);
    }

    /**
     * Replaces the photo rows of the record (tipoFicha, idDocumento) of the slots' type by the
     * slots that hold a photo, deletes the files of the rows dropped, and returns the file names
     * under "FOTO_1".."FOTO_4" (null for an empty slot). Runs inside the caller's transaction.
     */
    public static ContentValues gravarFotosSemLink(Context contexto, int idFuncionario, DBFoto dbFoto, int tipoFicha,
                                                   Long idColeta, Long idDocumento, List<Foto> listaFotos) throws Exception {
        ContentValues links = new ContentValues();
        ArrayList<String> nomes = new ArrayList<String>();
        // The type of rows to replace comes from the last slot holding a photo. With no photo it
        // stays 0, so only type-0 rows are cleared.
        int tipoFoto = 0;
        for (Foto foto : listaFotos) {
            // Every slot gets a key, empty ones with null; for example, a photo only in slot 2
            // gives FOTO_1 null, FOTO_2 its name, and FOTO_3 and FOTO_4 null.
            links.put(PREFIXO_LINK_FOTO + foto.getOrdem(), foto.getNome());
            if (foto.getNome() != null) {
                nomes.add(foto.getNome());
                tipoFoto = foto.getTipoFoto();
            }
        }
        File diretorio = SDCardUtils.getFilesList(contexto, "DIRECTORY_PICTURES");
        // Stored names are compared with the kept names before the rows are deleted. A file still
        // in some slot survives; files of rows dropped for this record and type are removed.
        for (Foto antiga : dbFoto.getFotos(contexto, tipoFicha, idDocumento, tipoFoto)) {
            if (!nomes.contains(antiga.getNome())) {
                new File(diretorio, antiga.getNome()).delete();
            }
        }
        String[] chave = new String[] { String.valueOf(tipoFicha), String.valueOf(idDocumento), String.valueOf(tipoFoto) };
        // All rows of this record and type are deleted and the kept names inserted again, so each
        // save leaves exactly the current photos, stamped with the current date and time.
        dbFoto.excluir(DBFoto.FLD_TIPO_FICHA + " = ? AND " + DBFoto.FLD_CHAVE + " = ? AND " + DBFoto.FLD_TIPO_FOTO + " = ?", chave);
        for (String nome : nomes) {
            ContentValues valores = new ContentValues();
            valores.put(DBFoto.FLD_TIPO_FICHA, tipoFicha);
            valores.put(DBFoto.FLD_CHAVE, String.valueOf(idDocumento));
            valores.put(DBFoto.FLD_TIPO_FOTO, tipoFoto);
            valores.put(DBFoto.FLD_NOME, nome);
            valores.put(DBFoto.FLD_DATA, DataHora.getDataAtual());
            valores.put(DBFoto.FLD_HORA, DataHora.getHoraAtual(false));
            // A negative id from inserir means the insert failed; the exception names the table
            // and stops the remaining inserts.
            if (dbFoto.inserir(valores) < 0) {
                throw new Exception(contexto.getString(R.string.G_ERRO_GRAVACAO) + " [" + DBFoto.TBL_FOTO + "]");
            }
        }
        return links;
    }

    /**
     * Deletes the photo files that no row of DBFoto refers to (the records' own links are the
     * module's to check).
     */
    public static void excluirFileFotosSemLink(ConfiguracaoOnline configuracaoOnline, DBTab[] tabelas) throws Exception {
        DBFoto dbFoto = new DBFoto(configuracaoOnline);
        File diretorio = SDCardUtils.getFilesList(configuracaoOnline.getContexto(), "DIRECTORY_PICTURES");
        // A missing directory or a failed listing deletes nothing.
        File[] arquivos = diretorio == null ? null : diretorio.listFiles();
        if (arquivos != null) {
            for (File arquivo : arquivos) {
                // Every file in the directory is looked up by name, and any file without a DBFoto
                // row is deleted.
                if (dbFoto.getFoto(arquivo.getName()) == null) {
                    arquivo.delete();
                }
            }
        }
    }

    /**
     * Appends the transmission data of the named photo to a record: its file name, which the
     * photo's own record (DBFoto, type 500) carries with the file; null when there is none.
     */
    public static void recuperaRegistroFotoTransmissaoV2(DBFoto dbFoto, Vector<Object> registro, String nomeFoto) {
        // Adds exactly one element either way, so the positions of the record's later columns stay
        // fixed.
        registro.addElement(nomeFoto == null || dbFoto.getFoto(nomeFoto) == null ? null : nomeFoto);
    }
}
