/*
 * Wraps a result code and a DataBean holding a list of ListBean groups, each with a long id, a
 * name, three date strings and a nested list of AppListBean entries that carry only an icon.
 * ListBean and AppListBean are both Parcelable, and a ListBean writes its app list with
 * writeTypedList, which calls each AppListBean's writeToParcel in turn. A whole group, apps
 * included, can therefore pass between Android components in one Parcel.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppTimeControl {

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

            private long id;
            private String groupName;
            /**
             * The three date fields are kept as plain strings; nothing here parses or checks them.
             */
            private String availableDate;
            private String startDate;
            private String endDate;
            private List<AppListBean> appList;

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                id = in.readLong();
                groupName = in.readString();
                availableDate = in.readString();
                startDate = in.readString();
                endDate = in.readString();
                // Rebuilds the app list with AppListBean.CREATOR to match writeTypedList in
                // writeToParcel. It must stay the last read because it was the last write, and a
                // list written as null comes back as null.
                appList = in.createTypedArrayList(AppListBean.CREATOR);
            }

            public long getId() {
                return id;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getAvailableDate() {
                return availableDate;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public List<AppListBean> getAppList() {
                return appList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(groupName);
                dest.writeString(availableDate);
                dest.writeString(startDate);
                dest.writeString(endDate);
                // Writes the element count and then each element, or a null marker for a null
                // list, which createTypedArrayList in the constructor reads back.
                dest.writeTypedList(appList);
            }

            /**
             * The Parcelable mechanism looks this creator up by this exact name; newArray returns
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

            public static class AppListBean implements Parcelable {

                private String appIcon;

                public AppListBean() {
                }

                /**
                 * Reads the single icon string written by writeToParcel; any field added later
                 * must be written and read at the same position.
                 */
                protected AppListBean(Parcel in) {
                    appIcon = in.readString();
                }

                public String getAppIcon() {
                    return appIcon;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(appIcon);
                }

                public static final Creator<AppListBean> CREATOR = new Creator<AppListBean>() {
                    @Override
                    public AppListBean createFromParcel(Parcel in) {
                        return new AppListBean(in);
                    }

                    @Override
                    public AppListBean[] newArray(int size) {
                        return new AppListBean[size];
                    }
                };
            }
        }
    }
}
