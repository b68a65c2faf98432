package br.com.selsaren.table;

import android.content.Context;

import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBSqlDML;

import java.io.IOException;

/**
 * The module settings, read from the CONFIGURACAO table (one row, filled by sync) and kept in
 * memory until atualizaConfig. The subclass sets contexto, conexao and sql.
 */
public class Parametros {

    public static final String TBL_CONFIGURACAO = "CONFIGURACAO";
    public static final String FLD_NOME_EMPRESA = "NOME_EMPRESA";

    /** Web-service method of the ordinary sync codes. */
    public static final String METODO_SINCRONISMO = "sincronismo_tabelas";

    protected Context contexto;
    protected DBConnection conexao;
    protected DBSqlDML sql;

    protected Parametros() {
    }

    /**
     * Reloads the values after the CONFIGURACAO table was rewritten.
     */
    public void atualizaConfig() {
        // TODO(#4)
    }

    public String getConfig(String coluna) throws IOException {
        return null; // TODO(#4)
    }

    public int getIntegerConfig(String coluna) {
        return 0; // TODO(#4)
    }

    /**
     * true when the column holds 1.
     */
    public boolean getBooleanConfig(String coluna) {
        return false; // TODO(#4)
    }

    public String getMetodoSincronismo() {
        return METODO_SINCRONISMO;
    }

    public String getNomeEmpresaForFirebase() {
        return null; // TODO(#4)
    }

    public boolean getForcaTrocaSenha() {
        return false; // TODO(#4)
    }

    public int getTempoDiasTrocaSenha() {
        return 0; // TODO(#4)
    }

    public int getDiasDesdeUltimaTrocaSenha(String codigoUsuario) {
        return 0; // TODO(#4)
    }
}
