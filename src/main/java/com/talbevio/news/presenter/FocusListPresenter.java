/*
 * Presenter for a paged news list with a local cache per category. loadFocusList posts the
 * category, page and time, then hands the result and the requested page to the view; both server
 * error codes and failures reach the view. The cache methods keep LitePal rows tagged with a
 * cacheCategoryId. Each save deletes that category's rows and writes the new ones, and the getters
 * read rows back by the same tag. detach clears the view so late responses are dropped.
 */
package com.talbevio.news.presenter;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.ApiClient;
import com.talbevio.news.common.network.SimpleCallback;
import com.talbevio.news.common.network.api.ApiEndpoints;
import com.talbevio.news.common.network.api2.FocusApi;
import com.talbevio.news.common.network.http.RetrofitManager;
import com.talbevio.news.common.network.model.FocusListBannerItemBean;
import com.talbevio.news.common.network.model.FocusListBean;
import com.talbevio.news.common.network.model.FocusListItemBean;
import com.talbevio.news.common.utils.LogUtils;
import com.talbevio.news.mvp.FocusListContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import org.litepal.crud.DataSupport;

public class FocusListPresenter implements FocusListContract.Presenter {

    private FocusListContract.View view;

    public FocusListPresenter(FocusListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFocusList(final int page, int categoryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("page", page);
        params.put("time", String.valueOf(System.currentTimeMillis()));

        ApiClient.post(ApiEndpoints.Endpoint.GET_NEWS_LIST, params, new SimpleCallback<FocusListBean>() {
            @Override
            public void onSuccess(FocusListBean focusListBean) {
                if (view != null) {
                    view.showFocusList(focusListBean, page);
                }
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {
                if (view != null) {
                    view.showErrorCode(errorCode, errorMsg);
                }

                LogUtils.debug(getClass().getSimpleName(), "====errorCode==" + errorCode + "==msg===========" + errorMsg);
            }

            @Override
            public Observable<ResultBean<FocusListBean>> buildRequest(String cacheKey, RequestBody body) {
                return RetrofitManager.createService(FocusApi.class).getFocusList(cacheKey, body);
            }

            @Override
            public void onFailure(Throwable e, String errorInfo) {
                if (view != null) {
                    view.showError(e, errorInfo);
                }
            }
        }, view);
    }

    @Override
    public void cacheFocusList(List<FocusListItemBean> cacheList, String categoryId) {
        // Replaces rather than merges: afterwards the category holds exactly cacheList, so an
        // empty list clears it. Each item is tagged before saveAll so the getters below can find
        // it.
        DataSupport.deleteAll(FocusListItemBean.class, "cacheCategoryId = ? ", categoryId);
        for (FocusListItemBean item : cacheList) {
            item.setCacheCategoryId(categoryId);
        }
        DataSupport.saveAll(cacheList);
    }

    @Override
    public void cacheBanners(List<FocusListBannerItemBean> banners, String cacheCategoryId) {
        // Same replace-by-category rule as the list cache, applied to banners.
        DataSupport.deleteAll(FocusListBannerItemBean.class, "cacheCategoryId = ? ", cacheCategoryId);
        for (FocusListBannerItemBean item : banners) {
            item.setCacheCategoryId(cacheCategoryId);
        }
        DataSupport.saveAll(banners);
    }

    @Override
    public List<FocusListItemBean> getFocusListItems(String cacheKeyId) {
        // Reads back only the rows that cacheFocusList saved under this tag.
        return DataSupport.where("cacheCategoryId = ?", cacheKeyId).find(FocusListItemBean.class);
    }

    @Override
    public List<FocusListBannerItemBean> getCachedBanners(String cacheKeyId) {
        return DataSupport.where("cacheCategoryId = ?", cacheKeyId).find(FocusListBannerItemBean.class);
    }

    @Override
    public void detach() {
        view = null;
    }
}
