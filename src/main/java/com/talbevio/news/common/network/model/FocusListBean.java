/*
 * Holds one page of the focus feed as two separate lists, banner items and regular items, each
 * with a getter and a setter; either list stays null until it is set.
 */
package com.talbevio.news.common.network.model;

import java.util.List;

public class FocusListBean {

    private List<FocusListBannerItemBean> news_banner;
    private List<FocusListItemBean> news_list;

    public List<FocusListBannerItemBean> getNews_banner() {
        return news_banner;
    }

    public void setNews_banner(List<FocusListBannerItemBean> news_banner) {
        this.news_banner = news_banner;
    }

    public List<FocusListItemBean> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<FocusListItemBean> news_list) {
        this.news_list = news_list;
    }
}
