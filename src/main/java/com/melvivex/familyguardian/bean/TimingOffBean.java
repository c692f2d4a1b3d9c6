/*
 * Models a response listing timing entries, each with an id, a status, a group name, date text,
 * and start and end times held as strings. DataBean is Parcelable: the Parcel constructor reads
 * back exactly what writeToParcel wrote, field by field in the same order, and CREATOR rebuilds it
 * for the platform. setStatus is the only mutator.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimingOffBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private long id;
        private int status;
        private String groupName;
        private String availableDate;
        /**
         * Start and end are strings here, unlike the longs in FenceBean and the ints in
         * TimeSettingBean, so they must be parsed before any numeric comparison.
         */
        private String startTime;
        private String endTime;

        public DataBean() {
        }

        /**
         * The order is long, int, then four strings; keep it identical to writeToParcel.
         */
        protected DataBean(Parcel in) {
            id = in.readLong();
            status = in.readInt();
            groupName = in.readString();
            availableDate = in.readString();
            startTime = in.readString();
            endTime = in.readString();
        }

        public long getId() {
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

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(status);
            dest.writeString(groupName);
            dest.writeString(availableDate);
            dest.writeString(startTime);
            dest.writeString(endTime);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
