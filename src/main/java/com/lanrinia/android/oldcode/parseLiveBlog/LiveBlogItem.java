/*
 * Gson-mapped record for one live-blog entry, with four strings filled from the JSON keys named in
 * each SerializedName and exposed through plain getters and setters. It is Serializable, so a
 * whole entry can pass through Java serialization.
 */
package com.lanrinia.android.oldcode.parseLiveBlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlogItem implements Serializable
{

    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * The JSON key is "render", not "content", so renaming this field is harmless, but changing
     * the annotation stops it being filled.
     */
    @SerializedName("render")
    @Expose
    private String content;
    @SerializedName("socialshare")
    @Expose
    private String socialshare;
    @SerializedName("time_markup")
    @Expose
    private String time_markup;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime_markup() {
        return time_markup;
    }

    public void setTime_markup(String time_markup) {
        this.time_markup = time_markup;
    }

    public String getSocialshare() {
        return socialshare;
    }

    public void setSocialshare(String socialshare) {
        this.socialshare = socialshare;
    }
}
