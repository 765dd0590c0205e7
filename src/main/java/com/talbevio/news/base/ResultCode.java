/*
 * Pairs a status code with a payload object; only the code has a getter.
 */
package com.talbevio.news.base;

public class ResultCode {

    //状态码
    private int code;

    //消息内容
    private Object payload;

    public ResultCode(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }
}
