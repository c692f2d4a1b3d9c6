/*
 * Holds one response carrying a list of devices: a numeric code, a message and a list of DataBean
 * entries, one per device with the profile of the child linked to it. No field is assigned
 * anywhere in this code, so values arrive only by direct field writes from outside, such as
 * reflection. Anything never written keeps its Java default of 0, null or false. The getters only
 * read, so a parsed instance cannot be changed through them.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class DeviceList {

    private int code;
    private String msg;
    /**
     * Null when never written, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * deviceId, childId, grade and sex are boxed and can be null when absent, while the int
         * and long fields fall back to 0; so an absent value and a real 0 can be told apart only
         * for the boxed ones.
         */
        private Long deviceId;
        private Long childId;
        private String deviceIme;
        private String headIcon;
        private String nickName;
        private String mobile;
        private String callName;
        private String province;
        private String city;
        private String school;
        private Integer grade;
        private String deviceType;
        private int isAdmin;
        private Integer sex;
        private long birthday;
        private int status;
        private int userId;

        public Long getDeviceId() {
            return deviceId;
        }

        public Long getChildId() {
            return childId;
        }

        public String getDeviceIme() {
            return deviceIme;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCallName() {
            return callName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getSchool() {
            return school;
        }

        public Integer getGrade() {
            return grade;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public Integer getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }
    }
}
