package com.talbevio.news.common.network.exception;

/**
 * A server answer whose code is not 200, with the server's message.
 */
public class ApiException extends Throwable {

    /**
     * The server's answer code; ExceptionHandler passes it on unchanged.
     */
    public final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }
}
