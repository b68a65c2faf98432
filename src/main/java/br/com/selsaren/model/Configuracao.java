package br.com.selsaren.model;

import br.com.selsaren.table.TabSysConfig;

/**
 * One CONFIGURACAO row as the sync sends it (read with Gson): the values every module shares. A
 * module subclass adds its own values.
 */
public class Configuracao {

    // TODO(#4) the shared values as Gson fields, in the order of TabSysConfig.COLUNAS_CONFIGURACAO

    public Configuracao() {
    }

    /**
     * Number of values, the shared ones here; a subclass adds its own.
     */
    public int getQtdConfig() {
        return TabSysConfig.COLUNAS_CONFIGURACAO.length;
    }
}
