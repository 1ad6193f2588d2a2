/*
 * Holds one content entry as Gson reads it from JSON, and implements Serializable so it can also
 * be written with Java object streams. Each field pairs a @SerializedName key with @Expose, so a
 * Gson instance built to honour only exposed fields still reads and writes every one of them. Gson
 * fills the fields directly by reflection, so the setters matter only to code that builds or edits
 * an Item by hand. No field is checked or derived from another: every getter returns exactly what
 * was parsed or last set, and that is null for any object or String key the JSON left out.
 */
package com.lanrinia.android.oldcode.parseHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before such a change no longer read back. Java
 * serialization of an instance also writes every list along with it, so each element in those
 * lists must itself be serializable for the write to succeed.
 */
public class Item implements Serializable{

    /**
     * Declared apart from the other fields, with its accessors beside it; like the rest, it stays
     * null when the key is absent.
     */
    @Expose
    @SerializedName("liveblog_new")
    private String liveblog_new;

    public String getLiveblog_new() {
        return liveblog_new;
    }

    public void setLiveblog_new(String liveblog_new) {
        this.liveblog_new = liveblog_new;
    }

    /**
     * Kept as String, so the id may arrive as JSON text or as a JSON number, which Gson's String
     * handling stores as the number's text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("headline")
    @Expose
    private String headline;


    /**
     * Read as int: a missing key or a JSON null leaves 0, because Gson skips null values for
     * primitive fields. A number outside the int range, or one with a fraction such as 1.5, makes
     * parsing fail rather than being cut down.
     */
    @SerializedName("creationdate")
    @Expose
    private int creationdate;
    /**
     * Same int rules as creationdate, so a stored 0 cannot be told apart from an absent value.
     */
    @SerializedName("updationdate")
    @Expose
    private int updationdate;

    /**
     * Unlike the int fields above, this is kept as raw text; nothing here parses it or keeps it
     * consistent with those ints.
     */
    @SerializedName("post_date")
    @Expose
    private String post_date;
    @SerializedName("post_modified")
    @Expose
    private String post_modified;



    @SerializedName("introduction")
    @Expose
    private String introduction;

    @SerializedName("cat_prefix")
    @Expose
    private String cat_prefix;

    /**
     * Initialised to null rather than an empty list, so a missing key gives null and callers must
     * check before iterating. When the key is present, Gson builds a new list, which is empty for
     * an empty JSON array.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    /**
     * When an Item is written back out with Gson's default settings, null fields such as an absent
     * list are left out of the JSON entirely rather than written as null.
     */
    @SerializedName("tags")
    @Expose
    private List<Tag> tags = null;

    @SerializedName("parentsection")
    @Expose
    private String parentsection;
    @SerializedName("childsection")
    @Expose
    private String childsection;
    @SerializedName("ev_section")
    @Expose
    private String ev_section;
    @SerializedName("ev_category")
    @Expose
    private String ev_category;

    @SerializedName("posttype")
    @Expose
    private String posttype;

    @SerializedName("slug")
    @Expose
    private String slug;

    /**
     * Elements typed as Object go through Gson's generic handling: JSON objects become maps,
     * arrays become lists and numbers become Double. A value sent as 5 therefore comes back as
     * 5.0, and callers must cast each element.
     */
    @SerializedName("topic")
    @Expose
    private List<Object> topic = null;

    /**
     * Same untyped element handling as topic.
     */
    @SerializedName("alt_topic")
    @Expose
    private List<Object> alt_topic = null;
    @SerializedName("topic_text")
    @Expose
    private String topic_text;

    /**
     * A list of objects, separate from the is_exclusive text flag further down; nothing in this
     * class ties the two together.
     */
    @SerializedName("exclusive")
    @Expose
    private List<Exclusive> exclusive = null;

    /**
     * This and the following author-style lists are parsed independently, and no duplicate check
     * is made across them, so one entry can appear in several.
     */
    @SerializedName("byline")
    @Expose
    private List<Byline> byline = null;

    @SerializedName("content_writer")
    @Expose
    private List<ContentWriter> content_writer = null;

    @SerializedName("postauthor")
    @Expose
    private List<Postauthor> postauthor = null;

    @SerializedName("agency")
    @Expose
    private String agency;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("print")
    @Expose
    private String print;

    @SerializedName("post_url")
    @Expose
    private String post_url;

    /**
     * Stores the body text exactly as received; nothing here escapes, trims or shortens it.
     */
    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("liveblog")
    @Expose
    private String liveblog;

    @SerializedName("scorecard")
    @Expose
    private List<Scorecard> scorecard = null;

    /**
     * Untyped like topic, unlike the typed curated_by, edited_by and reported_by lists that follow
     * it.
     */
    @SerializedName("agency_by")
    @Expose
    private List<Object> agency_by = null;

    @SerializedName("curated_by")
    @Expose
    private List<CuratedBy> curated_by = null;


    @SerializedName("edited_by")
    @Expose
    private List<EditedBy> edited_by = null;

    @SerializedName("reported_by")
    @Expose
    private List<ReportedBy> reported_by = null;

    /**
     * Its accessors sit among the video accessors further down rather than next to the
     * neighbouring fields' accessors.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("open_in_browser")
    @Expose
    private String open_in_browser;

    @SerializedName("featured_video")
    @Expose
    private String featured_video;

    /**
     * The is_ flags are kept as String, not boolean. Gson stores a JSON true or false here as the
     * text "true" or "false", so callers compare text, and a missing key gives null rather than
     * false.
     */
    @SerializedName("is_sponsored")
    @Expose
    private String is_sponsored;

    @SerializedName("is_premium")
    @Expose
    private String is_premium;

    @SerializedName("is_paywall")
    @Expose
    private String is_paywall;
    @SerializedName("is_exclusive")
    @Expose
    private String is_exclusive;
    @SerializedName("is_agency")
    @Expose
    private String is_agency;
    @SerializedName("is_print")
    @Expose
    private String is_print;
    @SerializedName("is_digital")
    @Expose
    private String is_digital;
    @SerializedName("is_opinion")
    @Expose
    private String is_opinion;


    /**
     * Supplied by the JSON, not counted here; nothing recomputes this or chars_count from body, so
     * they need not match its actual length.
     */
    @SerializedName("words_count")
    @Expose
    private int words_count;

    @SerializedName("chars_count")
    @Expose
    private int chars_count;
    @SerializedName("social_embeds")
    @Expose
    private int social_embeds;
    /**
     * Holds plain strings: a JSON number in the array is stored as its text, while a nested object
     * in it makes parsing fail.
     */
    @SerializedName("ext_image")
    @Expose
    private List<String> ext_image = null;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("bcVideoID")
    @Expose
    private String bcVideoID;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("producers")
    @Expose
    private List<Object> producers = null;
    @SerializedName("cameraby")
    @Expose
    private List<Object> cameraby = null;



    /**
     * Same int rules as creationdate: absent or null gives 0.
     */
    @SerializedName("totalphotos")
    @Expose
    private int totalphotos;

    @SerializedName("podcast_url")
    @Expose
    private String podcast_url;

    @SerializedName("episode")
    @Expose
    private String episode;

    /**
     * Kept as text, as is end_time below; no order between the two is enforced.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;



    @SerializedName("end_time")
    @Expose
    private String end_time;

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

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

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

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_modified() {
        return post_modified;
    }

    public void setPost_modified(String post_modified) {
        this.post_modified = post_modified;
    }


    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCat_prefix() {
        return cat_prefix;
    }

    public void setCat_prefix(String cat_prefix) {
        this.cat_prefix = cat_prefix;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to or removes from it
     * changes this item too.
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through this item,
     * and passing null clears the field.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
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

    public String getPosttype() {
        return posttype;
    }

    public void setPosttype(String posttype) {
        this.posttype = posttype;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Callers get back Gson's generic element types, described at the field, and must cast them.
     */
    public List<Object> getTopic() {
        return topic;
    }

    public void setTopic(List<Object> topic) {
        this.topic = topic;
    }

    public List<Object> getAlt_topic() {
        return alt_topic;
    }

    public void setAlt_topic(List<Object> alt_topic) {
        this.alt_topic = alt_topic;
    }

    public String getTopic_text() {
        return topic_text;
    }

    public void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }

    public List<Exclusive> getExclusive() {
        return exclusive;
    }

    public void setExclusive(List<Exclusive> exclusive) {
        this.exclusive = exclusive;
    }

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

    public List<Postauthor> getPostauthor() {
        return postauthor;
    }

    public void setPostauthor(List<Postauthor> postauthor) {
        this.postauthor = postauthor;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrint() {
        return print;
    }

    public void setPrint(String print) {
        this.print = print;
    }

    public String getPost_url() {
        return post_url;
    }

    public void setPost_url(String post_url) {
        this.post_url = post_url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLiveblog() {
        return liveblog;
    }

    public void setLiveblog(String liveblog) {
        this.liveblog = liveblog;
    }

    /**
     * Returns null when the JSON had no scorecard key, and an empty list only when it sent an
     * empty array.
     */
    public List<Scorecard> getScorecard() {
        return scorecard;
    }

    public void setScorecard(List<Scorecard> scorecard) {
        this.scorecard = scorecard;
    }

    public List<Object> getAgency_by() {
        return agency_by;
    }

    public void setAgency_by(List<Object> agency_by) {
        this.agency_by = agency_by;
    }

    public List<CuratedBy> getCurated_by() {
        return curated_by;
    }

    public void setCurated_by(List<CuratedBy> curated_by) {
        this.curated_by = curated_by;
    }

    public List<EditedBy> getEdited_by() {
        return edited_by;
    }

    public void setEdited_by(List<EditedBy> edited_by) {
        this.edited_by = edited_by;
    }

    public List<ReportedBy> getReported_by() {
        return reported_by;
    }

    public void setReported_by(List<ReportedBy> reported_by) {
        this.reported_by = reported_by;
    }

    public String getOpen_in_browser() {
        return open_in_browser;
    }

    public void setOpen_in_browser(String open_in_browser) {
        this.open_in_browser = open_in_browser;
    }

    public String getFeatured_video() {
        return featured_video;
    }

    public void setFeatured_video(String featured_video) {
        this.featured_video = featured_video;
    }

    /**
     * Returns the raw text or null; a caller treating this as a flag must decide how null and
     * unexpected text are handled.
     */
    public String getIs_sponsored() {
        return is_sponsored;
    }

    public void setIs_sponsored(String is_sponsored) {
        this.is_sponsored = is_sponsored;
    }

    public String getIs_premium() {
        return is_premium;
    }

    public void setIs_premium(String is_premium) {
        this.is_premium = is_premium;
    }

    public String getIs_paywall() {
        return is_paywall;
    }

    public void setIs_paywall(String is_paywall) {
        this.is_paywall = is_paywall;
    }

    public String getIs_exclusive() {
        return is_exclusive;
    }

    public void setIs_exclusive(String is_exclusive) {
        this.is_exclusive = is_exclusive;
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

    public String getIs_digital() {
        return is_digital;
    }

    public void setIs_digital(String is_digital) {
        this.is_digital = is_digital;
    }

    public String getIs_opinion() {
        return is_opinion;
    }

    public void setIs_opinion(String is_opinion) {
        this.is_opinion = is_opinion;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public int getChars_count() {
        return chars_count;
    }

    public void setChars_count(int chars_count) {
        this.chars_count = chars_count;
    }

    public int getSocial_embeds() {
        return social_embeds;
    }

    public void setSocial_embeds(int social_embeds) {
        this.social_embeds = social_embeds;
    }

    /**
     * Same shared-reference behaviour as getCategories: changes to the returned list change this
     * item.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * The rating accessors are declared here, far from their field; they behave like every other
     * plain get and set.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBcVideoID() {
        return bcVideoID;
    }

    public void setBcVideoID(String bcVideoID) {
        this.bcVideoID = bcVideoID;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<Object> getProducers() {
        return producers;
    }

    public void setProducers(List<Object> producers) {
        this.producers = producers;
    }

    public List<Object> getCameraby() {
        return cameraby;
    }

    public void setCameraby(List<Object> cameraby) {
        this.cameraby = cameraby;
    }

    /**
     * From here on the accessors follow a different order from the field declarations, which
     * affects nothing at run time.
     */
    public List<String> getExt_image() {
        return ext_image;
    }

    public void setExt_image(List<String> ext_image) {
        this.ext_image = ext_image;
    }

    /**
     * Returns 0 both when the JSON held 0 and when it lacked the key or sent null.
     */
    public int getTotalphotos() {
        return totalphotos;
    }

    public void setTotalphotos(int totalphotos) {
        this.totalphotos = totalphotos;
    }

    public String getPodcast_url() {
        return podcast_url;
    }

    public void setPodcast_url(String podcast_url) {
        this.podcast_url = podcast_url;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Nothing compares end_time with start_time; both are stored exactly as given.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
