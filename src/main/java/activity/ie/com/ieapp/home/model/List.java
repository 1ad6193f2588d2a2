package activity.ie.com.ieapp.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one notification entry. Every field is kept as the received string, so numbers
 * and flags are converted by callers.
 */
public class List {

    /**
     * The adapter treats an empty string as "no image" and calls equalsIgnoreCase on it, so it
     * expects a non-null value.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The adapter treats this as premium only when it equals "yes", ignoring case. Null counts as
     * not premium.
     */
    @SerializedName("is_premium")
    @Expose
    private String isPremium;
    @SerializedName("site_for")
    @Expose
    private String siteFor;
    @SerializedName("site_type")
    @Expose
    private String siteType;
    /**
     * Kept as text. The adapter trims it and parses it to int to open article and podcast pages.
     */
    @SerializedName("story_id")
    @Expose
    private String storyId;
    @SerializedName("story_title")
    @Expose
    private String storyTitle;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The isPremium
     */
    public String getIsPremium() {
        return isPremium;
    }

    /**
     * @param isPremium The is_premium
     */
    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    /**
     * @return The siteFor
     */
    public String getSiteFor() {
        return siteFor;
    }

    /**
     * @param siteFor The site_for
     */
    public void setSiteFor(String siteFor) {
        this.siteFor = siteFor;
    }

    /**
     * @return The siteType
     */
    public String getSiteType() {
        return siteType;
    }

    /**
     * @param siteType The site_type
     */
    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    /**
     * @return The storyId
     */
    public String getStoryId() {
        return storyId;
    }

    /**
     * @param storyId The story_id
     */
    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    /**
     * @return The storyTitle
     */
    public String getStoryTitle() {
        return storyTitle;
    }

    /**
     * @param storyTitle The story_title
     */
    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    /**
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
