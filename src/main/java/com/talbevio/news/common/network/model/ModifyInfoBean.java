/*
 * Holds the user_photo string returned after a profile change, with a getter and a setter.
 */
package com.talbevio.news.common.network.model;

public class ModifyInfoBean {
    private String user_photo;

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
