/*
 * Holds a JSON response made of a status and an application, each bound to its JSON key by Gson
 * through the serialized name on the field. Values arrive either through the setters or through
 * the chaining methods, which set the same field and return this. equals, hashCode and toString
 * all read both fields.
 */
package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ApplicationResult {

    @SerializedName("status")
    private Status status = null;

    @SerializedName("application")
    private Application application = null;

    /**
     * Puts four spaces after every newline so that a nested object's multi-line toString stays
     * indented under its field label; null prints as the text null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public ApplicationResult application(Application application) {
        this.application = application;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly, so an instance of a subclass never equals this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ApplicationResult result = (ApplicationResult) o;
        return Objects.equals(this.status, result.status) && Objects.equals(this.application, result.application);
    }

    public Application getApplication() {
        return application;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, application);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ApplicationResult status(Status status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "class ApplicationResult {\n" +
            "    status: " + toIndentedString(this.status) + "\n" +
            "    application: " + toIndentedString(this.application) + "\n" + "}";
    }
}
