/*
 * Gson model for one notification-center entry, each JSON key mapped by its SerializedName to a
 * String field with a plain getter and setter. PaginationAdapter reads image, storyId, storyTitle,
 * siteType, timestamp and isPremium, and uses an instance from the no-arg constructor, with every
 * field null, as its loading-footer placeholder.
 */
package com.lanrinia.android.oldcode.ieapp.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("story_id")
    @Expose
    private String storyId;
    @SerializedName("story_title")
    @Expose
    private String storyTitle;
    @SerializedName("site_for")
    @Expose
    private String siteFor;
    /**
     * Compared case-insensitively against Text, Audio and Video by the adapter to pick the screen
     * a tap opens.
     */
    @SerializedName("site_type")
    @Expose
    private String siteType;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * In the adapter only the text yes, in any letter case, marks an entry premium.
     */
    @SerializedName("is_premium")
    @Expose
    private String isPremium;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getSiteFor() {
        return siteFor;
    }

    public void setSiteFor(String siteFor) {
        this.siteFor = siteFor;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }


}
