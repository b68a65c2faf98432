/*
 * Holds what a device needs to register: its GUID, plus the host, port and service that the HTTP
 * post joins as host:port/service while registering.
 */
package br.com.selsaren.model;

/**
 * Initial device configuration (typed or read from a QR code): the key the central service knows
 * the device by and the server to register with.
 */
public class GUIDConfig {

    private final String guid;
    private final String host;
    /**
     * Kept as text and placed in the URL as given.
     */
    private final String porta;
    private final String servico;

    public GUIDConfig(String guid, String host, String porta, String servico) {
        this.guid = guid;
        this.host = host;
        this.porta = porta;
        this.servico = servico;
    }

    public String getGuid() {
        return guid;
    }

    public String getHost() {
        return host;
    }

    public String getPorta() {
        return porta;
    }

    public String getServico() {
        return servico;
    }
}
