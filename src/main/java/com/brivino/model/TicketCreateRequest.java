package com.brivino.model;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * The first message of the ticket and the metadata the user was set up with.
 */
public class TicketCreateRequest {

    @SerializedName("message")
    private String message = null;

    @SerializedName("metadata")
    private Map<String, String> metadata = null;

    public TicketCreateRequest message(String message) {
        this.message = message;
        return this;
    }

    public TicketCreateRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }
}
