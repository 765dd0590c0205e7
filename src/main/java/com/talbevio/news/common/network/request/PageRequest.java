package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

/**
 * Only the page number varies; the user id comes from ApiEndpoints.userId.
 */
public class PageRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private int page;

    public PageRequest(int page) {
        this.page = page;
    }
}
