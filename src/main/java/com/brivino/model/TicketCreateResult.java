/*
 * Gson-mapped reply to ticket creation: the request status and a short view of the new ticket.
 */
package com.brivino.model;

import com.google.gson.annotations.SerializedName;

public class TicketCreateResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("ticket")
    private TicketShort ticket = null;

    public Status getStatus() {
        return status;
    }

    public TicketShort getTicket() {
        return ticket;
    }
}
