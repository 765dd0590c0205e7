package com.talbevio.news.common.network.request;

/**
 * phone has no constructor or setter, so it stays null unless set some other way.
 */
public class getSmsCodeRequest extends BaseRequest {
    private String phone;
}
