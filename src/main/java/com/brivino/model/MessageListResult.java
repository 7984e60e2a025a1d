package com.brivino.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * messages holds only the messages past the seen count the request sent.
 */
public class MessageListResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("messages")
    private List<ChatMessage> messages = null;

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public Status getStatus() {
        return status;
    }
}
