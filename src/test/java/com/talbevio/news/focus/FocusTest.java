/*
 * Exercises the home screen's focus tab, the video fragment, news and video details, messages and
 * search results under Robolectric with native graphics at a fixed xxhdpi phone size, against the
 * shared local server. Helpers find a category's RecyclerView among a pager's child fragments,
 * read counters from server.data, log in by writing the preferences the login screen writes, and
 * fake a finished pull-to-refresh by setting the layout's private status and calling its handler.
 * Tests that swap server data or point news.host at a closed port put both back in finally,
 * because the server and the property outlive each test. Most checks poll with waitFor because
 * answers arrive on background threads.
 */
package com.talbevio.news.focus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.common.factory.TabFragmentCache;
import com.talbevio.news.common.network.model.FocusListBean;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.UserInfoBean;
import com.talbevio.news.common.utils.SpUtils;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.LoginActivity;
import com.talbevio.news.view.activity.MessageActivity;
import com.talbevio.news.view.activity.NewsDetailActivity;
import com.talbevio.news.view.activity.SearchActivity;
import com.talbevio.news.view.activity.SearchResultActivity;
import com.talbevio.news.view.fragment.FocusFragment;
import com.talbevio.news.view.fragment.FocusListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import cn.sharesdk.framework.Platform;

import newsserver.NewsServer;

import static com.talbevio.news.TestSupport.show;
import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The focus tab's news lists and the video fragment's lists, with news and video details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FocusTest {

    /**
     * Title of the first seeded news item; seeing it in a list marks the first page as loaded.
     */
    static final String FIRST = "全市重点项目集中开工 总投资超百亿元";
    /**
     * A field initializer, so it runs for each test instance before setUp and resets caches and
     * click state every time.
     */
    NewsServer server = TestSupport.server();
    MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TabFragmentCache.getInstance().clear();
    }

    /** A fresh server user, stored as LoginActivity does on success. */
    void login() {
        UserInfoBean user = new UserInfoBean();
        // A clock-based id keeps these users distinct across tests on the shared server.
        user.setId("t" + System.nanoTime());
        synchronized (server) {
            // The server record has only the id; the app-side record written next carries the same
            // id.
            server.data.getAsJsonArray("users").add(JsonParser.parseString("{\"id\":\"" + user.getId() + "\"}"));
        }
        SpUtils.putValue(app, "user_id", user.getId());
        SpUtils.putObject(app, "user_info", user);
        // Makes the app reload the user from the preferences just written.
        app.refreshUser();
    }

    /** A counter of a seeded news or video item on the server. */
    int num(String kind, String id, String key) {
        synchronized (server) {
            for (JsonElement e : server.data.getAsJsonArray(kind)) {
                // Items are matched by detailId as a string; an unknown id ends in an
                // AssertionError carrying the id.
                if (e.getAsJsonObject().get("detailId").getAsString().equals(id)) {
                    return e.getAsJsonObject().get(key).getAsInt();
                }
            }
        }
        throw new AssertionError(id);
    }

    /** The list of category classid in the pager of the fragment tagged tag, once built (Glide's own fragment there has no arguments). */
    static RecyclerView rows(FragmentActivity activity, String tag, int classid) {
        List<Fragment> pages = activity.getSupportFragmentManager().findFragmentByTag(tag).getChildFragmentManager().getFragments();
        // A null fragment list is treated as empty.
        for (Fragment f : pages == null ? Arrays.<Fragment>asList() : pages) {
            // Pages without arguments or without a view yet are skipped, so this returns null
            // until the page for classid has built its view; callers poll it with waitFor.
            if (f != null && f.getArguments() != null && f.getArguments().getInt("mArgument") == classid && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rv_detail);
            }
        }
        return null;
    }

    static RecyclerView rows(HomeActivity home) {
        // Category 1 of the focus fragment, the tab the home screen shows first in these tests.
        return rows(home, "focusFragment", 1);
    }

    /** A tap, then the UI thread runs what the tap posted (ButterKnife's click debounce ends so). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean sharing() {
        // The WeChat share entry marks the latest dialog as the share dialog; with no dialog shown
        // yet this throws.
        return ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat) != null;
    }

    /**
     * A pull that reached the refresh height: the layout is refreshing and runs the list's refresh handler (the pull's
     * animation never ends under a paused clock).
     */
    static void pull(PtrFrameLayout ptr) throws ReflectiveOperationException {
        // With the status forced to loading the layout reports refreshing, and it stays so until
        // the list's handler ends the refresh; the private handler is then called directly.
        Field status = PtrFrameLayout.class.getDeclaredField("mStatus");
        status.setAccessible(true);
        status.setByte(ptr, PtrFrameLayout.PTR_STATUS_LOADING);
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(ptr)).onRefreshBegin(ptr);
    }

    @Test
    public void homeShowsCategoriesBannerAndRowsThenRefreshesLoadsPage2AndOpensDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until category 1's list exists and shows the first seeded title.
        waitFor(() -> rows(home) != null && texts(rows(home)).contains(FIRST));
        List<String> texts = show(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要闻", "科技", "文化", "冬季供暖正式启动 居民家中温暖如春")));
        RecyclerView rv = rows(home);
        View banner = ((View) rv.getParent().getParent()).findViewById(R.id.slider_banner);
        // The banner sits in the layout that holds the list and must span the list's full width.
        assertEquals(rv.getWidth(), banner.getWidth());
        assertEquals(FIRST, ((TextView) ((View) banner.getParent()).findViewById(R.id.slider_banner_title)).getText().toString());

        JsonArray news = server.data.getAsJsonArray("news");
        // The refresh answer is a copy of item 1 with a new title followed by all the originals,
        // so exactly one new row appears first.
        JsonArray withFresh = new JsonArray();
        withFresh.add(news.get(1).deepCopy());
        withFresh.get(0).getAsJsonObject().addProperty("title", "刷新出来的新闻");
        withFresh.addAll(news);
        synchronized (server) {
            // Swapped in under the lock; the finally block restores the original array for other
            // tests.
            server.data.add("news", withFresh);
        }
        try {
            pull((PtrFrameLayout) rv.getParent().getParent());
            waitFor(() -> texts(rv).contains("刷新出来的新闻"));
            // Scrolling far past the end makes the list load page 2.
            rv.scrollBy(0, 100000);
            waitFor(() -> rv.getAdapter().getItemCount() == 1 + 14 + 1); // banner, pages 1 and 2, footer
        } finally {
            synchronized (server) {
                server.data.add("news", news);
            }
        }

        rv.scrollToPosition(0);
        // Position 0 holds the banner, so position 2 is a news row; the test expects it to carry
        // newsId 101 and newsType 1.
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        click(rv.findViewHolderForAdapterPosition(2).itemView);
        Intent intent = started(home, NewsDetailActivity.class);
        assertEquals("101 1", intent.getStringExtra("newsId") + " " + intent.getStringExtra("newsType"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The detail counts as loaded once its comment count equals the server's comment_num.
        waitFor(() -> texts(detail.findViewById(R.id.tv_comments)).equals(Arrays.asList("" + num("news", "101", "comment_num"))));
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.fl_web_view)).getChildAt(0);
        // The article is loaded from the server's frontend page with the news id as query.
        assertEquals(server.host() + "/frontend/newsDetails.html?id=101", shadowOf(web).getLastLoadedUrl());
        click(home.findViewById(R.id.tv_search));
        started(home, SearchActivity.class);
    }

    @Test
    public void detailCommentsLikesCollectsAndShares() throws Exception {
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("newsId", "103").putExtra("newsType", "1");
        NewsDetailActivity loggedOut = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Logged out, tapping like opens the login screen.
        click(loggedOut.findViewById(R.id.tv_zan));
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        login();
        int comments = num("news", "103", "comment_num");
        int zans = num("news", "103", "zan_num");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView tvComments = (TextView) detail.findViewById(R.id.tv_comments);
        TextView tvZan = (TextView) detail.findViewById(R.id.tv_zan);
        EditText et = (EditText) detail.findViewById(R.id.et_comment);
        waitFor(() -> tvComments.getText().toString().equals("" + comments));
        et.setText("  ");
        // Enter sends the comment; text of spaces only is refused with a toast before any request.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        et.setText("写得好");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> tvComments.getText().toString().equals("" + (comments + 1)));
        assertEquals(comments + 1, num("news", "103", "comment_num"));
        // After a comment the screen sets result code 102 for whoever opened it.
        assertEquals(102, shadowOf(detail).getResultCode());

        click(tvZan);
        waitFor(() -> tvZan.isSelected());
        assertEquals("" + (zans + 1), tvZan.getText().toString());
        assertEquals(zans + 1, num("news", "103", "zan_num"));
        click(detail.findViewById(R.id.iv_collect));
        waitFor(() -> detail.findViewById(R.id.iv_collect).isSelected());
        // Taken after collecting, so the later uncollect must remove exactly one entry.
        int collects = server.data.getAsJsonArray("collects").size();

        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // A fresh detail screen must load like and collect as already selected.
        waitFor(() -> again.findViewById(R.id.tv_zan).isSelected() && again.findViewById(R.id.iv_collect).isSelected());
        click(again.findViewById(R.id.iv_collect));
        waitFor(() -> !again.findViewById(R.id.iv_collect).isSelected());
        assertEquals(collects - 1, server.data.getAsJsonArray("collects").size());
        click(again.findViewById(R.id.iv_right));
        assertTrue(sharing());
    }

    /** Outside links leave the page, back from a page that did not call the bridge keeps the article, a comment counts on the article shown. */
    @Test
    public void detailOpensOutsideLinksOutsideAndCountsOnTheArticleShown() {
        login();
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("newsId", "101").putExtra("newsType", "1");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView tvComments = (TextView) detail.findViewById(R.id.tv_comments);
        waitFor(() -> tvComments.getText().toString().equals("" + num("news", "101", "comment_num")));
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.fl_web_view)).getChildAt(0);
        // The detail's web view blocks mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        String article = shadowOf(web).getLastLoadedUrl();
        // A link to another host is not loaded in the web view: the screen starts an intent
        // carrying the URL and the last loaded URL stays the article.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html");
        assertEquals("https://elsewhere.example/page.html", shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals(article, shadowOf(web).getLastLoadedUrl());

        // A page on the server's own host loads inside the web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.host() + "/frontend/aboutUs.html");
        assertEquals(server.host() + "/frontend/aboutUs.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(article); // the web view's history once that page has loaded
        shadowOf(web).pushEntryToHistory(server.host() + "/frontend/aboutUs.html");
        // Back with web history must be consumed by the screen, returning true instead of closing
        // it.
        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        int zans = num("news", "101", "zan_num");
        click(detail.findViewById(R.id.tv_zan));
        // The like after going back must still count on article 101, since that page never called
        // the bridge.
        waitFor(() -> num("news", "101", "zan_num") == zans + 1);

        ((NewsDetailActivity.NewsDetailJsBridge) shadowOf(web).getJavascriptInterface("newsDetail")).refreshData("{\"id\":\"104\",\"type\":\"1\"}");
        // The bridge call above moves the screen to article 104, so the shown count and the next
        // comment must follow 104.
        int comments = num("news", "104", "comment_num");
        waitFor(() -> tvComments.getText().toString().equals("" + comments));
        EditText et = (EditText) detail.findViewById(R.id.et_comment);
        et.setText("说得好");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> num("news", "104", "comment_num") == comments + 1);
        waitFor(() -> tvComments.getText().toString().equals("" + (comments + 1)));
    }

    @Test
    public void sharingAfterLogoutSharesAsLoggedIn() {
        login();
        // Logged in, then out, before the detail opens; sharing with a test platform user must
        // still end in 分享成功.
        app.logout();
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("newsId", "103").putExtra("newsType", "1");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        int comments = num("news", "103", "comment_num");
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_comments)).getText().toString().equals("" + comments));
        click(detail.findViewById(R.id.iv_right));
        Platform.setTestUser("s1", "读者", "", "男");
        try {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            Platform.setTestUser(null, null, null, null);
        }
    }

    @Test
    public void aPullThatFailsEndsAndKeepsTheRows() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> rows(home) != null && texts(rows(home)).contains(FIRST));
        // Builds a second home screen hosting the video fragment and waits for its first row.
        View video = firstRow(hostVideo());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> texts(messages.findViewById(R.id.rv_detail)).contains("系统通知"));
        Intent search = new Intent(app, SearchResultActivity.class).putExtra("keyword", "航拍");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        waitFor(() -> ((RecyclerView) result.findViewById(R.id.rv_detail)).findViewHolderForAdapterPosition(0) != null);
        // All four lists are loaded first, and only then is the host switched to a closed port, so
        // each pull fails.
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            for (View list : Arrays.asList(rows(home), (View) video.getParent(), messages.findViewById(R.id.rv_detail),
                    result.findViewById(R.id.rv_detail))) {
                // The first row's text is taken before the pull; after the failure the same text
                // must still be shown.
                String first = texts(list).get(0);
                PtrFrameLayout ptr = (PtrFrameLayout) list.getParent().getParent();
                pull(ptr);
                // The failed pull must end the refresh by itself.
                waitFor(() -> !ptr.isRefreshing());
                assertTrue(texts(list).contains(first));
            }
        } finally {
            TestSupport.server();
        }
    }

    /** Answers without a list (tabs, or a later page of news) keep what the home screen shows; closing it lets its tabs go. */
    @Test
    public void homeKeepsItsTabsAndRowsWhenAnAnswerHoldsNoListThenLetsThemGo() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> rows(home) != null && texts(rows(home)).contains(FIRST));
        FocusFragment focus = (FocusFragment) home.getSupportFragmentManager().findFragmentByTag("focusFragment");
        // A null tabs answer and an empty page-2 list must leave tabs and rows as shown.
        focus.showFocusTabs(null);
        for (Fragment f : focus.getChildFragmentManager().getFragments()) {
            if (f instanceof FocusListFragment) {
                ((FocusListFragment) f).showFocusList(new FocusListBean(), 2);
            }
        }
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("要闻", "科技", FIRST)));
        // Taking the controller to destroy must remove focusFragment from the fragment manager.
        controller.pause().stop().destroy();
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("focusFragment"));
    }

    @Test
    public void listShowsErrorWhileServerIsDownRetriesAndShowsItsCacheOffline() throws Exception {
        FocusTabItemBean tab = new FocusTabItemBean();
        tab.setClassid(1);
        tab.setName("要闻");
        // One cached tab gives the home screen a category to build while the server cannot be
        // reached.
        SpUtils.putObject(app, "focus_tab", Arrays.asList(tab));
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> texts(home.getWindow().getDecorView()).contains("加载失败，点击重试"));
            TestSupport.server();
            // Child 2 of the loading layout is its error view; tapping it retries against the
            // restored server.
            click(((ViewGroup) rows(home).getParent().getParent().getParent()).getChildAt(2)); // LoadingLayout's error view
            waitFor(() -> texts(rows(home)).contains(FIRST));

            // Offline with the server down, the list comes from the cache the last load left.
            System.setProperty("news.host", "http://127.0.0.1:1");
            TabFragmentCache.getInstance().clear();
            // A null active network makes the screen offline, so the list must come from cache.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> rows(offline) != null && texts(rows(offline)).contains(FIRST));
        } finally {
            TestSupport.server();
        }
    }

    /** A home screen showing the cache's video fragment in place of the focus tab. */
    static HomeActivity hostVideo() {
        // Clearing first makes the cache build a fresh fragment 1, added as "video" over the
        // hidden focus fragment; commitNow has it in place when this returns.
        TabFragmentCache.getInstance().clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FragmentManager fm = home.getSupportFragmentManager();
        fm.beginTransaction().hide(fm.findFragmentByTag("focusFragment"))
                .add(R.id.fl_content, TabFragmentCache.getInstance().getFragment(1), "video").commitNow();
        return home;
    }

    /** Row 0 of the first category (classid 11), once shown. */
    static View firstRow(HomeActivity home) {
        waitFor(() -> rows(home, "video", 11) != null && rows(home, "video", 11).findViewHolderForAdapterPosition(0) != null);
        // Category 11 of the video fragment, the first one shown there.
        return rows(home, "video", 11).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The next screen of this class the activity started (the home screen also asks for permissions). */
    static Intent started(HomeActivity home, Class<?> cls) {
        // Skipped intents are consumed and lost; if none matches cls, this throws.
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + cls);
    }

    @Test
    public void videoFragmentPlaysLikesCollectsAndKeepsStateOnReload() throws Exception {
        HomeActivity home = hostVideo();
        View row = firstRow(home);
        List<String> texts = show(home.getWindow().getDecorView(), "VideoFragment");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("资讯", "纪录", "【视频】航拍城市新貌", "【纪录】古城墙修缮纪实")));
        click(row.findViewById(R.id.tv_zan));
        // Logged out, like opens the login screen.
        started(home, LoginActivity.class);

        login();
        int looks = num("videos", "201", "look_num");
        int zans = num("videos", "201", "zan_num");
        click(row.findViewById(R.id.start));
        // Tapping start must raise the video's look_num on the server by one.
        waitFor(() -> num("videos", "201", "look_num") == looks + 1);
        click(row.findViewById(R.id.tv_zan));
        waitFor(() -> row.findViewById(R.id.tv_zan).isSelected());
        assertEquals(zans + 1, num("videos", "201", "zan_num"));
        click(row.findViewById(R.id.iv_collect));
        waitFor(() -> row.findViewById(R.id.iv_collect).isSelected());
        // The server must hold a collect entry for video 201.
        assertTrue(server.data.getAsJsonArray("collects").toString().contains("\"obj_id\":\"201\""));
        click(row.findViewById(R.id.iv_share));
        assertTrue(sharing());
        click(row.findViewById(R.id.tv_comments));
        Intent comments = started(home, NewsDetailActivity.class);
        // The comments entry opens the detail for video 201 with type 2 and goComments set.
        assertEquals("201 2 true", comments.getStringExtra("newsId") + " " + comments.getStringExtra("newsType")
                + " " + comments.getBooleanExtra("goComments", false));

        // A second host builds a new video fragment, whose first row must show the like and
        // collect made above as selected.
        HomeActivity again = hostVideo();
        List<String> tabs = texts(again.getSupportFragmentManager().findFragmentByTag("video").getView());
        assertTrue(tabs.toString(), tabs.contains("资讯") && !tabs.contains("要闻")); // the video tabs it cached
        View reloaded = firstRow(again);
        waitFor(() -> reloaded.findViewById(R.id.tv_zan).isSelected() && reloaded.findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void searchedVideoOpensDetailWithVideoHead() throws Exception {
        Intent search = new Intent(app, SearchResultActivity.class).putExtra("keyword", "航拍");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        RecyclerView rv = (RecyclerView) result.findViewById(R.id.rv_detail);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // The detail counts as loaded once its like count equals the server's zan_num for video
        // 201.
        waitFor(() -> texts(detail.findViewById(R.id.tv_zan)).equals(Arrays.asList("" + num("videos", "201", "zan_num"))));
        show(detail.getWindow().getDecorView(), "VideoDetail");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_head_view).getVisibility());
        // For a video the detail shows the video head and hides the toolbar, so sharing goes
        // through video_iv_right.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_toolbar).getVisibility());
        click(detail.findViewById(R.id.video_iv_right));
        assertTrue(sharing());
    }
}
