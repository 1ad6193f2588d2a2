/*
 * A plain mutable bean of eight String fields, each with a getter and setter that store and return
 * the value without checks, so every field is null until set.
 */
package com.lanrinia.android.oldcode.bean;

/**
 * A podcast show or section as the podcast screens list it.
 */
public class PodcastCategory {

    private String category;
    private String name;
    private String desc;
    private String link;
    /**
     * Kept as text, not a number, so any arithmetic needs parsing by the reader.
     */
    private String count;
    private String image;
    /**
     * A String flag; the bean enforces no set of values.
     */
    private String isYes;
    /**
     * Separate from link; setting one leaves the other unchanged.
     */
    private String shareUrl;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsYes() {
        return isYes;
    }

    public void setIsYes(String isYes) {
        this.isYes = isYes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
