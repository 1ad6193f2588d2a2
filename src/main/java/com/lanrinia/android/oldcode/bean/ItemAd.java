/*
 * Plain holder for four ad settings: show, position, category and code. All are kept as strings
 * with no parsing or checks, so callers must interpret values such as the position themselves.
 */
package com.lanrinia.android.oldcode.bean;

public class ItemAd {

    private String adShow;
    private String adPosition;
    private String adCategory;
    private String adCode;

    public String getAdShow() {
        return adShow;
    }

    public void setAdShow(String adShow) {
        this.adShow = adShow;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdCategory() {
        return adCategory;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
