/*
 * Gson-mapped response body that carries only a status object.
 */
package com.brivino.model;

import com.google.gson.annotations.SerializedName;

public class StatusOnlyResult {

    @SerializedName("status")
    private Status status = null;

    public Status getStatus() {
        return status;
    }
}
