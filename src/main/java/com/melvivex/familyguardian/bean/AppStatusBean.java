/*
 * Wraps a result code, a message and a DataBean holding an integer type and a list of groups, each
 * of which carries only a long id. Every field is read through a getter, and none of these classes
 * sets its own fields.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class AppStatusBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private List<GroupListBean> groupList;

        public int getType() {
            return type;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public static class GroupListBean {

            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
