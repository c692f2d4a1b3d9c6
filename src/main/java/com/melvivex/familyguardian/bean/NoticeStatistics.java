/*
 * Wraps notice statistics in a code-plus-data response; DataBean extends the newer
 * NoticeStatistics class and adds nothing.
 */
package com.melvivex.familyguardian.bean;

public class NoticeStatistics {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends com.melvivex.familyguardian.newcode.net.bean.NoticeStatistics {
    }
}
