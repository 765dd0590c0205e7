/*
 * The server's newest version number, its notes and its url, with plain getters and setters.
 */
package com.talbevio.news.common.network.model;

/**
 * Newest app version on the server; version_code is compared with the installed one.
 */
public class UpdateVersionBean {

    /**
     * An int, like PackageInfo.versionCode, which DensityUtils.getVersionCode returns and sets to
     * 0 when the lookup fails.
     */
    private int version_code;
    private String version_info;
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
