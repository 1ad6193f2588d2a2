/*
 * A serializable Gson model for one cartoon gallery entry. It holds captions, titles, image and
 * link text, section and date values, and untyped tag and topic lists. Each field has a plain
 * getter and setter.
 */
package com.lanrinia.android.oldcode.parseCartoonGallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {

    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * Read as an int, so the JSON value must be a whole number within 32 bits. The post_date and
     * post_modified fields below are kept as text instead.
     */
    @SerializedName("creationdate")
    @Expose
    private int creationdate;
    /**
     * Stays null when the "gal_title" key is absent. The separate post_title field is filled from
     * its own key.
     */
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
     * Declared as List<Object>, so Gson fills it with its generic types: JSON objects become
     * LinkedTreeMap, numbers become Double and strings stay String. Callers must cast each
     * element.
     */
    @SerializedName("tags")
    @Expose
    private List<Object> tags = null;
    /**
     * Untyped like tags, and null when "topic" is absent from the JSON.
     */
    @SerializedName("topic")
    @Expose
    private List<Object> topic = null;
    /**
     * A primitive int, so a missing "updationdate" reads as 0 rather than null.
     */
    @SerializedName("updationdate")
    @Expose
    private int updationdate;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(int creationdate) {
        this.creationdate = creationdate;
    }

    public String getGal_title() {
        return gal_title;
    }

    public void setGal_title(String gal_title) {
        this.gal_title = gal_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getParentsection() {
        return parentsection;
    }

    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_modified() {
        return post_modified;
    }

    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public List<Object> getTopic() {
        return topic;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    public int getUpdationdate() {
        return updationdate;
    }

    public void setUpdationdate(int updationdate) {
        this.updationdate = updationdate;
    }

}
