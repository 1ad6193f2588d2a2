/*
 * Holds the rows Gson reads from a JSON object's "list" array; the getter returns and the setter
 * stores that same list reference, with no copying.
 */
package com.ie.parsePodcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllShowsList implements Serializable {
    @SerializedName("list")
    @Expose
    private List<AudioPodcastItem> items ;

    public List<AudioPodcastItem> getItems() {
        return items;
    }

    public void setItems(List<AudioPodcastItem> items) {
        this.items = items;
    }
}
