/*
 * Maps the two system-message kinds to and from their JSON strings. Gson uses the nested Adapter
 * for every value of this type: reading passes the string to fromValue, and writing emits the
 * constant's wire value.
 */
package com.brivino.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * What a message of type system reports about the ticket.
 */
@JsonAdapter(SystemMessageType.Adapter.class)
public enum SystemMessageType {
    TICKET_CLOSED("ticket_closed"),
    TICKET_REOPENED("ticket_reopened");

    private String value;

    SystemMessageType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the value; text that matches no constant returns null.
     */
    public static SystemMessageType fromValue(String text) {
        for (SystemMessageType b : SystemMessageType.values()) {
            if (b.value.equals(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public static class Adapter extends TypeAdapter<SystemMessageType> {
        @Override
        public SystemMessageType read(JsonReader reader) throws IOException {
            // The token must be a string (or a number, which nextString also accepts); any other
            // token, JSON null included, makes nextString throw.
            return SystemMessageType.fromValue(reader.nextString());
        }

        @Override
        public void write(JsonWriter jsonWriter, SystemMessageType enumeration) throws IOException {
            // Writes the wire string, e.g. TICKET_REOPENED becomes "ticket_reopened".
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }
    }
}
