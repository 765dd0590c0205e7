package com.talbevio.news.common.network.model;

/**
 * Start-up advert: the image shown on the splash screen.
 */
public class SplashAdBean {

    /**
     * One image address in a single String, despite the plural key.
     */
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
