/*
 * Describes an outgoing chat message for Gson to serialize: the text, the sender's username, a
 * message type, a system message type, a seen message count and a flag for hiding the message from
 * the user. Callers fill it by chaining the fluent methods, each of which sets one field and
 * returns this, or through the plain setters. Nothing is required or validated here. Every field
 * starts null, and with Gson's default settings null fields are left out of the JSON, so only the
 * values that were set are sent.
 */
package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ChatSendRequest {

    @SerializedName("seen_message_count")
    private Integer seenMessageCount = null;

    @SerializedName("system_message_type")
    private SystemMessageType systemMessageType = null;

    @SerializedName("message")
    private String message = null;

    @SerializedName("username")
    private String username = null;

    /**
     * Written through ChatMessageType.Adapter, so USER goes out as the string user.
     */
    @SerializedName("message_type")
    private ChatMessageType messageType = null;

    /**
     * Boxed so that the flag has three states: true, false and unset null.
     */
    @SerializedName("non_visible_by_user")
    private Boolean nonVisibleByUser = null;

    /**
     * Shifts nested multi-line output four spaces to the right; for messageType it prints the
     * lowercase wire value, because ChatMessageType.toString returns it.
     */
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
        ChatSendRequest request = (ChatSendRequest) o;

        // Compares all six fields with Objects.equals, so two requests built with the same calls
        // in any order are equal, and an unset field equals only another unset one.
        return Objects.equals(this.seenMessageCount, request.seenMessageCount) &&
            Objects.equals(this.systemMessageType, request.systemMessageType) &&
            Objects.equals(this.message, request.message) &&
            Objects.equals(this.username, request.username) &&
            Objects.equals(this.messageType, request.messageType) &&
            Objects.equals(this.nonVisibleByUser, request.nonVisibleByUser);
    }

    public String getMessage() {
        return message;
    }

    public ChatMessageType getMessageType() {
        return messageType;
    }

    public Integer getSeenMessageCount() {
        return seenMessageCount;
    }

    public SystemMessageType getSystemMessageType() {
        return systemMessageType;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        return Objects.hash(seenMessageCount, systemMessageType, message, username, messageType, nonVisibleByUser);
    }

    /**
     * Returns the boxed value, so unboxing it into a boolean throws NullPointerException when the
     * flag was never set.
     */
    public Boolean isNonVisibleByUser() {
        return nonVisibleByUser;
    }

    public ChatSendRequest message(String message) {
        this.message = message;
        return this;
    }

    public ChatSendRequest messageType(ChatMessageType messageType) {
        this.messageType = messageType;
        return this;
    }

    public ChatSendRequest nonVisibleByUser(Boolean nonVisibleByUser) {
        this.nonVisibleByUser = nonVisibleByUser;
        return this;
    }

    /**
     * Accepts any Integer, including null or a negative number; no range check is made.
     */
    public ChatSendRequest seenMessageCount(Integer seenMessageCount) {
        this.seenMessageCount = seenMessageCount;
        return this;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(ChatMessageType messageType) {
        this.messageType = messageType;
    }

    public void setNonVisibleByUser(Boolean nonVisibleByUser) {
        this.nonVisibleByUser = nonVisibleByUser;
    }

    public void setSeenMessageCount(Integer seenMessageCount) {
        this.seenMessageCount = seenMessageCount;
    }

    public void setSystemMessageType(SystemMessageType systemMessageType) {
        this.systemMessageType = systemMessageType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ChatSendRequest systemMessageType(SystemMessageType systemMessageType) {
        this.systemMessageType = systemMessageType;
        return this;
    }

    @Override
    public String toString() {
        return "class ChatSendRequest {\n" +
            "    seenMessageCount: " + toIndentedString(this.seenMessageCount) + "\n" +
            "    systemMessageType: " + toIndentedString(this.systemMessageType) + "\n" +
            "    message: " + toIndentedString(this.message) + "\n" +
            "    username: " + toIndentedString(this.username) + "\n" +
            "    messageType: " + toIndentedString(this.messageType) + "\n" +
            "    nonVisibleByUser: " + toIndentedString(this.nonVisibleByUser) + "\n" +
            "}";
    }

    public ChatSendRequest username(String username) {
        this.username = username;
        return this;
    }
}
