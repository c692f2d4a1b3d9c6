/*
 * Groups screen-capture records under one day string held in createDay. getCreateTime returns that
 * string, not a long.
 */
package com.melvivex.familyguardian.bean;

import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;

public class DayBean {
    public DayBean(String createDay, List<ScreenCaptureBean.DataBean> data) {
        this.createDay = createDay;
        this.data = data;
    }

    /**
     * createTime
     */
    public String createDay;
    /**
     * 截屏数据
     */
    public List<ScreenCaptureBean.DataBean> data;

    public String getCreateTime() {
        return createDay;
    }

    /**
     * Formats the long with TimeUtil into a yyyy-MM-dd day string, replacing any day set through
     * the constructor.
     */
    public void setCreateTime(long createTime) {
        this.createDay = TimeUtil.longToString(createTime, "yyyy-MM-dd");
    }

    public List<ScreenCaptureBean.DataBean> getData() {
        return data;
    }

    public void setData(List<ScreenCaptureBean.DataBean> data) {
        this.data = data;
    }

}
