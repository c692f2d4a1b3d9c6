/*
 * Models a paged list of website entries, each with an id, a title and a website string, with
 * pages giving the page count. Only ListBean is Parcelable, so single entries can be put into a
 * Parcel and rebuilt through CREATOR. Its constructor reads id, title and website in the same
 * order that writeToParcel writes them.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WebsiteBlack {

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

        public static class ListBean implements Parcelable {

            /**
             * A primitive long, so it is parcelled with writeLong and is never null; an absent id
             * reads as 0.
             */
            private long id;
            private String title;
            private String website;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                id = in.readLong();
                title = in.readString();
                // A null title or website survives the round trip, because writeString and
                // readString both keep null.
                website = in.readString();
            }

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getWebsite() {
                return website;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(title);
                dest.writeString(website);
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
