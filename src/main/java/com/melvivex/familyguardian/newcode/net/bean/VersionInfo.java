/*
 * Holds one record of version details as plain fields with getters and setters, with no logic
 * beyond storing and returning values. Numeric fields default to 0 and strings to null when never
 * set.
 */
package com.melvivex.familyguardian.newcode.net.bean;

/**
 * @Description: 版本信息
 */
public class VersionInfo {

    private int systemFlag;
    /**
     * createTime and id are longs, so values beyond the int range fit; the other numeric fields
     * are ints.
     */
    private long createTime;
    /**
     * isLeadOta and isUpdate are ints, not booleans, so any int can be stored; callers decide
     * which values count as set.
     */
    private int isLeadOta;
    private String iproPhone;
    /**
     * versionNo is a String and versionCode an int; nothing here keeps the two consistent, so a
     * comparison must pick one and use it alone.
     */
    private String versionNo;
    private String iproQQ;
    private long id;
    private int type;
    private String updateContent;
    private String iproEmail;
    private int versionCode;
    private int isUpdate;
    /**
     * Stored as given; no check is made here that it is non-empty or well formed before a caller
     * uses it.
     */
    private String versionUrl;

    public int getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(int systemFlag) {
        this.systemFlag = systemFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsLeadOta() {
        return isLeadOta;
    }

    public void setIsLeadOta(int isLeadOta) {
        this.isLeadOta = isLeadOta;
    }

    public String getIproPhone() {
        return iproPhone;
    }

    public void setIproPhone(String iproPhone) {
        this.iproPhone = iproPhone;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getIproQQ() {
        return iproQQ;
    }

    public void setIproQQ(String iproQQ) {
        this.iproQQ = iproQQ;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getIproEmail() {
        return iproEmail;
    }

    public void setIproEmail(String iproEmail) {
        this.iproEmail = iproEmail;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
