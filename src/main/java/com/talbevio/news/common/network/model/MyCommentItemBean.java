/*
 * One of the user's comments with its item title, times and reply, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

/**
 * One of the user's comments with the editor's reply.
 */
public class MyCommentItemBean {

    private String user_photo;
    private String obj_title;
    private String user_comment;
    /**
     * Both times are longs, unlike the String update_time of FocusListItemBean.
     */
    private long create_time;
    private long update_time;
    /**
     * Stays null until set, so a comment without a reply must be handled.
     */
    private String reply;

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getObj_title() {
        return obj_title;
    }

    public void setObj_title(String obj_title) {
        this.obj_title = obj_title;
    }

    public String getUser_comment() {
        return user_comment;
    }

    public void setUser_comment(String user_comment) {
        this.user_comment = user_comment;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
