/*
 * Generic response holder with a status code, a message and a typed payload; toString prints the
 * code under the label errcode.
 */
package com.talbevio.news.base;

public class ResultBean<T> {
    public int code;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "ResultBean{" +
                ", errcode=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
