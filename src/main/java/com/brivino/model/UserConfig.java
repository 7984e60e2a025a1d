package com.brivino.model;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Support messages the user has not seen yet; null until set.
 */
public class UserConfig {

    @SerializedName("new_message_count")
    private Integer newMessageCount = null;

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
        UserConfig other = (UserConfig) o;
        return Objects.equals(this.newMessageCount, other.newMessageCount);
    }

    public Integer getNewMessageCount() {
        return newMessageCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(newMessageCount);
    }

    public UserConfig newMessageCount(Integer newMessageCount) {
        this.newMessageCount = newMessageCount;
        return this;
    }

    public void setNewMessageCount(Integer newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    @Override
    public String toString() {
        return "class UserConfig {\n" +
            "    newMessageCount: " + toIndentedString(this.newMessageCount) + "\n" +
            "}";
    }
}
