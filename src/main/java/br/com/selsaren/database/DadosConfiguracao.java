package br.com.selsaren.database;

/**
 * The stored device and server configuration (one CONFIGURACAO_SERVIDOR row).
 */
public class DadosConfiguracao {

    private String imei;
    private String coletor;
    private String host;
    private String porta;
    private String servico;
    private String utilizaCertificado;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getColetor() {
        return coletor;
    }

    public void setColetor(String coletor) {
        this.coletor = coletor;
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

    public String getUtilizaCertificado() {
        return utilizaCertificado;
    }

    public void setUtilizaCertificado(String utilizaCertificado) {
        this.utilizaCertificado = utilizaCertificado;
    }
}
