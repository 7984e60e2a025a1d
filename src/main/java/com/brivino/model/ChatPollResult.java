/*
 * Holds one chat poll response: a status, messages on existing tickets, newly created tickets and
 * the last poll date, each bound to its JSON key by Gson. The two lists start null. They are
 * either replaced whole by the setters and chaining methods or grown one item at a time by the add
 * methods, which create an ArrayList on first use. equals, hashCode and toString cover all four
 * fields.
 */
package com.brivino.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ChatPollResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("ticket_messages")
    private List<TicketChatMessage> ticketMessages = null;

    @SerializedName("new_tickets")
    private List<TicketShort> newTickets = null;

    /**
     * Kept as the integer the JSON holds; no unit or conversion is applied here.
     */
    @SerializedName("last_poll_date")
    private Integer lastPollDate = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list lazily, so a result with no added tickets keeps null rather than an empty
     * list. After newTickets(list) or setNewTickets(list), items are appended to that same list
     * object, which the caller still holds.
     */
    public ChatPollResult addNewTicketsItem(TicketShort newTicketsItem) {
        if (this.newTickets == null) {
            this.newTickets = new ArrayList<TicketShort>();
        }
        this.newTickets.add(newTicketsItem);
        return this;
    }

    public ChatPollResult addTicketMessagesItem(TicketChatMessage ticketMessagesItem) {
        if (this.ticketMessages == null) {
            this.ticketMessages = new ArrayList<TicketChatMessage>();
        }
        this.ticketMessages.add(ticketMessagesItem);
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
        ChatPollResult result = (ChatPollResult) o;

        // List equality is ordered and element by element, so the same messages in a different
        // order make two results unequal, and a null list never equals an empty one.
        return Objects.equals(this.status, result.status) && Objects.equals(this.ticketMessages, result.ticketMessages) && Objects.equals(this.newTickets, result.newTickets) &&
            Objects.equals(this.lastPollDate, result.lastPollDate);
    }

    public Integer getLastPollDate() {
        return lastPollDate;
    }

    public List<TicketShort> getNewTickets() {
        return newTickets;
    }

    public Status getStatus() {
        return status;
    }

    public List<TicketChatMessage> getTicketMessages() {
        return ticketMessages;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, ticketMessages, newTickets, lastPollDate);
    }

    public ChatPollResult lastPollDate(Integer lastPollDate) {
        this.lastPollDate = lastPollDate;
        return this;
    }

    /**
     * Stores the given reference as it is, so later changes the caller makes to that list show up
     * here.
     */
    public ChatPollResult newTickets(List<TicketShort> newTickets) {
        this.newTickets = newTickets;
        return this;
    }

    public void setLastPollDate(Integer lastPollDate) {
        this.lastPollDate = lastPollDate;
    }

    public void setNewTickets(List<TicketShort> newTickets) {
        this.newTickets = newTickets;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTicketMessages(List<TicketChatMessage> ticketMessages) {
        this.ticketMessages = ticketMessages;
    }

    public ChatPollResult status(Status status) {
        this.status = status;
        return this;
    }

    public ChatPollResult ticketMessages(List<TicketChatMessage> ticketMessages) {
        this.ticketMessages = ticketMessages;
        return this;
    }

    @Override
    public String toString() {
        return "class ChatPollResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    ticketMessages: " + toIndentedString(this.ticketMessages) + "\n" +
            "    newTickets: " + toIndentedString(this.newTickets) + "\n" +
            "    lastPollDate: " + toIndentedString(this.lastPollDate) + "\n" +
            "}";
    }
}
