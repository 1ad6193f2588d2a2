/*
 * A serializable Gson model for one image entry of a home feed item. It holds alt text, a caption
 * and the links for the medium and thumbnail sizes. Each field has a plain getter and setter.
 */
package com.ie.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image  implements Serializable {

    @SerializedName("altText")
    @Expose
    private String altText;
    /**
     * Public, unlike the other fields, so callers can read or write the caption directly without
     * the accessors.
     */
    @SerializedName("captionText")
    @Expose
    public String captionText;
    @SerializedName("mediumImage")
    @Expose
    private String mediumImage;
    /**
     * Stays null when the JSON has no "thumbImage" key, just like every other field here.
     */
    @SerializedName("thumbImage")
    @Expose
    private String thumbImage;

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

}
