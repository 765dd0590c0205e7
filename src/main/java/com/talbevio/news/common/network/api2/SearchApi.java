/*
 * Declares two Retrofit POST calls with URLs given on each call: one without a body for the hot
 * words, one with a caller-built body for the search results.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.SearchHotWordItemBean;
import com.talbevio.news.common.network.model.SearchResultItemBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SearchApi {
    /**
     * No body is sent, so the hot words depend only on the URL.
     */
    @POST
    Observable<ResultBean<List<SearchHotWordItemBean>>> getSearchHotWords(@Url String url);
    @POST
    Observable<ResultBean<List<SearchResultItemBean>>> searchNews(@Url String url, @Body RequestBody body);
}
