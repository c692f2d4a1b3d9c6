/*
 * Holds a child's name and icon string together with a long calculate value, each exposed through
 * a getter and setter with no checks.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class DayReportDetail {

        private String childIcon;
        private long calculate;
        private String childName;

        public String getChildIcon() {
            return childIcon;
        }

        public void setChildIcon(String childIcon) {
            this.childIcon = childIcon;
        }

        /**
         * calculate is a long, so values beyond the int range are kept intact.
         */
        public long getCalculate() {
            return calculate;
        }

        public void setCalculate(long calculate) {
            this.calculate = calculate;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }
    }
