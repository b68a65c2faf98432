/*
 * Holds, as text, the configuration values common to every module, as Gson fills them from the
 * sync's JSON; a subclass adds module values and raises the count.
 */
package br.com.selsaren.model;

import br.com.selsaren.table.TabSysConfig;

/**
 * One CONFIGURACAO row as the sync sends it (read with Gson): the values every module shares. A
 * module subclass adds its own values. The JSON keys, and so these field names, are the column
 * names of TabSysConfig.COLUNAS_CONFIGURACAO; numbers may come as JSON numbers or strings.
 */
@SuppressWarnings("unused")
public class Configuracao {

    private String CONSISTE_DATA;
    private String NUMERO_DIAS;
    private String TIPO_PESQUISA;
    private String TIPO_ORDENACAO;
    private String SINCRONISMO;
    private String TRANSMITIR_DADOS;
    private String EXIBIR_DESCRICAO;
    private String CONFIRMAR_DATA_HORA;
    private String HABILITA_LOGIN;
    private String HABILITA_PESQUISA_LOGIN;
    private String TIPO_TECLADO_LOGIN_SENHA;
    private String EXIBIR_BT_CONSULTA_ONLINE;
    private String EXIBIR_BT_MAPA;
    private String CONECTAR_PLAYSERVICE_GPS;
    private String TIPO_SINCRONISMO;
    private String NOME_EMPRESA;
    private String TELA_SINC_AUTOMATICA;
    private String RETORNO_LISTA_ITENS_GRAVACAO;
    private String JSON_CONFIG_GPS;
    private String SALVAR_DADOS_LOGIN;
    private String DIR_DOWNLOAD_APP_FROM_FILE_INI;
    private String ALTURA_LINHA_LISTA_PESQ;
    private String UTILIZA_LOGOUT_INATIVIDADE;
    private String PAD_TEMPO_LOGOUT_INATIVIDADE;
    private String FORCA_TROCA_SENHA;
    private String TEMPO_DIAS_TROCA_SENHA;

    /**
     * No-argument constructor, so Gson can create the object before setting fields by name.
     */
    public Configuracao() {
    }

    /**
     * Number of values, the shared ones here; a subclass adds its own.
     */
    public int getQtdConfig() {
        // The same number for every instance, whatever values were read: it counts the shared
        // column names, not fields that were set.
        return TabSysConfig.COLUNAS_CONFIGURACAO.length;
    }
}
