/*
 * Gson root for the author-follow data: its "list" array holds AuthorsFollowItems, each of which
 * holds an "items" array, giving a list of lists.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuthorsFollowList {

    @Expose
    @SerializedName("list")
    private ArrayList<AuthorsFollowItems> authorsFollowList = null;

    public ArrayList<AuthorsFollowItems> getAuthorsFollowList() {
        return authorsFollowList;
    }

    public void setAuthorsFollowList(ArrayList<AuthorsFollowItems> authorsFollowList) {
        this.authorsFollowList = authorsFollowList;
    }
}
