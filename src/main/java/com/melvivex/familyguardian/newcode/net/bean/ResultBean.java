/*
 * Wraps any reply as a code, a message and typed data.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class ResultBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Success means a code of exactly 1. An int field left unset stays 0, which counts as failure
     * like any other code.
     */
    public boolean isSuccess() {
        return code == 1;
    }
}
