/*
 * Carries one item's text fields as plain strings. Each field has a public getter and setter pair
 * that stores or returns the value unchanged, with no validation, conversion or defaults, so any
 * field that was never set stays null.
 */
package com.lanrinia.android.oldcode.bean;

public class VideoItem {

    /**
     * All sixteen fields are strings, including videoDuration and sdate, so any parsing into
     * numbers or dates has to happen where the values are read.
     */
    private String camerman;
    private String sthumburl;
    private String sauthor;
    private String slink;
    private String scategory;
    private String stitle;
    private String scontent;
    private String sdate;
    private String articleSection;
    private String articleCategory;
    private String proucer;
    private String videoId;
    private String videoUrl;
    private String videoCategory;
    private String videoDuration;
    /**
     * Read and written through getsDesc and setsDesc, whose lowercase s after get and set matches
     * this field's name.
     */
    private String sDesc;


    public String getArticleSection() {
        return articleSection;
    }

    public void setArticleSection(String articleSection) {
        this.articleSection = articleSection;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public void setArticleCategory(String articleCategory) {
        this.articleCategory = articleCategory;
    }

    public String getCamerman() {
        return camerman;
    }

    public void setCamerman(String camerman) {
        this.camerman = camerman;
    }

    public String getProucer() {
        return proucer;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * setProucer sits apart from getProucer but writes the same field, proucer.
     */
    public void setProucer(String proucer) {
        this.proucer = proucer;
    }

    public String getStitle() {
        return stitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getSlink() {
        return slink;
    }

    public String getScontent() {
        return scontent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public String getVideoCategory() {
        return videoCategory;
    }

    public void setVideoCategory(String videoCategory) {
        this.videoCategory = videoCategory;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setSlink(String slink) {
        this.slink = slink;
    }

    public String getSauthor() {
        return sauthor;
    }

    public void setSauthor(String sauthor) {
        this.sauthor = sauthor;
    }

    public String getScategory() {
        return scategory;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public String getSthumburl() {
        return sthumburl;
    }

    public void setSthumburl(String sthumburl) {
        this.sthumburl = sthumburl;
    }

    /**
     * The accessor pair is spelled getsDate and setsDate but works on the field sdate, so the
     * capital D exists only in the method names and a search for the field name will not find
     * these methods.
     */
    public String getsDate() {
        return sdate;
    }

    public void setsDate(String sdate) {
        this.sdate = sdate;
    }

}
