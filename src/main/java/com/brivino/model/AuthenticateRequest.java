/*
 * Request body of the authenticate call; each setter fills one field and returns this so calls
 * chain, and SerializedName gives the snake_case JSON keys. Fields left null are left out, since
 * Gson skips null values by default.
 */
package com.brivino.model;

import com.google.gson.annotations.SerializedName;

public class AuthenticateRequest {

    @SerializedName("application_token")
    private String applicationToken = null;

    @SerializedName("user_id")
    private String userId = null;

    @SerializedName("username")
    private String username = null;

    @SerializedName("email")
    private String email = null;

    public AuthenticateRequest applicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
        return this;
    }

    public AuthenticateRequest email(String email) {
        this.email = email;
        return this;
    }

    public AuthenticateRequest userId(String userId) {
        this.userId = userId;
        return this;
    }

    public AuthenticateRequest username(String username) {
        this.username = username;
        return this;
    }
}
