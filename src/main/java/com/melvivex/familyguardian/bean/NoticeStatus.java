/*
 * Carries a status result for a notice together with an admin name; status is an int, so an absent
 * value reads as 0, while an absent adminName reads as null.
 */
package com.melvivex.familyguardian.bean;

public class NoticeStatus {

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

        private int status;
        private String adminName;

        public int getStatus() {
            return status;
        }

        public String getAdminName() {
            return adminName;
        }
    }
}
