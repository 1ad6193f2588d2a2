/*
 * Pairs a drawer item's text with an int image resource id. Both are set in the constructor and
 * can be replaced through setters.
 */
package com.lanrinia.android.oldcode.bean;

public class DrawerItems {

    private String sItem;
    private int iImageResId;

    public DrawerItems(String sItem, int iImageResId) {
        this.sItem = sItem;
        this.iImageResId = iImageResId;
    }

    public String getsItem() {
        return sItem;
    }

    public void setsItem(String sItem) {
        this.sItem = sItem;
    }

    public int getiImageResId() {
        return iImageResId;
    }

    public void setiImageResId(int iImageResId) {
        this.iImageResId = iImageResId;
    }
}
