/*
 * Models a response holding a list of fence entries, each with a status, a name, date text, start
 * and end times, a meter value and coordinates kept as strings. Only ListBean can travel in a
 * Parcel, for example inside an Intent or Bundle. writeToParcel and the Parcel constructor form a
 * pair that must list the same fields in the same order, and CREATOR is what the platform calls to
 * rebuild entries. setStatus is the one mutator, so a received entry can have its status changed
 * locally while its other fields stay as they were.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FenceBean {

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

            private Long id;
            private int status;
            private String groupName;
            private String availableDate;
            private long startTime;
            private long endTime;
            private int meter;
            private String longitude;
            private String latitude;

            public ListBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
             * reordering a field on one side only would shift every later read onto the wrong
             * bytes.
             */
            protected ListBean(Parcel in) {
                // id is a Long that may be null, so it goes through writeValue and readValue,
                // which store a type tag and bring null back as null; a plain readLong has no way
                // to represent null.
                id = (Long) in.readValue(Long.class.getClassLoader());
                status = in.readInt();
                groupName = in.readString();
                availableDate = in.readString();
                startTime = in.readLong();
                endTime = in.readLong();
                meter = in.readInt();
                longitude = in.readString();
                latitude = in.readString();
            }

            public Long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getAvailableDate() {
                return availableDate;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getMeter() {
                return meter;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(id);
                dest.writeInt(status);
                dest.writeString(groupName);
                dest.writeString(availableDate);
                dest.writeLong(startTime);
                dest.writeLong(endTime);
                dest.writeInt(meter);
                dest.writeString(longitude);
                dest.writeString(latitude);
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
