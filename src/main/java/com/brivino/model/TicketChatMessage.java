package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class TicketChatMessage {

    @SerializedName("ticket_id")
    private String ticketId = null;

    @SerializedName("message")
    private ChatMessage message = null;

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
        TicketChatMessage other = (TicketChatMessage) o;
        return Objects.equals(this.ticketId, other.ticketId) &&
            Objects.equals(this.message, other.message);
    }

    public ChatMessage getMessage() {
        return message;
    }

    public String getTicketId() {
        return ticketId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ticketId, message);
    }

    public TicketChatMessage message(ChatMessage message) {
        this.message = message;
        return this;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public TicketChatMessage ticketId(String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    @Override
    public String toString() {
        return "class TicketChatMessage {\n" +
            "    ticketId: " + toIndentedString(this.ticketId) + "\n" +
            "    message: " + toIndentedString(this.message) + "\n" +
            "}";
    }
}
