/*
 * Maps the lowercase JSON strings "published" and "hidden" to constants through a Gson adapter
 * attached with JsonAdapter.
 */
package com.brivino.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only published FAQs are shown to users.
 */
@JsonAdapter(FaqStatus.Adapter.class)
public enum FaqStatus {
    PUBLISHED("published"),
    HIDDEN("hidden");

    private String value;

    FaqStatus(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the value; text that matches no constant returns null.
     */
    public static FaqStatus fromValue(String text) {
        for (FaqStatus b : FaqStatus.values()) {
            if (b.value.equals(text)) {
                return b;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public static class Adapter extends TypeAdapter<FaqStatus> {
        @Override
        public FaqStatus read(JsonReader reader) throws IOException {
            // An unknown string such as "Published" returns null instead of failing; a JSON null
            // is handled by Gson before read is called, since JsonAdapter is null-safe by default.
            return FaqStatus.fromValue(reader.nextString());
        }

        @Override
        public void write(JsonWriter jsonWriter, FaqStatus enumeration) throws IOException {
            // Writes the lowercase value, so what is written reads back as the same constant.
            jsonWriter.value(String.valueOf(enumeration.getValue()));
        }
    }
}
