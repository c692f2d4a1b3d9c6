/*
 * Holds an app-use report: a count and a list of entries, each naming an app with its icon and a
 * start and end time.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class UseAppRecord {

    /**
     * count is kept apart from the list and is not checked against its size.
     */
    private int count;
    private List<AppUseDetailEntity> appUseDetailEntityList;

    public int getCount() {
        return count;
    }

    public List<AppUseDetailEntity> getAppUseDetailEntityList() {
        return appUseDetailEntityList;
    }

    public static class AppUseDetailEntity {

        private String appIcon;
        private String appName;
        /**
         * The class stores both times and derives nothing from them; any duration is endTime minus
         * startTime, worked out by the caller.
         */
        private long startTime;
        private long endTime;

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
