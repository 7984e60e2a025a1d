package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class StatusOnlyResult {

    @SerializedName("status")
    private Status status = null;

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
        StatusOnlyResult other = (StatusOnlyResult) o;
        return Objects.equals(this.status, other.status);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status);
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public StatusOnlyResult status(Status status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "class StatusOnlyResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "}";
    }
}
