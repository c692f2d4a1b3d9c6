/*
 * Models a response holding eye-protection settings: one DataBean with a Long id, two int switches
 * and two nested groups of settings. EyeCareBean holds a status with a start and an end time.
 * TimeAgreementBean holds a status with an available duration and a rest duration. The nested
 * objects are separate references, so either one can be null even when data is present.
 */
package com.melvivex.familyguardian.bean;

public class ProtectEyeBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A Long, so an unset id is null rather than 0.
         */
        private Long id;
        private int reversalRemind;
        private int brightnessProtect;
        /**
         * Null if the response leaves this group out; check getEyeCare and getTimeAgreement for
         * null before reading their fields.
         */
        private EyeCareBean eyeCare;
        private TimeAgreementBean timeAgreement;

        public Long getId() {
            return id;
        }

        public int getReversalRemind() {
            return reversalRemind;
        }

        public int getBrightnessProtect() {
            return brightnessProtect;
        }

        public EyeCareBean getEyeCare() {
            return eyeCare;
        }

        public TimeAgreementBean getTimeAgreement() {
            return timeAgreement;
        }

        public static class EyeCareBean {

            private int status;
            private long startTime;
            private long endTime;

            public int getStatus() {
                return status;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }

        public static class TimeAgreementBean {

            private int status;
            private int availableDuration;
            private int restDuration;

            public int getStatus() {
                return status;
            }

            public int getAvailableDuration() {
                return availableDuration;
            }

            public int getRestDuration() {
                return restDuration;
            }
        }
    }
}
