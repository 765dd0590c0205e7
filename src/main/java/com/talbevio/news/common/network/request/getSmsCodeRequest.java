package com.talbevio.news.common.network.request;

/**
 * Carries the phone number that the SMS code is sent to.
 */
public class getSmsCodeRequest extends BaseRequest {
    private String phone;

    public getSmsCodeRequest(String phone) {
        this.phone = phone;
    }
}
