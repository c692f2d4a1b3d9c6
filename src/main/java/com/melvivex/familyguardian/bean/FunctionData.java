/*
 * Pairs a function's display name with its int id for device function control. Both are set in the
 * constructor and stored unchecked.
 */
package com.melvivex.familyguardian.bean;

/**
 * Description: 设备功能控制bean
 */
public class FunctionData {
    /**
     * 功能名称
     */
    private String fuctionName;

    /**
     * 功能id
     */
    private int functionId;

    /**
     * The name is accepted as is, including null, and any int is taken as the id.
     */
    public FunctionData(String fuctionName, int functionId) {
        this.fuctionName = fuctionName;
        this.functionId = functionId;
    }

    public String getFuctionName() {
        return fuctionName;
    }

    public void setFuctionName(String fuctionName) {
        this.fuctionName = fuctionName;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }
}
