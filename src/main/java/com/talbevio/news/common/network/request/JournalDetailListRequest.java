/*
 * Carries the single periodical id whose detail items are requested.
 */
package com.talbevio.news.common.network.request;

public class JournalDetailListRequest extends BaseRequest {
    private String periodical_id;

    public JournalDetailListRequest(String periodical_id) {
        this.periodical_id = periodical_id;
    }
}
