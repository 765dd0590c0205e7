/*
 * Carries the new and old passwords, with the user id copied from ApiEndpoints.userId when the
 * object is built.
 */
package com.talbevio.news.common.network.request;

import com.talbevio.news.common.network.api.ApiEndpoints;

public class ModifyPwdRequest extends BaseRequest {
    private String user_id = ApiEndpoints.userId;
    private String password;
    private String old_password;

    public ModifyPwdRequest(String password, String old_password) {
        this.password = password;
        this.old_password = old_password;
    }
}
