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

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
