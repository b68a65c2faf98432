package br.com.selsaren.model;

/**
 * The logged-in user.
 */
public class DadosLogin {

    private String login;
    private String codigoUsuario;
    private String nomeUsuario;

    public DadosLogin() {
    }

    public DadosLogin(String login, String codigoUsuario, String nomeUsuario) {
        this.login = login;
        this.codigoUsuario = codigoUsuario;
        this.nomeUsuario = nomeUsuario;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getCodigoUsuario() {
        return codigoUsuario;
    }

    public void setCodigoUsuario(String codigoUsuario) {
        this.codigoUsuario = codigoUsuario;
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }
}
