package com.brivino.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class OwnTicketResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("ticket")
    private TicketShort ticket = null;

    @SerializedName("messages")
    private List<ChatMessage> messages = null;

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
        OwnTicketResult other = (OwnTicketResult) o;
        return Objects.equals(this.status, other.status) &&
            Objects.equals(this.ticket, other.ticket) &&
            Objects.equals(this.messages, other.messages);
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public Status getStatus() {
        return status;
    }

    public TicketShort getTicket() {
        return ticket;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, ticket, messages);
    }

    public OwnTicketResult messages(List<ChatMessage> messages) {
        this.messages = messages;
        return this;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTicket(TicketShort ticket) {
        this.ticket = ticket;
    }

    public OwnTicketResult status(Status status) {
        this.status = status;
        return this;
    }

    public OwnTicketResult ticket(TicketShort ticket) {
        this.ticket = ticket;
        return this;
    }

    @Override
    public String toString() {
        return "class OwnTicketResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    ticket: " + toIndentedString(this.ticket) + "\n" +
            "    messages: " + toIndentedString(this.messages) + "\n" +
            "}";
    }
}
