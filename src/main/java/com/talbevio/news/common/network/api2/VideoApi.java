/*
 * Declares three Retrofit POST calls with URLs given on each call: body-less tabs that reuse
 * FocusTabItemBean, a page of videos, and a video count report.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.FocusTabItemBean;
import com.talbevio.news.common.network.model.VideoListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VideoApi {
    @POST
    Observable<ResultBean<List<FocusTabItemBean>>> getVideoTabs(@Url String url);
    @POST
    Observable<ResultBean<VideoListBean>> getVideoList(@Url String url, @Body RequestBody body);
    /**
     * The payload is untyped, so only the ResultBean wrapper of the reply can be read with a type.
     */
    @POST
    Observable<ResultBean<Object>> sendVideoNum(@Url String url, @Body RequestBody body);
}
