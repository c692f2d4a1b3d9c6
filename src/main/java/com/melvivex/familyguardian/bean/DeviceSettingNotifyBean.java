/*
 * Notification result carrying a code, a receiver, a message, a device IME string, an int device
 * id and a payloadBean of setting values. Every member is read and written through plain getters
 * and setters, and none validates or converts. payloadBean holds int settings plus an Object
 * updateTime. Unset ints read 0, and payload and updateTime read null.
 */
package com.melvivex.familyguardian.bean;

/**
 * Describe: 设备设置通知结果
 */
public class DeviceSettingNotifyBean {

    private int code;
    /**
     * An int kept as given. Nothing in this class maps it to a particular party.
     */
    private int receiver;
    private String msg;
    /**
     * The device is identified twice, as a String here and as the int deviceId. Nothing checks
     * that both refer to the same device.
     */
    private String deviceIme;
    private int deviceId;
    /**
     * Null until setPayload is called, so callers should check getPayload before reading settings.
     */
    private payloadBean payload;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getReceiver() {
        return receiver;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public payloadBean getPayload() {
        return payload;
    }

    public void setPayload(payloadBean payload) {
        this.payload = payload;
    }

    /**
     * Settings carried by the notification. Copying these into DeviceSettingBean.DataBean updates
     * only the names both share. DataBean fields missing here, such as clockIn, task, curriculum,
     * wish and useMode, keep their old values.
     */
    public static class payloadBean {

        private int permittedMount;
        private int permittedUnmount;
        private int closeGps;
        private int closeGprs;
        private int interceptionType;
        /**
         * An int, unlike DataBean's long id, so a DataBean id above 2147483647 cannot be stored
         * here without a narrowing cast.
         */
        private int id;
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
        /**
         * Typed Object. It is stored and returned unchanged, so callers must check its type before
         * casting.
         */
        private Object updateTime;
        /**
         * Separate from the outer deviceId, and nothing here requires the two to match.
         */
        private int deviceId;
        private int restoreFactorySettings;
        private int walkPlayPhone;
        private int modifyDate;

        /**
         * Like the other getters here, it returns the stored int with no range check.
         */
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

        /**
         * Returns the int id. Assigning it to DataBean.setId widens it to long without loss.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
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
    }
}
