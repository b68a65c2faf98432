/*
 * Asks for confirmation first; all the work runs inside the yes listener, and no just closes the
 * dialog. Tables are cleared, then preferences, and a success notice runs ouvinteFim only after
 * both loops finish.
 */
package br.com.selsaren.gui.dialogs;

import android.content.Context;
import android.view.View;

import br.com.selsaren.R;
import br.com.selsaren.database.DBTab;

import java.util.ArrayList;

/**
 * Local data reset; shows itself when built. On confirmation empties the tables (each through its
 * limparDataBase, which for DBFoto also removes the photo files) and clears the named preferences,
 * then runs ouvinteFim (may be null).
 */
public class DialogReset {

    public DialogReset(Context contexto, ArrayList<DBTab> tabelas, View.OnClickListener ouvinteFim,
                       String[] preferencias) {
        new DialogAlerta(contexto, contexto.getString(R.string.G_A000), contexto.getString(R.string.CONFIRMA_RESET), view -> {
            try {
                for (DBTab tabela : tabelas) {
                    tabela.limparDataBase(contexto);
                }
                for (String preferencia : preferencias) {
                    // clear() removes every key from that preferences file, and apply() commits
                    // the change asynchronously.
                    contexto.getSharedPreferences(preferencia, Context.MODE_PRIVATE).edit().clear().apply();
                }
            } catch (Exception e) {
                // The first exception stops both loops, so the tables and preferences after it are
                // left untouched; the error is shown and ouvinteFim does not run.
                new DialogAlerta(contexto, contexto.getString(R.string.G_A000), e.getMessage(), true);
                return;
            }
            // ouvinteFim is attached to the OK button of this notice, so it runs only when the
            // user closes the notice.
            new DialogAlerta(contexto, contexto.getString(R.string.G_INFO), contexto.getString(R.string.RESET_CONCLUIDO), ouvinteFim);
        }, null);
    }
}
