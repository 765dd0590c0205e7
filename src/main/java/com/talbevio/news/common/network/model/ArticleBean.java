package com.talbevio.news.common.network.model;

/**
 * One catalogue line of a journal: an article, or a section header when level is below 0.
 */
public class ArticleBean {

    /**
     * Below 0 marks a section header rather than an article.
     */
    private int level;
    private String article_id;
    private String title;

    /**
     * Leaves article_id null; only parsed objects have one.
     */
    public ArticleBean(int level, String title) {
        this.level = level;
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }
}
