/*
 * Picks the schema helper for the module database "SISMA_LP" at the version from getVersaoAtual:
 * the plain helper when DBConnection reports the default type, otherwise the encrypted one.
 */
package br.com.selsaren.LP.database;

import br.com.selsaren.LP.SismaLP;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDDL;

public class DBSqlDDL_LP extends DBSqlDDL {

    public DBSqlDDL_LP() {
        super(SismaLP.contexto, "SISMA_LP", DBSqlDDL_LP.getVersaoAtual());
        if (DBConnection.isDatabaseTypeDefault())
            setDBSqlDDLDefault(new DBSqlDDL_LP_Default());
        else
            setDBSqlDDLCrypto(new DBSqlDDL_LP_Crypto());
    }

    public static int getVersaoAtual() {
        return 18;
    }
}
