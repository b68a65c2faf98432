package br.com.selsaren.model;

/**
 * Initial device configuration (typed or read from a QR code): the key the central service knows
 * the device by and the server to register with.
 */
public class GUIDConfig {

    private String guid;
    private String host;
    private String porta;
    private String servico;

    public GUIDConfig() {
    }

    public GUIDConfig(String guid, String host, String porta, String servico) {
        this.guid = guid;
        this.host = host;
        this.porta = porta;
        this.servico = servico;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPorta() {
        return porta;
    }

    public void setPorta(String porta) {
        this.porta = porta;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }
}
