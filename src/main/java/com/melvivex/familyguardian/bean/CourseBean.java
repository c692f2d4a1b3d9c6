/*
 * Wraps a result code, a message and a list of DataBean entries, each carrying only a video URL
 * string that is read through its getter.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class CourseBean {

    private int code;
    private String msg;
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

        private String videoUrl;

        public DataBean() {
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
