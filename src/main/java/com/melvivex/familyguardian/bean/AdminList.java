/*
 * Wraps a result code, a message and a list of AdminInfo entries, where each entry is Parcelable
 * so it can be passed between Android components. In AdminInfo only icChoise has a setter, so a
 * screen can mark entries without changing any other value.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdminList {

    private int code;
    private String msg;
    private List<AdminInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdminInfo> getData() {
        return data;
    }

    public static class AdminInfo implements Parcelable {

        private int userId;
        private int isAdmin;
        private String mobile;
        private String callName;
        private String headIcon;
        private boolean icChoise;

        public AdminInfo() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no
         * field names, so swapping two reads would shift every later value.
         */
        protected AdminInfo(Parcel in) {
            userId = in.readInt();
            isAdmin = in.readInt();
            mobile = in.readString();
            callName = in.readString();
            headIcon = in.readString();
            icChoise = in.readByte() != 0;
        }

        public int getUserId() {
            return userId;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCallName() {
            return callName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public boolean isIcChoise() {
            return icChoise;
        }

        public void setIcChoise(boolean icChoise) {
            this.icChoise = icChoise;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeInt(isAdmin);
            dest.writeString(mobile);
            dest.writeString(callName);
            dest.writeString(headIcon);
            // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
            // turns it back by testing for nonzero.
            dest.writeByte((byte) (icChoise ? 1 : 0));
        }

        public static final Creator<AdminInfo> CREATOR = new Creator<AdminInfo>() {
            @Override
            public AdminInfo createFromParcel(Parcel in) {
                return new AdminInfo(in);
            }

            @Override
            public AdminInfo[] newArray(int size) {
                return new AdminInfo[size];
            }
        };
    }
}
