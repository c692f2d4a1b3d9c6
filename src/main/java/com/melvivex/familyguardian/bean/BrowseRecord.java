/*
 * Wraps a result code and a DataBean holding a list of ListBean records, each with a long id, a
 * website string, a title and a long happenTime. None of these classes is Parcelable, and every
 * field is read only through a getter.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class BrowseRecord {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private long id;
            private String website;
            private String title;
            private long happenTime;

            public long getId() {
                return id;
            }

            public String getWebsite() {
                return website;
            }

            public String getTitle() {
                return title;
            }

            public long getHappenTime() {
                return happenTime;
            }
        }
    }
}
