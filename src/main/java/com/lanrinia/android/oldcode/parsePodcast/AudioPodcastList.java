/*
 * Gson model whose fields are filled from the JSON key in each SerializedName, and a missing key
 * leaves its field null.
 */
package com.lanrinia.android.oldcode.parsePodcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the podcast feed: its name, link and show flag, and its episodes.
 */
public class AudioPodcastList implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Kept as the raw JSON string; nothing here turns it into a boolean, so callers compare the
     * text.
     */
    @SerializedName("is_show")
    @Expose
    private String is_show;
    /**
     * Null rather than empty when "items" is absent.
     */
    @SerializedName("items")
    @Expose
    private List<AudioPodcastItem> items;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIs_show() {
        return is_show;
    }

    public List<AudioPodcastItem> getItems() {
        return items;
    }
}
