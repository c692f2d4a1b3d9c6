/*
 * A page of notices: a total and a list of Notice items. A Notice carries ids, type and status
 * codes, texts, a creation time and app details, and can travel in a Parcel. writeToParcel writes
 * the fields in one order, the Parcel constructor reads them back in that same order, and CREATOR
 * is how the framework calls that constructor.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoticeBean {

    private int total;
    private List<Notice> list;

    public int getTotal() {
        return total;
    }

    public List<Notice> getList() {
        return list;
    }

    /**
     * Being Parcelable lets a Notice go into an Intent or a Bundle; the outer NoticeBean is not
     * Parcelable.
     */
    public static class Notice implements Parcelable {

        private long id;
        private int type;
        private int status;
        private String title;
        private String content;
        private String detail;
        private String remark;
        private long relationId;
        private int deviceId;
        private long createTime;
        private String appIcon;
        private String appName;
        private String packageName;
        private long appControlId;

        /**
         * Leaves every field at its default.
         */
        public Notice() {
        }

        /**
         * The reads must match writeToParcel field for field and type for type. Adding a field to
         * one side without the other shifts every later value.
         */
        protected Notice(Parcel in) {
            id = in.readLong();
            type = in.readInt();
            status = in.readInt();
            title = in.readString();
            content = in.readString();
            detail = in.readString();
            remark = in.readString();
            relationId = in.readLong();
            deviceId = in.readInt();
            createTime = in.readLong();
            appIcon = in.readString();
            appName = in.readString();
            packageName = in.readString();
            appControlId = in.readLong();
        }

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDetail() {
            return detail;
        }

        public String getRemark() {
            return remark;
        }

        public long getRelationId() {
            return relationId;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public long getCreateTime() {
            return createTime;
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

        public long getAppControlId() {
            return appControlId;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(type);
            dest.writeInt(status);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(detail);
            dest.writeString(remark);
            dest.writeLong(relationId);
            dest.writeInt(deviceId);
            dest.writeLong(createTime);
            dest.writeString(appIcon);
            dest.writeString(appName);
            dest.writeString(packageName);
            dest.writeLong(appControlId);
        }

        /**
         * The framework looks up this static field by name to rebuild Notice objects, including
         * arrays of them through newArray.
         */
        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public Notice createFromParcel(Parcel in) {
                return new Notice(in);
            }

            @Override
            public Notice[] newArray(int size) {
                return new Notice[size];
            }
        };
    }
}
