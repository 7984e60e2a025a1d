package com.brivino.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

/**
 * Outcome of a call as the server reports it: {"value": "OK"} or {"value": "NOK"}.
 */
public class Status {

    @SerializedName("value")
    private ValueEnum value = null;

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
        return Objects.equals(this.value, ((Status) o).value);
    }

    public ValueEnum getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    public void setValue(ValueEnum value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "class Status {\n" +
            "    value: " + toIndentedString(this.value) + "\n" +
            "}";
    }

    public Status value(ValueEnum value) {
        this.value = value;
        return this;
    }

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

        public static class Adapter extends TypeAdapter<ValueEnum> {
            @Override
            public ValueEnum read(JsonReader reader) throws IOException {
                return ValueEnum.fromValue(reader.nextString());
            }

            @Override
            public void write(JsonWriter jsonWriter, ValueEnum enumeration) throws IOException {
                jsonWriter.value(String.valueOf(enumeration.getValue()));
            }
        }
    }
}
