package com.lanrinia.android.oldcode.bean;

/**
 * The stored app version.
 */
public class AppVersionBean {

    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
