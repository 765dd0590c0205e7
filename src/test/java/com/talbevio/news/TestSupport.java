package com.talbevio.news;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in news server once, points the app at it, and waits for answers while
 * running the main looper.
 */
public final class TestSupport {

    public static NewsServer server;

    public static NewsServer server() {
        if (server == null) {
            server = NewsServer.start(0);
        }
        System.setProperty("news.host", server.host());
        return server;
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
