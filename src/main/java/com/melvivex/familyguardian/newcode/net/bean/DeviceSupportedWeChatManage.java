/*
 * Wraps a single int, supported, which reads 0 until a value is set.
 */
package com.melvivex.familyguardian.newcode.net.bean;

/**
 * @Description: 设备是否支持微信相关
 */

public class DeviceSupportedWeChatManage {

    private int supported;

    public int getSupported() {
        return supported;
    }

    public void setSupported(int supported) {
        this.supported = supported;
    }

}
