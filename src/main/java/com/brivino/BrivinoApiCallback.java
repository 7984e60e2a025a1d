package com.brivino;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Callback of a DefaultApi call, run on the client's request thread. Every answer the server gives
 * reaches onSuccess (a refusal carries status NOK); onFailure means there was no usable answer.
 */
public class BrivinoApiCallback<T> {

    /**
     * Set for the calls whose failure the app must hear of: failures then go to the
     * BrivinoCallback given to initSupport, otherwise they are only logged.
     */
    private final boolean reportFailure;

    public BrivinoApiCallback() {
        this(false);
    }

    public BrivinoApiCallback(boolean reportFailure) {
        this.reportFailure = reportFailure;
    }

    public void onFailure(BrivinoException e, int statusCode, Map<String, List<String>> responseHeaders) {
        if (reportFailure) {
            Brivino.getInstance().reportException(e);
        } else {
            Log.w("Brivino", "support call failed (" + statusCode + ")", e);
        }
    }

    public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
    }
}
