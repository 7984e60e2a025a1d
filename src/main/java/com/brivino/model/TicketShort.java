package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class TicketShort {

    @SerializedName("ticket_id")
    private String ticketId = null;

    @SerializedName("user_id")
    private String userId = null;

    @SerializedName("closed")
    private Boolean closed = null;

    @SerializedName("date")
    private Long date = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public TicketShort closed(Boolean closed) {
        this.closed = closed;
        return this;
    }

    public TicketShort date(Long date) {
        this.date = date;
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
        TicketShort other = (TicketShort) o;
        return Objects.equals(this.ticketId, other.ticketId) &&
            Objects.equals(this.userId, other.userId) &&
            Objects.equals(this.closed, other.closed) &&
            Objects.equals(this.date, other.date);
    }

    public Long getDate() {
        return date;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ticketId, userId, closed, date);
    }

    public Boolean isClosed() {
        return closed;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TicketShort ticketId(String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    @Override
    public String toString() {
        return "class TicketShort {\n" +
            "    ticketId: " + toIndentedString(this.ticketId) + "\n" +
            "    userId: " + toIndentedString(this.userId) + "\n" +
            "    closed: " + toIndentedString(this.closed) + "\n" +
            "    date: " + toIndentedString(this.date) + "\n" +
            "}";
    }

    public TicketShort userId(String userId) {
        this.userId = userId;
        return this;
    }
}
