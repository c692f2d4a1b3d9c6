/*
 * Phone use grouped by day. Each DayUseDetail has a display date, an int week, a total time and
 * am, pm and night times, plus a nested list of DateUseDetail items with their own use times.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class PhoneUse {

    private List<DayUseDetail> dayUseDetails;

    public List<DayUseDetail> getDayUseDetails() {
        return dayUseDetails;
    }

    public static class DayUseDetail {

        private String dateDisplay;
        private int week;
        /**
         * These times are boxed Longs and may be null, so unboxing one without a check can throw a
         * NullPointerException.
         */
        private Long useTime;
        private Long amTime;
        private Long pmTime;
        private Long nightTime;
        private List<DateUseDetail> dateUseDetails;

        public String getDateDisplay() {
            return dateDisplay;
        }

        public int getWeek() {
            return week;
        }

        public Long getUseTime() {
            return useTime;
        }

        public Long getAmTime() {
            return amTime;
        }

        public Long getPmTime() {
            return pmTime;
        }

        public Long getNightTime() {
            return nightTime;
        }

        public List<DateUseDetail> getDateUseDetails() {
            return dateUseDetails;
        }

        public static class DateUseDetail {

            private Long useTime;

            public Long getUseTime() {
                return useTime;
            }
        }
    }
}
