/*
 * Wraps a result code and a DataBean with a long lastTime and a list of ListBean entries. Each
 * entry gives an app's two ids, name, icon, package name, integer use time and integer status.
 * Only ListBean is Parcelable, so one entry can be handed to another component on its own.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppUse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long lastTime;
        private List<ListBean> list;

        public long getLastTime() {
            return lastTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Parcelable {

            /**
             * Both ids are boxed Long, so either can be missing; passing a null one to a method
             * that takes a long throws on unboxing.
             */
            private Long id;
            private Long appId;
            private String appName;
            private String appIcon;
            private String packageName;
            private int useTime;
            private int appStatus;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                // The two Long ids go through readValue with the Long class loader to match
                // writeValue, which records the value's type and so keeps a null id as null. The
                // read order here must stay the same as the write order below.
                id = (Long) in.readValue(Long.class.getClassLoader());
                appId = (Long) in.readValue(Long.class.getClassLoader());
                appName = in.readString();
                appIcon = in.readString();
                packageName = in.readString();
                useTime = in.readInt();
                appStatus = in.readInt();
            }

            /** The app's use record of the listed day, which the detail asks for. */
            public Long getId() {
                return id;
            }

            public Long getAppId() {
                return appId;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public String getPackageName() {
                return packageName;
            }

            public int getUseTime() {
                return useTime;
            }

            public int getAppStatus() {
                return appStatus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeValue rather than writeLong, because writeLong takes a primitive and a null
                // id would throw when unboxed.
                dest.writeValue(id);
                dest.writeValue(appId);
                dest.writeString(appName);
                dest.writeString(appIcon);
                dest.writeString(packageName);
                dest.writeInt(useTime);
                dest.writeInt(appStatus);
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
