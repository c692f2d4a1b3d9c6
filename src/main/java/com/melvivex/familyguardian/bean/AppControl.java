/*
 * Wraps a result code and a DataBean holding a list of ListBean entries, each giving one app's
 * status, icon, name, package name and id. Only the inner ListBean is Parcelable, so single
 * entries can be handed between Android components but the outer wrappers cannot.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppControl {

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

            private int appStatus;
            private String appIcon;
            private String appName;
            private String packageName;
            /**
             * Boxed Long rather than long, so an entry may have no id; assigning a null one from
             * the getter to a long throws on unboxing.
             */
            private Long appId;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                appStatus = in.readInt();
                appIcon = in.readString();
                appName = in.readString();
                packageName = in.readString();
                // readValue with the Long class loader mirrors writeValue below, which tags the
                // value's type, so a null id survives the round trip; writeLong could not take a
                // null Long without throwing.
                appId = (Long) in.readValue(Long.class.getClassLoader());
            }

            public int getAppStatus() {
                return appStatus;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public String getAppName() {
                return appName;
            }

            public String getPackageName() {
                return packageName;
            }

            public Long getAppId() {
                return appId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(appStatus);
                dest.writeString(appIcon);
                dest.writeString(appName);
                dest.writeString(packageName);
                dest.writeValue(appId);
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
