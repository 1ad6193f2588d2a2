/*
 * Root of the ApiInterface.getAuthors response, shaped {"list":[{"items":[...]}]}. Gson maps
 * "list" to AuthorsFollowItems, each holding its own items, so reaching one author takes two list
 * lookups.
 */
package com.ie.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AuthorsFollowList {
    @SerializedName("list")
    @Expose
    private ArrayList<AuthorsFollowItems> authorsFollowList = null;

    public ArrayList<AuthorsFollowItems> getAuthorsFollowList() {
        return authorsFollowList;
    }

    public void setAuthorsFollowList(ArrayList<AuthorsFollowItems> authorsFollowList) {
        this.authorsFollowList = authorsFollowList;
    }


}
