/*
 * Wraps a result code, a message and a list of DataBean entries. Each entry holds a user id, head
 * icon and call name, a text content, an image URL, the image's integer width and height, and a
 * long createTime. Only DataBean is Parcelable, so one entry can be passed between Android
 * components.
 */
package com.melvivex.familyguardian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatContentBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private int userId;
        private String headIcon;
        private String callName;
        private String content;
        private String imgUrl;
        private int width;
        private int height;
        private long createTime;

        public DataBean() {
        }

        /**
         * The eight reads follow the exact order of the eight writes in writeToParcel, including
         * width before height; swapping two ints would not fail but would quietly exchange their
         * values.
         */
        protected DataBean(Parcel in) {
            userId = in.readInt();
            headIcon = in.readString();
            callName = in.readString();
            content = in.readString();
            imgUrl = in.readString();
            width = in.readInt();
            height = in.readInt();
            createTime = in.readLong();
        }

        public int getUserId() {
            return userId;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getCallName() {
            return callName;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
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
            dest.writeInt(userId);
            dest.writeString(headIcon);
            dest.writeString(callName);
            dest.writeString(content);
            // content and imgUrl are plain strings, so each may be null; writeString keeps a null
            // as null for readString.
            dest.writeString(imgUrl);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeLong(createTime);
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
