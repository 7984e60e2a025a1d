package com.brivino.model;

import com.google.gson.annotations.SerializedName;

/**
 * Support messages the user has not seen yet; null until set.
 */
public class UserConfig {

    @SerializedName("new_message_count")
    private Integer newMessageCount = null;

    public Integer getNewMessageCount() {
        return newMessageCount;
    }
}
