/*
 * A total use time, a count and a list of entries, each with start, end and use times. Every
 * number is a primitive, so an absent value reads as 0, never null.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class PhoneUseDetail {

    private long useTime;
    private int count;
    private List<phoneUseDetailEntity> phoneUseDetailEntityList;

    public long getUseTime() {
        return useTime;
    }

    public int getCount() {
        return count;
    }

    public List<phoneUseDetailEntity> getPhoneUseDetailEntityList() {
        return phoneUseDetailEntityList;
    }

    public static class phoneUseDetailEntity {

        private long startTime;
        private long endTime;
        private long useTime;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getUseTime() {
            return useTime;
        }
    }
}
