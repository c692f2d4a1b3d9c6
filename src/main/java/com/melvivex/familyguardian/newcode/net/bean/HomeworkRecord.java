/*
 * Pairs a list of MessageBean entries with a long nextRowId. Both are stored and returned as
 * given, and the list is kept by reference, not copied.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class HomeworkRecord {
    private long nextRowId;
    private List<MessageBean> homeWorkList;

    public long getNextRowId() {
        return nextRowId;
    }

    public void setNextRowId(long nextRowId) {
        this.nextRowId = nextRowId;
    }

    public List<MessageBean> getHomeWorkList() {
        return homeWorkList;
    }

    public void setHomeWorkList(List<MessageBean> homeWorkList) {
        this.homeWorkList = homeWorkList;
    }
}
