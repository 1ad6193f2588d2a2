/*
 * Holds the fields of one notification as strings: title, alert text, item and podcast ids, item
 * type, category code and name, link, notification type, sound and post id. It is Serializable, so
 * all eleven fields travel in its serialized form. Nothing here parses or validates them.
 */
package com.lanrinia.android.oldcode.bean;

import java.io.Serializable;

public class NotificationEntity implements Serializable{


    private String title;
    private String alert;
    private String itemId;
    private String itemType;
    private String podcastId;
    private String category;
    private String categoryname;
    private String link;

    /**
     * Accessor pair for notification_type, whose field is declared just below; Java lets methods
     * use fields declared later in the class.
     */
    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    private String notification_type;
    private String sound;
    /**
     * Identifiers such as post_id, itemId and podcastId are kept as text, so leading zeros or
     * non-numeric ids pass through unchanged.
     */
    private String post_id;

    public String getAlert() {
        return alert;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLink() {
        return link;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getSound() {
        return sound;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
