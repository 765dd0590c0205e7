/*
 * Adds a version_type that is fixed to the same literal for every instance.
 */
package com.talbevio.news.common.network.request;

public class UpdateVersionRequest extends BaseRequest {
    private String version_type = "1";
}
