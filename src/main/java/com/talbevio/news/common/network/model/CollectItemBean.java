/*
 * Holds one collected item through plain getters and setters, with no logic.
 */
package com.talbevio.news.common.network.model;

/**
 * One collected item.
 */
public class CollectItemBean {

    /**
     * If these are parsed by Gson with its default naming, as RetrofitManager configures, each
     * snake_case field name is the JSON key, so renaming a field leaves it unfilled.
     */
    private String obj_id;
    private String obj_name;
    private String obj_img;
    /**
     * An int code, while the ids and names are Strings.
     */
    private int obj_type;
    private String tag2;
    /**
     * Stored as a long, as is video_length, so a value with a fraction cannot be held.
     */
    private long update_time;
    /**
     * Kept as a String, so any formatting or arithmetic on the count is up to the caller.
     */
    private String look_num;
    private long video_length;

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getObj_name() {
        return obj_name;
    }

    public void setObj_name(String obj_name) {
        this.obj_name = obj_name;
    }

    public String getObj_img() {
        return obj_img;
    }

    public void setObj_img(String obj_img) {
        this.obj_img = obj_img;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }
}
