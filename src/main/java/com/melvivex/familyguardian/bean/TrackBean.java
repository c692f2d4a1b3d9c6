/*
 * Models a track response: a list of segments, each with a locationCorrection int and a list of
 * positions. Each position holds a time, coordinates, a bearing and a speed, plus timeStart and
 * timeEnd strings. Those two strings have setters, so they can be filled or replaced locally after
 * parsing, while the other fields stay read-only.
 */
package com.melvivex.familyguardian.bean;

import java.util.List;

public class TrackBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int locationCorrection;
        private List<PositionListBean> positionList;

        public int getLocationCorrection() {
            return locationCorrection;
        }

        public List<PositionListBean> getPositionList() {
            return positionList;
        }

        public static class PositionListBean {

            private long happenTime;
            private double latitude;
            private double longitude;
            /**
             * Bearing and speed are floats while the coordinates are doubles; absent values read
             * as 0.
             */
            private float bearing;
            private float speed;
            /**
             * These two are the only writable fields, and they are null unless written.
             */
            private String timeStart;
            private String timeEnd;

            public long getHappenTime() {
                return happenTime;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public float getBearing() {
                return bearing;
            }

            public float getSpeed() {
                return speed;
            }

            public String getTimeStart() {
                return timeStart;
            }

            public void setTimeStart(String timeStart) {
                this.timeStart = timeStart;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public void setTimeEnd(String timeEnd) {
                this.timeEnd = timeEnd;
            }
        }
    }
}
