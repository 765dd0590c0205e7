/*
 * Stamps each request with its creation time in epoch milliseconds; every subclass constructor
 * runs this first, and the field has no getter.
 */
package com.talbevio.news.common.network.request;

public class BaseRequest {
    private long time;

    public BaseRequest() {
        time = System.currentTimeMillis();
    }
}
