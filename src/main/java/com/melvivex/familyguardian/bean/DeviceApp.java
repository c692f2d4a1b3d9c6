/*
 * Holds a result code, a message and a list of DataBean apps, each with a long id, a name, an icon
 * and an integer isSelect. Both the outer class and DataBean are Parcelable, so the whole response
 * can move between components in one Parcel. writeToParcel writes the code and message and then
 * the list through writeTypedList, which writes each DataBean with its own writeToParcel. The
 * protected constructor reads them back in that same order.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceApp implements Parcelable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public DeviceApp() {
    }

    protected DeviceApp(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // Reads the list last because it was written last; a list written as null is rebuilt as
        // null.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeTypedList(data);
    }

    public static final Creator<DeviceApp> CREATOR = new Creator<DeviceApp>() {
        @Override
        public DeviceApp createFromParcel(Parcel in) {
            return new DeviceApp(in);
        }

        @Override
        public DeviceApp[] newArray(int size) {
            return new DeviceApp[size];
        }
    };

    public static class DataBean implements Parcelable {

        private long id;
        private String appName;
        private String appIcon;
        /**
         * An int rather than a boolean, and the only field with a setter, so a caller can change
         * it after the list arrives. It is parcelled with writeInt, so any value, not just 0 or 1,
         * survives.
         */
        private int isSelect;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readLong();
            appName = in.readString();
            appIcon = in.readString();
            isSelect = in.readInt();
        }

        public long getId() {
            return id;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(appName);
            dest.writeString(appIcon);
            dest.writeInt(isSelect);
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
