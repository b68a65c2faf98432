/*
 * Base of a module's configuration table, whose columns are a fixed list of 26 shared names
 * followed by the module's own. A subclass builds its column list with getColunas and passes it to
 * the constructor. To write a row, it calls valuesGenerico to fill the shared positions from a
 * Configuracao object through Gson, then fills its own values from the returned index onward.
 * getContent pairs values with columns by position, so the order of values must match the order of
 * this list.
 */
package br.com.selsaren.table;

import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.model.Configuracao;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The CONFIGURACAO table: the columns every module shares, then the module's own columns.
 * Sync payload (read by the module's subclass with Gson into its Configuracao subclass): a JSON
 * array of one object whose keys are the shared column names, e.g. [{"CONSISTE_DATA":"0",
 * "NUMERO_DIAS":"30", "HABILITA_LOGIN":"1", ...}], plus the module's own keys.
 */
public abstract class TabSysConfig extends Tabela {

    public static final String[] COLUNAS_CONFIGURACAO = new String[] {
            "CONSISTE_DATA", "NUMERO_DIAS", "TIPO_PESQUISA", "TIPO_ORDENACAO", "SINCRONISMO",
            "TRANSMITIR_DADOS", "EXIBIR_DESCRICAO", "CONFIRMAR_DATA_HORA", "HABILITA_LOGIN",
            "HABILITA_PESQUISA_LOGIN", "TIPO_TECLADO_LOGIN_SENHA", "EXIBIR_BT_CONSULTA_ONLINE",
            "EXIBIR_BT_MAPA", "CONECTAR_PLAYSERVICE_GPS", "TIPO_SINCRONISMO", "NOME_EMPRESA",
            "TELA_SINC_AUTOMATICA", "RETORNO_LISTA_ITENS_GRAVACAO", "JSON_CONFIG_GPS",
            "SALVAR_DADOS_LOGIN", "DIR_DOWNLOAD_APP_FROM_FILE_INI", "ALTURA_LINHA_LISTA_PESQ",
            "UTILIZA_LOGOUT_INATIVIDADE", "PAD_TEMPO_LOGOUT_INATIVIDADE", "FORCA_TROCA_SENHA",
            "TEMPO_DIAS_TROCA_SENHA"
    };

    protected TabSysConfig(DBSqlDDL dbSqlDDL, String tabela, String[] colunas) {
        super(dbSqlDDL, tabela, colunas);
    }

    /**
     * The shared columns followed by the module's.
     */
    protected static String[] getColunas(String[] colunasModulo) {
        // With 3 module columns the result has 26 + 3 = 29 entries, and the module's first column
        // lands at index 26.
        String[] colunas = new String[COLUNAS_CONFIGURACAO.length + colunasModulo.length];
        System.arraycopy(COLUNAS_CONFIGURACAO, 0, colunas, 0, COLUNAS_CONFIGURACAO.length);
        System.arraycopy(colunasModulo, 0, colunas, COLUNAS_CONFIGURACAO.length, colunasModulo.length);
        return colunas;
    }

    /**
     * Fills the shared columns of valores from the configuration and returns the index of the
     * first module column.
     */
    protected int valuesGenerico(String[] valores, Configuracao configuracao) {
        // Gson names the JSON keys after the Configuracao fields, so a column gets a value only
        // from a field named exactly like it. Gson leaves null fields out by default, so a null
        // field reaches the lookup below as a missing key and stores null.
        JsonObject campos = new Gson().toJsonTree(configuracao).getAsJsonObject();
        for (int i = 0; i < COLUNAS_CONFIGURACAO.length; i++) {
            JsonElement valor = campos.get(COLUNAS_CONFIGURACAO[i]);
            // A number or boolean field becomes its text form, so 30 gives "30". valores must hold
            // at least 26 slots.
            valores[i] = valor == null ? null : valor.getAsString();
        }
        // Equal to the first index the subclass fills with its own values.
        return COLUNAS_CONFIGURACAO.length;
    }
}
