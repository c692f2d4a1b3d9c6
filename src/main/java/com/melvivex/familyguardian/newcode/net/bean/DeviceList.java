/*
 * One device entry with its ids, names, head icon, mobile, admin flag, user id and birthday,
 * readable only through getters. deviceId is a boxed Long and may be null, so unboxing it without
 * a check can throw; the other numbers default to 0 when absent.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class DeviceList {

    private Long deviceId;
    private String deviceIme;
    private String nickName;
    private String headIcon;
    private String mobile;
    private String callName;
    private int isAdmin;
    private int userId;
    private long birthday;

    public Long getDeviceId() {
        return deviceId;
    }

    public String getDeviceIme() {
        return deviceIme;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCallName() {
        return callName;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getUserId() {
        return userId;
    }

    public long getBirthday() {
        return birthday;
    }
}
