package com.lanrinia.android.oldcode.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One list of the single-podcast feed and its episodes.
 */
public class SinglePadCastList {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
