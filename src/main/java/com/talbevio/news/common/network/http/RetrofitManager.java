/*
 * Lazily builds one shared Retrofit under the class lock and creates service proxies from it.
 */
package com.talbevio.news.common.network.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the api2 services: Gson answers as RxJava 2 Observables. Every call passes its full url.
 */
public class RetrofitManager {

    private static Retrofit retrofit;

    public static synchronized <T> T createService(Class<T> service) {
        // Because the method is synchronized, two threads cannot both build the instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Returns a fresh proxy on every call; all proxies share the one client and its
        // converters.
        return retrofit.create(service);
    }
}
