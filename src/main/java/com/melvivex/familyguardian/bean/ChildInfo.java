/*
 * Wraps a result code, a message and a DataBean for one device and its user. That DataBean holds a
 * device id and ime string, a nick name, head icon, mobile and call name, an integer isAdmin, a
 * user id and a long birthday. Only the message has a setter; every DataBean field is read only
 * through its getter.
 */
package com.melvivex.familyguardian.bean;

public class ChildInfo {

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

        private int deviceId;
        private String deviceIme;
        private String nickName;
        private String headIcon;
        private String mobile;
        private String callName;
        private int isAdmin;
        private int userId;
        /**
         * A primitive long, so it reads 0 when nothing has set it.
         */
        private long birthday;

        public int getDeviceId() {
            return deviceId;
        }

        public String getDeviceIme() {
            return deviceIme;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCallName() {
            return callName;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public int getUserId() {
            return userId;
        }

        public long getBirthday() {
            return birthday;
        }
    }
}
