/*
 * Holds one wrong-answer record: its own id, the homework id it belongs to, an image URL, the
 * subject name and the time it was added. Every field is read-only through getters.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class WrongHomework {

    private long id;
    private long homeWorkId;
    private String imgUrl;
    private String subjectName;
    private long addTime;

    public long getId() {
        return id;
    }

    public long getHomeWorkId() {
        return homeWorkId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public long getAddTime() {
        return addTime;
    }
}
