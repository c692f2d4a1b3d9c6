/*
 * A total count and a list of device models, each with an int id and a long punch end time. The
 * list stays null unless it is filled.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class DeviceModelResult {

    private int total;
    private List<DeviceModel> list;

    public int getTotal() {
        return total;
    }

    public List<DeviceModel> getList() {
        return list;
    }

    public static class DeviceModel {

        private int modelId;
        private long punchEndTime;

        public int getModelId() {
            return modelId;
        }

        public long getPunchEndTime() {
            return punchEndTime;
        }
    }
}
