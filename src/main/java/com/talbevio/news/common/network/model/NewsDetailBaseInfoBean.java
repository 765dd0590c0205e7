/*
 * Title, counts and images of one item, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

import java.util.List;

/**
 * Counts and title of one item, for the detail screen.
 */
public class NewsDetailBaseInfoBean {

    private String id;
    private String title;
    /**
     * The counts are Strings, so any arithmetic on them needs parsing first.
     */
    private String zan_num;
    private String comment_num;
    /**
     * A list here, but a single String in NewsDetailNeedBean.
     */
    private List<String> small_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<String> getSmall_img() {
        return small_img;
    }

    public void setSmall_img(List<String> small_img) {
        this.small_img = small_img;
    }
}
