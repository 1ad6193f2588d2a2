/*
 * Gson model mapping the JSON "items" array to a list of AuthorsFollowItem; AuthorsFollowList
 * holds a list of these.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuthorsFollowItems {

    /**
     * Null when the key is missing.
     */
    @Expose
    @SerializedName("items")
    private ArrayList<AuthorsFollowItem> authorsFollowItems = null;

    public ArrayList<AuthorsFollowItem> getAuthorsFollowItems() {
        return authorsFollowItems;
    }

    public void setAuthorsFollowItems(ArrayList<AuthorsFollowItem> authorsFollowItems) {
        this.authorsFollowItems = authorsFollowItems;
    }
}
