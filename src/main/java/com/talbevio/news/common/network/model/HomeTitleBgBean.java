package com.talbevio.news.common.network.model;

/**
 * Background picture of the focus tab title bar.
 */
public class HomeTitleBgBean {

    /**
     * Picture address for the title bar background, as sent by the server.
     */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
