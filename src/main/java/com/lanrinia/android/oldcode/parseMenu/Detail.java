/*
 * Holds eight child objects that Gson fills from the JSON keys named in each @SerializedName, with
 * one plain getter and setter per child. None of them check or copy their values. @Expose only
 * matters if the Gson instance is built with excludeFieldsWithoutExposeAnnotation; otherwise Gson
 * maps every field regardless.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Groups the per-content-type API pairs. Any child is null when its key is absent, so check it
 * before calling getBaseAPI() or getRelativeAPI().
 */
public class Detail implements Serializable {

    /**
     * Serializing a Detail also serializes every child. Each child type must therefore implement
     * Serializable, or writing throws NotSerializableException.
     */
    @SerializedName("article")
    @Expose
    private Article article;
    @SerializedName("audio")
    @Expose
    private Audio audio;
    @SerializedName("author")
    @Expose
    private Author author;
    /**
     * The JSON key is the all-lowercase "authorbyslug", so a payload spelled any other way leaves
     * this field null.
     */
    @SerializedName("authorbyslug")
    @Expose
    private Authorbyslug authorbyslug;
    @SerializedName("photo")
    @Expose
    private Photo photo;
    @SerializedName("related")
    @Expose
    private Related related;
    @SerializedName("search")
    @Expose
    private Search search;
    @SerializedName("video")
    @Expose
    private Video video;

    /**
     * Each getter returns the stored reference itself, so changes made through it are visible in
     * this Detail.
     */
    public Article getArticle() {
        return article;
    }

    public Audio getAudio() {
        return audio;
    }

    public Author getAuthor() {
        return author;
    }

    public Authorbyslug getAuthorbyslug() {
        return authorbyslug;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Related getRelated() {
        return related;
    }

    public Search getSearch() {
        return search;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * Setters accept null, which clears that child; Gson's default serializer then leaves that key
     * out when writing JSON.
     */
    public void setArticle(Article article) {
        this.article = article;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setAuthorbyslug(Authorbyslug authorbyslug) {
        this.authorbyslug = authorbyslug;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setRelated(Related related) {
        this.related = related;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}
