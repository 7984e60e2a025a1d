/*
 * Gson reads the status object's "value" string into ValueEnum through its adapter, and
 * ResultWrapper.isOk then compares it with OK.
 */
package com.brivino.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Outcome of a call as the server reports it: {"value": "OK"} or {"value": "NOK"}.
 */
public class Status {

    @SerializedName("value")
    private ValueEnum value = null;

    public ValueEnum getValue() {
        return value;
    }

    public void setValue(ValueEnum value) {
        this.value = value;
    }

    /**
     * The adapter is attached to the enum itself, so every field of this type goes through it, not
     * only value here.
     */
    @JsonAdapter(ValueEnum.Adapter.class)
    public enum ValueEnum {
        OK("OK"),
        NOK("NOK");

        private String value;

        ValueEnum(String value) {
            this.value = value;
        }

        public static ValueEnum fromValue(String text) {
            for (ValueEnum b : ValueEnum.values()) {
                // Exact match only: "ok" or any unknown value gives null, which isOk treats like
                // NOK.
                if (b.value.equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        public static class Adapter extends TypeAdapter<ValueEnum> {
            @Override
            public ValueEnum read(JsonReader reader) throws IOException {
                return ValueEnum.fromValue(reader.nextString());
            }

            @Override
            public void write(JsonWriter jsonWriter, ValueEnum enumeration) throws IOException {
                // Writes the enum's string, which equals its name, so OK is written as "OK".
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }
        }
    }
}
