/*
 * Models a response listing help entries, each a video URL with a creation time; createTime is a
 * long and reads 0 when absent, while a missing list reads as null.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class HelpBean {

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
        private long createTime;

        public String getVideoUrl() {
            return videoUrl;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
