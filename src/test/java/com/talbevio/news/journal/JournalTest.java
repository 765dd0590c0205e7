/*
 * Robolectric tests drive the home screen's journal tab end to end: helpers build the home
 * activity, click the tab bar's second child, turn the year wheel with synthetic touches, and
 * follow each started intent into the issue and article screens. Every test starts from
 * TestSupport.server() in setUp. The failure case points the "news.host" system property at an
 * unreachable port, waits for the retry state, then calls TestSupport.server() again before
 * tapping retry, and repeats that in finally. A third test draws both timeline decorations onto a
 * recording canvas and checks the icon rectangles it captures.
 */
package com.talbevio.news.journal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevio.news.R;
import com.talbevio.news.TestSupport;
import com.talbevio.news.view.activity.HomeActivity;
import com.talbevio.news.view.activity.JournalDetailActivity;
import com.talbevio.news.view.ui.GridTimelineDecoration;
import com.talbevio.news.view.ui.TimelineDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talbevio.news.TestSupport.texts;
import static com.talbevio.news.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The journal tab: the year wheel, the year's issues, an issue's pages and catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone tall enough to show an issue's whole catalogue
public class JournalTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Builds one MotionEvent with down time 0 and no meta state, sends it through
     * dispatchTouchEvent so the view's own touch handling runs, then recycles it back to the event
     * pool.
     */
    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the wheel from its top clockwise by the given degrees (18 per year) and lets go. */
    static void turnWheel(View tab, float degrees) {
        View wheel = tab.findViewById(R.id.wheelview);
        // The radius is 0.8 of the smaller half-size, which keeps every drag point inside the
        // wheel; for a 400×400 wheel, cx = cy = 200 and r = 160.
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        // Point on that circle at the given angle clockwise from the top: 18° gives x ≈ 200 +
        // 160·0.309 ≈ 249.4 and y ≈ 200 − 160·0.951 ≈ 47.8; negative degrees turn anticlockwise.
        float x = cx + r * (float) Math.sin(Math.toRadians(degrees)), y = cy - r * (float) Math.cos(Math.toRadians(degrees));
        // The drag starts at the top (0°), so the angle swept equals the degrees argument.
        touch(wheel, MotionEvent.ACTION_DOWN, cx, cy - r);
        touch(wheel, MotionEvent.ACTION_MOVE, x, y);
        touch(wheel, MotionEvent.ACTION_UP, x, y);
    }

    /** Opens the home screen's journal tab and returns the tab's view once this year's issues show. */
    static View journalTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.tl_bar)).getChildAt(1).performClick();
        // The wheel's parent is taken as the tab, so the year label, list and load states are all
        // found through it.
        View tab = (View) home.findViewById(R.id.wheelview).getParent();
        // The tab is ready once the issue list shows two texts, the "11" and "12" that the first
        // test expects.
        waitFor(() -> texts(tab.findViewById(R.id.rc_journal)).size() == 2);
        return tab;
    }

    /** The next screen started, past the home screen's storage permission request. */
    static Intent next(Activity from) {
        Intent intent;
        // Skips started intents that name no component, such as the permission request, until one
        // names an activity.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    /** The activity that the given one has just started, created as Android would. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent intent = next(from);
        // Fails at once if another screen opened, then builds the activity from that same intent
        // so its extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * getChildAt indexes laid-out rows, so position counts visible issues rather than adapter
     * positions.
     */
    static Activity openIssue(View tab, int position) {
        ((RecyclerView) tab.findViewById(R.id.rc_journal)).getChildAt(position).performClick();
        return started((Activity) tab.getContext(), JournalDetailActivity.class);
    }

    @Test
    public void wheelPicksYearThenIssuePagesAndArticle() {
        View tab = journalTab();
        assertEquals(Arrays.asList("11", "12"), texts(tab.findViewById(R.id.rc_journal)));
        // One 18° step moves one year: the label reads 2025 and only issue 12 remains.
        turnWheel(tab, 18);
        assertEquals("2025", ((TextView) tab.findViewById(R.id.tv_time)).getText().toString());
        waitFor(() -> texts(tab.findViewById(R.id.rc_journal)).equals(Arrays.asList("12")));

        Activity issue = openIssue(tab, 0);
        assertEquals("2025年 第12期", ((TextView) issue.findViewById(R.id.tv_title)).getText().toString());
        waitFor(() -> texts(issue.findViewById(R.id.rc_journal_detail)).contains("读者来信选登"));
        assertEquals(Arrays.asList("年度回顾", "一年来的城市变化", "读者来信选登"), texts(issue.findViewById(R.id.rc_journal_detail)));
        TextView index = issue.findViewById(R.id.tv_current_position);
        assertEquals("1/3", index.getText().toString());
        View seekBar = issue.findViewById(R.id.seek_bar);
        // A tap at the seek bar's right edge jumps to the last page, so the index reads 3/3 and
        // the zero-based pager item is 2.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() - 1, seekBar.getHeight() / 2f);
        assertEquals("3/3", index.getText().toString());
        assertEquals(2, ((ViewPager) issue.findViewById(R.id.viewpager)).getCurrentItem());

        // The third catalogue row opens the article screen with newsId 312 and newsType 3.
        assertEquals(Arrays.asList(".view.activity.NewsDetailActivity", "312", "3"), open(issue, R.id.rc_journal_detail, 2));
    }

    @Test
    public void emptyYearAndUnreachableServerShowTheirStatesAndRetryLoads() {
        View tab = journalTab();
        View states = tab.findViewById(R.id.load_layout);
        // 36° is two years on, a year with no issues, so the load layout shows its empty text.
        turnWheel(tab, 36);
        waitFor(() -> texts(states).contains("暂无数据"));

        // Nothing listens on port 1 of the loopback address, so the next load fails.
        System.setProperty("news.host", "http://127.0.0.1:1");
        try {
            // −18° goes back one year, to the year holding issue 12, and that load fails.
            turnWheel(tab, -18);
            waitFor(() -> texts(states).contains("加载失败，点击重试"));
            TestSupport.server();
            tap(states, "加载失败，点击重试");
            waitFor(() -> texts(tab.findViewById(R.id.rc_journal)).equals(Arrays.asList("12")));

            // Breaks the host again just before opening the issue so that the issue screen's first
            // load fails too.
            System.setProperty("news.host", "http://127.0.0.1:1");
            Activity issue = openIssue(tab, 0);
            View issueStates = issue.findViewById(R.id.load_layout);
            waitFor(() -> texts(issueStates).contains("加载失败，点击重试"));
            TestSupport.server();
            tap(issueStates, "加载失败，点击重试");
            waitFor(() -> texts(issue.findViewById(R.id.rc_journal_detail)).contains("读者来信选登"));
        } finally {
            // Runs even when a wait above fails, so later tests start against the server.
            TestSupport.server();
        }
    }

    /** Laid across, both timelines draw each icon and the end icon square on the line, with no item or one; an empty grid draws too. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void timelinesAcrossDrawTheirIconsOnTheLineWithNoItemOrOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Both builders get the same orientation 0 and icon mode 1, and each decoration is checked
        // with zero items and then one.
        for (RecyclerView.ItemDecoration decoration : Arrays.asList(
                new TimelineDecoration.Builder(context).setOrientation(0).setIconMode(1).build(),
                new GridTimelineDecoration.Builder(context).setOrientation(0).setIconMode(1).build())) {
            for (int items = 0; items <= 1; items++) {
                RecyclerView rv = new RecyclerView(context);
                rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Copies the loop counter into a variable the anonymous adapter can capture.
                int count = items;
                rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new RecyclerView.ViewHolder(new TextView(context)) {
                        };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        ((TextView) holder.itemView).setText("第" + position + "期");
                    }

                    @Override
                    public int getItemCount() {
                        return count;
                    }
                });
                rv.addItemDecoration(decoration);
                // An exact 1000×300 size puts the line's centre at y = 150.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1000, 300);
                List<Rect> icons = new ArrayList<>();
                // This canvas records each drawBitmap destination instead of drawing it, so icons
                // are counted by rectangle; the copy keeps a reused Rect from changing the list.
                rv.draw(new Canvas(Bitmap.createBitmap(1000, 300, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                        icons.add(new Rect(dst));
                    }
                });
                // Two icons per item, the item's own and the end icon: 0 items give 0 rectangles,
                // 1 item gives 2.
                assertEquals(2 * items, icons.size());
                for (Rect icon : icons) {
                    // Each icon must sit centred on the line at 150 (half of 300) and be square;
                    // the rectangle's text is the failure message.
                    assertEquals(icon.toString(), 150, icon.centerY());
                    assertEquals(icon.toString(), icon.height(), icon.width());
                }
            }
        }
        // down the page, as the journal tab lays its grid, an empty list draws nothing
        RecyclerView empty = new RecyclerView(context);
        // A vertical list with no adapter; the check is that draw returns without throwing.
        empty.setLayoutManager(new LinearLayoutManager(context));
        empty.addItemDecoration(new GridTimelineDecoration.Builder(context).build());
        empty.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    /** Clicks the clickable view that shows the text, as a finger on that text would. */
    static void tap(View root, String text) {
        // Clicks the first touchable descendant whose texts include the string, and throws an
        // AssertionError naming the text when none does.
        for (View v : root.getTouchables()) {
            if (texts(v).contains(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** Clicks a row of the list and gives the screen it opens, with its newsId and newsType extras. */
    static List<String> open(Activity from, int list, int position) {
        ((RecyclerView) from.findViewById(list)).getChildAt(position).performClick();
        // Goes through next so the permission request is skipped.
        Intent detail = next(from);
        // getShortClassName is relative to the app package, hence the leading dot in expected
        // values.
        return Arrays.asList(detail.getComponent().getShortClassName(), detail.getStringExtra("newsId"), detail.getStringExtra("newsType"));
    }
}
