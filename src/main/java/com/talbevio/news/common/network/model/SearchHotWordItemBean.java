/*
 * Holds one search hot word as a single string with a getter and a setter.
 */
package com.talbevio.news.common.network.model;

public class SearchHotWordItemBean {
    private String key_word;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }
}
