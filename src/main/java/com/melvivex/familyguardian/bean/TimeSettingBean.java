/*
 * Wraps a list of time ranges, each with a Long id, a status, int start and end values and a date
 * string. TimeListBean is Serializable rather than Parcelable, so it goes into a Bundle or Intent
 * whole through Java serialization. Its setters let the start, end and date be edited in place.
 */
package com.melvivex.familyguardian.bean;

import java.io.Serializable;
import java.util.List;

public class TimeSettingBean {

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

        private List<TimeListBean> timeList;

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        /**
         * No serialVersionUID is declared, so the JVM computes one from the class shape, and any
         * change to the fields makes copies serialized earlier unreadable.
         */
        public static class TimeListBean implements Serializable {

            private Long id;
            private int status;
            private int startTime;
            private int endTime;
            private String availableDate;

            public Long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public void setEndTime(int endTime) {
                this.endTime = endTime;
            }

            public String getAvailableDate() {
                return availableDate;
            }

            public void setAvailableDate(String availableDate) {
                this.availableDate = availableDate;
            }
        }
    }
}
