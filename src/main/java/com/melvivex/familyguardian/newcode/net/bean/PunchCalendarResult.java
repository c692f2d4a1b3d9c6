/*
 * Holds a list of punch days, each with a status code and a today flag. The flag alone has a
 * setter, so a caller can mark a day as today on an existing object.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class PunchCalendarResult {

    private List<PunchCalendar> punchDayList;

    public List<PunchCalendar> getPunchDayList() {
        return punchDayList;
    }

    public static class PunchCalendar {

        private int status;
        private boolean today;

        public int getStatus() {
            return status;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }
    }
}
