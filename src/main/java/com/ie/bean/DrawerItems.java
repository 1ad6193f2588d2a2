/*
 * Pairs a drawer entry's text with an image resource id; both are set in the constructor and can
 * be replaced later through setters.
 */
package com.ie.bean;

/**
 * Bean class for the Left DrawerArticle items
 */
public class DrawerItems {

    private String sItem;

    private int iImageResId;

    public DrawerItems(String sItem, int iImageResId) {

        this.sItem = sItem;
        this.iImageResId = iImageResId;
    }

    public int getiImageResId() {
        return iImageResId;
    }

    public String getsItem() {

        return sItem;
    }

    public void setiImageResId(int iImageResId) {
        this.iImageResId = iImageResId;
    }

    public void setsItem(String sItem) {
        this.sItem = sItem;
    }
}
