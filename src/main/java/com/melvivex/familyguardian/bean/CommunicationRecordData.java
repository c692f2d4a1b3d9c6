/*
 * Wraps a result code and a DataBean holding a page count and a list of ListBean records. Each
 * record has a phone, a name, a long happenTime, an integer callType and a talkTime.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class CommunicationRecordData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String phone;
            private String name;
            private long happenTime;
            private int callType;
            /**
             * Unlike happenTime, this is a boxed Long, so a record may have no talk time; unboxing
             * a null one into a long throws.
             */
            private Long talkTime;

            public String getPhone() {
                return phone;
            }

            public String getName() {
                return name;
            }

            public long getHappenTime() {
                return happenTime;
            }

            public int getCallType() {
                return callType;
            }

            public Long getTalkTime() {
                return talkTime;
            }
        }
    }
}
