/*
 * One search hit with its kind, texts, counts and images, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

import java.util.List;

/**
 * One search hit.
 */
public class SearchResultItemBean {

    /**
     * Named id here, not obj_id as in CollectItemBean.
     */
    private String id;
    /**
     * An int code, while the id is a String.
     */
    private int obj_type;
    private String title;
    private String tag2;
    /**
     * Both update_time and video_length are longs, matching CollectItemBean.
     */
    private long update_time;
    private String look_num;
    /**
     * Returned as stored, so it is null until set; check the size before taking an entry.
     */
    private List<String> small_img;
    private long video_length;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getSmall_img() {
        return small_img;
    }

    public void setSmall_img(List<String> small_img) {
        this.small_img = small_img;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }
}
