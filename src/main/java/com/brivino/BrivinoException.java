package com.brivino;

/**
 * A support call that failed: no answer from the server, an answer that could not be read, or a refusal.
 */
public class BrivinoException extends Exception {

    public BrivinoException(String message) {
        super(message);
    }

    public BrivinoException(String message, Throwable cause) {
        super(message, cause);
    }
}
