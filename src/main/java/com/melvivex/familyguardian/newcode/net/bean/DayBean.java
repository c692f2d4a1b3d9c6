/*
 * Groups WrongHomework items under a createDay string. The only constructor requires both values
 * and stores the list reference itself, so later edits to that list show through getData.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class DayBean {


        private String createDay;
        private List<WrongHomework> data;

    public DayBean(String createDay, List<WrongHomework> data) {
        this.createDay = createDay;
        this.data = data;
    }

    public String getCreateDay() {
        return createDay;
    }

    public void setCreateDay(String createDay) {
        this.createDay = createDay;
    }

    public List<WrongHomework> getData() {
        return data;
    }

    public void setData(List<WrongHomework> data) {
        this.data = data;
    }

}
