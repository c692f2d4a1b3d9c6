/*
 * Wraps a result code, a message and untyped data; only the message has a setter, so a caller can
 * replace it.
 */
package com.melvivex.familyguardian.bean;

public class BaseObjectBean {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }
}
