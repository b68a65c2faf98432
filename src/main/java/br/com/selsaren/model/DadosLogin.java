/*
 * Holds the login, user code and user name of whoever is logged in.
 */
package br.com.selsaren.model;

/**
 * The logged-in user (stored as JSON by AppPreferences.setDadosLogin).
 */
public class DadosLogin {

    private String login;
    private String codigoUsuario;
    private String nomeUsuario;

    /**
     * Values are kept exactly as given, and only the user code is exposed.
     */
    public DadosLogin(String login, String codigoUsuario, String nomeUsuario) {
        this.login = login;
        this.codigoUsuario = codigoUsuario;
        this.nomeUsuario = nomeUsuario;
    }

    public String getCodigoUsuario() {
        return codigoUsuario;
    }
}
