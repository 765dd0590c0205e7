// Stand-in for the cube-sdk fork's LoadMoreRecycleViewContainer (not served by any registry;
// cube-sdk 1.0.44 lacks it): wraps the RecyclerView declared inside it in XML. When the list is
// scrolled to its end and the last page said there is more, it calls the LoadMoreHandler; a footer
// row added to the adapter shows "加载中...", "没有更多了" or the error text (a click on an error
// retries).
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;

public class LoadMoreRecycleViewContainer extends LinearLayout implements LoadMoreContainer {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<?> adapter;
    private LoadMoreHandler loadMoreHandler;
    private TextView footer;
    private boolean showLoadingForFirstPage;
    private boolean firstPage = true;
    private boolean loading;
    private boolean hasMore;
    private boolean error;

    public LoadMoreRecycleViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        checkLoadMore();
                    }
                });
            }
        }
    }

    /**
     * Loads the next page when there is one and the list cannot scroll further down. Posted, so
     * the handler never runs inside the list's own layout pass.
     */
    private void checkLoadMore() {
        if (recyclerView != null && hasMore && !loading && !error && !recyclerView.canScrollVertically(1)) {
            loading = true;
            post(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        }
    }

    public void setCubeRecyclerViewAdapter(BaseRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        if (footer != null) {
            adapter.addFooterView(footer);
        }
    }

    public void useDefaultFooter() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xFF999999);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (error && !loading) {
                    loadMore();
                }
            }
        });
        updateFooter(showLoadingForFirstPage ? "加载中..." : null);
        if (adapter != null) {
            adapter.addFooterView(footer);
        }
    }

    public void setShowLoadingForFirstPage(boolean show) {
        showLoadingForFirstPage = show;
        if (firstPage) {
            updateFooter(show ? "加载中..." : null);
        }
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean more) {
        firstPage = false;
        loading = false;
        error = false;
        hasMore = more;
        if (more) {
            updateFooter("加载中...");
            // A short list that does not fill the screen cannot be scrolled to its end.
            post(new Runnable() {
                @Override
                public void run() {
                    checkLoadMore();
                }
            });
        } else {
            updateFooter(emptyResult ? null : "没有更多了");
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        firstPage = false;
        loading = false;
        error = true;
        updateFooter(TextUtils.isEmpty(errorMessage) ? "加载失败，点击重试" : errorMessage);
    }

    private void loadMore() {
        loading = true;
        error = false;
        updateFooter("加载中...");
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    /**
     * Null hides the footer row (height 0).
     */
    private void updateFooter(String text) {
        if (footer == null) {
            return;
        }
        footer.setText(text);
        footer.setVisibility(text == null ? INVISIBLE : VISIBLE);
        ViewGroup.LayoutParams params = footer.getLayoutParams();
        params.height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        footer.setLayoutParams(params);
    }
}
