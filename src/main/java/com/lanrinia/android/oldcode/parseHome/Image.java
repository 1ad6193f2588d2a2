/*
 * Holds one image entry's caption, alt text and two size variants, filled by Gson through @Expose
 * and @SerializedName. It is Serializable so it can travel inside the enclosing feed objects.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {

    /**
     * This field is public, unlike the others, so it can be read directly as well as through its
     * getter.
     */
    @Expose
    @SerializedName("captionText")
    public String captionText;

    @Expose
    @SerializedName("altText")
    private String altText;

    @Expose
    @SerializedName("mediumImage")
    private String mediumImage;

    @Expose
    @SerializedName("thumbImage")
    private String thumbImage;

    public String getMediumImage() {
        return mediumImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
}
