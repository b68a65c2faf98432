/*
 * Resolves a storage directory by reflection. The given name is looked up as a public static field
 * of Environment, and that field's string value is passed to getExternalFilesDir. listFilesDir
 * logs the files that directory holds.
 */
package br.com.selsaren.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * Storage helpers. The directory name is the name of an android.os.Environment DIRECTORY_*
 * constant, such as "DIRECTORY_PICTURES"; the directory is the app's own one of that kind on
 * external storage (Context.getExternalFilesDir), where the photos are kept.
 */
public class SDCardUtils {

    private static final String TAG = "SDCardUtils";

    /**
     * The directory (null when the storage is not available).
     */
    public static File getFilesList(Context contexto, String nomeDiretorio) {
        try {
            // "DIRECTORY_PICTURES" reads that constant's value. An unknown name raises
            // NoSuchFieldException, which is rethrown as IllegalArgumentException carrying the
            // name.
            return contexto.getExternalFilesDir((String) Environment.class.getField(nomeDiretorio).get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(nomeDiretorio, e);
        }
    }

    /**
     * Writes the names and sizes of the directory's files to the log.
     */
    public static void listFilesDir(Context contexto, String nomeDiretorio) {
        File diretorio = getFilesList(contexto, nomeDiretorio);
        // listFiles returns null when the path is no readable directory, and that is logged as 0
        // files.
        File[] arquivos = diretorio == null ? null : diretorio.listFiles();
        Log.i(TAG, diretorio + ": " + (arquivos == null ? 0 : arquivos.length) + " arquivo(s)");
        if (arquivos != null) {
            for (File arquivo : arquivos) {
                Log.i(TAG, arquivo.getName() + " " + arquivo.length() + " bytes");
            }
        }
    }
}
