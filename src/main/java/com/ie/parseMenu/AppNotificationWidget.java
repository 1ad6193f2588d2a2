/*
 * Stores two string settings. Neither field has @SerializedName or @Expose, so under Gson's
 * default settings the JSON keys must match the Java names notification_active and
 * notification_api exactly.
 */
package com.ie.parseMenu;

import java.io.Serializable;

public class AppNotificationWidget implements Serializable {

    private String notification_active;
    private String notification_api;

    public String getNotification_active() {
        return notification_active;
    }

    public String getNotification_api() {
        return notification_api;
    }

    public void setNotification_active(String notification_active) {
        this.notification_active = notification_active;
    }

    public void setNotification_api(String notification_api) {
        this.notification_api = notification_api;
    }
}
