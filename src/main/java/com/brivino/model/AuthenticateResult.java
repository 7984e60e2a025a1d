/*
 * Carries the reply to an authentication call: a status, an access token, a user config and a
 * support system user id, each read from the JSON key on its field. Every field starts null and
 * stays null if its key is absent, so callers must check before use. Chaining methods and setters
 * write the same fields, and equals and hashCode compare all four, which keeps the two consistent.
 */
package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class AuthenticateResult {

    @SerializedName("status")
    private Status status = null;

    /**
     * Stored as the raw string from the JSON; nothing here parses or validates it, and toString
     * prints it along with the other fields.
     */
    @SerializedName("access_token")
    private String accessToken = null;

    @SerializedName("config")
    private UserConfig config = null;

    @SerializedName("support_system_user_id")
    private String supportSystemUserId = null;

    /**
     * Indents nested toString output by replacing each newline with a newline and four spaces, so
     * a config that prints two lines appears as a block under config:.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public AuthenticateResult accessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public AuthenticateResult config(UserConfig config) {
        this.config = config;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The class check above guarantees that this cast succeeds; Objects.equals treats two
        // nulls as equal.
        AuthenticateResult result = (AuthenticateResult) o;

        return Objects.equals(this.status, result.status) &&
            Objects.equals(this.accessToken, result.accessToken) &&
            Objects.equals(this.config, result.config) &&
            Objects.equals(this.supportSystemUserId, result.supportSystemUserId);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserConfig getConfig() {
        return config;
    }

    public Status getStatus() {
        return status;
    }

    public String getSupportSystemUserId() {
        return supportSystemUserId;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal results always produce the
        // same hash.
        return Objects.hash(status, accessToken, config, supportSystemUserId);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setConfig(UserConfig config) {
        this.config = config;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSupportSystemUserId(String supportSystemUserId) {
        this.supportSystemUserId = supportSystemUserId;
    }

    public AuthenticateResult status(Status status) {
        this.status = status;
        return this;
    }

    public AuthenticateResult supportSystemUserId(String supportSystemUserId) {
        this.supportSystemUserId = supportSystemUserId;
        return this;
    }

    @Override
    public String toString() {
        return "class AuthenticateResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    accessToken: " + toIndentedString(this.accessToken) + "\n" +
            "    config: " + toIndentedString(this.config) + "\n" +
            "    supportSystemUserId: " + toIndentedString(this.supportSystemUserId) + "\n" +
            "}";
    }
}
