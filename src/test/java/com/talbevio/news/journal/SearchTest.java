package com.talbevio.news.journal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.NewsDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static com.talbevio.news.journal.JournalTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search: hot words, typed words, history, and the paged, highlighted results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void enter(Activity search, String text) {
        EditText box = search.findViewById(R.id.et_search);
        box.requestFocus();
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The titles shown in the result list, each checked to have the keyword highlighted. */
    static List<String> titles(Activity result, String keyword) {
        RecyclerView list = result.findViewById(R.id.rv_detail);
        waitFor(() -> list.getChildCount() > 1 || texts(result.findViewById(R.id.load_layout)).contains("暂无数据"));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                Spanned text = (Spanned) title.getText();
                Object span = text.getSpans(0, text.length(), ColorHighlightSpan.class)[0];
                assertEquals(keyword, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
                out.add(text.toString());
            }
        }
        return out;
    }

    static String[] openResult(Activity result, int position) {
        ((RecyclerView) result.findViewById(R.id.rv_detail)).getChildAt(position).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        return new String[]{detail.getStringExtra("newsId"), detail.getStringExtra("newsType")};
    }

    @Test
    public void hotWordAndTypedWordFindTheirNewsAndFillHistory() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_search).performClick();
        Activity search = next(home, SearchActivity.class);
        waitFor(() -> texts(search.findViewById(R.id.rc_guess)).size() == 5);
        tap(search.findViewById(R.id.rc_guess), "地铁");
        Activity result = next(search, SearchResultActivity.class);
        assertEquals(Arrays.asList("地铁新线路开通试运营 沿线市民出行更便捷"), titles(result, "地铁"));
        assertEquals(Arrays.asList("103", "1"), Arrays.asList(openResult(result, 0)));

        enter(search, "城市");
        result = next(search, SearchResultActivity.class);
        assertEquals(Arrays.asList("城市公园新增健身步道二十公里", "航拍城市新貌", "一年来的城市变化"), titles(result, "城市"));
        assertEquals(Arrays.asList("201", "2"), Arrays.asList(openResult(result, 1)));

        Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View history = again.findViewById(R.id.rc_history);
        waitFor(() -> texts(history).equals(Arrays.asList("城市", "地铁")));
        again.findViewById(R.id.iv_show_delete).performClick();
        for (String word : new String[]{"地铁", "城市"}) {
            waitFor(() -> texts(history).contains(word));
            for (int i = 0; i < ((RecyclerView) history).getChildCount(); i++) {
                View row = ((RecyclerView) history).getChildAt(i);
                if (texts(row).contains(word)) {
                    row.findViewById(R.id.iv_delete).performClick();
                }
            }
            waitFor(() -> !texts(history).contains(word));
        }
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_show_delete).getVisibility());
        Activity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> texts(cleared.findViewById(R.id.rc_guess)).size() == 5);
        assertTrue(texts(cleared.findViewById(R.id.rc_history)).isEmpty());
    }

    @Test
    public void blankKeywordIsRefused() {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        enter(search, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(texts(search.findViewById(R.id.rc_history)).isEmpty());
    }

    @Test
    public void resultsPageRefreshAndRecoverFromFailures() {
        NewsServer server = TestSupport.server();
        JsonArray news = server.data.getAsJsonArray("news");
        synchronized (server) {
            for (int i = 1; i <= 12; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("detailId", "90" + i);
                o.addProperty("category_id", 0);
                o.addProperty("title", "翻页测试第" + i + "条");
                JsonArray img = new JsonArray();
                img.add("/img/n101.png");
                o.add("small_img", img);
                news.add(o);
            }
        }
        try {
            System.setProperty("news.host", "http://127.0.0.1:1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "翻页测试");
            Activity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
            View states = result.findViewById(R.id.load_layout);
            RecyclerView list = result.findViewById(R.id.rv_detail);
            BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) list.getAdapter();
            waitFor(() -> texts(states).contains("加载失败，点击重试"));
            TestSupport.server();
            tap(states, "加载失败，点击重试");
            waitFor(() -> adapter.getDataCount() == 10);

            System.setProperty("news.host", "http://127.0.0.1:1");
            list.scrollBy(0, 100000);
            TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
            waitFor(() -> footer.getText().length() > 0 && !footer.getText().toString().equals("加载中..."));
            assertEquals(10, adapter.getDataCount());
            TestSupport.server();
            footer.performClick();
            waitFor(() -> adapter.getDataCount() == 12);
            assertEquals("没有更多了", footer.getText().toString());

            synchronized (server) {
                for (int i = 0; i < 5; i++) {
                    news.remove(news.size() - 1);
                }
            }
            ((PtrFrameLayout) result.findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh();
            waitFor(() -> adapter.getDataCount() == 7);
        } finally {
            TestSupport.server();
            synchronized (server) {
                while (news.get(news.size() - 1).getAsJsonObject().get("detailId").getAsString().startsWith("90")) {
                    news.remove(news.size() - 1);
                }
            }
        }
    }
}
