/*
 * Groups one day's messages under a day label and a timestamp, all fixed by the constructor. The
 * getter returns the stored list itself, so a caller that changes the list changes the bean.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class DayMsgBean {

    private String createMsgDay;
    private long timestamp;
    private List<MessageBean> messageBeanList;

    public DayMsgBean(String createMsgDay, long timestamp, List<MessageBean> messageBeanList) {
        this.createMsgDay = createMsgDay;
        this.timestamp = timestamp;
        this.messageBeanList = messageBeanList;
    }

    public String getCreateMsgDay() {
        return createMsgDay;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<MessageBean> getMessageBeanList() {
        return messageBeanList;
    }
}
