/*
 * Holds a parsed points ranking as a list of entries. Each entry gives a child's rank number,
 * points total, name, icon, sex code and device identifier, all read through getters with no
 * setters.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class PointsRankResult {

    private List<PointsRank> list;

    public List<PointsRank> getList() {
        return list;
    }

    public static class PointsRank {

        /**
         * The rank arrives as a value; the class neither computes it nor checks it against the
         * entry's place in the list.
         */
        private int rankNo;
        private int points;
        private String childName;
        private String childIcon;
        private int childSex;
        private String deviceIme;

        public int getRankNo() {
            return rankNo;
        }

        public int getPoints() {
            return points;
        }

        public String getChildName() {
            return childName;
        }

        public String getChildIcon() {
            return childIcon;
        }

        public int getChildSex() {
            return childSex;
        }

        public String getDeviceIme() {
            return deviceIme;
        }
    }
}
