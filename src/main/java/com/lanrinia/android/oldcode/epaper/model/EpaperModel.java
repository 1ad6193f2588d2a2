/*
 * Holds one e-paper entry as six strings with plain getters and setters. It has no annotations or
 * constructor logic, so whatever code builds it must set each field through the setters.
 */
package com.lanrinia.android.oldcode.epaper.model;

public class EpaperModel {
    private String paperId;
    private String cityId;
    private String cityTitle;
    private String cityDescription;
    private String cityImage;
    /**
     * Stored as plain text, so no date format is checked. It stays null until setCityDate is
     * called.
     */
    private String cityDate;

    public String getCityDate() {
        return cityDate;
    }

    public String getCityDescription() {
        return cityDescription;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityImage() {
        return cityImage;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setCityDate(String cityDate) {
        this.cityDate = cityDate;
    }

    public void setCityDescription(String cityDescription) {
        this.cityDescription = cityDescription;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }
}
