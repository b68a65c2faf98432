package br.com.selsaren.gui.dialogs;

import android.content.Context;
import android.view.View;

import br.com.selsaren.database.DBTab;

import java.util.ArrayList;

/**
 * Local data reset; shows itself when built. On confirmation empties the tables and clears the
 * named preferences, then runs ouvinteFim (may be null).
 */
public class DialogReset {

    public DialogReset(Context contexto, ArrayList<DBTab> tabelas, View.OnClickListener ouvinteFim,
                       String[] preferencias) {
        // TODO(#8)
    }
}
