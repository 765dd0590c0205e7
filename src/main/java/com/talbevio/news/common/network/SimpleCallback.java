/*
 * Lets callers skip onResult by making it a no-op.
 */
package com.talbevio.news.common.network;

public abstract class SimpleCallback<T> implements ApiClient.Callback<T> {

    /**
     * 请求结果
     */
    @Override
    public void onResult(int code, String msg) {

    }

}
