/*
 * Wraps a result code and a DataBean holding three lists: appInstalls, appUnInstalls and
 * appUseOrder. Entries in the first two lists have the same two fields, icon and name, yet are
 * separate classes. Only the use-order entries add an integer useTime.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class DayReport {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AppInstallsBean> appInstalls;
        private List<AppUnInstallsBean> appUnInstalls;
        /**
         * Entries keep whatever order the list was filled in; nothing in the class sorts them by
         * useTime.
         */
        private List<AppUseOrderBean> appUseOrder;

        public List<AppInstallsBean> getAppInstalls() {
            return appInstalls;
        }

        public List<AppUnInstallsBean> getAppUnInstalls() {
            return appUnInstalls;
        }

        public List<AppUseOrderBean> getAppUseOrder() {
            return appUseOrder;
        }

        public static class AppInstallsBean {

            private String appIcon;
            private String appName;

            public String getAppIcon() {
                return appIcon;
            }

            public String getAppName() {
                return appName;
            }
        }

        public static class AppUnInstallsBean {

            private String appIcon;
            private String appName;

            public String getAppIcon() {
                return appIcon;
            }

            public String getAppName() {
                return appName;
            }
        }

        public static class AppUseOrderBean {

            private String appIcon;
            private String appName;
            private int useTime;

            public String getAppIcon() {
                return appIcon;
            }

            public String getAppName() {
                return appName;
            }

            public int getUseTime() {
                return useTime;
            }
        }
    }
}
