/*
 * Wraps a result code and a DataBean with a list of ListBean entries. Each entry holds a boxed id,
 * a long appId, an icon, a name, a package name, a long deviceId and a long createTime. Only
 * ListBean is Parcelable. It has setters for id, icon, name, package name and deviceId, so a
 * caller can fill an entry itself before parcelling it.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceAppInstall {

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

        public static class ListBean implements Parcelable {

            private Long id;
            private long appId;
            private String appIcon;
            private String appName;
            private String packageName;
            /**
             * Has a setter but no getter, so within this class its value is read only when the
             * entry is parcelled.
             */
            private long deviceId;
            private long createTime;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                // Only id is read with readValue, matching writeValue below, because it is the one
                // boxed Long and may be null; appId and deviceId are primitives and use readLong.
                // The reads must match the writes field for field and in order.
                id = (Long) in.readValue(Long.class.getClassLoader());
                appId = in.readLong();
                appIcon = in.readString();
                appName = in.readString();
                packageName = in.readString();
                deviceId = in.readLong();
                createTime = in.readLong();
            }

            public Long getId() {
                return id;
            }

            /**
             * Accepts null, which writeToParcel and the parcel constructor carry through as null.
             */
            public void setId(Long id) {
                this.id = id;
            }

            public long getAppId() {
                return appId;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public void setAppIcon(String appIcon) {
                this.appIcon = appIcon;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setDeviceId(long deviceId) {
                this.deviceId = deviceId;
            }

            public long getCreateTime() {
                return createTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(id);
                dest.writeLong(appId);
                dest.writeString(appIcon);
                dest.writeString(appName);
                dest.writeString(packageName);
                dest.writeLong(deviceId);
                dest.writeLong(createTime);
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
