// Stand-in for BadgeForAppIcon (com.tot.badges): sets the app icon's badge count the stock Android way, as the
// notification's number (launcher-specific badge APIs are not reached).
package com.tot.badges;

import android.app.Application;
import android.app.Notification;

public class IconBadgeNumManager {

    public Notification setIconBadgeNum(Application context, Notification notification, int count) throws Exception {
        if (notification != null) {
            notification.number = count;
        }
        return notification;
    }
}
