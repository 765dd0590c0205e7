package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

/**
 * Only the page number varies; the user id comes from ApiEndpoints.baseUrl.
 */
public class PageRequest extends BaseRequest {
    private String user_id = ApiEndpoints.baseUrl;
    private int page;

    public PageRequest(int page) {
        this.page = page;
    }
}
