/*
 * Holds one parsed entry made of caption, image and link strings, title and date fields, a list of
 * Tag objects and a free-form topic list, each bound to a JSON key for Gson. Field names keep the
 * spelling of the JSON keys, underscores included. The accessors only read and write the fields.
 */
package com.lanrinia.android.oldcode.parsePhotoDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanrinia.android.oldcode.parseHome.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an Item also writes each Tag in tags and each element of topic, so it
 * succeeds only if those lists and their elements are serializable.
 */
public class Item implements Serializable
{

    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * creationdate and updationdate are ints, so a missing key gives 0 and a value outside int
     * range makes Gson throw. post_date and post_modified are separate strings and are never
     * checked against them.
     */
    @SerializedName("creationdate")
    @Expose
    private int creationdate;
    @SerializedName("gal_title")
    @Expose
    private String gal_title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    @SerializedName("post_date")
    @Expose
    private String post_date;
    @SerializedName("post_modified")
    @Expose
    private String post_modified;
    @SerializedName("post_title")
    @Expose
    private String post_title;
    /**
     * tags stays null when the key is absent and becomes an empty list for [].
     */
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    /**
     * Because topic is a List<Object>, Gson picks each element's type itself: strings become
     * String, numbers become Double, objects become LinkedTreeMap and arrays become ArrayList.
     * Callers have to cast each element.
     */
    @SerializedName("topic")
    @Expose
    private List<Object> topic = null;
    @SerializedName("updationdate")
    @Expose
    private int updationdate;

    public String getCaption() {
        return caption;
    }

    public int getCreationdate() {
        return creationdate;
    }

    public String getGal_title() {
        return gal_title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getParentsection() {
        return parentsection;
    }

    public String getPost_date() {
        return post_date;
    }

    public String getPost_modified() {
        return post_modified;
    }

    public String getPost_title() {
        return post_title;
    }

    /**
     * This returns the live list, not a copy, so any change a caller makes to it changes this
     * Item.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public List<Object> getTopic() {
        return topic;
    }

    public int getUpdationdate() {
        return updationdate;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCreationdate(int creationdate) {
        this.creationdate = creationdate;
    }

    public void setGal_title(String gal_title) {
        this.gal_title = gal_title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    /**
     * This only stores the value and does not keep it consistent with creationdate or
     * post_modified.
     */
    public void setUpdationdate(int updationdate) {
        this.updationdate = updationdate;
    }

}
