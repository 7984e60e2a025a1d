package com.brivino;

import com.brivino.model.Status;

/**
 * Receives the result of an APIWrapper call on the main thread.
 */
public interface ResultCallback<T> {

    void onResult(ResultWrapper<T> result);

    /**
     * A call's result together with the status the server gave it.
     */
    class ResultWrapper<T> {
        private final T result;
        private final Status status;

        public ResultWrapper(T result, Status status) {
            this.result = result;
            this.status = status;
        }

        public T getResult() {
            return result;
        }

        public Status getStatus() {
            return status;
        }

        /**
         * True only for a status of OK; a missing status counts as not OK.
         */
        public boolean isOk() {
            return status != null && status.getValue() == Status.ValueEnum.OK;
        }
    }
}
