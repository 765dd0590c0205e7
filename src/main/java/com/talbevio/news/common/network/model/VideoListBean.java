/*
 * Wraps the video page reply as one list of VideoItemBean, which stays null until it is set.
 */
package com.talbevio.news.common.network.model;

import java.util.List;

public class VideoListBean {
    private List<VideoItemBean> video_list;

    public List<VideoItemBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoItemBean> video_list) {
        this.video_list = video_list;
    }
}
