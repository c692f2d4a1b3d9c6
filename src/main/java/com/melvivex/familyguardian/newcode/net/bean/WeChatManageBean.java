/*
 * Holds one record of seven int flags keyed by a long id and a long deviceId, with plain getters
 * and setters and no logic of its own.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class WeChatManageBean {

    private long id;
    /**
     * A long here, so ids beyond the int range fit; NoticeStatistics.ListBean stores deviceId as
     * an int, so copying a value from here into it needs a range check.
     */
    private long deviceId;
    /**
     * Each flag from applet to game is an int set on its own; no method limits it to particular
     * values or reads several together.
     */
    private int applet;
    private int lookAt;
    private int search;
    private int video;
    private int liveBroadcast;
    private int nearby;
    private int game;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getApplet() {
        return applet;
    }

    public void setApplet(int applet) {
        this.applet = applet;
    }

    public int getLookAt() {
        return lookAt;
    }

    public void setLookAt(int lookAt) {
        this.lookAt = lookAt;
    }

    public int getSearch() {
        return search;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getLiveBroadcast() {
        return liveBroadcast;
    }

    public void setLiveBroadcast(int liveBroadcast) {
        this.liveBroadcast = liveBroadcast;
    }

    public int getNearby() {
        return nearby;
    }

    public void setNearby(int nearby) {
        this.nearby = nearby;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

}
