package com.brivino.model;

import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * The first message of the ticket and the metadata the user was set up with.
 */
public class TicketCreateRequest {

    @SerializedName("message")
    private String message = null;

    @SerializedName("metadata")
    private Map<String, String> metadata = null;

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
        TicketCreateRequest other = (TicketCreateRequest) o;
        return Objects.equals(this.message, other.message) &&
            Objects.equals(this.metadata, other.metadata);
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, metadata);
    }

    public TicketCreateRequest message(String message) {
        this.message = message;
        return this;
    }

    public TicketCreateRequest metadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "class TicketCreateRequest {\n" +
            "    message: " + toIndentedString(this.message) + "\n" +
            "    metadata: " + toIndentedString(this.metadata) + "\n" +
            "}";
    }
}
