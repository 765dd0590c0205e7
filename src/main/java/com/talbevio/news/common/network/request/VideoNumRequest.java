/*
 * Carries the single video id whose count is reported.
 */
package com.talbevio.news.common.network.request;

public class VideoNumRequest extends BaseRequest {
    private String video_id;

    public VideoNumRequest(String video_id) {
        this.video_id = video_id;
    }
}
