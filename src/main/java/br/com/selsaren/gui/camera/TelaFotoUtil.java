package br.com.selsaren.gui.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.GravacaoFoto;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.online.ConfiguracaoOnline;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Photos of records: the photo screen, the photo rows (DBFoto) and their files.
 */
public class TelaFotoUtil {

    /** Keys of the ContentValues gravarFotosSemLink returns: "FOTO_1".."FOTO_4". */
    public static final String PREFIXO_LINK_FOTO = "FOTO_";

    /**
     * Opens TelaFoto for the record; the result comes back with TelaFoto.REQUEST_TELA_FOTO.
     */
    public static void startActivityTelaFotoForResult(Activity activity, Long idDocumento, long tipoFoto,
                                                      FieldsFicha fieldsFicha, ArrayList<Foto> listaFotos) {
        // TODO(#6)
    }

    /**
     * Hands the photos of the photo screen's result to gravacaoFoto.
     */
    public static void onActivityResultTelaFoto(Activity activity, Intent data, GravacaoFoto gravacaoFoto) {
        // TODO(#6)
    }

    /**
     * Empty photo slots for a record; fotosExistentes fill their slots when given.
     */
    public static ArrayList<Foto> createListaFotos(Context contexto, ConfiguracaoOnline configuracaoOnline,
                                                   ArrayList<Foto> fotosExistentes) {
        return null; // TODO(#6)
    }

    /**
     * The saved photos of a record (tipoFicha, idDocumento) of one type.
     */
    public static ArrayList<Foto> loadFotos(Context contexto, Long idDocumento, long tipoFoto, int tipoFicha,
                                            ConfiguracaoOnline configuracaoOnline) {
        return null; // TODO(#6)
    }

    /**
     * Writes the photo rows and returns the file names under "FOTO_1".."FOTO_4".
     */
    public static ContentValues gravarFotosSemLink(Context contexto, int idFuncionario, DBFoto dbFoto, int tipoFicha,
                                                   Long idColeta, Long idDocumento, List<Foto> listaFotos) throws Exception {
        return null; // TODO(#6)
    }

    /**
     * Deletes the photo files that no row of DBFoto (or of the tables given) refers to.
     */
    public static void excluirFileFotosSemLink(ConfiguracaoOnline configuracaoOnline, DBTab[] tabelas) throws Exception {
        // TODO(#6)
    }

    /**
     * Appends the transmission data of the named photo to a record (null when there is none).
     */
    public static void recuperaRegistroFotoTransmissaoV2(DBFoto dbFoto, Vector<Object> registro, String nomeFoto) {
        // TODO(#6)
    }
}
