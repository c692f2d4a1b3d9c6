/*
 * One message: the sender id, text or image url, image size, creation time, and wrongId and
 * isWrong values, with setters for most fields. isMy and isImg work out from these fields whose
 * message it is and what kind it is. userId can be set but not read back, and callName can be read
 * but not set.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import android.text.TextUtils;

import com.melvivex.familyguardian.util.SharedPreferencesUtil;

public class MessageBean {

    private long id;
    private long wrongId;
    private int isWrong;
    private int userId;
    private String content;
    private String imgUrl;
    private String headIcon;
    private String callName;
    private long createTime;
    private int width;
    private int height;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWrongId() {
        return wrongId;
    }

    public void setWrongId(long wrongId) {
        this.wrongId = wrongId;
    }

    public int getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(int isWrong) {
        this.isWrong = isWrong;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getCallName() {
        return callName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isMy() {
        // Compares with the user id stored in SharedPreferencesUtil, so the answer changes if that
        // stored id changes.
        return userId == SharedPreferencesUtil.getUseId();
    }

    public boolean isImg() {
        // TextUtils.isEmpty is true for both null and an empty string, so either one counts as no
        // image.
        return !TextUtils.isEmpty(imgUrl);
    }
}
