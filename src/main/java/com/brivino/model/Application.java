package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class Application {

    @SerializedName("application_id")
    private String applicationId = null;

    @SerializedName("name")
    private String name = null;

    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public Application applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Application other = (Application) o;
        return Objects.equals(this.applicationId, other.applicationId) &&
            Objects.equals(this.name, other.name);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationId, name);
    }

    public Application name(String name) {
        this.name = name;
        return this;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "class Application {\n" +
            "    applicationId: " + toIndentedString(this.applicationId) + "\n" +
            "    name: " + toIndentedString(this.name) + "\n" +
            "}";
    }
}
