/*
 * Names the object to like by its id and type, with the user id copied from ApiEndpoints.userId
 * when the object is built.
 */
package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

public class SendZanRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private String obj_id;
    private String obj_type;

    public SendZanRequest(String obj_id, String obj_type) {
        this.obj_id = obj_id;
        this.obj_type = obj_type;
    }


}
