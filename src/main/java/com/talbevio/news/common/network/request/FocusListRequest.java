/*
 * Carries a numeric category id and a page number, set only through the constructor.
 */
package com.talbevio.news.common.network.request;

public class FocusListRequest extends BaseRequest {

    private int category_id;
    private int page;

    public FocusListRequest(int category_id, int page) {
        this.category_id = category_id;
        this.page = page;
    }
}
