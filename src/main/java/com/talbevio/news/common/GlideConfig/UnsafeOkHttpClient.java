/*
 * Builds an OkHttpClient limited to HTTP/1.1, leaving every other setting, including TLS handling,
 * at OkHttp defaults.
 */
package com.talbevio.news.common.GlideConfig;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class UnsafeOkHttpClient {
    /**
     * 获取只使用HTTP/1.1的OkHttpClient实例，证书按系统默认方式校验
     *
     * @return OkHttpClient
     */
    public static OkHttpClient createUnsafeClient() {
        //创建OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.protocols(Arrays.asList(Protocol.HTTP_1_1));

        return builder.build();
    }
}
