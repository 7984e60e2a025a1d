package com.brivino;

/**
 * What Brivino.initSupport reports to the app, on the main thread.
 */
public interface BrivinoCallback {

    void onInitialised();

    void onException(BrivinoException e);

    /**
     * Support has written count messages the user has not seen yet.
     */
    void onNewMessages(int count);
}
