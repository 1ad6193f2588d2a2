/*
 * Holds a section promo's show flag, position, activity, image URL and a yes flag, all as strings.
 * Every field is public and also has a getter and setter, so callers can read or change values by
 * either route. Neither route performs any checks.
 */
package com.lanrinia.android.oldcode.bean;

public class SectionPromo {
    public String sectionPromoShow;
    public String sectionPromoPosition;
    public String sectionPromoActivity;
    public String sectionPromoIsYes;

    public String getSectionPromoShow() {
        return sectionPromoShow;
    }

    public void setSectionPromoShow(String sectionPromoShow) {
        this.sectionPromoShow = sectionPromoShow;
    }

    public String getSectionPromoPosition() {
        return sectionPromoPosition;
    }

    public void setSectionPromoPosition(String sectionPromoPosition) {
        this.sectionPromoPosition = sectionPromoPosition;
    }

    public String getSectionPromoActivity() {
        return sectionPromoActivity;
    }

    public void setSectionPromoActivity(String sectionPromoActivity) {
        this.sectionPromoActivity = sectionPromoActivity;
    }

    public String getSectionPromoImageUrl() {
        return sectionPromoImageUrl;
    }

    public void setSectionPromoImageUrl(String sectionPromoImageUrl) {
        this.sectionPromoImageUrl = sectionPromoImageUrl;
    }

    public String getSectionPromoIsYes() {
        return sectionPromoIsYes;
    }

    public void setSectionPromoIsYes(String sectionPromoIsYes) {
        this.sectionPromoIsYes = sectionPromoIsYes;
    }

    /**
     * Declared after the accessors that use it; Java resolves fields regardless of source order.
     */
    public String sectionPromoImageUrl;
}
