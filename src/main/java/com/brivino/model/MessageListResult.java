package com.brivino.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * messages holds only the messages past the seen count the request sent.
 */
public class MessageListResult {

    @SerializedName("status")
    private Status status = null;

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
        MessageListResult other = (MessageListResult) o;
        return Objects.equals(this.status, other.status) &&
            Objects.equals(this.messages, other.messages);
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, messages);
    }

    public MessageListResult messages(List<ChatMessage> messages) {
        this.messages = messages;
        return this;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public MessageListResult status(Status status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "class MessageListResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    messages: " + toIndentedString(this.messages) + "\n" +
            "}";
    }
}
