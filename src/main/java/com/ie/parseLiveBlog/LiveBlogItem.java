/*
 * Holds one live-blog entry that Gson reads from JSON. Each field is bound to a JSON key by
 * @SerializedName and stays null when that key is absent. Because the class is Serializable, items
 * can travel inside a serialized LiveBlogRoot list.
 */
package com.ie.parseLiveBlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBlogItem implements Serializable {

    /**
     * Filled from the JSON key "render", not "content". The Java name can change freely, but
     * editing the annotation value stops the field from being parsed.
     */
    @SerializedName("render")
    @Expose
    private String content;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("socialshare")
    @Expose
    private String socialshare;
    @SerializedName("time_markup")
    @Expose
    private String time_markup;

    public String getContent() {
        return content;
    }

    public String getHeading() {
        return heading;
    }

    public String getSocialshare() {
        return socialshare;
    }

    public String getTime_markup() {
        return time_markup;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setSocialshare(String socialshare) {
        this.socialshare = socialshare;
    }

    public void setTime_markup(String time_markup) {
        this.time_markup = time_markup;
    }
}
