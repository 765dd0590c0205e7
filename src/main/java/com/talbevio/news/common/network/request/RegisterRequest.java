/*
 * Carries the phone, password and validate code for registration, all fixed at construction; it
 * has no user id.
 */
package com.talbevio.news.common.network.request;

public class RegisterRequest extends BaseRequest {

    private String phone;
    private String password;
    private String validate_code;

    public RegisterRequest(String phone, String password, String validate_code) {
        this.phone = phone;
        this.password = password;
        this.validate_code = validate_code;
    }
}
