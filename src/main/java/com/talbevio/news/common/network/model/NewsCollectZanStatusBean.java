/*
 * One LitePal row of local like and collect flags, identified by user id, item type and item id.
 */
package com.talbevio.news.common.network.model;

import org.litepal.crud.DataSupport;

/**
 * Local like and collect state of one item for one user.
 */
public class NewsCollectZanStatusBean extends DataSupport {

    /**
     * Nothing here makes the combination of userId, type and newsId unique. Code that saves a row
     * must look up an existing one first to avoid duplicates.
     */
    private String userId;
    private String type;
    private String newsId;
    /**
     * Both flags start as false on a new instance.
     */
    private boolean zan;
    private boolean collect;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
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
}
