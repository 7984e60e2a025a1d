package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class TicketCreateResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("ticket")
    private TicketShort ticket = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TicketCreateResult other = (TicketCreateResult) o;
        return Objects.equals(this.status, other.status) &&
            Objects.equals(this.ticket, other.ticket);
    }

    public Status getStatus() {
        return status;
    }

    public TicketShort getTicket() {
        return ticket;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, ticket);
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTicket(TicketShort ticket) {
        this.ticket = ticket;
    }

    public TicketCreateResult status(Status status) {
        this.status = status;
        return this;
    }

    public TicketCreateResult ticket(TicketShort ticket) {
        this.ticket = ticket;
        return this;
    }

    @Override
    public String toString() {
        return "class TicketCreateResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    ticket: " + toIndentedString(this.ticket) + "\n" +
            "}";
    }
}
