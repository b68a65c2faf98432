/*
 * Plain holder whose accessors Lombok generates from @Getter and @Setter, e.g. getHostAux and
 * setHostAux; every value, including the certificate and auxiliary-service flags, is kept as a
 * String.
 */
package br.com.selsaren.database;

import lombok.Getter;
import lombok.Setter;

/**
 * The stored device and server configuration (one CONFIGURACAO_SERVIDOR row): the device's IMEI
 * and collector number, the server (host, port, service, certificate) and the auxiliary server.
 */
@Getter
@Setter
public class DadosConfiguracao {

    private String imei;
    private String coletor;
    private String host;
    private String porta;
    private String servico;
    private String utilizaCertificado;
    private String utilizaServicoAux;
    private String hostAux;
    private String portaAux;
    private String servicoAux;
    private String utilizaCertificadoAux;
    private String versaoAppWs;
}
