/*
 * Gson fills this data holder by matching field names to feed keys, so renaming a field changes
 * which JSON key it reads. Implementing Serializable lets a whole post, with its Medium list and
 * Location, be passed through Java serialization.
 */
package com.lanrinia.android.oldcode.instaStory.model;

import java.io.Serializable;
import java.util.List;

/**
 * One visual story of the feed: caption ("title"), link, thumbnail, creation time, type, its media
 * items and its location. "viewed" is kept by the app.
 */
public class Post implements Serializable {
    private String id;
    private String title;
    private String link;
    private String thumbnail;
    /**
     * Kept as the raw feed text; nothing here parses it as a time.
     */
    private String createdTime;
    private String type;
    /**
     * Gson leaves this null when the key is absent, so callers that iterate it must check first.
     */
    private List<Medium> media;
    /**
     * getLocation and getStoryLocation both return this same object, and setStoryLocation is the
     * only setter for it.
     */
    private Location location;
    /**
     * A primitive, so it starts as false when the feed omits it.
     */
    private boolean viewed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public void setMedia(List<Medium> media) {
        this.media = media;
    }

    public Location getLocation() {
        return location;
    }

    public Location getStoryLocation() {
        return location;
    }

    public void setStoryLocation(Location location) {
        this.location = location;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
