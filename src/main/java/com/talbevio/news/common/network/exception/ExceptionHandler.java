/*
 * Maps any request failure to a WrappedNetworkException. It tests the narrower types first and
 * falls back to code -1 with the throwable's own message.
 */
package com.talbevio.news.common.network.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Sorts request failures: 1000 an unreadable answer, 1001 an HTTP error, 1002 a time-out,
 * 1003 no connection; a server's ApiException keeps its own code.
 */
public class ExceptionHandler {

    public static WrappedNetworkException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return new WrappedNetworkException(e, ((ApiException) e).code, e.getMessage());
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new WrappedNetworkException(e, 1000, "数据解析错误");
        }
        if (e instanceof HttpException) {
            return new WrappedNetworkException(e, 1001, "服务器错误");
        }
        // Must stay ahead of the IOException check: a SocketTimeoutException is an IOException and
        // would otherwise get code 1003.
        if (e instanceof java.net.SocketTimeoutException) {
            return new WrappedNetworkException(e, 1002, "连接超时");
        }
        if (e instanceof IOException) {
            return new WrappedNetworkException(e, 1003, "网络连接失败");
        }
        // String.valueOf turns a null message into the text "null".
        return new WrappedNetworkException(e, -1, String.valueOf(e.getMessage()));
    }
}
