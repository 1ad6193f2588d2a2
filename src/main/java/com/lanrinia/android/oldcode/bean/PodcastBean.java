/*
 * Holds one podcast episode: title, link, category, guid, content, thumbnail and big image with
 * caption, date, topic category, story id and description. It also holds duration, audio URL,
 * episode number, section, article category and a selection flag. Every value is a string except
 * isSelected. There is no parcelling, copying or equality logic, so two beans are equal only when
 * they are the same object.
 */
package com.lanrinia.android.oldcode.bean;

public class PodcastBean {

    /**
     * Public and also reached through isSelected() and setSelected; it starts false.
     */
    public boolean isSelected;
    private String stitle;
    private String slink;
    private String scategory;
    private String sguid;
    private String scontent;
    private String sthumburl;
    private String bigImage;
    private String imageCaption;
    private String sdate;
    private String sTopicCategory;
    private String storyId;
    private String desc;
    /**
     * podcastDuration, podcastUrl and episodeNumber are stored exactly as given, and any time or
     * number format is left to callers.
     */
    private String podcastDuration, podcastUrl,episodeNumber;
    private String articleSection;


    private String articleCategory;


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
    public boolean isSelected() {
        return isSelected;
    }
    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }



    public String getBigImage() {
        return bigImage;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public String getPodcastDuration() {
        return podcastDuration;
    }

    public void setPodcastDuration(String podcastDuration) {
        this.podcastDuration = podcastDuration;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getSlink() {
        return slink;
    }

    public void setSlink(String slink) {
        this.slink = slink;
    }

    /**
     * getdDate and setdDate read and write the sdate field.
     */
    public String getdDate() {
        return sdate;
    }

    public void setdDate(String sdate) {
        this.sdate = sdate;
    }


    public String getScategory() {
        return scategory;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public String getScontent() {
        return scontent;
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

    public String getSTopicCategory() {
        return sTopicCategory;
    }

    public void setSTopicCategory(String sTopicCategory) {
        this.sTopicCategory = sTopicCategory;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }


}
