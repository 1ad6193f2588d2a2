/*
 * Gson binds one feed entry by JSON key through @SerializedName, covering text fields, section and
 * category labels, authorship lists, String flags, int counts and the podcast_url, episode,
 * duration, start_time, end_time and rating fields. Every field is plain mutable state: getters
 * hand out the stored value or list reference and setters keep what they receive, with no
 * validation or copying. AllShowsList holds these under its "list" key. Absent keys leave list and
 * String fields null and int fields 0, and because the class is Serializable, every element placed
 * in its lists must also be serializable for Java serialization to succeed.
 */
package com.lanrinia.android.oldcode.parsePodcast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanrinia.android.oldcode.parseHome.Byline;
import com.lanrinia.android.oldcode.parseHome.Category;
import com.lanrinia.android.oldcode.parseHome.ContentWriter;
import com.lanrinia.android.oldcode.parseHome.Image;
import com.lanrinia.android.oldcode.parseHome.Postauthor;
import com.lanrinia.android.oldcode.parseHome.Tag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from this class's fields and members;
 * adding, removing or retyping any field makes items serialized earlier fail with
 * InvalidClassException.
 */
public class AudioPodcastItem implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("thumb_url")
    @Expose
    private String thumb_url;
    /**
     * Kept as text: Gson's String reader turns a JSON number such as 12 into "12", so callers must
     * parse it before doing arithmetic.
     */
    @SerializedName("post_count")
    @Expose
    private String post_count;
    /**
     * A numeric JSON id like 1024 becomes "1024", and ids then compare as text, so "9" sorts after
     * "10".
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
     * A missing key leaves 0; a value like 1.5, or one outside the int range such as 3000000000,
     * makes Gson throw JsonSyntaxException and the whole fromJson call fails.
     */
    @SerializedName("creationdate")
    @Expose
    private int creationdate;
    /**
     * Follows the same int parsing rules as creationdate.
     */
    @SerializedName("updationdate")
    @Expose
    private int updationdate;
    /**
     * Text kept separately from the int creationdate; Gson does no date parsing, so the format is
     * whatever the payload sends.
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
     * Declared as ArrayList, so Gson builds an ArrayList; an absent key or a JSON null leaves this
     * null rather than empty, so callers must null-check before iterating.
     */
    @SerializedName("categories")
    @Expose
    private ArrayList<Category> categories = null;
    /**
     * Same null-versus-empty rule as categories.
     */
    @SerializedName("tags")
    @Expose
    private ArrayList<Tag> tags = null;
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
     * With element type Object, Gson picks by JSON token: objects become LinkedTreeMap, arrays
     * ArrayList, numbers Double (so 3 reads as 3.0), strings String and booleans Boolean.
     */
    @SerializedName("topic")
    @Expose
    private ArrayList<Object> topic = null;
    /**
     * Parsed under the same Object rules as topic.
     */
    @SerializedName("alt_topic")
    @Expose
    private ArrayList<Object> alt_topic = null;
    @SerializedName("topic_text")
    @Expose
    private String topic_text;
    /**
     * A list, unlike the String flag is_exclusive; the two keys are read independently and nothing
     * here ties them together.
     */
    @SerializedName("exclusive")
    @Expose
    private ArrayList<Object> exclusive = null;
    /**
     * Elements are parsed through their own class's Gson mapping; null when the key is absent,
     * like the other list fields.
     */
    @SerializedName("byline")
    @Expose
    private ArrayList<Byline> byline = null;
    @SerializedName("content_writer")
    @Expose
    private ArrayList<ContentWriter> content_writer = null;
    @SerializedName("postauthor")
    @Expose
    private ArrayList<Postauthor> postauthor = null;
    @SerializedName("agency")
    @Expose
    private String agency;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * print and is_print are separate keys; nothing here derives one from the other.
     */
    @SerializedName("print")
    @Expose
    private String print;
    @SerializedName("post_url")
    @Expose
    private String post_url;
    /**
     * Gson has already undone JSON escapes; any markup inside the text is kept verbatim.
     */
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("liveblog")
    @Expose
    private String liveblog;
    /**
     * Parsed with the Object rules of topic; a JSON object element arrives as a Map keyed by its
     * property names, not as a typed class.
     */
    @SerializedName("scorecard")
    @Expose
    private ArrayList<Object> scorecard = null;
    /**
     * Unlike its neighbours this field has no = null initializer, but the default is null anyway,
     * so an absent key behaves the same.
     */
    @SerializedName("agency_by")
    @Expose
    private ArrayList<Object> agency_by;
    @SerializedName("curated_by")
    @Expose
    private ArrayList<Object> curated_by = null;
    @SerializedName("edited_by")
    @Expose
    private ArrayList<Object> edited_by = null;
    @SerializedName("reported_by")
    @Expose
    private ArrayList<Object> reported_by = null;
    /**
     * String flag: a JSON true arrives as "true" and a JSON 1 as "1", so a test for one spelling
     * does not match the other.
     */
    @SerializedName("open_in_browser")
    @Expose
    private String open_in_browser;
    @SerializedName("featured_video")
    @Expose
    private String featured_video;
    /**
     * The is_ flags below follow the same String rules as open_in_browser; a missing key gives
     * null, not "0" or "false".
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
     * Counts share the int rules of creationdate: absent means 0, while non-integral or
     * out-of-range values abort parsing.
     */
    @SerializedName("words_count")
    @Expose
    private int words_count;
    @SerializedName("chars_count")
    @Expose
    private int chars_count;
    /**
     * Gson's int reader also accepts a quoted number, so "3" and 3 both yield 3, while "three"
     * throws.
     */
    @SerializedName("social_embeds")
    @Expose
    private int social_embeds;
    /**
     * Same null-versus-empty rule as categories.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<Image> images = null;
    /**
     * Separate from url, link and post_url; each key is bound independently, so an item may carry
     * any mix of them or none.
     */
    @SerializedName("podcast_url")
    @Expose
    private String podcast_url;
    @SerializedName("episode")
    @Expose
    private String episode;
    /**
     * Text, not a number; Gson stores a numeric JSON value such as 125 as "125", and no unit or
     * format is enforced here.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getPost_count() {
        return post_count;
    }

    public void setPost_count(String post_count) {
        this.post_count = post_count;
    }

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

    /**
     * Returns 0 when the key was absent, which cannot be told apart from a payload that sent 0.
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
     * Returns the stored list itself, so adding to or removing from it changes this item.
     */
    public ArrayList<Category> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getCategories.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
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
     * Elements must be type-checked before casting, since the same list can mix Maps, Doubles and
     * Strings.
     */
    public ArrayList<Object> getTopic() {
        return topic;
    }

    public void setTopic(ArrayList<Object> topic) {
        this.topic = topic;
    }

    public ArrayList<Object> getAlt_topic() {
        return alt_topic;
    }

    public void setAlt_topic(ArrayList<Object> alt_topic) {
        this.alt_topic = alt_topic;
    }

    public String getTopic_text() {
        return topic_text;
    }

    public void setTopic_text(String topic_text) {
        this.topic_text = topic_text;
    }

    public ArrayList<Object> getExclusive() {
        return exclusive;
    }

    public void setExclusive(ArrayList<Object> exclusive) {
        this.exclusive = exclusive;
    }

    public ArrayList<Byline> getByline() {
        return byline;
    }

    public void setByline(ArrayList<Byline> byline) {
        this.byline = byline;
    }

    public ArrayList<ContentWriter> getContent_writer() {
        return content_writer;
    }

    public void setContent_writer(ArrayList<ContentWriter> content_writer) {
        this.content_writer = content_writer;
    }

    public ArrayList<Postauthor> getPostauthor() {
        return postauthor;
    }

    public void setPostauthor(ArrayList<Postauthor> postauthor) {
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

    public ArrayList<Object> getScorecard() {
        return scorecard;
    }

    public void setScorecard(ArrayList<Object> scorecard) {
        this.scorecard = scorecard;
    }

    public ArrayList<Object> getAgency_by() {
        return agency_by;
    }

    public void setAgency_by(ArrayList<Object> agency_by) {
        this.agency_by = agency_by;
    }

    public ArrayList<Object> getCurated_by() {
        return curated_by;
    }

    public void setCurated_by(ArrayList<Object> curated_by) {
        this.curated_by = curated_by;
    }

    public ArrayList<Object> getEdited_by() {
        return edited_by;
    }

    public void setEdited_by(ArrayList<Object> edited_by) {
        this.edited_by = edited_by;
    }

    public ArrayList<Object> getReported_by() {
        return reported_by;
    }

    public void setReported_by(ArrayList<Object> reported_by) {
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

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Declared after the accessors; Gson binds by key, so the field's position in the class does
     * not change how it is read.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Reads end_time, which is declared further down; Java lets a method refer to a field declared
     * later in the class.
     */
    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @SerializedName("end_time")
    @Expose
    private String end_time;
    /**
     * Kept as a String, so a JSON number like 4.5 becomes the text "4.5" and must be parsed before
     * ratings are compared numerically.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
