/*
 * Models the login response: a code and a message around one DataBean holding the account's id,
 * token, profile fields and the list of devices tied to it. Each DeviceListBean is a smaller view
 * of a device than DeviceList.DataBean, with no school, location or status fields. Nothing here is
 * assigned by the code, so every value comes from direct field writes, and absent values stay null
 * or 0.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class LoginBean {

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

        private int id;
        private String token;
        private String nickName;
        private String mobile;
        private String headIcon;
        private String password;
        private int unionId;
        /**
         * This is an int, while the device ids in DeviceListBean are Long. Comparing them with ==
         * unboxes the Long and throws on null. Long.equals given an int boxes it to Integer, so it
         * always returns false.
         */
        private int selectDeviceId;
        /**
         * Null if never written, so check for null as well as for an empty list.
         */
        private List<DeviceListBean> deviceList;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getPassword() {
            return password;
        }

        public int getUnionId() {
            return unionId;
        }

        public int getSelectDeviceId() {
            return selectDeviceId;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public static class DeviceListBean {

            private Long deviceId;
            private String deviceIme;
            private String nickName;
            private String headIcon;
            private String mobile;
            private String callName;
            private int isAdmin;
            private int userId;
            private long birthday;

            public Long getDeviceId() {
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
}
