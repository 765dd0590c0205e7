package com.talbevio.news.common.network.exception;

/**
 * A failed request, with one of ExceptionHandler's codes and a message.
 */
public class WrappedNetworkException extends Throwable {

    public final int code;
    /**
     * Same text as getMessage(), kept as a field for direct reading.
     */
    public final String message;

    public WrappedNetworkException(Throwable cause, int code, String message) {
        // The cause is kept so its stack trace stays reachable.
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
