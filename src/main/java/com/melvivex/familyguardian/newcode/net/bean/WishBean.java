/*
 * Holds one wish: an id, its text, a creation time and an int isComeTrue status.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class WishBean {

    private long id;
    private String content;
    private long createTime;
    private int isComeTrue;

    public long getId() {
        return id;
    }

    /**
     * id and isComeTrue have setters, so a caller can fill or update them; content and createTime
     * stay read-only.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsComeTrue() {
        return isComeTrue;
    }

    public void setIsComeTrue(int isComeTrue) {
        this.isComeTrue = isComeTrue;
    }
}
