package com.brivino.model;

import java.util.Objects;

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

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public AuthenticateRequest applicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
        return this;
    }

    public AuthenticateRequest email(String email) {
        this.email = email;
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
        AuthenticateRequest other = (AuthenticateRequest) o;
        return Objects.equals(this.applicationToken, other.applicationToken) &&
            Objects.equals(this.userId, other.userId) &&
            Objects.equals(this.username, other.username) &&
            Objects.equals(this.email, other.email);
    }

    public String getApplicationToken() {
        return applicationToken;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationToken, userId, username, email);
    }

    public void setApplicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "class AuthenticateRequest {\n" +
            "    applicationToken: " + toIndentedString(this.applicationToken) + "\n" +
            "    userId: " + toIndentedString(this.userId) + "\n" +
            "    username: " + toIndentedString(this.username) + "\n" +
            "    email: " + toIndentedString(this.email) + "\n" +
            "}";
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
