/*
 * Flat Gson model of one audio item, used as the element type of AllShowsList's list. Every
 * field's serialized name equals its Java name, so snake_case JSON keys map straight onto the
 * snake_case fields. Nested arrays decode into typed lists of the parseHome models, or into
 * ArrayList<Object> where the element shape is left open. Scalars stay as Strings unless declared
 * int, so flag-like and date-like values such as is_paywall and post_date reach callers
 * unconverted. Getters return the stored references and setters replace them, with no validation,
 * defaults or copying.
 */
package com.ie.parsePodcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ie.parseHome.Byline;
import com.ie.parseHome.Category;
import com.ie.parseHome.ContentWriter;
import com.ie.parseHome.Image;
import com.ie.parseHome.Postauthor;
import com.ie.parseHome.Tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because of Serializable, Java serialization of an item also serializes every object held in its
 * lists. Each of those objects must itself be serializable, or writing fails with
 * NotSerializableException.
 */
public  class  AudioPodcastItem implements Serializable {
    @SerializedName("agency")
    @Expose
    private String agency;

    /**
     * As ArrayList<Object>, the elements are decoded by Gson into its generic forms: JSON objects
     * become maps, arrays become lists and numbers become Double, so a JSON 5 reads back as 5.0.
     * The same holds for alt_topic, curated_by, edited_by, exclusive, reported_by, scorecard and
     * topic.
     */
    @SerializedName("agency_by")
    @Expose
    private ArrayList<Object> agency_by;

    @SerializedName("alt_topic")
    @Expose
    private ArrayList<Object> alt_topic;

    /**
     * Stored exactly as received; nothing here strips, escapes or trims the text of body,
     * description or introduction.
     */
    @SerializedName("body")
    @Expose
    private String body;

    /**
     * Typed lists such as byline, categories, content_writer, images, postauthor and tags are
     * built by Gson from the parseHome models. A missing or null key leaves the field null rather
     * than an empty list, so callers must null-check before iterating.
     */
    @SerializedName("byline")
    @Expose
    private ArrayList<Byline> byline;

    @SerializedName("cat_prefix")
    @Expose
    private String cat_prefix;

    @SerializedName("categories")
    @Expose
    private ArrayList<Category> categories;

    /**
     * Int fields accept a JSON whole number, or a numeric string, within int range. A fractional
     * value or one past 2147483647 makes Gson throw, and a missing or null key leaves 0. This
     * applies to chars_count, creationdate, social_embeds, updationdate and words_count.
     */
    @SerializedName("chars_count")
    @Expose
    private int chars_count;

    @SerializedName("childsection")
    @Expose
    private String childsection;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("content_writer")
    @Expose
    private ArrayList<ContentWriter> content_writer;

    /**
     * Kept as a raw int with no conversion. Nothing here relates it to post_date or post_modified,
     * which arrive as unparsed strings.
     */
    @SerializedName("creationdate")
    @Expose
    private int creationdate;

    @SerializedName("curated_by")
    @Expose
    private ArrayList<Object> curated_by;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * duration, start_time and end_time are kept as raw text. Any parsing into numbers or time
     * values has to happen in the caller, since none happens here.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("edited_by")
    @Expose
    private ArrayList<Object> edited_by;

    @SerializedName("end_time")
    @Expose
    private String end_time;

    @SerializedName("episode")
    @Expose
    private String episode;

    @SerializedName("ev_category")
    @Expose
    private String ev_category;

    @SerializedName("ev_section")
    @Expose
    private String ev_section;

    @SerializedName("exclusive")
    @Expose
    private ArrayList<Object> exclusive;

    @SerializedName("featured_video")
    @Expose
    private String featured_video;

    @SerializedName("headline")
    @Expose
    private String headline;

    /**
     * String-typed, so a numeric JSON id arrives as its digit text. Comparing ids between items
     * therefore needs equals rather than ==.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("images")
    @Expose
    private ArrayList<Image> images;

    @SerializedName("introduction")
    @Expose
    private String introduction;

    /**
     * The is_ fields are Strings rather than booleans, so Gson stores whatever text or number the
     * JSON holds: a JSON true arrives as "true" and a 1 as "1". Callers must compare that text
     * themselves.
     */
    @SerializedName("is_agency")
    @Expose
    private String is_agency;

    @SerializedName("is_digital")
    @Expose
    private String is_digital;

    @SerializedName("is_exclusive")
    @Expose
    private String is_exclusive;

    @SerializedName("is_opinion")
    @Expose
    private String is_opinion;

    @SerializedName("is_paywall")
    @Expose
    private String is_paywall;

    @SerializedName("is_premium")
    @Expose
    private String is_premium;

    @SerializedName("is_print")
    @Expose
    private String is_print;

    @SerializedName("is_sponsored")
    @Expose
    private String is_sponsored;

    /**
     * link, podcast_url, post_url, thumb_url and url are neither checked nor normalised here, and
     * an absent key yields null.
     */
    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("liveblog")
    @Expose
    private String liveblog;

    @SerializedName("open_in_browser")
    @Expose
    private String open_in_browser;

    @SerializedName("parentsection")
    @Expose
    private String parentsection;

    @SerializedName("podcast_url")
    @Expose
    private String podcast_url;

    /**
     * Kept as a String, so a JSON number arrives as its literal text; for example, 12 becomes "12"
     * and must be parsed before any arithmetic.
     */
    @SerializedName("post_count")
    @Expose
    private String post_count;

    @SerializedName("post_date")
    @Expose
    private String post_date;

    @SerializedName("post_modified")
    @Expose
    private String post_modified;

    @SerializedName("post_url")
    @Expose
    private String post_url;

    @SerializedName("postauthor")
    @Expose
    private ArrayList<Postauthor> postauthor;

    @SerializedName("posttype")
    @Expose
    private String posttype;

    @SerializedName("print")
    @Expose
    private String print;

    /**
     * Stored as text with no range or format check, so any value the JSON carries, including an
     * empty string, is kept as is.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("reported_by")
    @Expose
    private ArrayList<Object> reported_by;

    @SerializedName("scorecard")
    @Expose
    private ArrayList<Object> scorecard;

    @SerializedName("slug")
    @Expose
    private String slug;

    /**
     * Stays 0 when the key is missing, so a 0 from the JSON cannot be told apart from an absent
     * value.
     */
    @SerializedName("social_embeds")
    @Expose
    private int social_embeds;

    @SerializedName("start_time")
    @Expose
    private String start_time;

    @SerializedName("tags")
    @Expose
    private ArrayList<Tag> tags;

    @SerializedName("thumb_url")
    @Expose
    private String thumb_url;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("topic")
    @Expose
    private ArrayList<Object> topic;

    @SerializedName("topic_text")
    @Expose
    private String topic_text;

    @SerializedName("updationdate")
    @Expose
    private int updationdate;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("words_count")
    @Expose
    private int words_count;

    /**
     * Getters return fields exactly as stored. Strings and ints may be null or 0 when the JSON
     * lacked them.
     */
    public String getAgency() {
        return this.agency;
    }
    /**
     * Returns the live list, so adding to or removing from it changes this item; the same holds
     * for every list getter below.
     */
    public ArrayList<Object> getAgency_by() {
        return this.agency_by;
    }
    public ArrayList<Object> getAlt_topic() {
        return this.alt_topic;
    }
    public String getBody() {
        return this.body;
    }
    public ArrayList<Byline> getByline() {
        return this.byline;
    }
    public String getCat_prefix() {
        return this.cat_prefix;
    }
    public ArrayList<Category> getCategories() {
        return this.categories;
    }
    public int getChars_count() {
        return this.chars_count;
    }
    public String getChildsection() {
        return this.childsection;
    }
    public String getCity() {
        return this.city;
    }
    public ArrayList<ContentWriter> getContent_writer() {
        return this.content_writer;
    }
    public int getCreationdate() {
        return this.creationdate;
    }
    public ArrayList<Object> getCurated_by() {
        return this.curated_by;
    }
    public String getDescription() {
        return this.description;
    }
    public String getDuration() {
        return this.duration;
    }
    public ArrayList<Object> getEdited_by() {
        return this.edited_by;
    }
    public String getEnd_time() {
        return this.end_time;
    }
    public String getEpisode() {
        return this.episode;
    }
    public String getEv_category() {
        return this.ev_category;
    }
    public String getEv_section() {
        return this.ev_section;
    }
    public ArrayList<Object> getExclusive() {
        return this.exclusive;
    }
    public String getFeatured_video() {
        return this.featured_video;
    }
    public String getHeadline() {
        return this.headline;
    }
    public String getId() {
        return this.id;
    }
    /**
     * Returns null when the JSON had no images key, not an empty list.
     */
    public ArrayList<Image> getImages() {
        return this.images;
    }
    public String getIntroduction() {
        return this.introduction;
    }
    public String getIs_agency() {
        return this.is_agency;
    }
    public String getIs_digital() {
        return this.is_digital;
    }
    public String getIs_exclusive() {
        return this.is_exclusive;
    }
    public String getIs_opinion() {
        return this.is_opinion;
    }
    public String getIs_paywall() {
        return this.is_paywall;
    }
    public String getIs_premium() {
        return this.is_premium;
    }
    public String getIs_print() {
        return this.is_print;
    }
    public String getIs_sponsored() {
        return this.is_sponsored;
    }
    public String getLink() {
        return this.link;
    }
    public String getLiveblog() {
        return this.liveblog;
    }
    public String getOpen_in_browser() {
        return this.open_in_browser;
    }
    public String getParentsection() {
        return this.parentsection;
    }
    public String getPodcast_url() {
        return this.podcast_url;
    }
    public String getPost_count() {
        return this.post_count;
    }
    public String getPost_date() {
        return this.post_date;
    }
    public String getPost_modified() {
        return this.post_modified;
    }
    public String getPost_url() {
        return this.post_url;
    }
    public ArrayList<Postauthor> getPostauthor() {
        return this.postauthor;
    }
    public String getPosttype() {
        return this.posttype;
    }
    public String getPrint() {
        return this.print;
    }
    public String getRating() {
        return this.rating;
    }
    public ArrayList<Object> getReported_by() {
        return this.reported_by;
    }
    public ArrayList<Object> getScorecard() {
        return this.scorecard;
    }
    public String getSlug() {
        return this.slug;
    }
    public int getSocial_embeds() {
        return this.social_embeds;
    }
    public String getStart_time() {
        return this.start_time;
    }
    /**
     * Gives back the same ArrayList instance Gson built, so two callers that both edit it see each
     * other's changes.
     */
    public ArrayList<Tag> getTags() {
        return this.tags;
    }
    public String getThumb_url() {
        return this.thumb_url;
    }
    public String getTitle() {
        return this.title;
    }
    public ArrayList<Object> getTopic() {
        return this.topic;
    }
    public String getTopic_text() {
        return this.topic_text;
    }
    public int getUpdationdate() {
        return this.updationdate;
    }
    public String getUrl() {
        return this.url;
    }
    public int getWords_count() {
        return this.words_count;
    }
    /**
     * Setters assign without validation, so passing null clears a field and the matching getter
     * then returns null.
     */
    public void setAgency(String agency) {
        this.agency = agency;
    }
    public void setAgency_by(ArrayList<Object> agency_by) {
        this.agency_by = agency_by;
    }
    public void setAlt_topic(ArrayList<Object> alt_topic) {
        this.alt_topic = alt_topic;
    }
    public void setBody(String body) {
        this.body = body;
    }
    /**
     * List setters keep the caller's list by reference. Later edits made through either the
     * caller's handle or the getter are shared.
     */
    public void setByline(ArrayList<Byline> byline) {
        this.byline = byline;
    }
    public void setCat_prefix(String cat_prefix) {
        this.cat_prefix = cat_prefix;
    }
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }
    public void setChars_count(int chars_count) {
        this.chars_count = chars_count;
    }
    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setContent_writer(ArrayList<ContentWriter> content_writer) {
        this.content_writer = content_writer;
    }
    public void setCreationdate(int creationdate) {
        this.creationdate = creationdate;
    }
    public void setCurated_by(ArrayList<Object> curated_by) {
        this.curated_by = curated_by;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public void setEdited_by(ArrayList<Object> edited_by) {
        this.edited_by = edited_by;
    }
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    public void setEpisode(String episode) {
        this.episode = episode;
    }
    public void setEv_category(String ev_category) {
        this.ev_category = ev_category;
    }
    public void setEv_section(String ev_section) {
        this.ev_section = ev_section;
    }
    public void setExclusive(ArrayList<Object> exclusive) {
        this.exclusive = exclusive;
    }
    public void setFeatured_video(String featured_video) {
        this.featured_video = featured_video;
    }
    public void setHeadline(String headline) {
        this.headline = headline;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public void setIs_agency(String is_agency) {
        this.is_agency = is_agency;
    }
    public void setIs_digital(String is_digital) {
        this.is_digital = is_digital;
    }
    public void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
    }
    public void setIs_opinion(String is_opinion) {
        this.is_opinion = is_opinion;
    }
    public void setIs_paywall(String is_paywall) {
        this.is_paywall = is_paywall;
    }
    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }
    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }
    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }
    public void setOpen_in_browser(String open_in_browser) {
        this.open_in_browser = open_in_browser;
    }
    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }
    /**
     * The value is stored without checking that it is a well-formed URL.
     */
    public void setPodcast_url(String podcast_url) {
        this.podcast_url = podcast_url;
    }
    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }
    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }
    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }
    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }
    public void setPostauthor(ArrayList<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }
    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }
    public void setPrint(String print) {
        this.print = print;
    }
    public void setRating(String rating) {
        this.rating = rating;
    }
    public void setReported_by(ArrayList<Object> reported_by) {
        this.reported_by = reported_by;
    }
    public void setScorecard(ArrayList<Object> scorecard) {
        this.scorecard = scorecard;
    }
    public void setSlug(String slug) {
        this.slug = slug;
    }
    public void setSocial_embeds(int social_embeds) {
        this.social_embeds = social_embeds;
    }
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }
    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTopic(ArrayList<Object> topic) {
        this.topic = topic;
    }
    public void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }
    /**
     * No check ties this to creationdate, so any pair of values is accepted in either order.
     */
    public void setUpdationdate(int updationdate) {
        this.updationdate = updationdate;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Setters have no dependence on one another and may be called in any order.
     */
    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }
}
