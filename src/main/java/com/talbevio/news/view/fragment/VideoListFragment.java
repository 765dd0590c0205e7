/*
 * Shows one category of video news as a pull-to-refresh, load-more list whose rows carry inline
 * players, and sends row actions (play, collect, like, comment, share, open detail) to a presenter
 * that reports back through the View callbacks. The number given to newInstance picks the category
 * and forms the cache key. The page field holds the next page number to request. With no network,
 * loadData falls back to the list cached for that key. selectedVideo remembers the row last
 * opened, so onActivityResult can copy the detail screen's counts and flags back into it. Players
 * are released when rows scroll off, when the fragment is hidden and when its view is destroyed.
 */
package com.talbevio.news.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dashen.utils.ToastUtils;
import com.talbevio.news.R;
import com.talbevio.news.base.BaseFragment;
import com.talbevio.news.base.ResultCode;
import com.talbevio.news.common.constant.AppConstants;
import com.talbevio.news.common.factory.PresenterFactory;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.model.NewsCollectZanStatusBean;
import com.talbevio.news.common.network.model.NewsDetailNeedBean;
import com.talbevio.news.common.network.model.VideoItemBean;
import com.talbevio.news.common.utils.DensityUtils;
import com.talbevio.news.common.utils.FastClickFilter;
import com.talbevio.news.mvp.VideoListContract;
import com.talbevio.news.view.activity.LoginActivity;
import com.talbevio.news.view.activity.NewsDetailActivity;
import com.talbevio.news.view.adapter.VideoListAdapter;
import com.talbevio.news.view.callback.PlayerStateListener;
import com.talbevio.news.view.ui.ShareView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import ezy.ui.layout.LoadingLayout;

import in.srain.cube.views.adapter.BaseRecyclerAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreRecycleViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseFragment implements VideoListContract.View {

    @BindView(R.id.rv_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout refreshLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreRecycleViewContainer loadMoreLayout;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Next page number passed to loadVideoList by load-more. A refresh always asks for page 1, and
     * showVideoList then sets this to 2, so after two further pages have been appended it is 4.
     */
    private int page = 1;
    /**
     * Category number read from the arguments in onCreate; it is passed with every list request
     * and is part of the cache key.
     */
    private int argument;
    private ShareView shareView;

    private VideoListContract.Presenter presenter;
    private List<VideoItemBean> videoList;
    private VideoListAdapter videoAdapter;
    /**
     * Key under which the presenter caches and reads this category's first page; for example,
     * argument 3 gives "video_3".
     */
    private String cacheKey;
    /**
     * Row last opened for detail, comments or sharing. onActivityResult writes the returned state
     * into this same object, so the list row updates in place.
     */
    private VideoItemBean selectedVideo;

    /**
     * Stores the category in the arguments bundle under "mArgument" so onCreate can read it back,
     * including when the system recreates the fragment.
     */
    public static VideoListFragment newInstance(int argument) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("mArgument", argument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance or otherwise given arguments, since
        // getArguments() is null without them and this line would throw.
        argument = getArguments().getInt("mArgument");
        cacheKey = "video_" + argument;
    }

    @Override
    protected void initViews() {
        // initRecyclerView must run first because it creates videoAdapter, which both
        // setupItemClick and the load-more container in initRefreshLayout use.
        initRecyclerView();
        initRefreshLayout();
        initLoadLayout();
        setupItemClick();
    }

    private void setupItemClick() {
        videoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openVideoDetail(position);
            }
        });
    }

    @Override
    protected void initData() {
        // Registers for the ResultCode events handled in onEvent; onDestroyView undoes this
        // registration.
        EventBus.getDefault().register(this);

        // The presenter field is only assigned in setPresenter, and every list request and row
        // action goes through it, so it must be set before loadData or any listener runs.
        if (presenter == null) {
            PresenterFactory.create(this);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setLoadingMinTime(800);
        MaterialHeader header = new MaterialHeader(getContext());
        // Adds 10 dp of padding above and below the refresh header, converted to pixels for the
        // current screen density.
        header.setPadding(0, DensityUtils.dp2px(getContext(), 10.0F), 0,
                DensityUtils.dp2px(getContext(), 10.0F));
        refreshLayout.setHeaderView(header);
        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down starts a refresh only when mRecyclerView cannot scroll further up;
                // the check uses the list itself rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always requests page 1; showVideoList then replaces the list and
                // resets page.
                presenter.loadVideoList(1, argument);
            }
        });

        loadMoreLayout.setCubeRecyclerViewAdapter(videoAdapter);
        loadMoreLayout.useDefaultFooter();
        loadMoreLayout.setShowLoadingForFirstPage(true);
        loadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Requests the page number held in page, which showVideoList advances after each
                // appended page.
                presenter.loadVideoList(page, argument);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        videoList = new ArrayList<>();
        videoAdapter = new VideoListAdapter(getContext());
        videoAdapter.setData(videoList);
        mRecyclerView.setAdapter(videoAdapter);

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            // Release the player of a row that leaves the screen.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player view return null here and are skipped.
                GSYBaseVideoPlayer player = view.findViewById(R.id.video_item_player);
                if (player != null) {
                    player.release();
                }
            }
        });

        videoAdapter.setClickListener(new PlayerStateListener() {

            @Override
            public void onPlayStart(int position) {
                // Positions index videoList directly, so the adapter must show items in the same
                // order as videoList.
                presenter.increaseVideoNum(videoList.get(position).getDetailId());
            }

            @Override
            public void onCollectClick(int position) {
                // Logged-out users are sent to login instead. For logged-in users the action
                // toggles: a collected item sends cancelCollect, and any other item sends
                // collectVideo with its title and image. Every call in this class passes "2" as
                // the type.
                if (app.isLoggedIn()) {
                    VideoItemBean video = videoList.get(position);
                    if (video.isCollect()) {
                        presenter.cancelCollect(position, video.getDetailId(), "2");
                    } else {
                        presenter.collectVideo(position, video.getDetailId(), video.getTitle(), video.getVideo_img(), "2");
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
            }

            @Override
            public void onZanClick(int position) {
                if (app.isLoggedIn()) {
                    VideoItemBean video = videoList.get(position);
                    // An item that is already liked only shows a toast; this screen never sends a
                    // request to undo a like.
                    if (video.isZan()) {
                        ToastUtils.show(getContext(), getString(R.string.already_zan));
                        return;
                    }

                    presenter.likeVideo(position, video.getDetailId(), "2");
                } else {
                    openActivity(LoginActivity.class);
                }
            }

            @Override
            public void onCommentClick(int position) {
                // Kept so that onActivityResult can update this item when the detail screen
                // returns.
                selectedVideo = videoList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.newsIdKey, selectedVideo.getDetailId());
                bundle.putString(AppConstants.newsTypeKey, "2");
                // The extra flag asks the detail screen to open at its comments; otherwise the
                // request matches openVideoDetail, including request code 103.
                bundle.putBoolean(AppConstants.goCommentsKey, true);
                openActivityForResult(NewsDetailActivity.class, bundle, 103);
            }

            @Override
            public void onShareClick(int position) {
                selectedVideo = videoList.get(position);

                // One ShareView is created on first share and reused for every later share;
                // onDestroy destroys it.
                if (shareView == null) {
                    shareView = new ShareView(getContext());
                }

                // The share link joins the base address, the video endpoint path, the item's id
                // and the view suffix.
                String url = "https://api.portal.example" + ApiEndpoints.Endpoint.VIDEO_NEWS_URL + selectedVideo.getDetailId() + AppConstants.urlViewSuffix;
                // The video title is passed as both title and description, and the first argument
                // is an empty string.
                shareView.setShareContent("", url, selectedVideo.getTitle(), selectedVideo.getTitle());
                shareView.show();
            }

            @Override
            public void onDetailClick(int position) {
                openVideoDetail(position);
            }
        });
    }

    private void openVideoDetail(int position) {
        // When isRapidClick reports a rapid repeat the tap is dropped, so a double tap opens only
        // one detail screen.
        if (FastClickFilter.isRapidClick()) {
            return;
        }

        selectedVideo = videoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.newsIdKey, selectedVideo.getDetailId());
        bundle.putString(AppConstants.newsTypeKey, "2");
        openActivityForResult(NewsDetailActivity.class, bundle, 103);
    }

    private void initLoadLayout() {
        loadLayout.setErrorImage(R.drawable.load_layout_error);
        // Starts on the content view; loadData switches to the loading view when data is actually
        // fetched.
        loadLayout.showContent();
        loadLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from page 1, the same request as a pull-down refresh.
                loadLayout.showLoading();
                presenter.loadVideoList(1, argument);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // The loading view stays until showVideoList or showError answers, or until the offline
        // branch below replaces it.
        loadLayout.showLoading();
        if (checkNetwork()) {
            presenter.loadVideoList(1, argument);
        } else {
            // Offline, the list comes from the cached first page, and an empty cache shows the
            // error view instead.
            List<VideoItemBean> cachedList = presenter.getCachedVideoList(cacheKey);
            if (cachedList.isEmpty()) {
                loadLayout.showError();
            } else {
                // The cached data stands in for page 1, so the next load-more asks for page 2.
                page = 2;
                videoList.addAll(cachedList);
                videoAdapter.notifyDataSetChanged();
                // Uses the same rule as a fresh first page: more pages are expected only when at
                // least a full page is held. With a page size of 10, for example, 10 cached items
                // keep load-more on and 9 turn it off.
                loadMoreLayout.loadMoreFinish(videoList.isEmpty(), videoList.size() >= AppConstants.pageSize);

                loadLayout.showContent();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 102 with data carries a NewsDetailNeedBean under "newsInfo"; any other
        // result leaves the list untouched.
        if (resultCode == 102 && data != null) {
            NewsDetailNeedBean statusInfo = (NewsDetailNeedBean) data
                    .getSerializableExtra("newsInfo");
            if (statusInfo != null) {
                // selectedVideo is the item that opened the detail screen, so its like count,
                // comment count and like and collect flags take the returned values.
                selectedVideo.setZan_num(statusInfo.getZan_num());
                selectedVideo.setComment_num(statusInfo.getComment_num());
                selectedVideo.setZan(statusInfo.isZan());
                selectedVideo.setCollect(statusInfo.isCollect());

                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            // Stops and frees every player as soon as the fragment is no longer visible to the
            // user.
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the shared player manager together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registration made in initData and frees all players along with the view.
        EventBus.getDefault().unregister(this);
        GSYVideoPlayer.releaseAllVideos();
        resetLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareView != null) {
            shareView.destroy();
            shareView = null;
        }

        // Detaches from the presenter and clears the field, ending the pairing made through
        // setPresenter.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void showVideoList(List<VideoItemBean> videos, int refresh) {
        // refresh decides how the page is applied: 1 replaces the list, -1 changes nothing except
        // the adapter refresh at the end, and any other value appends and advances page.
        refreshLayout.refreshComplete();
        if (refresh == 1) {
            // Load-more state follows the size of the incoming page; with a page size of 10, for
            // example, 10 items keep load-more available and 4 items end it.
            loadMoreLayout.loadMoreFinish(videos.isEmpty(), videos.size() >= AppConstants.pageSize);

            videoList.clear();
            if (videos.isEmpty()) {
                loadLayout.showEmpty();
            } else {
                // Only a non-empty first page is cached, so this path never stores an empty list
                // for the offline fallback.
                presenter.cacheVideoList(videos, cacheKey);
                loadLayout.showContent();
                videoList.addAll(videos);
            }

            // Set whether or not the page was empty, so the next load-more asks for page 2.
            page = 2;
        } else if (refresh != -1) {
            // page advances before the items are added; after page 2 arrives, for example, page
            // becomes 3.
            page++;
            videoList.addAll(videos);
            loadMoreLayout.loadMoreFinish(videos.isEmpty(), videos.size() >= AppConstants.pageSize);
        }

        // Runs for every refresh value, including -1.
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable e, String msg) {
        // With nothing shown the full-screen error takes over; with items present only the
        // load-more footer shows the error; a running refresh ends either way.
        refreshLayout.refreshComplete();
        if (videoList.isEmpty()) {
            loadLayout.showError();
        } else {
            loadMoreLayout.loadMoreError(0, msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_fragment;
    }

    @Override
    public void setPresenter(VideoListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCollectResult(int position, String detailId, int code, String message) {
        // Codes 200 and 409 both count as success and show the same toast; any other code shows
        // the message from the response.
        if (code == 200 || code == 409) {
            ToastUtils.show(getContext(), getString(R.string.collect_success));

            // The list may have changed since the request was sent, so the item at position must
            // still carry detailId. An item already marked as collected is left alone.
            VideoItemBean video = videoList.get(position);
            if (video == null || !TextUtils.equals(video.getDetailId(), detailId)
                    || video.isCollect()) {
                return;
            }

            video.setCollect(true);
            videoAdapter.notifyDataSetChanged();
            // Reports the new collect state to the presenter. Collect updates pass 1 as the third
            // argument, and the like update passes 0.
            presenter.updateUserStatus(detailId, "2", 1, true);
        } else {
            ToastUtils.show(getContext(), message);
        }
    }

    @Override
    public void onCancelCollectSuccess(int position, String detailId) {
        VideoItemBean video = videoList.get(position);
        // Same id check as in onCollectResult, so a list replaced while the request ran is not
        // changed by mistake.
        if (video == null || !TextUtils.equals(video.getDetailId(), detailId)) {
            return;
        }

        video.setCollect(false);
        videoAdapter.notifyDataSetChanged();
        presenter.updateUserStatus(detailId, "2", 1, false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(getContext(), message);
    }

    @Override
    public void onLikeResult(int position, String detailId, int code, String message) {
        if (code == 200 || code == 409) {
            ToastUtils.show(getContext(), getString(R.string.zan_scuess));

            VideoItemBean video = videoList.get(position);
            if (video == null || !TextUtils.equals(video.getDetailId(), detailId)) {
                return;
            }

            // Counts are held as strings, so the like count is parsed, raised by one and written
            // back; for example, "41" becomes "42". A count that is not a number keeps its old
            // text, but the like flag is still set.
            video.setZan(true);
            try {
                int zan_num = Integer.valueOf(video.getZan_num());
                video.setZan_num(String.valueOf(zan_num + 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            videoAdapter.notifyDataSetChanged();
            presenter.updateUserStatus(detailId, "2", 0, true);
        } else {
            ToastUtils.show(getContext(), message);
        }
    }

    @Override
    public void showErrorCode(int code, String errorCode) {

    }

    @Override
    public void showUserStatus(NewsCollectZanStatusBean statusBean) {
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultCode resultCode) {
        // Codes 101 and 104 both make the presenter reapply user status across the whole current
        // list, with -1 as the second argument.
        if (resultCode.getCode() == 101) {
            presenter.applyUserStatus(videoList, -1);
        } else if (resultCode.getCode() == 104) {
            presenter.applyUserStatus(videoList, -1);
        }
    }
}
