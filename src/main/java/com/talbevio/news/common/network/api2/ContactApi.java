/*
 * Declares one Retrofit POST with no body, whose target comes wholly from the url argument,
 * emitting the contact info inside ResultBean.
 */
package com.talbevio.news.common.network.api2;

import com.talbevio.news.base.ResultBean;
import com.talbevio.news.common.network.model.ContactInfoBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ContactApi {
    @POST
    Observable<ResultBean<ContactInfoBean>> getContactInfo(@Url String url);
}
