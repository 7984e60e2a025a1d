package com.brivino;

import java.util.Map;

/**
 * The app's user as support knows them: the id conversations are attached to, an optional name and
 * email, and the metadata sent along with a new ticket.
 */
public class BrivinoUser {

    private final String userId;
    private String userName;
    private String email;
    private Map<String, String> metadata;

    public BrivinoUser(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public BrivinoUser metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }
}
