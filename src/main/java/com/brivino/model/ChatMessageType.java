/*
 * Maps chat message kinds to their lowercase wire strings and back. Gson is pointed at the nested
 * Adapter through @JsonAdapter, so the JSON holds user, support or system rather than the constant
 * names.
 */
package com.brivino.model;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import com.google.gson.annotations.JsonAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

@JsonAdapter(ChatMessageType.Adapter.class)
public enum ChatMessageType {
    USER("user"),
    SUPPORT("support"),
    SYSTEM("system");

    private String value;

    ChatMessageType(String value) {
        this.value = value;
    }

    /**
     * Scans the three constants in turn with a case-sensitive equals; text that matches none of
     * them, or null, returns null rather than throwing.
     */
    public static ChatMessageType fromValue(String text) {
        for (ChatMessageType b : ChatMessageType.values()) {
            if (b.value.equals(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static class Adapter extends TypeAdapter<ChatMessageType> {
        @Override
        public ChatMessageType read(JsonReader reader) throws IOException {
            // An unknown string therefore deserializes to a null field, not an error.
            return ChatMessageType.fromValue(reader.nextString());
        }

        @Override
        public void write(JsonWriter jsonWriter, ChatMessageType enumeration) throws IOException {
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }
    }
}
