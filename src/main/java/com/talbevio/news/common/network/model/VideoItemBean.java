/*
 * One video row that LitePal can save and query as a DataSupport subclass. It holds the server
 * fields, the local zan and collect flags and the cache category, through plain getters and
 * setters.
 */
package com.talbevio.news.common.network.model;

import org.litepal.crud.DataSupport;

/**
 * One video row; zan and collect are the local state merged in. Cached per category with LitePal.
 */
public class VideoItemBean extends DataSupport {

    /**
     * As a DataSupport subclass, its private fields are columns, so any rename changes the stored
     * table.
     */
    private String detailId;
    private String title;
    private String video_img;
    private String video_url;
    /**
     * The counts look_num, zan_num and comment_num are Strings, shown as received; arithmetic on
     * them needs parsing.
     */
    private String look_num;
    private String tag1;
    private String tag2;
    private String tag3;
    private String zan_num;
    private String comment_num;
    /**
     * Per the class note, zan and collect are merged-in local state. The stored row therefore
     * keeps whatever was last merged, and both start as false.
     */
    private boolean zan;
    private boolean collect;
    /**
     * Holds the category this row is cached under.
     */
    private String cacheCategoryId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getLook_num() {
        return look_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCacheCategoryId() {
        return cacheCategoryId;
    }

    public void setCacheCategoryId(String cacheCategoryId) {
        this.cacheCategoryId = cacheCategoryId;
    }
}
