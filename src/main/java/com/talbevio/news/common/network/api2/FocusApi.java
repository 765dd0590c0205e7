/*
 * Declares two Retrofit POST calls whose URLs are passed on each call: one sends no body and
 * returns the tab list, the other sends a caller-built body and returns one page of banner and
 * list items.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.FocusListBean;
import com.talbevio.news.common.network.model.FocusTabItemBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FocusApi {
    /**
     * No body is sent, so the tabs depend only on the URL.
     */
    @POST
    Observable<ResultBean<List<FocusTabItemBean>>> getFocusTabs(@Url String url);
    @POST
    Observable<ResultBean<FocusListBean>> getFocusList(@Url String url, @Body RequestBody body);
}
