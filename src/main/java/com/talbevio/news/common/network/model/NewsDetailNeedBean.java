/*
 * The detail screen's result holder, with plain getters and setters. It implements Serializable so
 * it can be put into an Intent or Bundle.
 */
package com.talbevio.news.common.network.model;

import java.io.Serializable;

/**
 * What the detail screen hands back to the list it was opened from.
 */
public class NewsDetailNeedBean implements Serializable {

    /**
     * Every field is a String or a boolean, so default Java serialization needs nothing more.
     */
    private String id;
    private String type;
    private String title;
    /**
     * A single image string, where NewsDetailBaseInfoBean keeps a list.
     */
    private String small_img;
    private String comment_num;
    /**
     * The counts are Strings, so the list screen can show them as received.
     */
    private String zan_num;
    /**
     * Both flags start as false.
     */
    private boolean collect;
    private boolean zan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }
}
