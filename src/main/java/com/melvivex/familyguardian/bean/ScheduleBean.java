/*
 * Models a response listing reminders, each with a title, content, cycle text, a time and a date
 * stored as longs, and a status. DataBean can be written into a Parcel, such as an Intent extra,
 * and rebuilt through CREATOR. setStatus is its only mutator, so a status changed locally travels
 * with the parcel while every other field stays as parsed.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScheduleBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        /**
         * id is a primitive long, so it is parcelled with writeLong and an absent id is 0, unlike
         * the Long ids parcelled with writeValue in the fence and other beans.
         */
        private long id;
        private String remindTitle;
        private String remindContent;
        private String remindCycle;
        private long remindTime;
        private long remindDate;
        private int status;

        public DataBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes: id, three strings, two longs, then
         * status. Both sides must change together, or every later field reads the wrong data.
         */
        protected DataBean(Parcel in) {
            id = in.readLong();
            remindTitle = in.readString();
            remindContent = in.readString();
            remindCycle = in.readString();
            remindTime = in.readLong();
            remindDate = in.readLong();
            status = in.readInt();
        }

        public long getId() {
            return id;
        }

        public String getRemindTitle() {
            return remindTitle;
        }

        public String getRemindContent() {
            return remindContent;
        }

        public String getRemindCycle() {
            return remindCycle;
        }

        public long getRemindTime() {
            return remindTime;
        }

        public long getRemindDate() {
            return remindDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(remindTitle);
            dest.writeString(remindContent);
            dest.writeString(remindCycle);
            dest.writeLong(remindTime);
            dest.writeLong(remindDate);
            dest.writeInt(status);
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
