/*
 * Settings response holding a code, a message and one DataBean of device settings. DataBean has
 * one plain getter and setter per setting, with no range checks and no defaults beyond Java's own.
 * Any setting left unset therefore reads 0, and updateTime and data read null. The class gives the
 * int values no meaning of its own, so the meaning of each number is not fixed here.
 */
package com.melvivex.familyguardian.bean;

/**
 * Description: 设备设置
 */
public class DeviceSettingBean {
    /**
     * Kept as received; no value is treated specially in this class.
     */
    private int code;

    private String msg;

    /**
     * Null until setData is called, so callers should check getData before reading settings.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Settings record. Here id and createTime are long, updateTime is Object, and every other
     * field is int. DeviceSettingNotifyBean.payloadBean shares most names, but it lacks
     * locationCorrection, createTime, personalizedRecommendation, clockIn, task, curriculum, wish
     * and useMode, and its id is int.
     */
    public static class DataBean {

        private int locationCorrection; // 位置校正

        private int modifyDate; // 更改日期

        private int walkPlayPhone; // 边走边玩手机

        private int permittedMount;

        private int permittedUnmount;

        /**
         * An int here, while DeviceData keeps deviceId as a String, so moving a value between them
         * needs a conversion.
         */
        private int deviceId;

        private int closeGps;

        /**
         * A long, so values beyond the int range are kept whole. It reads 0 when never set.
         */
        private long createTime;

        private int restoreFactorySettings;

        private int closeGprs;

        private int interceptionType;

        private int personalizedRecommendation;

        /**
         * A long here but an int in payloadBean. Copying this value there needs a cast that drops
         * the upper bits, so 3000000000 becomes -1294967296.
         */
        private long id;

        private int interceptionMms;

        private int appControl;

        private int seekHelp;

        private int timeDisable;

        private int callControl;

        private int scheduleRemind;

        private int screenShot;

        private int eyeCare;

        private int messageNotice;

        private int phoneControl;

        private int websiteControl;

        private int locationControl;

        private int clockIn;//打卡

        private int task;//任务

        private int curriculum;//课程

        private int wish;//愿望

        private int useMode;

        /**
         * Typed Object, so the getter returns exactly what was stored, of unknown type. Callers
         * must check with instanceof before casting.
         */
        private Object updateTime;

        /**
         * Like the other int settings, this getter returns the stored number unchanged. The class
         * has no constants for on, off or modes.
         */
        public int getLocationCorrection() {
            return locationCorrection;
        }

        public void setLocationCorrection(int locationCorrection) {
            this.locationCorrection = locationCorrection;
        }

        public int getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(int modifyDate) {
            this.modifyDate = modifyDate;
        }

        public int getWalkPlayPhone() {
            return walkPlayPhone;
        }

        public void setWalkPlayPhone(int walkPlayPhone) {
            this.walkPlayPhone = walkPlayPhone;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public int getPermittedMount() {
            return permittedMount;
        }

        public void setPermittedMount(int permittedMount) {
            this.permittedMount = permittedMount;
        }

        public int getPermittedUnmount() {
            return permittedUnmount;
        }

        public void setPermittedUnmount(int permittedUnmount) {
            this.permittedUnmount = permittedUnmount;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getCloseGps() {
            return closeGps;
        }

        public void setCloseGps(int closeGps) {
            this.closeGps = closeGps;
        }

        /**
         * Returns the raw long. DayBean.setCreateTime is the shown way to turn such a long into a
         * yyyy-MM-dd string.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getRestoreFactorySettings() {
            return restoreFactorySettings;
        }

        public void setRestoreFactorySettings(int restoreFactorySettings) {
            this.restoreFactorySettings = restoreFactorySettings;
        }

        public int getCloseGprs() {
            return closeGprs;
        }

        public void setCloseGprs(int closeGprs) {
            this.closeGprs = closeGprs;
        }

        public int getInterceptionType() {
            return interceptionType;
        }

        public void setInterceptionType(int interceptionType) {
            this.interceptionType = interceptionType;
        }

        public int getPersonalizedRecommendation() {
            return personalizedRecommendation;
        }

        public void setPersonalizedRecommendation(int personalizedRecommendation) {
            this.personalizedRecommendation = personalizedRecommendation;
        }

        /**
         * Returns the long id. Passing it to payloadBean.setId needs a narrowing cast.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getInterceptionMms() {
            return interceptionMms;
        }

        public void setInterceptionMms(int interceptionMms) {
            this.interceptionMms = interceptionMms;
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

        public int getTimeDisable() {
            return timeDisable;
        }

        public void setTimeDisable(int timeDisable) {
            this.timeDisable = timeDisable;
        }

        public int getCallControl() {
            return callControl;
        }

        public void setCallControl(int callControl) {
            this.callControl = callControl;
        }

        public int getScheduleRemind() {
            return scheduleRemind;
        }

        public void setScheduleRemind(int scheduleRemind) {
            this.scheduleRemind = scheduleRemind;
        }

        public int getScreenShot() {
            return screenShot;
        }

        public void setScreenShot(int screenShot) {
            this.screenShot = screenShot;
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

        public int getPhoneControl() {
            return phoneControl;
        }

        public void setPhoneControl(int phoneControl) {
            this.phoneControl = phoneControl;
        }

        public int getWebsiteControl() {
            return websiteControl;
        }

        public void setWebsiteControl(int websiteControl) {
            this.websiteControl = websiteControl;
        }

        public int getLocationControl() {
            return locationControl;
        }

        public void setLocationControl(int locationControl) {
            this.locationControl = locationControl;
        }

        public int getClockIn() {
            return clockIn;
        }

        public void setClockIn(int clockIn) {
            this.clockIn = clockIn;
        }

        public int getTask() {
            return task;
        }

        public void setTask(int task) {
            this.task = task;
        }

        public int getCurriculum() {
            return curriculum;
        }

        public void setCurriculum(int curriculum) {
            this.curriculum = curriculum;
        }

        public int getWish() {
            return wish;
        }

        public void setWish(int wish) {
            this.wish = wish;
        }

        public int getUseMode() {
            return useMode;
        }

        /**
         * Any int is stored. No set of allowed modes is enforced here.
         */
        public void setUseMode(int useMode) {
            this.useMode = useMode;
        }
    }
}
