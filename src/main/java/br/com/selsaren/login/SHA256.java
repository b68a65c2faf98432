package br.com.selsaren.login;

/**
 * SHA-256 of a text, as lowercase hex.
 */
public class SHA256 {

    public static String Encrypt(String texto) throws Exception {
        return null; // TODO(#4)
    }
}
