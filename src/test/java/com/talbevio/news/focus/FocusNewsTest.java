package com.talbevio.news.focus;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.common.factory.TabFragmentCache;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.LoginActivity;
import com.talbevio.news.view.activity.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import newsserver.NewsServer;

import static com.talbevio.news.TestSupport.show;
import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusNewsTest {

    private NewsServer server;
    private MyApp app;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TabFragmentCache.getInstance().clear();
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Registers a fresh user on the server and stores it as LoginActivity does on success. */
    static String login(NewsServer server, MyApp app) {
        String id = "t" + System.nanoTime();
        synchronized (server) {
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            server.data.getAsJsonArray("users").add(u);
        }
        UserInfoBean user = new UserInfoBean();
        user.setId(id);
        SpUtils.putValue(app, "user_id", id);
        SpUtils.putObject(app, "user_info", user);
        app.refreshUser();
        return id;
    }

    static JsonObject item(NewsServer server, String kind, String id) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("detailId").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static int num(NewsServer server, String kind, String id, String key) {
        synchronized (server) {
            JsonObject o = item(server, kind, id);
            return o.has(key) ? o.get(key).getAsInt() : 0;
        }
    }

    /** The list page of the focus category with this classid. */
    static View page(HomeActivity home, int classid) {
        Fragment focus = home.getSupportFragmentManager().findFragmentByTag("focusFragment");
        List<Fragment> pages = focus.getChildFragmentManager().getFragments();
        if (pages != null) {
            for (Fragment f : pages) {
                if (f != null && f.getArguments().getInt("mArgument") == classid) return f.getView();
            }
        }
        return null;
    }

    static RecyclerView rows(View page) {
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rv_detail);
    }

    @Test
    public void homeShowsCategoriesBannerRowsRefreshesPagesAndOpensDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> rows(page(home, 1)) != null && texts(rows(page(home, 1))).contains("全市重点项目集中开工 总投资超百亿元"));
        List<String> texts = show(home);
        View page = page(home, 1);
        RecyclerView rv = rows(page);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("要闻", "科技", "文化")));
        View banner = page.findViewById(R.id.slider_banner);
        System.out.println("banner " + banner.getWidth() + " rv " + rv.getWidth() + " vis " + banner.getVisibility());
        System.out.println("bannerTitle " + ((TextView) page.findViewById(R.id.slider_banner_title)).getText());
        System.out.println("count " + rv.getAdapter().getItemCount());

        // refresh: a new first item on the server
        JsonArray news = server.data.getAsJsonArray("news");
        synchronized (server) {
            JsonObject fresh = item(server, "news", "102").deepCopy();
            fresh.addProperty("detailId", "9101");
            fresh.addProperty("title", "刷新出来的新闻");
            JsonArray more = new JsonArray();
            more.add(fresh);
            more.addAll(news);
            server.data.add("news", more);
        }
        try {
            ((in.srain.cube.views.ptr.PtrFrameLayout) page.findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh();
            waitFor(() -> texts(rv).contains("刷新出来的新闻"));
        } finally {
            synchronized (server) {
                server.data.add("news", news);
            }
        }
        System.out.println("after refresh count " + rv.getAdapter().getItemCount());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rv.getAdapter().getItemCount() > 13);
        System.out.println("after more count " + rv.getAdapter().getItemCount());
        show(home);

        rv.scrollToPosition(0);
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        System.out.println("intent " + intent + " " + intent.getExtras());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_comments)).getText().length() > 0);
        show(detail);
    }

    @Test
    public void detailCommentsLikesAndCollects() throws Exception {
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("newsId", "103").putExtra("newsType", "1");
        NewsDetailActivity out = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        out.findViewById(R.id.tv_zan).performClick();
        System.out.println("logged out zan -> " + shadowOf(out).getNextStartedActivity());

        String uid = login(server, app);
        int comments = num(server, "news", "103", "comment_num");
        int zans = num(server, "news", "103", "zan_num");
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity detail = c.get();
        TextView tvComments = (TextView) detail.findViewById(R.id.tv_comments);
        TextView tvZan = (TextView) detail.findViewById(R.id.tv_zan);
        EditText et = (EditText) detail.findViewById(R.id.et_comment);
        waitFor(() -> tvComments.getText().toString().equals(String.valueOf(comments)));
        show(detail);

        et.setText("  ");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());

        et.setText("写得好");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> tvComments.getText().toString().equals(String.valueOf(comments + 1)));
        assertEquals(comments + 1, num(server, "news", "103", "comment_num"));
        System.out.println("result " + shadowOf(detail).getResultCode() + " " + shadowOf(detail).getResultIntent());

        tvZan.performClick();
        waitFor(() -> tvZan.isSelected());
        System.out.println("zan " + tvZan.getText() + " server " + num(server, "news", "103", "zan_num") + " was " + zans);
        detail.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> detail.findViewById(R.id.iv_collect).isSelected());
        System.out.println("collects " + server.data.getAsJsonArray("collects"));
        c.pause().stop().destroy();

        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_zan).isSelected() && again.findViewById(R.id.iv_collect).isSelected());
        again.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> !again.findViewById(R.id.iv_collect).isSelected());
        System.out.println("collects " + server.data.getAsJsonArray("collects"));
        again.findViewById(R.id.iv_right).performClick();
        System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void listErrorStateRetriesAndOfflineCache() throws Exception {
        HomeActivity home;
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            SpUtils.putObject(app, "focus_tab", new com.google.gson.Gson().fromJson("[{\"classid\":1,\"name\":\"要闻\"}]", JsonArray.class));
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> texts(home.getWindow().getDecorView()).contains("加载失败，点击重试"));
            show(home);
        } finally {
            TestSupport.server();
        }
        View page = page(home, 1);
        // click the error view
        View err = findText(page, "加载失败，点击重试");
        ((View) err.getParent()).performClick();
        waitFor(() -> texts(rows(page)).contains("全市重点项目集中开工 总投资超百亿元"));
        show(home);
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
