/*
 * Declares two Retrofit POST calls with URLs and bodies supplied by the caller: one returns the
 * journal directory, the other the detail items of a single issue.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.JournalDetailListItemBean;
import com.talbevio.news.common.network.model.JournalDirBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface JournalApi {
    @POST
    Observable<ResultBean<JournalDirBean>> getJournalDir(@Url String url, @Body RequestBody body);
    /**
     * Each JournalDirBean entry carries a periodical_id, the same field that
     * JournalDetailListRequest holds, which links the two calls.
     */
    @POST
    Observable<ResultBean<List<JournalDetailListItemBean>>> getJournalDetailList(@Url String url, @Body RequestBody body);
}
