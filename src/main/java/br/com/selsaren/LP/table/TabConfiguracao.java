/*
 * Manages the module's configuration table, whose rows are replaced as a whole from a JSON array.
 * After the load, the shared ParametrosLP instance is asked to update its config. The load runs in
 * one transaction: delete every row, parse the JSON into ConfiguracaoLP objects, insert one row
 * per object, then commit. Any failure is rethrown with the table name, and the transaction is
 * always ended in finally. Validation always passes, and search and description lookups return
 * null.
 */
package br.com.selsaren.LP.table;

import android.content.Context;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.ConfiguracaoLP;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.TabSysConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabConfiguracao extends TabSysConfig {

    public static String FLD_EMPRESA_PADRAO = "EMPRESA_PADRAO";

    /**
     * EMPRESA_PADRAO is the last column in the script, matching the last value written into each
     * row during the JSON load.
     */
    public static String SCRIPT_CONFIGURACAO = "CREATE TABLE CONFIGURACAO ( " +
            "CONSISTE_DATA INTEGER(1), " +
            " NUMERO_DIAS INTEGER(3), " +
            " TIPO_PESQUISA INTEGER(1), " +
            " TIPO_ORDENACAO INTEGER(1), " +
            " SINCRONISMO INTEGER(1), " +
            " TRANSMITIR_DADOS INTEGER(1), " +
            " EXIBIR_DESCRICAO INTEGER(1), " +
            " CONFIRMAR_DATA_HORA INTEGER(1), " +
            " HABILITA_LOGIN INTEGER(1), " +
            " HABILITA_PESQUISA_LOGIN INTEGER(1), " +
            " TIPO_TECLADO_LOGIN_SENHA INTEGER(1), " +
            " EXIBIR_BT_CONSULTA_ONLINE INTEGER(1), " +
            " EXIBIR_BT_MAPA INTEGER(1), " +
            " CONECTAR_PLAYSERVICE_GPS INTEGER(1), " +
            " TIPO_SINCRONISMO INTEGER(1), " +
            " NOME_EMPRESA VARCHAR(50), " +
            "TELA_SINC_AUTOMATICA INTEGER(1), " +
            " RETORNO_LISTA_ITENS_GRAVACAO INTEGER(1), " +
            " JSON_CONFIG_GPS VARCHAR(100),"+
            "SALVAR_DADOS_LOGIN INTEGER(1), " +
            " DIR_DOWNLOAD_APP_FROM_FILE_INI VARCHAR(100),"+

            "ALTURA_LINHA_LISTA_PESQ INTEGER(1), " +
            " UTILIZA_LOGOUT_INATIVIDADE INTEGER(1), " +
            " PAD_TEMPO_LOGOUT_INATIVIDADE VARCHAR(5), " +
            " FORCA_TROCA_SENHA INTEGER(1), " +
            " TEMPO_DIAS_TROCA_SENHA VARCHAR(5), " +

            FLD_EMPRESA_PADRAO + " VARCHAR(5) );";


    public TabConfiguracao() {
        // The module-only column list is handed to getColunas to build the column set. Being
        // static, it is already set before any constructor runs.
        super(new DBSqlDDL_LP(), "CONFIGURACAO", getColunas(colunasModulo));
    }

    @SuppressWarnings("SpellCheckingInspection")
    private static final String [] colunasModulo = new String [] {
            FLD_EMPRESA_PADRAO
    };

    @Override
    public void atualizaTabela(Context context, String data) throws Exception {
        atualizaTabelaJSON(context, data);
        // The settings update comes after the table load, so it only runs when the load did not
        // throw.
        ParametrosLP.getInstance().atualizaConfig();
    }

    private void atualizaTabelaJSON(Context context, String jsonData) throws Exception {
        try {
            conexao.startTransaction();
            // Every existing row is removed first, so the table ends up with exactly the rows in
            // the new data.
            sql.delete("CONFIGURACAO", null, null);
            // Null, empty or '#'-prefixed data still commits the delete, which leaves the table
            // empty.
            if ((jsonData == null) || (jsonData.isEmpty()) || (jsonData.charAt(0) == '#')) {
                conexao.commitTransaction();
                return;
            }
            Gson gson = new GsonBuilder().setPrettyPrinting().create(); // Gson utilizado para a conversão Json->Objeto
            Type type = new TypeToken<ArrayList<ConfiguracaoLP>>(){}.getType();
            List<ConfiguracaoLP> listaConfig = gson.fromJson(jsonData, type);
            // The array is sized from the model's config count and reused for every row; each
            // iteration overwrites the values before inserting.
            String [] valores = new String[new ConfiguracaoLP().getQtdConfig()];
            if (listaConfig != null) {
                if (!listaConfig.isEmpty()) {
                    for(ConfiguracaoLP config : listaConfig) {
                        if (config != null) {
                            // The default company code goes at the index that valuesGenerico
                            // returns after it has been given the array and the config object.
                            valores[super.valuesGenerico(valores, config)] = config.getDoc_empresa_padrao();
                            // An insert result of -1 counts as failure. The exception is caught
                            // below and rewrapped, so the commit is skipped.
                            if (sql.insert("CONFIGURACAO", getContent(valores)) == -1) {
                                throw new Exception(context.getString(R.string.G_E015) + " [" + "CONFIGURACAO" + "]");
                            }
                        }
                    }
                }
            }
            conexao.commitTransaction();
        } catch (Exception exception) {
            // When the cause has no message, "Desconhecido" is appended directly, without the " -
            // " separator.
            throw new Exception(
                    context.getString(R.string.G_E027) +
                            "( " + "CONFIGURACAO" + " )" +
                            (exception.getMessage() != null ? " - " + exception.getMessage() : "Desconhecido")
            );
        } finally {
            // Runs on success, on the early return and on failure alike, so the transaction opened
            // above is always ended.
            conexao.endTransaction();
        }
    }

    @Override
    public boolean consistencia(Context context, String[] valores) throws Exception {
        return true;
    }

    @Override
    public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                  int opcaoOrdenacao,
                                                  int finalListaPesquisaPagina,
                                                  ParametrosPesquisa parametrosPesquisa) {
        return null;
    }

    @Override
    public String getDescricao(ParametrosPesquisa parametrosPesquisa) {
        return null;
    }

}
