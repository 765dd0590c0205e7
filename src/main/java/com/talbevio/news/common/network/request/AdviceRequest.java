package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

import java.util.ArrayList;

/**
 * Carries the feedback text and image list. The user id is set at construction from
 * ApiEndpoints.userId, not from a parameter.
 */
public class AdviceRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private String content;
    private ArrayList<String> images;

    public AdviceRequest(String content, ArrayList<String> images) {
        this.content = content;
        this.images = images;
    }
}
