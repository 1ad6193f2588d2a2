package com.lanrinia.android.oldcode.parseCartoonGallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the cartoon gallery feed and its cartoons.
 */
public class CartoonGalleryList implements Serializable {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
