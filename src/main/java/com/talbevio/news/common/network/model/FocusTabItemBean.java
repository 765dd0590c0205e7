/*
 * A category tab's numeric id and display name, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

/**
 * One news or video category tab.
 */
public class FocusTabItemBean {

    /**
     * An int, so a non-numeric id cannot be held.
     */
    private int classid;
    private String name;

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
