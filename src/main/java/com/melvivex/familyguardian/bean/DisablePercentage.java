/*
 * Wraps a response whose payload is a single integer percentage, next to a code and a message; an
 * unwritten percentage reads as 0 and an unwritten data as null.
 */
package com.melvivex.familyguardian.bean;

public class DisablePercentage {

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

        private int percentage;

        public int getPercentage() {
            return percentage;
        }
    }
}
