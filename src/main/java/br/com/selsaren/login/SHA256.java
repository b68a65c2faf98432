/*
 * Hashes the UTF-8 bytes of a text with SHA-256 and returns the digest as 64 lowercase hex
 * characters.
 */
package br.com.selsaren.login;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-256 of a text, as lowercase hex.
 */
public class SHA256 {

    public static String Encrypt(String texto) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(texto.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Every byte gives exactly two digits, with negative bytes printed unsigned. For
            // example, -1 gives "ff" and 10 gives "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
