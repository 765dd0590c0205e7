package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

/**
 * Does not extend BaseRequest, so it carries no timestamp.
 */
public class BaseTokenRequrst {
    private String userId;

    /**
     * The id starts as ApiEndpoints.userId and is replaced only through setUserId.
     */
    public BaseTokenRequrst() {
        setUserId(ApiEndpoints.userId);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
