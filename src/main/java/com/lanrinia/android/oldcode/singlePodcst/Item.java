/*
 * Gson model of one episode, reached through SinglePadCastRoot.getList and then
 * SinglePadCastList.getItems. Unlike the other feed models, it is not Serializable, so it cannot
 * travel in an Intent or Bundle as a Serializable extra.
 */
package com.lanrinia.android.oldcode.singlePodcst;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanrinia.android.oldcode.parseHome.Image;

import java.util.List;

/**
 * One podcast episode: its audio URL, images, text and section.
 */
public class Item {

    /**
     * Gson's string adapter accepts a JSON number here and keeps its text, so "id": 42 reads as
     * "42"; the same holds for episode.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * The episode's audio address. It comes back null when the key is missing, and nothing here
     * checks for that.
     */
    @SerializedName("podcast_url")
    @Expose
    private String podcastUrl;
    @SerializedName("post_url")
    @Expose
    private String postUrl;
    @SerializedName("post_modified")
    @Expose
    private String postModified;
    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    @SerializedName("episode")
    @Expose
    private String episode;
    @SerializedName("ev_section")
    @Expose
    private String evSection;
    @SerializedName("ev_category")
    @Expose
    private String evCategory;
    /**
     * Null, not empty, when "images" is absent.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getPostModified() {
        return postModified;
    }

    public String getParentsection() {
        return parentsection;
    }

    public String getEpisode() {
        return episode;
    }

    public String getEvSection() {
        return evSection;
    }

    public String getEvCategory() {
        return evCategory;
    }

    public List<Image> getImages() {
        return images;
    }
}
