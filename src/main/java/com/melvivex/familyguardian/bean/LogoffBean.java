/*
 * Holds the logoff response, whose data carries a selectDeviceId kept as an Integer so that an
 * absent value stays null. setMsg lets callers replace the message locally.
 */
package com.melvivex.familyguardian.bean;

public class LogoffBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Integer selectDeviceId;

        public Integer getSelectDeviceId() {
            return selectDeviceId;
        }
    }
}
