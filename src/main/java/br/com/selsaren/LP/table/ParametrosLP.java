/*
 * Supplies this module's settings, mostly by reading integer keys through the inherited
 * getIntegerConfig, with each flag counted as on only when its stored value is exactly 1. One
 * shared instance is created eagerly when the class loads and returned by getInstance. The
 * constructor points the inherited contexto, conexao and sql fields at this module before any
 * setting is read. Days since the last password change compare today's date with the date stored
 * in the user table.
 */
package br.com.selsaren.LP.table;

import br.com.selsaren.LP.SismaLP;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;
import br.com.selsaren.table.Parametros;
import br.com.selsaren.util.DataHora;

public class ParametrosLP extends Parametros {

    private static ParametrosLP instance = new ParametrosLP();

    public ParametrosLP () {
        super();
        contexto = SismaLP.contexto;
        // The connection must exist before the DBSqlDML helper below is built, because that helper
        // is constructed around it.
        conexao = DBConnection.getInstance(new DBSqlDDL_LP());
        sql = new DBSqlDML(conexao);
    }

    public static ParametrosLP getInstance() {
        return instance;
    }

    public boolean getUtilizaLogoutInatividade () {
        return getIntegerConfig("UTILIZA_LOGOUT_INATIVIDADE") == 1;
    }

    public int getTempoInatividade () {
        return getIntegerConfig("PAD_TEMPO_LOGOUT_INATIVIDADE");
    }

    @Override
    public boolean getForcaTrocaSenha () {
        return getIntegerConfig("FORCA_TROCA_SENHA") == 1;
    }

    @Override
    public int getTempoDiasTrocaSenha () {
        return getIntegerConfig("TEMPO_DIAS_TROCA_SENHA");
    }

    public boolean getHabilitaLogin () {
        return getIntegerConfig("HABILITA_LOGIN") == 1;
    }

    @Override
    public int getDiasDesdeUltimaTrocaSenha(String codigoUsuario) {
        // Starting at Integer.MAX_VALUE means a user with no stored change date (null or blank)
        // looks overdue against any finite day limit.
        int diasDesdeTroca = Integer.MAX_VALUE;
        String dataUltimaTroca = new TabUsuario().getDataUltimaTroca(codigoUsuario);
        if (dataUltimaTroca != null && !dataUltimaTroca.trim().isEmpty()) {
            diasDesdeTroca = DataHora.diferencaEntreDatas(DataHora.getDataAtual(), dataUltimaTroca);
        }
        return diasDesdeTroca;
    }

}
