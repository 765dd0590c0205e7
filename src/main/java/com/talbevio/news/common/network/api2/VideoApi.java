package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.VideoListBean;

import io.reactivex.o;

import java.util.List;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Video tabs reuse FocusTabItemBean, so the focus and video tab bars share one item model.
 */
public interface VideoApi {
    @POST
    o<ResultBean<List<FocusTabItemBean>>> getVideoTabs(@Url String url);
    @POST
    o<ResultBean<VideoListBean>> getVideoList(@Url String url, @Body ac body);
    /**
     * The payload is untyped; only the wrapper status is useful to callers.
     */
    @POST
    o<ResultBean<Object>> sendVideoNum(@Url String url, @Body ac body);
}
