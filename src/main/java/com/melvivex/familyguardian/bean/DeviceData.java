/*
 * Holder for one device's display data: name, id, avatar address and description, all Strings. The
 * constructor sets them, and each has a plain getter and setter with no checks.
 */
package com.melvivex.familyguardian.bean;

public class DeviceData {

    /**
     * 设备名称
     */
    private String diviceName;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 头像地址
     */
    private String headUrl;

    /**
     * 描述
     */
    private String des;

    /**
     * All four parameters are Strings, so swapped arguments compile. The order is name, id, avatar
     * address, then description.
     */
    public DeviceData(String diviceName, String deviceId, String headUrl, String des) {
        this.diviceName = diviceName;
        this.deviceId = deviceId;
        this.headUrl = headUrl;
        this.des = des;
    }

    public String getDiviceName() {
        return diviceName;
    }

    public void setDiviceName(String diviceName) {
        this.diviceName = diviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
