package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

/**
 * The comment text and target object are set at construction; the user id comes from
 * ApiEndpoints.userId.
 */
public class SendCommentRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private String obj_id;
    private String obj_title;
    private String user_comment;
    private String obj_type;

    public SendCommentRequest(String obj_id, String obj_title, String user_comment, String obj_type) {
        this.obj_id = obj_id;
        this.obj_title = obj_title;
        this.user_comment = user_comment;
        this.obj_type = obj_type;
    }
}
