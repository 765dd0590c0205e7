/*
 * The logged-in user's profile fields, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

/**
 * The logged-in user, kept as JSON under user_info.
 */
public class UserInfoBean {

    /**
     * If this JSON is written and read by Gson with its default naming, each field name is a key,
     * so renaming a field leaves older stored JSON unread for that field.
     */
    private String id;
    private String phone;
    private String openid;
    private String nike_name;
    private String user_photo;
    /**
     * sex is a plain String, not a number or an enum.
     */
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
