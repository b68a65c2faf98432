/*
 * Gson target for one user row, with accessors from Lombok. data_ultima_troca keeps its underscore
 * so that it matches its JSON key.
 */
package br.com.selsaren.LP.model;

import lombok.Getter;
import lombok.Setter;

/**
 * User (sync code 2, read with Gson; field names are the JSON keys). The password may be plain or
 * SHA-256 hashed.
 */
@Getter
@Setter
public class Usuario {

    private String login;
    private String senha;
    private String codi;
    private String nome;
    private String data_ultima_troca;

    public Usuario() {
    }
}
