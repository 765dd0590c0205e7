/*
 * One news row that LitePal can save and query as a DataSupport subclass, with the category it is
 * cached under; otherwise plain getters and setters.
 */
package com.talbevio.news.common.network.model;

import java.util.List;
import org.litepal.crud.DataSupport;

/**
 * One news row; show_type 3 is the three-picture row. Cached per category with LitePal.
 */
public class FocusListItemBean extends DataSupport {

    private String detailId;
    /**
     * Compared with 3 to choose the three-picture layout.
     */
    private int show_type;
    private String title;
    private String tag2;
    /**
     * A String here, unlike the long update_time of CollectItemBean and SearchResultItemBean, so
     * the same time formatting cannot be used for both.
     */
    private String update_time;
    private String look_num;
    /**
     * Returned as stored, so it is null until set; callers must check for null and check the size
     * before taking entries.
     */
    private List<String> small_img;
    /**
     * Groups cached rows by category; as a column, it is what a per-category query or delete would
     * match on.
     */
    private String cacheCategoryId;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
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

    public String getCacheCategoryId() {
        return cacheCategoryId;
    }

    public void setCacheCategoryId(String cacheCategoryId) {
        this.cacheCategoryId = cacheCategoryId;
    }
}
