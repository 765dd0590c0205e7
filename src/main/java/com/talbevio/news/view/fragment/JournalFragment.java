/*
 * Shows a two-column grid of periodical issues for a year picked on a wheel. initData reads the
 * current year, fills the wheel with years from that year down to 2007, selects the newest one,
 * builds the presenter and requests that year's issue list. Each wheel selection restarts a
 * one-second delay on a shared Handler before the next request, and the presenter replies through
 * showJournalDir or showError. Tapping an issue opens JournalDetailActivity with the issue id,
 * image path prefix, image count and a title built from the selected year.
 */
package com.talbevio.news.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gallalio.wheelview.StickyWheelView;
import com.gallalio.wheelview.WheelView;
import com.talbevio.news.MyApp;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.model.JournalDirBean;
import com.talbevio.news.common.utils.TimeFormatUtils;
import com.talbevio.news.mvp.JournalDirContract;
import com.talbevio.news.view.activity.JournalDetailActivity;
import com.talbevio.news.view.adapter.JournalAdapter;
import com.talbevio.news.view.ui.GridTimelineDecoration;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JournalFragment extends BaseFragment implements JournalDirContract.View {
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.rc_journal)
    RecyclerView rcJournal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.wheelview)
    StickyWheelView wheelView;

    private JournalDirContract.Presenter presenter;
    /**
     * Used for requests and for the detail title, and read at the moment of the request or tap.
     */
    private String selectedYear;
    private int currentYear;
    private JournalAdapter adapter;
    private ArrayList<JournalDirBean.PeriodicalListBean> periodicals;
    /**
     * Holds the delayed reload runnables, which are cleared before each new post and in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_journal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        setupRecycler();
        setupLoadingRetry();
    }

    private void setupRecycler() {
        // 初始化ui
        // 宫格布局
        rcJournal.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Line, spacing, offsets, dot size and colors for the timeline drawn between grid items;
        // dots and line share color5.
        GridTimelineDecoration itemDecoration = new GridTimelineDecoration.Builder(getContext())
                .setLineWidth(1)
                .setItemSpacing(10)
                .setEdgeOffset(10.0F)
                .setStartOffset(15.0F)
                .setEndOffset(15.0F)
                .setDotColor(getResources().getColor(R.color.color5))
                .setDotRadius(2)
                .setLineColor(getResources().getColor(R.color.color5))
                .build();
        rcJournal.addItemDecoration(itemDecoration);
        adapter = new JournalAdapter(getContext());
        // Given to adapter.setData, so updates change this list in place.
        periodicals = new ArrayList<>();
        adapter.setData(periodicals);
        rcJournal.setAdapter(adapter);
        adapter.setOnItemClickListener(new in.srain.cube.views.adapter.BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JournalDirBean.PeriodicalListBean item = periodicals.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("periodicalId", item.getPeriodical_id());
                bundle.putString("bannerPrefix", item.getImages_path());
                bundle.putInt("bannerCount", item.getImages_nums());
                // Built from the wheel's year and parseMonth of the issue's birthday: year "2015"
                // with parseMonth giving 3 becomes "2015年 第3期".
                bundle.putString("title", (selectedYear + "年 第" + TimeFormatUtils.parseMonth(item.getBirthday()) + "期"));
                openActivityWithBundle(JournalDetailActivity.class, bundle);
            }
        });
    }

    private void setupYearWheel() {
        // 年份选择器， 从2007 开始
        ArrayList<String> list = new ArrayList<>();
        // Years run from newest to oldest, so the list holds currentYear − 2006 entries with
        // currentYear first.
        for (int i = currentYear; i >= 2007; i--) {
            list.add(String.valueOf(i));
        }
        // 初始化选中年份
        selectedYear = list.get(0);
        tvTime.setText(selectedYear);

        wheelView.setAdapter(new JournalWheelAdapter(list));
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectListener() {
            @Override
            public void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position) {
                selectedYear = ((JournalWheelAdapter) parent.getAdapter()).getItem(position);
                tvTime.setText(selectedYear);
                // 重新加载数据
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLayout.showLoading();
                        presenter.requestJournalDir(selectedYear);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        Calendar now = Calendar.getInstance();
        // Uses the default time zone and locale of Calendar.getInstance().
        currentYear = now.get(Calendar.YEAR);
        // Runs before the request below so selectedYear is already set.
        setupYearWheel();

        PresenterFactory.create(this);
        // Needs presenter, which create must supply through setPresenter before returning.
        presenter.requestJournalDir(selectedYear);
    }

    private void setupLoadingRetry() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLayout.showLoading();
                presenter.requestJournalDir(selectedYear);
            }
        });
    }

    /* *********************************************************************************************
     *                                        MVP
     * *********************************************************************************************/
    @Override
    public void showErrorCode(int code, String msg) {

    }

    @Override
    public void showError(Throwable throwable, String msg) {
        // Any failure shows the error page, whose retry repeats the request for selectedYear.
        loadLayout.showError();
    }

    @Override
    public void showJournalDir(JournalDirBean journalDirBean) {
        List<JournalDirBean.PeriodicalListBean> periodicalList = journalDirBean.getPeriodical_list();
        // An empty or null result shows the empty page and leaves the old periodicals list
        // untouched.
        if (periodicalList == null || periodicalList.isEmpty()) {
            loadLayout.showEmpty();
        } else {
            loadLayout.showContent();
            periodicals.clear();
            periodicals.addAll(periodicalList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(JournalDirContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed reload so it cannot call the presenter after detach.
        handler.removeCallbacksAndMessages(null);
        presenter.detach();
    }

    /**
     * Wheel adapter over the year strings; getDrawable gives every index the same unselected
     * drawable, loaded through the application context.
     */
    static class JournalWheelAdapter extends com.gallalio.wheelview.adapter.ListWheelAdapter<String> {

        JournalWheelAdapter(List<String> data) {
            super(data);
        }

        @Override
        public Drawable getDrawable(int index) {
            return MyApp.getContext().getResources().getDrawable(R.drawable.journal_wheelview_unselected);
        }
    }
}
