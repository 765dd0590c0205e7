/*
 * Names the object to remove from the collection by its id and type; the user id is copied from
 * ApiEndpoints.userId when the object is built, after BaseRequest has set the time.
 */
package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

public class DelCollectNewsRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private String obj_id;
    private String obj_type;

    public DelCollectNewsRequest(String obj_id, String obj_type) {
        this.obj_id = obj_id;
        this.obj_type = obj_type;
    }
}
