/*
 * Builds a profile update through setters instead of a constructor; any field that is never set
 * stays null.
 */
package com.talbevio.news.common.network.request;

public class ModifyUserInfoRequest extends BaseRequest {
    /**
     * Unlike the other user-scoped requests, this field is not defaulted from ApiEndpoints.userId,
     * so it stays null unless setUser_id is called.
     */
    private String user_id;
    private String user_photo;
    private String nike_name;
    private String sex;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
