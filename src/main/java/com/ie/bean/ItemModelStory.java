/*
 * Carries one story's text, media, author, tagging and display fields, and passes it between
 * Android components as a Parcelable. The Parcel constructor, writeToParcel and copy() all handle
 * the same 21 fields, from stitle to scoreCard. The other fields, such as the paywall, podcast,
 * date-range and byline values, counter and isSelected, are neither parcelled nor copied, so they
 * come back null, 0 or false. equals and hashCode use only the title, so two stories with the same
 * title count as one in hash-based collections.
 */
package com.ie.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean for a story item.
 */
public class ItemModelStory implements Parcelable {

    /**
     * Parcelable entry point: createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an empty array of the given length.
     */
    public static final Creator<ItemModelStory> CREATOR = new Creator<ItemModelStory>() {
        @Override
        public ItemModelStory createFromParcel(Parcel in) {
            return new ItemModelStory(in);
        }

        @Override
        public ItemModelStory[] newArray(int size) {
            return new ItemModelStory[size];
        }
    };
    /**
     * The string fields from here to scoreCard hold values exactly as given, with no parsing;
     * dates, rating and flags stay text.
     */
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
     * Story identifier kept as text; it is parcelled and copied but plays no part in equals or
     * hashCode.
     */
    private String storyId;
    private String rating;
    private String agencyBy;
    private String editedBy;
    private String curatedBy;
    private String byLine;
    private String authorImage;
    private String reportedBy;
    private String authorSlug;
    private String bylineSlug;
    private String storyImage;
    /**
     * isPremium and isPaywall are neither parcelled nor copied, while is_sponsored below is; all
     * three stay raw strings.
     */
    private String isPremium;
    private String isPaywall;
    private String is_sponsored;
    private String articleSection;
    private String articleCategory;
    private String tagName;
    private String tagSlug;
    private String podcastUrl;
    private String pubcity;
    private String openInBrowser;
    /**
     * startDate and endDate are plain strings that this class never parses or compares.
     */
    private String startDate;
    private String endDate;
    private String featuredVideo;
    private String scoreCard;
    /**
     * Starts at 0 and is neither parcelled nor copied, so unparcelled and copied items read 0
     * until setCounter is called.
     */
    private int counter;
    private String titleSlug;

    /**
     * Public, and also reached through isSelected() and setSelected(), so direct writes and setter
     * writes change the same field. It is not parcelled or copied, so a rebuilt or copied item
     * starts unselected.
     */
    public boolean isSelected;


    public ItemModelStory() {
    }

    /**
     * Reads the 21 strings in the order writeToParcel writes them, and any change to one side must
     * be mirrored on the other at the same position. For example, dropping the imageCaption read
     * would make the sauthor read receive the caption.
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

    /**
     * Builds a new item holding the same 21 fields that the Parcel round trip keeps; the strings
     * are shared references, and String is immutable. Fields outside that set, including counter
     * and isSelected, start at their defaults in the copy.
     */
    public ItemModelStory copy() {
        ItemModelStory item = new ItemModelStory();

        item.stitle = stitle;
        item.slink = slink;
        item.sauthor = sauthor;
        item.scategory = scategory;
        item.sguid = sguid;
        item.scontent = scontent;
        item.sthumburl = sthumburl;
        item.bigImage = bigImage;
        item.imageCaption = imageCaption;
        item.sdate = sdate;
        item.sDesc = sDesc;
        item.sTopicCategory = sTopicCategory;
        item.storyId = storyId;
        item.rating = rating;
        item.authorSlug = authorSlug;
        item.is_sponsored = is_sponsored;
        item.articleSection = articleSection;
        item.articleCategory = articleCategory;
        item.tagName = tagName;
        item.tagSlug = tagSlug;
        item.scoreCard = scoreCard;
        return item;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance.
     * Only stitle is compared: two items titled "Budget" with different storyId values are equal.
     * The receiver's stitle must be non-null when this runs, since equals is called on it
     * directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        final ItemModelStory item = (ItemModelStory) obj;
        return this.stitle.equals(item.getStitle());
    }

    /**
     * Agrees with equals by hashing only stitle, and a null title hashes to 0. Example: two items
     * both titled "Budget" get the same hash, so a HashSet keeps just one of them.
     */
    @Override
    public int hashCode() {
        return stitle != null ? stitle.hashCode() : 0;
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgencyBy() {
        return agencyBy;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public String getArticleSection() {
        return articleSection;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorSlug() {
        return authorSlug;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getByLine() {
        return byLine;
    }

    public String getBylineSlug() {
        return bylineSlug;
    }

    public int getCounter() {
        return counter;
    }

    public String getCuratedBy() {
        return curatedBy;
    }

    public String getEditedBy() {
        return editedBy;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFeaturedVideo() {
        return featuredVideo;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public String getIsPaywall() {
        return isPaywall;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getIs_sponsored() {
        return is_sponsored;
    }

    public String getOpenInBrowser() {
        return openInBrowser;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public String getPubcity() {
        return pubcity;
    }

    public String getRating() {
        return rating;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public String getSTopicCategory() {
        return sTopicCategory;
    }

    public String getSauthor() {
        return sauthor;
    }

    public String getScategory() {
        return scategory;
    }

    public String getScontent() {
        return scontent;
    }

    public String getScoreCard() {
        return scoreCard;
    }

    public String getSguid() {
        return sguid;
    }

    public String getSlink() {
        return slink;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSthumburl() {
        return sthumburl;
    }

    public String getStitle() {
        return stitle;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getStoryImage() {
        return storyImage;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagSlug() {
        return tagSlug;
    }

    public String getTitleSlug() {
        return titleSlug;
    }

    /**
     * Reads sdate; this accessor is named getdDate and paired with setdDate below.
     */
    public String getdDate() {
        return sdate;
    }

    public String getsDesc() {
        return sDesc;
    }

    /**
     * Returns the same value as the public isSelected field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAgencyBy(String agencyBy) {
        this.agencyBy = agencyBy;
    }

    public void setArticleCategory(String articleCategory) {
        this.articleCategory = articleCategory;
    }

    public void setArticleSection(String articleSection) {
        this.articleSection = articleSection;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }

    public void setAuthorSlug(String authorSlug) {
        this.authorSlug = authorSlug;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setByLine(String byLine) {
        this.byLine = byLine;
    }

    public void setBylineSlug(String bylineSlug) {
        this.bylineSlug = bylineSlug;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setCuratedBy(String curatedBy) {
        this.curatedBy = curatedBy;
    }

    public void setEditedBy(String editedBy) {
        this.editedBy = editedBy;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeaturedVideo(String featuredVideo) {
        this.featuredVideo = featuredVideo;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public void setIsPaywall(String isPaywall) {
        this.isPaywall = isPaywall;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    public void setOpenInBrowser(String openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public void setPubcity(String pubcity) {
        this.pubcity = pubcity;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    /**
     * The parameter name differs only in case; it writes sTopicCategory.
     */
    public void setSTopicCategory(String STopicCategory) {
        this.sTopicCategory = STopicCategory;
    }

    public void setSauthor(String sauthor) {
        this.sauthor = sauthor;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public void setScoreCard(String scoreCard) {
        this.scoreCard = scoreCard;
    }

    /**
     * Writes the public isSelected field that isSelected() reads.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public void setSlink(String slink) {
        this.slink = slink;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSthumburl(String sthumburl) {
        this.sthumburl = sthumburl;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setStoryImage(String storyImage) {
        this.storyImage = storyImage;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagSlug(String tagSlug) {
        this.tagSlug = tagSlug;
    }

    public void setTitleSlug(String titleSlug) {
        this.titleSlug = titleSlug;
    }

    /**
     * Writes sdate, the field that getdDate returns and that is both parcelled and copied.
     */
    public void setdDate(String sdate) {
        this.sdate = sdate;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    /**
     * Writes 21 strings in a fixed order that the Parcel constructor reads back one by one;
     * Parcel's string methods write a null as null and read it back as null.
     */
    @Override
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


}
