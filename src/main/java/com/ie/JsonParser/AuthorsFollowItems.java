/*
 * Middle layer of the ApiInterface.getAuthors response: each element of the outer "list" array is
 * an object whose "items" array Gson turns into AuthorsFollowItem entries, and a missing key
 * leaves the list null.
 */
package com.ie.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuthorsFollowItems {
    @SerializedName("items")
    @Expose
    private ArrayList<AuthorsFollowItem> authorsFollowItems = null;

    public ArrayList<AuthorsFollowItem> getAuthorsFollowItems() {
        return authorsFollowItems;
    }

    public void setAuthorsFollowItems(ArrayList<AuthorsFollowItem> authorsFollowItems) {
        this.authorsFollowItems = authorsFollowItems;
    }
}
