/*
 * Models a response listing screen captures, each with an id, an image URL and a creation time.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class ScreenCaptureBean {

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

        private long id;
        private String imgUrl;
        private long createTime;
        /**
         * check is the only field with a setter, so it can keep a local selection mark on each
         * entry; it starts false unless written.
         */
        private boolean check;

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
