/*
 * Holds one page of WrongHomework entries together with nextRowId, a long returned alongside the
 * list.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

/**
 * 错题本列表
 */

public class WrongHomeworkResult {

    /**
     * Defaults to 0 when never set; the list beside it is null until setWrongHomeWorkList runs.
     */
    private long nextRowId;
    private List<WrongHomework> wrongHomeWorkList;

    public long getNextRowId() {
        return nextRowId;
    }

    public void setNextRowId(long nextRowId) {
        this.nextRowId = nextRowId;
    }

    public List<WrongHomework> getWrongHomeWorkList() {
        return wrongHomeWorkList;
    }

    public void setWrongHomeWorkList(List<WrongHomework> wrongHomeWorkList) {
        this.wrongHomeWorkList = wrongHomeWorkList;
    }

}
