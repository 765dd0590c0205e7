/*
 * Robolectric tests of search: a helper opens the search screen from home, picks a hot word or
 * types a word and presses Enter, then follows started intents to the result screen, whose titles
 * are read with a check that the ColorHighlightSpan covers exactly the keyword. History rows and
 * their deletion are checked on a fresh search screen, and one test measures the highlight box
 * that the span draws. The paging test adds twelve matching entries to the server's "news" array
 * to exercise the first page, the footer's failure and retry, and pull-to-refresh, and removes
 * them in finally. Intent following, row opening and tapping reuse JournalTest's helpers.
 */
package com.talbevio.news.journal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.SearchActivity;
import com.talbevio.news.view.activity.SearchResultActivity;
import com.talbevio.news.view.ui.ColorHighlightSpan;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;
import in.srain.cube.views.ptr.PtrFrameLayout;
import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static com.talbevio.news.journal.JournalTest.open;
import static com.talbevio.news.journal.JournalTest.started;
import static com.talbevio.news.journal.JournalTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, typed words, history, and the paged, highlighted results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Types into the focused search box and presses Enter. */
    static void enter(Activity search, String text) {
        EditText box = search.findViewById(R.id.et_search);
        // Marks the box as the current focus before typing, so the Enter key lands on it as it
        // would for a user.
        shadowOf(search).setCurrentFocus(box);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The titles the result screen shows, each checked to have the keyword highlighted. */
    static List<String> titles(Activity result, String keyword) {
        RecyclerView list = result.findViewById(R.id.rv_detail);
        // More than one child is needed because the last child is the footer, which the loop below
        // leaves out.
        waitFor(() -> list.getChildCount() > 1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            Spanned title = (Spanned) ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText();
            // Takes the first highlight span; with none, the empty array makes index 0 throw.
            Object span = title.getSpans(0, title.length(), ColorHighlightSpan.class)[0];
            assertEquals(keyword, title.subSequence(title.getSpanStart(span), title.getSpanEnd(span)).toString());
            out.add(title.toString());
        }
        return out;
    }

    /** The highlight of a word on a later line of a title stays inside that line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void highlightOnALaterLineStaysInsideIt() {
        List<RectF> boxes = new ArrayList<>();
        // Records every rectangle that drawRect receives, so the highlight box can be inspected
        // without reading pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                boxes.add(new RectF(rect));
            }
        };
        Paint paint = new Paint();
        paint.setTextSize(20);
        // the title's second line: top 60, baseline 84, bottom 90
        new ColorHighlightSpan(Color.RED).draw(canvas, "城市航拍", 2, 4, 10, 60, 84, 90, paint);
        // Draw was given characters 2–4 at x 10 with top 60, baseline 84 and bottom 90; the first
        // recorded rectangle is the highlight.
        RectF box = boxes.get(0);
        // The box must have a positive height and lie between the line's top 60 and bottom 90.
        assertTrue(box.toString(), box.top >= 60 && box.top < box.bottom && box.bottom <= 90);
    }

    /** Clicks the delete icon of a history row once edit mode shows it. */
    static void deleteRow(RecyclerView history, int row) {
        // Waits until the icon is actually shown, since edit mode is applied after the click.
        waitFor(() -> history.getChildAt(row).findViewById(R.id.iv_delete).isShown());
        history.getChildAt(row).findViewById(R.id.iv_delete).performClick();
    }

    @Test
    public void hotWordAndTypedWordFindTheirNewsAndFillHistoryButBlankIsRefused() throws InterruptedException {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_search).performClick();
        Activity search = started(home, SearchActivity.class);
        // The guess list must show its five hot words before one is tapped.
        waitFor(() -> texts(search.findViewById(R.id.rc_guess)).size() == 5);
        tap(search.findViewById(R.id.rc_guess), "地铁");
        Activity result = started(search, SearchResultActivity.class);
        assertEquals(Arrays.asList("地铁新线路开通试运营 沿线市民出行更便捷"), titles(result, "地铁"));
        assertEquals(Arrays.asList(".view.activity.NewsDetailActivity", "103", "1"), open(result, R.id.rv_detail, 0));

        // Whitespace-only input is refused with a toast.
        enter(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        enter(search, "城市");
        // The search screen stays open, so a second result screen starts from it.
        result = started(search, SearchResultActivity.class);
        assertEquals(Arrays.asList("城市公园新增健身步道二十公里", "航拍城市新貌", "一年来的城市变化"), titles(result, "城市"));
        // The pause lets the click below pass the fast-click filter.
        Thread.sleep(700); // FastClickFilter drops a tap within 0.7 s of the last one
        assertEquals(Arrays.asList(".view.activity.NewsDetailActivity", "201", "2"), open(result, R.id.rv_detail, 1));

        // A new search screen lists history newest first: 城市, then 地铁.
        Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rc_history);
        waitFor(() -> texts(history).equals(Arrays.asList("城市", "地铁")));
        again.findViewById(R.id.iv_show_delete).performClick();
        // Row 1 (地铁) is deleted first, then the only row left, row 0.
        deleteRow(history, 1);
        waitFor(() -> texts(history).equals(Arrays.asList("城市")));
        deleteRow(history, 0);
        waitFor(() -> texts(history).isEmpty());
        // The show-delete icon stays visible after the history empties.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_show_delete).getVisibility());
    }

    @Test
    public void resultsPageRefreshAndRecoverFromFailures() throws InterruptedException {
        NewsServer server = TestSupport.server();
        JsonArray news = server.data.getAsJsonArray("news");
        // Mutations of the server's news array are made while holding the server's monitor.
        synchronized (server) {
            for (int i = 1; i <= 12; i++) {
                // Ids 901 to 912 share the keyword 翻页测试 in their titles, so the search finds
                // exactly these twelve.
                news.add(JsonParser.parseString("{detailId:'90" + i + "',category_id:0,title:'翻页测试第" + i + "条',small_img:['/img/n101.png']}"));
            }
        }
        // The host is broken before the screen is built, so its first page load fails.
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "翻页测试");
            Activity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
            View states = result.findViewById(R.id.load_layout);
            RecyclerView list = result.findViewById(R.id.rv_detail);
            BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
            waitFor(() -> texts(states).contains("加载失败，点击重试"));
            TestSupport.server();
            tap(states, "加载失败，点击重试");
            // The first page holds 10 of the 12 results.
            waitFor(() -> adapter.getDataCount() == 10);

            // the next page fails: the footer says so, the first page stays, a tap on it retries
            System.setProperty("news.host", "http://127.0.0.1:1");
            // Scrolling far past the end brings the footer into view and starts the next page
            // load.
            list.scrollBy(0, 100000);
            TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
            // Waits until the footer shows some text other than the loading text, meaning the load
            // has finished.
            waitFor(() -> footer.getText().length() > 0 && !footer.getText().toString().equals("加载中..."));
            assertEquals(10, adapter.getDataCount());
            TestSupport.server();
            footer.performClick();
            // The second page adds the remaining 2 results, making 12, and the footer then says
            // there is no more.
            waitFor(() -> adapter.getDataCount() == 12);
            assertEquals("没有更多了", footer.getText().toString());

            synchronized (server) {
                // Dropping the last five entries leaves seven matches, which a refresh from the
                // first page should show.
                for (int i = 0; i < 5; i++) {
                    news.remove(news.size() - 1);
                }
            }
            ((PtrFrameLayout) result.findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh();
            // the refresh frame's scroller re-posts itself at once until its time is up: run the
            // looper task by task on a clock moved 10 ms each time
            long end = System.currentTimeMillis() + 15000;
            while (adapter.getDataCount() != 7) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                shadowOf(Looper.getMainLooper()).runOneTask();
                // The short sleep gives the load running off the main thread time to progress
                // between tasks.
                Thread.sleep(1);
            }
        } finally {
            TestSupport.server();
            synchronized (server) {
                // Removes trailing entries whose detailId starts with "90" and stops at the first
                // entry that doesn't, restoring the server's data for later tests.
                while (news.get(news.size() - 1).getAsJsonObject().get("detailId").getAsString().startsWith("90")) {
                    news.remove(news.size() - 1);
                }
            }
        }
    }
}
