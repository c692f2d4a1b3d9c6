/*
 * Holds a count and a list of per-entry records, each a flat set of ints, longs and strings
 * exposed through plain getters and setters. NoticeStatistics carries noticeTotal beside the list,
 * and the nested ListBean holds one entry's fields. No method validates, derives or cross-checks a
 * value. Every field keeps what was last set, or its Java default when never set: 0 for numbers,
 * and null for strings, the list and pushAlias.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class NoticeStatistics {

    /**
     * A standalone total; nothing in this class sums or compares it against the entries in list or
     * their noticeCount values, so the two can disagree if the source supplies different numbers.
     */
    private int noticeTotal;
    /**
     * Null until setList is called, so callers iterating it need to check for null as well as for
     * an empty list.
     */
    private List<ListBean> list;

    public int getNoticeTotal() {
        return noticeTotal;
    }

    public void setNoticeTotal(int noticeTotal) {
        this.noticeTotal = noticeTotal;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * every other holder of this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying it; later edits to that list by the caller
     * show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record per entry in list; being static, it can be created without an outer
     * NoticeStatistics instance. Its setters store any value given, with no range or null checks.
     */
    public static class ListBean {

        /**
         * id, childId, userId and deviceId are four separate ints; this class links none of them
         * to another, so matching them up is left to the code that reads the record.
         */
        private int id;
        private String nickName;
        private int sex;
        /**
         * Stored as a long rather than an int, so values above 2147483647 fit without overflow;
         * nothing here interprets or formats it.
         */
        private long birthday;
        private int childId;
        private int userId;
        private int deviceId;
        private int status;
        /**
         * An int rather than a boolean, so any int can be stored; code reading it must compare
         * against whatever values its source uses.
         */
        private int isAdmin;
        /**
         * The int fields from here through messageNotice are set and read one at a time; no method
         * treats them as a group or limits them to particular values.
         */
        private int appControl;
        private int timeDisable;
        private int phoneControl;
        private int installCount;
        private int locationControl;
        private int websiteControl;
        private int scheduleRemind;
        private int callControl;
        private int screenShot;
        private int eyeCare;
        private int seekHelp;
        private int messageNotice;
        private String deviceType;
        private String mobile;
        private String userPhone;
        private String pushId;
        /**
         * Typed as Object, so it holds whatever is passed to setPushAlias; readers must check its
         * runtime type before casting.
         */
        private Object pushAlias;
        private String headIcon;
        /**
         * noticeCount, messageCount and messageNoticeCount are independent counters; none is
         * computed from another here.
         */
        private int noticeCount;
        private String callName;
        private int messageCount;
        private int messageNoticeCount;
        private String deviceIme;

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }

        public int getAppControl() {
            return appControl;
        }

        public void setAppControl(int appControl) {
            this.appControl = appControl;
        }

        public int getSeekHelp() {
            return seekHelp;
        }

        public void setSeekHelp(int seekHelp) {
            this.seekHelp = seekHelp;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getTimeDisable() {
            return timeDisable;
        }

        public void setTimeDisable(int timeDisable) {
            this.timeDisable = timeDisable;
        }

        public String getDeviceIme() {
            return deviceIme;
        }

        public void setDeviceIme(String deviceIme) {
            this.deviceIme = deviceIme;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getCallControl() {
            return callControl;
        }

        public void setCallControl(int callControl) {
            this.callControl = callControl;
        }

        public String getPushId() {
            return pushId;
        }

        public void setPushId(String pushId) {
            this.pushId = pushId;
        }

        public int getScheduleRemind() {
            return scheduleRemind;
        }

        public void setScheduleRemind(int scheduleRemind) {
            this.scheduleRemind = scheduleRemind;
        }

        public Object getPushAlias() {
            return pushAlias;
        }

        public void setPushAlias(Object pushAlias) {
            this.pushAlias = pushAlias;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public int getScreenShot() {
            return screenShot;
        }

        public void setScreenShot(int screenShot) {
            this.screenShot = screenShot;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEyeCare() {
            return eyeCare;
        }

        public void setEyeCare(int eyeCare) {
            this.eyeCare = eyeCare;
        }

        public int getMessageNotice() {
            return messageNotice;
        }

        public void setMessageNotice(int messageNotice) {
            this.messageNotice = messageNotice;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPhoneControl() {
            return phoneControl;
        }

        public void setPhoneControl(int phoneControl) {
            this.phoneControl = phoneControl;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public int getChildId() {
            return childId;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getInstallCount() {
            return installCount;
        }

        public void setInstallCount(int installCount) {
            this.installCount = installCount;
        }

        public int getWebsiteControl() {
            return websiteControl;
        }

        public void setWebsiteControl(int websiteControl) {
            this.websiteControl = websiteControl;
        }

        public String getCallName() {
            return callName;
        }

        public void setCallName(String callName) {
            this.callName = callName;
        }

        public int getLocationControl() {
            return locationControl;
        }

        public void setLocationControl(int locationControl) {
            this.locationControl = locationControl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMessageNoticeCount() {
            return messageNoticeCount;
        }

        public void setMessageNoticeCount(int messageNoticeCount) {
            this.messageNoticeCount = messageNoticeCount;
        }
    }
}
