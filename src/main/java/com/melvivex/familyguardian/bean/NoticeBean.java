/*
 * Wraps a paged list of notices: pages gives the page count and list holds the entries. ListBean
 * adds nothing to the newer Notice class it extends, so it only exposes that class's fields under
 * this response's nested name.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class NoticeBean {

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

        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends com.melvivex.familyguardian.newcode.net.bean.NoticeBean.Notice {
        }
    }
}
