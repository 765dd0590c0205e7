/*
 * One system message's text and target, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

/**
 * One system message; obj_type 1-3 open a detail, 4 a web page.
 */
public class MessageItemBean {

    /**
     * The codes 1 to 3 and 4 are the only values the class note gives meaning to. Both obj_id and
     * url are kept, and which one a reader uses depends on this value.
     */
    private int obj_type;
    private String obj_id;
    private String url;
    private String message_title;
    private String message_content;
    /**
     * Kept as a String, unlike the long times of the comment and collect beans.
     */
    private String push_time;

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }
}
