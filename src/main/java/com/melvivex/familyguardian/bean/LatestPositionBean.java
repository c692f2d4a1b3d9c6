/*
 * Carries one latest position: latitude and longitude as doubles plus a happenTime long. It has no
 * message field, and unwritten coordinates read as 0.0 rather than null.
 */
package com.melvivex.familyguardian.bean;

public class LatestPositionBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double latitude;
        private double longitude;
        private long happenTime;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public long getHappenTime() {
            return happenTime;
        }
    }
}
