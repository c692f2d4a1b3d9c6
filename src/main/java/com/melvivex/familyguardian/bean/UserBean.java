/*
 * Carries a user-setting response whose data holds one messageNotice int; if data is absent
 * getData returns null, and an absent messageNotice reads as 0.
 */
package com.melvivex.familyguardian.bean;

public class UserBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int messageNotice;

        public int getMessageNotice() {
            return messageNotice;
        }
    }
}
