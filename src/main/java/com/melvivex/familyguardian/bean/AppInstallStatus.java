/*
 * Wraps a result code and a DataBean carrying one integer status, each read only through getters.
 */
package com.melvivex.familyguardian.bean;

public class AppInstallStatus {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
