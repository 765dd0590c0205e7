/*
 * Carries the single search keyword, fixed at construction.
 */
package com.talbevio.news.common.network.request;

public class SearchResultRequest extends BaseRequest {

    private String key_word;

    public SearchResultRequest(String key_word) {
        this.key_word = key_word;
    }
}
