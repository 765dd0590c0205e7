/*
 * Carries a full submission (author name, title, text, image and video lists, contact and type),
 * all set once in the constructor.
 */
package com.talbevio.news.common.network.request;

import java.util.ArrayList;

public class SubmissionRequest extends BaseRequest {
    private String user_name;
    private String title;
    private String content;
    private ArrayList<String> images;
    private ArrayList<String> video;
    private String contact_info;
    private String type;

    /**
     * Both lists are stored by reference, so changes the caller makes to them later still show in
     * this request until it is serialized.
     */
    public SubmissionRequest(String user_name, String title, String content, ArrayList<String> images, ArrayList<String> video, String contact_info, String type) {
        this.user_name = user_name;
        this.title = title;
        this.content = content;
        this.images = images;
        this.video = video;
        this.contact_info = contact_info;
        this.type = type;
    }
}
