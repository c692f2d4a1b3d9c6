/*
 * Wraps a result code and a DataBean with a list of DetailListBean entries, each giving one span
 * as a long start time and a long end time. Both values are stored as given, with no ordering
 * check between them.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class AppUseDetailBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DetailListBean> detailList;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public static class DetailListBean {

            private long startTime;
            private long endTime;

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
