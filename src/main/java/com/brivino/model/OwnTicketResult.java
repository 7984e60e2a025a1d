/*
 * Answer to the own-ticket request: status, the user's ticket and its messages; SupportActivity
 * reads ticket and messages only after an OK status.
 */
package com.brivino.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OwnTicketResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("ticket")
    private TicketShort ticket = null;

    @SerializedName("messages")
    private List<ChatMessage> messages = null;

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public Status getStatus() {
        return status;
    }

    public TicketShort getTicket() {
        return ticket;
    }
}
