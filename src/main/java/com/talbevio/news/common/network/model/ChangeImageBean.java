package com.talbevio.news.common.network.model;

/**
 * One tile of the picture picker; imgId -1 is the "add" tile.
 */
public class ChangeImageBean {

    private int imgId;
    private String path;

    /**
     * Passing -1 as imgId builds the "add" tile.
     */
    public ChangeImageBean(int imgId, String path) {
        this.imgId = imgId;
        this.path = path;
    }

    public int getImgId() {
        return imgId;
    }

    public String getPath() {
        return path;
    }
}
