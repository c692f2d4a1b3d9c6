/*
 * Models app usage entries that arrive as a list, and lets each entry travel between Android
 * components as a Parcelable. AppUsageTimeBean itself only holds the list and is not Parcelable.
 * Each AppUsageTime is written field by field in writeToParcel and rebuilt by the Parcel
 * constructor through CREATOR, so those two methods must keep the same order.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppUsageTimeBean {


        /**
         * Stored and returned by reference, so changes made through getList show up in this bean.
         */
        private List<AppUsageTime> list;

        public List<AppUsageTime> getList() {
            return list;
        }

        public void setList(List<AppUsageTime> list) {
            this.list = list;
        }


    /**
     * Static nested, so it can be created and unparcelled without an AppUsageTimeBean instance.
     */
    public static class AppUsageTime implements Parcelable {

        private String appIcon;
        private long restDay;
        private String appName;
        private int appType;
        private long appId;
        private long schoolDay;
        private long id;
        private String packageName;
        private int type;
        private long deviceId;
        private int appStatus;
        private int whether;

        /**
         * Reads must mirror writeToParcel exactly in type and order: appIcon (String), restDay
         * (long), appName (String), appType (int), appId (long), and so on. If appType and appId
         * were swapped on one side only, the int read would take part of the long's bytes and
         * every later field would be misread.
         */
        protected AppUsageTime(Parcel in) {
            appIcon = in.readString();
            restDay = in.readLong();
            appName = in.readString();
            appType = in.readInt();
            appId = in.readLong();
            schoolDay = in.readLong();
            id = in.readLong();
            packageName = in.readString();
            type = in.readInt();
            deviceId = in.readLong();
            appStatus = in.readInt();
            whether = in.readInt();

        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public long getRestDay() {
            return restDay;
        }

        public void setRestDay(long restDay) {
            this.restDay = restDay;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getAppType() {
            return appType;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public long getAppId() {
            return appId;
        }

        public void setAppId(long appId) {
            this.appId = appId;
        }

        public long getSchoolDay() {
            return schoolDay;
        }

        public void setSchoolDay(long schoolDay) {
            this.schoolDay = schoolDay;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public int getAppStatus() {
            return appStatus;
        }

        public void setAppStatus(int appStatus) {
            this.appStatus = appStatus;
        }

        public int getWhether() {
            return whether;
        }

        public void setWhether(int whether) {
            this.whether = whether;
        }

        /**
         * Returns 0 because no field is a file descriptor, so no special marshalling flag applies.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is ignored; every field, including null Strings, is written unconditionally in the
         * fixed order the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appIcon);
            dest.writeLong(restDay);
            dest.writeString(appName);
            dest.writeInt(appType);
            dest.writeLong(appId);
            dest.writeLong(schoolDay);
            dest.writeLong(id);
            dest.writeString(packageName);
            dest.writeInt(type);
            dest.writeLong(deviceId);
            dest.writeInt(appStatus);
            dest.writeInt(whether);

        }

        /**
         * Required by Parcelable: the framework looks up this static CREATOR field by name to
         * rebuild entries, for example when a list of them is read from an Intent extra.
         */
        public static final Creator<AppUsageTime> CREATOR = new Creator<AppUsageTime>() {
            @Override
            public AppUsageTime createFromParcel(Parcel in) {
                return new AppUsageTime(in);
            }

            @Override
            public AppUsageTime[] newArray(int size) {
                return new AppUsageTime[size];
            }
        };
    }
}
