/*
 * One author record from the "items" arrays of the ApiInterface.getAuthors response: five string
 * fields that Gson binds to their snake_case keys, exposed through plain getters and setters.
 */
package com.lanrinia.android.oldcode.JsonParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorsFollowItem {

    /**
     * The id is kept as a String, so Gson stores a numeric user_id as its text (42 becomes "42"),
     * and comparisons must be string comparisons.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("user_nicename")
    @Expose
    private String user_nicename;

    @SerializedName("user_url")
    @Expose
    private String user_url;

    @SerializedName("user_thumb")
    @Expose
    private String user_thumb;



    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_thumb() {
        return user_thumb;
    }

    public String getUser_url() {
        return user_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public void setUser_thumb(String user_thumb) {
        this.user_thumb = user_thumb;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }
}
