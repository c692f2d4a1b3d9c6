/*
 * Holds one page of mini-program applications: a total and a list of entries. Each entry has an
 * id, a name, creation and update times and an audit status code.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class WechatApplyResult {

    /**
     * total is independent of list.size(); the class never compares them, so total may count
     * entries beyond this page.
     */
    private int total;
    private List<WechatApplyBean> list;

    public int getTotal() {
        return total;
    }

    public List<WechatApplyBean> getList() {
        return list;
    }

    public static class WechatApplyBean {

        private long id;
        private String appletName;
        private long createTime;
        private long updateTime;
        private int auditStatus;

        public long getId() {
            return id;
        }

        public String getAppletName() {
            return appletName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        /**
         * auditStatus is the only field with a setter, so it is the one value a caller can change
         * on an existing entry.
         */
        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }
    }
}
