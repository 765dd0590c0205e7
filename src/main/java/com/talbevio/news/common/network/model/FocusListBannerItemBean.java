/*
 * One banner record that LitePal can save and query, because it extends DataSupport; otherwise
 * plain getters and setters.
 */
package com.talbevio.news.common.network.model;

import org.litepal.crud.DataSupport;

/**
 * One banner of the news list header. Cached per category with LitePal.
 */
public class FocusListBannerItemBean extends DataSupport {

    /**
     * As a DataSupport subclass, its private fields become table columns, so renaming one changes
     * the stored schema.
     */
    private String detailId;
    private String title;
    private String big_img;
    private String tag1;
    /**
     * Holds the category this row is cached under, so the rows for one category can be looked up
     * by it.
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

    public String getBig_img() {
        return big_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getCacheCategoryId() {
        return cacheCategoryId;
    }

    public void setCacheCategoryId(String cacheCategoryId) {
        this.cacheCategoryId = cacheCategoryId;
    }
}
