/*
 * One named section of a catalogue, together with its ArticleBean lines.
 */
package com.talbevio.news.common.network.model;

import java.util.List;

/**
 * One section of a journal catalogue with its articles.
 */
public class JournalDetailListItemBean {

    private String name;
    /**
     * An ArticleBean with a level below 0 is a header, not an article. The list is returned as
     * stored, so it may be null.
     */
    private List<ArticleBean> article;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }
}
