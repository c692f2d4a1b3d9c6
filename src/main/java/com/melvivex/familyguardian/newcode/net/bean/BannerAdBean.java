/*
 * Serializable banner data: a status, a daily show count and three string lists for images, urls
 * and activity urls. The class has no setters or constructor, so its fields keep their defaults
 * unless they are set reflectively.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.io.Serializable;
import java.util.List;

public class BannerAdBean implements Serializable {

    private int status;
    private int dayShowNum;
    private List<String> imgs;
    private List<String> urls;
    private List<String> activityUrls;

    public int getStatus() {
        return status;
    }

    public int getDayShowNum() {
        return dayShowNum;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getUrls() {
        return urls;
    }

    public List<String> getActivityUrls() {
        return activityUrls;
    }
}
