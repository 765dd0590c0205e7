/*
 * Holds the single contact_info string from the contact reply, with a getter and no setter.
 */
package com.talbevio.news.common.network.model;

public class ContactInfoBean {
    private String contact_info;

    public String getContact_info() {
        return contact_info;
    }
}
