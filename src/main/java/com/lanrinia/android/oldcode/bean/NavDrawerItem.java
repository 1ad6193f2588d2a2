package com.lanrinia.android.oldcode.bean;

/**
 * A title in the navigation drawer.
 */
public class NavDrawerItem {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
