package com.talbevio.news.common.GlideConfig;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide ModelLoader that turns a GlideUrl into an InputStream using OkHttp.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile plus the double check in createDefaultClient builds one shared client even
         * under concurrent first use.
         */
        private static volatile OkHttpClient internalClient;

        private OkHttpClient client;

        private static OkHttpClient createDefaultClient() {
            if (internalClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (internalClient == null) {
                        internalClient = UnsafeOkHttpClient.createUnsafeClient();
                    }
                }
            }
            return internalClient;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public OkHttpUrlLoaderFactory() {
            this(createDefaultClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public OkHttpUrlLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Every loader from this factory shares the factory's client.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

}
