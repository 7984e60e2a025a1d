/*
 * Gson-mapped short ticket view holding only its closed flag, which stays null when absent.
 */
package com.brivino.model;

import com.google.gson.annotations.SerializedName;

public class TicketShort {

    @SerializedName("closed")
    private Boolean closed = null;

    public Boolean isClosed() {
        return closed;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }
}
