/*
 * Carries one story's data: titles, links, authorship, images, dates, tags and many string flags,
 * plus a selection flag and a counter. It is a Parcelable whose writeToParcel and Parcel
 * constructor move twenty-one string fields in matching order, and copy rebuilds those same
 * twenty-one through setters. Equality and hashing both depend only on stitle, so two stories with
 * the same title are treated as one item in sets and maps. Every other field, for example
 * storyImage, byLine, pubcity, featuredVideo, podcastUrl, startDate, isPremium, counter,
 * isSelected and bylineSlug, is neither parcelled nor copied, so it comes back null, zero or
 * false.
 */
package com.lanrinia.android.oldcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemModelStory implements Parcelable {

    private String stitle;
    private String slink;
    private String sauthor;
    private String scategory;
    private String sguid;
    private String scontent;
    private String sthumburl;
    private String bigImage;
    private String imageCaption;
    private String sdate;
    private String sDesc;
    private String sTopicCategory;
    /**
     * counter is reachable only through its accessors. Neither the parcel nor copy carries it, so
     * it resets to 0 in both.
     */
    private int counter;
    private String storyId, rating, authorSlug;
    private String is_sponsored;
    private String articleSection;
    private String articleCategory;
    private String tagName;
    private String tagSlug;
    private String scoreCard;
    private String titleSlug;
    private String startDate;
    private String endDate;

    /**
     * isPremium and isPaywall are strings, not booleans, and callers decide what values mean true.
     * Both are left out of parcelling and copy.
     */
    private String isPremium;
    private String isPaywall;

    public String getStoryImage() {
        return storyImage;
    }

    public void setStoryImage(String storyImage) {
        this.storyImage = storyImage;
    }

    /**
     * Declared after its accessors, which Java allows since field lookup does not depend on source
     * order. storyImage is not written to the Parcel.
     */
    private String storyImage;

    private String byLine;
    private String agencyBy;
    private String curatedBy;
    private String editedBy;
    private String reportedBy;
    private String openInBrowser;
    private String authorImage;
    private String podcastUrl;

    public String getPubcity() {
        return pubcity;
    }

    public void setPubcity(String pubcity) {
        this.pubcity = pubcity;
    }

    private String pubcity;

    public String getFeaturedVideo() {
        return featuredVideo;
    }

    public void setFeaturedVideo(String featuredVideo) {
        this.featuredVideo = featuredVideo;
    }

    private String featuredVideo;

    public String getByLine() {
        return byLine;
    }

    public void setByLine(String byLine) {
        this.byLine = byLine;
    }

    public String getAgencyBy() {
        return agencyBy;
    }

    public void setAgencyBy(String agencyBy) {
        this.agencyBy = agencyBy;
    }

    public String getCuratedBy() {
        return curatedBy;
    }

    public void setCuratedBy(String curatedBy) {
        this.curatedBy = curatedBy;
    }

    public String getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    public String getOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(String openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public String getIs_sponsored() {
        return is_sponsored;
    }

    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public String getIsPaywall() {
        return isPaywall;
    }

    public void setIsPaywall(String isPaywall) {
        this.isPaywall = isPaywall;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }

    public String getsDesc() {
        return sDesc;
    }


    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTitleSlug() {
        return titleSlug;
    }

    public void setTitleSlug(String titleSlug) {
        this.titleSlug = titleSlug;
    }

    /**
     * Public and also exposed through isSelected() and setSelected, so callers may change it
     * either way. It starts false and is false again after a parcel round trip or a copy, since
     * neither carries it.
     */
    public boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getStoryId() {
        return storyId;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getAuthorSlug() {
        return authorSlug;
    }

    public void setAuthorSlug(String authorSlug) {
        this.authorSlug = authorSlug;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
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
     * This accessor pair, getdDate and setdDate, reads and writes the sdate field. That field is
     * the seventh value in the parcel order.
     */
    public String getdDate() {
        return sdate;
    }

    public void setdDate(String sdate) {
        this.sdate = sdate;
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

    /**
     * Builds a new story through the setters with the same twenty-one fields the parcel carries.
     * They are listed in a different order, which has no effect here because each setter names its
     * own field. The strings are shared, but String is immutable. Fields not listed, such as
     * storyImage, isSelected and counter, stay null, false or 0.
     */
    public ItemModelStory copy() {
        ItemModelStory itemModelStoryObj = new ItemModelStory();

        itemModelStoryObj.setStitle(this.stitle);
        itemModelStoryObj.setSlink(this.slink);
        itemModelStoryObj.setSauthor(this.sauthor);
        itemModelStoryObj.setScategory(this.scategory);
        itemModelStoryObj.setSguid(this.sguid);
        itemModelStoryObj.setScontent(this.scontent);
        itemModelStoryObj.setSthumburl(this.sthumburl);
        itemModelStoryObj.setBigImage(this.bigImage);
        itemModelStoryObj.setImageCaption(this.imageCaption);
        itemModelStoryObj.setdDate(this.sdate);
        itemModelStoryObj.setsDesc(this.sDesc);
        itemModelStoryObj.setSTopicCategory(this.sTopicCategory);
        itemModelStoryObj.setStoryId(this.storyId);
        itemModelStoryObj.setRating(this.rating);
        itemModelStoryObj.setAuthorSlug(this.authorSlug);
        itemModelStoryObj.setIs_sponsored(this.is_sponsored);
        itemModelStoryObj.setArticleSection(this.articleSection);
        itemModelStoryObj.setArticleCategory(this.articleCategory);
        itemModelStoryObj.setTagName(this.tagName);
        itemModelStoryObj.setTagSlug(this.tagSlug);
        itemModelStoryObj.setScoreCard(this.scoreCard);
        return itemModelStoryObj;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagSlug() {
        return tagSlug;
    }

    public void setTagSlug(String tagSlug) {
        this.tagSlug = tagSlug;
    }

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

    /**
     * Lets the Android framework rebuild stories and story arrays from a Parcel; newArray returns
     * an array of nulls.
     */
    public static final Creator<ItemModelStory> CREATOR = new Creator<ItemModelStory>() {
        public ItemModelStory createFromParcel(Parcel in) {
            return new ItemModelStory(in);
        }

        public ItemModelStory[] newArray(int size) {
            return new ItemModelStory[size];
        }
    };

    public String getScoreCard() {
        return scoreCard;
    }

    public void setScoreCard(String scoreCard) {
        this.scoreCard = scoreCard;
    }

    /**
     * Must read in the exact order writeToParcel writes: title, category, thumbnail, big image,
     * caption, author, date, link, guid, content, description, topic category, storyId, rating,
     * authorSlug, is_sponsored, section, article category, tag name, tag slug, scoreCard. Adding a
     * field on one side only would shift each later value into the wrong field.
     */
    public ItemModelStory(Parcel in) {
        stitle = in.readString();
        scategory = in.readString();
        sthumburl = in.readString();
        bigImage = in.readString();
        imageCaption = in.readString();
        sauthor = in.readString();
        sdate = in.readString();
        slink = in.readString();
        sguid = in.readString();
        scontent = in.readString();
        sDesc = in.readString();
        sTopicCategory = in.readString();
        storyId = in.readString();
        rating = in.readString();
        authorSlug = in.readString();
        is_sponsored = in.readString();
        articleSection = in.readString();
        articleCategory = in.readString();
        tagName = in.readString();
        tagSlug = in.readString();
        scoreCard = in.readString();
    }

    public ItemModelStory() {
        super();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-one strings, any of which may be null. A field added to the class needs a
     * write here and a matching read at the same place in the Parcel constructor, or it will not
     * survive the trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stitle);
        dest.writeString(scategory);
        dest.writeString(sthumburl);
        dest.writeString(bigImage);
        dest.writeString(imageCaption);
        dest.writeString(sauthor);
        dest.writeString(sdate);
        dest.writeString(slink);
        dest.writeString(sguid);
        dest.writeString(scontent);
        dest.writeString(sDesc);
        dest.writeString(sTopicCategory);
        dest.writeString(storyId);
        dest.writeString(rating);
        dest.writeString(authorSlug);
        dest.writeString(is_sponsored);
        dest.writeString(articleSection);
        dest.writeString(articleCategory);
        dest.writeString(tagName);
        dest.writeString(tagSlug);
        dest.writeString(scoreCard);
    }

    /**
     * Two stories are equal when they have the same runtime class and their stitle values match by
     * String.equals. Every other field is ignored, so stories that differ only in link, id or
     * content compare equal. A subclass instance never equals a plain ItemModelStory because the
     * class check is exact.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj != null && obj.getClass() == this.getClass()) {
            ItemModelStory itemModelStory = (ItemModelStory) obj;
            if (stitle.equals(itemModelStory.getStitle())) {
                equals = true;
            }

        }
        return equals;
    }

    /**
     * Hashes only stitle, using 0 for a null title. This keeps equal stories, which share a title,
     * in the same hash bucket, as equals requires.
     */
    @Override
    public int hashCode() {
        return stitle != null ? stitle.hashCode() : 0;
    }

    /**
     * Declared last and, like the other fields below the first twenty-one, neither parcelled nor
     * copied.
     */
    private String bylineSlug;

    public String getBylineSlug() {
        return bylineSlug;
    }

    public void setBylineSlug(String bylineSlug) {
        this.bylineSlug = bylineSlug;
    }

}
