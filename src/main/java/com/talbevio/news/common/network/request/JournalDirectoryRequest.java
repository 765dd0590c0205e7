/*
 * Carries one birthday string that selects the journal directory.
 */
package com.talbevio.news.common.network.request;

public class JournalDirectoryRequest extends BaseRequest {
    private String birthday;

    public JournalDirectoryRequest(String birthday) {
        this.birthday = birthday;
    }
}
