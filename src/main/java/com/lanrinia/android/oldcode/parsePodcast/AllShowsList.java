/*
 * Holds the AudioPodcastItem entries Gson reads from a JSON object's "list" key; AudioPodcast maps
 * that same key to AudioPodcastList elements instead.
 */
package com.lanrinia.android.oldcode.parsePodcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllShowsList implements Serializable {
    @SerializedName("list")
    @Expose
    private List<AudioPodcastItem> items = null;

    public List<AudioPodcastItem> getItems() {
        return items;
    }

    public void setItems(List<AudioPodcastItem> items) {
        this.items = items;
    }

}
