package br.com.selsaren.util;

import android.content.Context;

import java.io.File;

/**
 * Storage helpers. The directory name is the name of an android.os.Environment DIRECTORY_*
 * constant, such as "DIRECTORY_PICTURES".
 */
public class SDCardUtils {

    public static File getFilesList(Context contexto, String nomeDiretorio) {
        return null; // TODO(#4)
    }

    public static void listFilesDir(Context contexto, String nomeDiretorio) {
        // TODO(#4)
    }
}
