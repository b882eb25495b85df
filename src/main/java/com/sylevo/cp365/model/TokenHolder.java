/*
 * Wraps one token string given at construction, read through getToken.
 */
package com.sylevo.cp365.model;

public class TokenHolder {

    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
