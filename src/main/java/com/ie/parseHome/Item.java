/*
 * Holds one JSON content record as a plain data object that Gson fills by matching each field's
 * @SerializedName key, with @Expose on every field so all of them stay included when Gson is built
 * to honour that annotation. No method computes anything: each getter returns the stored value as
 * is and each setter replaces it, so the object carries exactly what the input held. Keys missing
 * from the JSON leave references null and ints at 0. Nested records land in lists of other model
 * types, while loosely typed arrays go into List<Object>.
 */
package com.ie.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an Item go through Java serialization, which then also requires
 * every non-null nested list element to be serializable.
 */
public class Item implements Serializable {

    /**
     * Kept as a String, so ids are compared as text; Gson reads a JSON number or boolean under
     * this key as its text form.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("introduction")
    @Expose
    private String introduction;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("headline")
    @Expose
    private String headline;
    /**
     * The explicit null equals the default: an absent "images" key or a JSON null leaves it null,
     * so callers must null-check before iterating.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    /**
     * Stored as given and not derived from images, so nothing keeps it equal to images.size().
     */
    @SerializedName("totalphotos")
    @Expose
    private int totalphotos;
    @SerializedName("post_url")
    @Expose
    private String post_url;
    @SerializedName("posttype")
    @Expose
    private String posttype;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;
    @SerializedName("edited_by")
    @Expose
    private List<EditedBy> edited_by = null;
    /**
     * Read as an int, so a value with a fraction or one outside the int range makes Gson fail the
     * whole parse; an absent key leaves 0.
     */
    @SerializedName("creationdate")
    @Expose
    private int creationdate;
    @SerializedName("updationdate")
    @Expose
    private int updationdate;
    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    @SerializedName("childsection")
    @Expose
    private String childsection;
    @SerializedName("print")
    @Expose
    private String print;
    /**
     * Plain strings, unlike the Image objects in images; the two lists are filled independently.
     */
    @SerializedName("ext_image")
    @Expose
    private List<String> ext_image = null;
    /**
     * Taken from the input rather than counted from body, so it can disagree with the text
     * actually held.
     */
    @SerializedName("chars_count")
    @Expose
    private int chars_count;
    @SerializedName("words_count")
    @Expose
    private int words_count;
    @SerializedName("postauthor")
    @Expose
    private List<Postauthor> postauthor = null;
    @SerializedName("social_embeds")
    @Expose
    private int social_embeds;
    @SerializedName("agency")
    @Expose
    private String agency;
    /**
     * Gson fills List<Object> with String, Double, Boolean, LinkedTreeMap or ArrayList values, so
     * readers need instanceof checks, and JSON integers arrive as Double, e.g. 3 becomes 3.0.
     */
    @SerializedName("agency_by")
    @Expose
    private List<Object> agency_by = null;
    @SerializedName("reported_by")
    @Expose
    private List<Object> reported_by = null;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("podcast_url")
    @Expose
    private String podcast_url;
    @SerializedName("liveblog")
    @Expose
    private String liveblog;
    /**
     * The is_* flags are held as strings rather than booleans, so they must be tested with equals
     * against the input's own value, and each is null when its key is missing.
     */
    @SerializedName("is_premium")
    @Expose
    private String is_premium;
    @SerializedName("is_agency")
    @Expose
    private String is_agency;
    @SerializedName("is_print")
    @Expose
    private String is_print;
    @SerializedName("is_exclusive")
    @Expose
    private String is_exclusive;
    @SerializedName("is_opinion")
    @Expose
    private String is_opinion;
    @SerializedName("is_digital")
    @Expose
    private String is_digital;
    @SerializedName("is_sponsored")
    @Expose
    private String is_sponsored;
    /**
     * Element type comes from the Scorecard model; an empty JSON array gives an empty list,
     * distinct from the null left by a missing key.
     */
    @SerializedName("scorecard")
    @Expose
    private List<Scorecard> scorecard = null;
    @SerializedName("bcVideoID")
    @Expose
    private String bcVideoID;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    @SerializedName("cat_prefix")
    @Expose
    private String cat_prefix;
    @SerializedName("topic_text")
    @Expose
    private String topic_text;

    @SerializedName("is_paywall")
    @Expose
    private String is_paywall;


    /**
     * Unlike the earlier lists it has no initializer, but a missing key still leaves it null, so
     * both styles behave alike.
     */
    @SerializedName("cameraby")
    @Expose
    private List<Object> cameraby;

    @SerializedName("producers")
    @Expose
    private List<Object> producers;
    @SerializedName("featured_video")
    @Expose
    private String featured_video;

    @SerializedName("open_in_browser")
    @Expose
    private String open_in_browser;
    @SerializedName("ev_section")
    @Expose
    private String ev_section;
    @SerializedName("ev_category")
    @Expose
    private String ev_category;

    @SerializedName("episode")
    @Expose
    private String episode;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * Start and end times stay unparsed strings, with no check that the end falls after the start.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;

    @SerializedName("end_time")
    @Expose
    private String end_time;
    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("topic")
    @Expose
    private List<Object> topic;
    /**
     * Separate from the is_exclusive flag; nothing here ties the list's presence to that flag's
     * value.
     */
    @SerializedName("exclusive")
    @Expose
    private List<Exclusive> exclusive;

    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("alt_topic")
    @Expose
    private List<Object> alt_topic;

    @SerializedName("byline")
    @Expose
    private List<Byline> byline;


    @SerializedName("content_writer")
    @Expose
    private List<ContentWriter> content_writer;

    @SerializedName("curated_by")
    @Expose
    private List<Object> curated_by;

    /**
     * Held as text alongside the int creationdate and updationdate; the two pairs are never
     * reconciled.
     */
    @SerializedName("post_date")
    @Expose
    private String post_date;

    @SerializedName("post_modified")
    @Expose
    private String post_modified;


    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getIntroduction() {
        return introduction;
    }


    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public String getBody() {
        return body;
    }


    public void setBody(String body) {
        this.body = body;
    }


    public String getHeadline() {
        return headline;
    }


    public void setHeadline(String headline) {
        this.headline = headline;
    }


    /**
     * Returns the stored list itself, not a copy, so a caller's additions or removals change this
     * item.
     */
    public List<Image> getImages() {
        return images;
    }


    /**
     * Stores the caller's reference directly and accepts null, which later readers must then
     * handle.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }


    /**
     * Returns 0 both when the input had 0 and when the key was missing; the two cases can't be
     * told apart.
     */
    public int getTotalphotos() {
        return totalphotos;
    }


    public void setTotalphotos(int totalphotos) {
        this.totalphotos = totalphotos;
    }


    public String getPost_url() {
        return post_url;
    }


    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }


    public String getPosttype() {
        return posttype;
    }


    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }


    /**
     * Same shared-reference rule as images: edits through the returned list affect this item.
     */
    public List<Category> getCategories() {
        return categories;
    }


    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }


    public List<Tag> getTags() {
        return tags;
    }


    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }


    public List<EditedBy> getEdited_by() {
        return edited_by;
    }


    public void setEdited_by(List<EditedBy> edited_by) {
        this.edited_by = edited_by;
    }


    /**
     * An int 0 here may mean the key was absent rather than a real value.
     */
    public int getCreationdate() {
        return creationdate;
    }


    public void setCreationdate(int creationdate) {
        this.creationdate = creationdate;
    }


    public int getUpdationdate() {
        return updationdate;
    }


    public void setUpdationdate(int updationdate) {
        this.updationdate = updationdate;
    }


    public String getParentsection() {
        return parentsection;
    }


    public void setParentsection(String parentsection) {
        this.parentsection = parentsection;
    }


    public String getChildsection() {
        return childsection;
    }


    public void setChildsection(String childsection) {
        this.childsection = childsection;
    }


    public String getPrint() {
        return print;
    }


    public void setPrint(String print) {
        this.print = print;
    }


    public List<String> getExt_image() {
        return ext_image;
    }


    public void setExt_image(List<String> ext_image) {
        this.ext_image = ext_image;
    }


    /**
     * Returns the count from the input, not one computed from body.
     */
    public int getChars_count() {
        return chars_count;
    }


    public void setChars_count(int chars_count) {
        this.chars_count = chars_count;
    }


    public int getWords_count() {
        return words_count;
    }


    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }


    public List<Postauthor> getPostauthor() {
        return postauthor;
    }


    public void setPostauthor(List<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }


    public int getSocial_embeds() {
        return social_embeds;
    }


    public void setSocial_embeds(int social_embeds) {
        this.social_embeds = social_embeds;
    }


    public String getAgency() {
        return agency;
    }


    public void setAgency(String agency) {
        this.agency = agency;
    }


    /**
     * Elements are whatever Gson built for untyped JSON, so cast only after an instanceof check.
     */
    public List<Object> getAgency_by() {
        return agency_by;
    }


    public void setAgency_by(List<Object> agency_by) {
        this.agency_by = agency_by;
    }


    /**
     * May return null or a list of mixed element types, as with the other List<Object> getters.
     */
    public List<Object> getReported_by() {
        return reported_by;
    }


    public void setReported_by(List<Object> reported_by) {
        this.reported_by = reported_by;
    }


    public String getSlug() {
        return slug;
    }


    public void setSlug(String slug) {
        this.slug = slug;
    }


    public String getPodcast_url() {
        return podcast_url;
    }


    public void setPodcast_url(String podcast_url) {
        this.podcast_url = podcast_url;
    }


    public String getLiveblog() {
        return liveblog;
    }


    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }


    /**
     * Returns the raw flag string; any conversion to a boolean is left to the caller.
     */
    public String getIs_premium() {
        return is_premium;
    }


    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }


    public String getIs_agency() {
        return is_agency;
    }


    public void setIs_agency(String is_agency) {
        this.is_agency = is_agency;
    }


    public String getIs_print() {
        return is_print;
    }


    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }


    public String getIs_exclusive() {
        return is_exclusive;
    }


    public void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
    }


    public String getIs_opinion() {
        return is_opinion;
    }


    public void setIs_opinion(String is_opinion) {
        this.is_opinion = is_opinion;
    }


    public String getIs_digital() {
        return is_digital;
    }


    public void setIs_digital(String is_digital) {
        this.is_digital = is_digital;
    }


    public String getIs_sponsored() {
        return is_sponsored;
    }


    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }


    /**
     * Returns null when the input had no scorecard key, so guard before calling size().
     */
    public List<Scorecard> getScorecard() {
        return scorecard;
    }


    public void setScorecard(List<Scorecard> scorecard) {
        this.scorecard = scorecard;
    }


    public String getBcVideoID() {
        return bcVideoID;
    }


    public void setBcVideoID(String bcVideoID) {
        this.bcVideoID = bcVideoID;
    }


    public String getVideoUrl() {
        return videoUrl;
    }


    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    public String getCat_prefix() {
        return cat_prefix;
    }


    public void setCat_prefix(String cat_prefix) {
        this.cat_prefix = cat_prefix;
    }


    public String getTopic_text() {
        return topic_text;
    }


    public void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }


    public String getIs_paywall() {
        return is_paywall;
    }


    public void setIs_paywall(String is_paywall) {
        this.is_paywall = is_paywall;
    }


    /**
     * Returns the stored List<Object>, sharing it with the caller like every list getter here.
     */
    public List<Object> getCameraby() {
        return cameraby;
    }


    public void setCameraby(List<Object> cameraby) {
        this.cameraby = cameraby;
    }


    public List<Object> getProducers() {
        return producers;
    }


    public void setProducers(List<Object> producers) {
        this.producers = producers;
    }


    public String getFeatured_video() {
        return featured_video;
    }


    public void setFeatured_video(String featured_video) {
        this.featured_video = featured_video;
    }


    public String getOpen_in_browser() {
        return open_in_browser;
    }


    public void setOpen_in_browser(String open_in_browser) {
        this.open_in_browser = open_in_browser;
    }


    public String getEv_section() {
        return ev_section;
    }


    public void setEv_section(String ev_section) {
        this.ev_section = ev_section;
    }


    public String getEv_category() {
        return ev_category;
    }


    public void setEv_category(String ev_category) {
        this.ev_category = ev_category;
    }


    public String getEpisode() {
        return episode;
    }


    public void setEpisode(String episode) {
        this.episode = episode;
    }


    public String getRating() {
        return rating;
    }


    public void setRating(String rating) {
        this.rating = rating;
    }


    /**
     * Returns the time exactly as text; parsing and time zone handling fall to the caller.
     */
    public String getStart_time() {
        return start_time;
    }


    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }


    public String getEnd_time() {
        return end_time;
    }


    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    public String getCity() {
        return city;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public List<Object> getTopic() {
        return topic;
    }


    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }


    /**
     * Returns the typed Exclusive list independent of the is_exclusive string.
     */
    public List<Exclusive> getExclusive() {
        return exclusive;
    }


    public void setExclusive(List<Exclusive> exclusive) {
        this.exclusive = exclusive;
    }


    public String getDuration() {
        return duration;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }


    /**
     * Loosely typed like topic; elements may be maps, strings or numbers depending on the input.
     */
    public List<Object> getAlt_topic() {
        return alt_topic;
    }


    public void setAlt_topic(List<Object> alt_topic) {
        this.alt_topic = alt_topic;
    }


    /**
     * Typed Byline records, kept apart from postauthor and content_writer with no merging between
     * them.
     */
    public List<Byline> getByline() {
        return byline;
    }


    public void setByline(List<Byline> byline) {
        this.byline = byline;
    }


    public List<ContentWriter> getContent_writer() {
        return content_writer;
    }


    public void setContent_writer(List<ContentWriter> content_writer) {
        this.content_writer = content_writer;
    }


    /**
     * Untyped contents, read with the same instanceof care as the other List<Object> fields.
     */
    public List<Object> getCurated_by() {
        return curated_by;
    }


    public void setCurated_by(List<Object> curated_by) {
        this.curated_by = curated_by;
    }


    /**
     * Returns the date string unparsed; compare or sort only after parsing it.
     */
    public String getPost_date() {
        return post_date;
    }


    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }


    public String getPost_modified() {
        return post_modified;
    }


    /**
     * Stores the value without validation, so any string, including null, replaces the previous
     * one.
     */
    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }

}
