/*
 * Gives Robolectric tests one shared local NewsServer and helpers to drive and inspect screens.
 * server() first resets app-wide fragment caches and click-debounce state. It then starts the
 * server on the first call only, keeps it in a static field so every later call and test class
 * reuses it, and writes its host into the "news.host" system property. Tests overwrite that
 * property to reach a closed port and restore it by calling server() again. waitFor polls a
 * condition while advancing the paused main looper, texts collects visible text from a view tree,
 * and show lays a view out at a fixed size, saves a PNG and returns the same texts.
 */
package com.talbevio.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevio.news.common.factory.SubmissionFragmentCache;
import com.talbevio.news.common.factory.TabFragmentCache;
import com.talbevio.news.common.utils.FastClickFilter;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in news server once, points the app at it, empties the app-wide caches, and waits for answers while
 * running the main looper.
 */
public final class TestSupport {

    /**
     * Static, so one instance lives for the whole JVM run; it is set lazily by server() and never
     * cleared.
     */
    public static NewsServer server;

    public static NewsServer server() {
        // The fragment caches and the click filters are app-wide and outlive a test.
        TabFragmentCache.getInstance().clear();
        SubmissionFragmentCache.getInstance().clear();
        try {
            // ButterKnife's debouncing listener keeps a static flag that drops clicks until a
            // posted task sets it back; forcing it true stops a click left pending by an earlier
            // test from swallowing this test's first click.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Zeroing the last click time makes the next check see a long gap, so a test's first
            // click is not taken as a fast repeat of the previous test's last click.
            Field lastClick = FastClickFilter.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once instead of leaving stale click state behind.
            throw new AssertionError(e);
        }
        // Started only on the first call; later calls just reset state and re-point the host.
        if (server == null) {
            server = NewsServer.start(0);
        }
        // Written on every call, which is how the finally blocks undo a test that pointed
        // news.host at an unreachable address.
        System.setProperty("news.host", server.host());
        return server;
    }

    public static void waitFor(BooleanSupplier done) {
        // The condition is checked before each round, so one that is already true returns without
        // idling; otherwise it gets 15 seconds of wall time.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round advances the paused looper clock by 50 ms and runs tasks due by then,
            // such as delayed UI updates, then sleeps 20 ms of real time so background threads can
            // deliver answers.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews (buttons and edits too) under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, because its children are not walked.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Depth-first, parent before children and children in index order; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Prints what the screen shows and writes a picture of it to target/screens/NAME.png. */
    public static List<String> show(View root, String name) throws IOException {
        // Exact 1080x1920 specs make the picture independent of the window size the test gave the
        // activity.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is ignored because mkdirs returns false when the directory already exists; a
        // real failure surfaces when the stream is opened.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("[screen] " + name + ": " + texts);
        return texts;
    }

    public static List<String> show(Activity activity) throws IOException {
        // The picture is named after the activity's simple class name, so two shows of the same
        // class overwrite one file.
        return show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }
}
