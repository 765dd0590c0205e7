package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

/**
 * The user id comes from ApiEndpoints.userId at construction; the four object fields describe the
 * item being collected.
 */
public class CollectNewsRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private String obj_id;
    private String obj_name;
    private String obj_img;
    private String obj_type;

    public CollectNewsRequest(String obj_id, String obj_name, String obj_img, String obj_type) {
        this.obj_id = obj_id;
        this.obj_name = obj_name;
        this.obj_img = obj_img;
        this.obj_type = obj_type;
    }
}
