/*
 * Wraps a result code, a message and a DataBean holding a list of ListBean entries, each with a
 * long id, a phone string and a remark string. Only ListBean is Parcelable, so single entries can
 * be passed between Android components.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BlackBook {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Parcelable {

            private long id;
            private String phone;
            private String remark;

            public ListBean() {
            }

            /**
             * Reads id, phone and remark in the same order writeToParcel writes them. A Parcel
             * carries no field names, so reordering only one side would put the phone into remark.
             */
            protected ListBean(Parcel in) {
                id = in.readLong();
                phone = in.readString();
                remark = in.readString();
            }

            public long getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getRemark() {
                return remark;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(phone);
                dest.writeString(remark);
            }

            /**
             * The Parcelable mechanism finds this creator under this exact name; newArray returns
             * an array of the given size filled with nulls.
             */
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
