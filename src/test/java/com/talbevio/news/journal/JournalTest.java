package com.talbevio.news.journal;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.JournalDetailActivity;
import com.talbevio.news.view.activity.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The journal tab: the year wheel, the year's issues, an issue's pages and catalogue. */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the wheel from its top clockwise by the given degrees (18 per year) and lets go. */
    static void turnWheel(Activity home, float degrees) {
        View wheel = home.findViewById(R.id.wheelview);
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        double end = Math.toRadians(90 - degrees);
        touch(wheel, MotionEvent.ACTION_DOWN, cx, cy - r);
        touch(wheel, MotionEvent.ACTION_MOVE, cx + (float) (r * Math.cos(end)), cy - (float) (r * Math.sin(end)));
        touch(wheel, MotionEvent.ACTION_UP, cx + (float) (r * Math.cos(end)), cy - (float) (r * Math.sin(end)));
    }

    static Activity journalTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tl_bar)).getChildAt(1).performClick();
        waitFor(() -> texts(home.findViewById(R.id.rc_journal)).size() == 2);
        return home;
    }

    static Activity openIssue(Activity home, int position) {
        RecyclerView grid = home.findViewById(R.id.rc_journal);
        grid.getChildAt(position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JournalDetailActivity.class, intent).setup().get();
    }

    @Test
    public void wheelPicksYearThenIssuePagesAndArticle() {
        Activity home = journalTab();
        assertEquals(Arrays.asList("11", "12"), texts(home.findViewById(R.id.rc_journal)));
        turnWheel(home, 18);
        assertEquals("2025", ((TextView) home.findViewById(R.id.tv_time)).getText().toString());
        waitFor(() -> texts(home.findViewById(R.id.rc_journal)).equals(Arrays.asList("12")));

        Activity issue = openIssue(home, 0);
        assertEquals("2025年 第12期", ((TextView) issue.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> texts(issue.findViewById(R.id.rc_journal_detail)).contains("读者来信选登"));
        assertEquals(Arrays.asList("年度回顾", "一年来的城市变化", "读者来信选登"), texts(issue.findViewById(R.id.rc_journal_detail)));
        TextView index = issue.findViewById(R.id.tv_current_position);
        assertEquals("1/3", index.getText().toString());
        View seekBar = issue.findViewById(R.id.seek_bar);
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        assertEquals("3/3", index.getText().toString());
        assertEquals(2, ((ViewPager) issue.findViewById(R.id.viewpager)).getCurrentItem());

        ((RecyclerView) issue.findViewById(R.id.rc_journal_detail)).getChildAt(2).performClick();
        Intent article = shadowOf(issue).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("312", article.getStringExtra("newsId"));
        assertEquals("3", article.getStringExtra("newsType"));
    }

    @Test
    public void emptyYearAndUnreachableServerShowTheirStatesAndRetryLoads() {
        Activity home = journalTab();
        View states = home.findViewById(R.id.load_layout);
        turnWheel(home, 36);
        waitFor(() -> texts(states).contains("暂无数据"));

        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            turnWheel(home, -18);
            waitFor(() -> texts(states).contains("加载失败，点击重试"));
            TestSupport.server();
            tap(states, "加载失败，点击重试");
            waitFor(() -> texts(home.findViewById(R.id.rc_journal)).equals(Arrays.asList("12")));

            System.setProperty("news.host", "http://127.0.0.1:1");
            Activity issue = openIssue(home, 0);
            View issueStates = issue.findViewById(R.id.load_layout);
            waitFor(() -> texts(issueStates).contains("加载失败，点击重试"));
            TestSupport.server();
            tap(issueStates, "加载失败，点击重试");
            waitFor(() -> texts(issue.findViewById(R.id.rc_journal_detail)).contains("读者来信选登"));
        } finally {
            TestSupport.server();
        }
    }

    /** Clicks the clickable view holding the text, as a finger on that text would. */
    static void tap(View root, String text) {
        View v = root;
        for (View t : root.getTouchables()) {
            if (texts(t).contains(text)) {
                v = t;
            }
        }
        assertTrue(text, v != root || texts(root).contains(text));
        v.performClick();
    }
}
