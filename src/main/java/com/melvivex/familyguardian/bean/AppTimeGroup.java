/*
 * Holds a result code, a message and a list of DataBean groups, each with a long id, a name and a
 * choise flag. Unlike most wrappers here, the outer class is itself Parcelable. Its writeToParcel
 * writes the code and message and then hands the list to writeTypedList, which writes each
 * DataBean through that bean's own writeToParcel. The whole response can therefore travel in one
 * Parcel and be rebuilt by the matching reads in the protected constructor.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppTimeGroup implements Parcelable {

    private int code;
    private String msg;
    private List<DataBean> data;

    public AppTimeGroup() {
    }

    protected AppTimeGroup(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // Must come after code and msg because writeToParcel writes the list last; a list written
        // as null is read back as null.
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

    public static final Creator<AppTimeGroup> CREATOR = new Creator<AppTimeGroup>() {
        @Override
        public AppTimeGroup createFromParcel(Parcel in) {
            return new AppTimeGroup(in);
        }

        @Override
        public AppTimeGroup[] newArray(int size) {
            return new AppTimeGroup[size];
        }
    };

    public static class DataBean implements Parcelable {

        private long id;
        private String groupName;
        /**
         * The only field with a setter, so a caller can toggle it after the group arrives; it is
         * parcelled as a single byte, 1 or 0.
         */
        private boolean choise;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readLong();
            groupName = in.readString();
            choise = in.readByte() != 0;
        }

        public long getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public boolean isChoise() {
            return choise;
        }

        public void setChoise(boolean choise) {
            this.choise = choise;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(groupName);
            dest.writeByte((byte) (choise ? 1 : 0));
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
