/*
 * Sends analytics events and user-profile attributes to the MoEngage SDK through static helpers
 * that any screen can call with a Context. Each event helper builds a fresh Properties map from
 * its arguments, sometimes substituting placeholders or fixed values, and then passes it to
 * MoEHelper.getInstance(context).trackEvent. The event name comes from the caller in every helper
 * except the subscription one, which uses a fixed name. setMoEngageTapUserProfile instead calls
 * the MoEHelper user-attribute setters directly. The class has no fields, so no state carries over
 * between calls, and every method catches and discards any Exception, so a failure never reaches
 * the caller.
 */
package com.ie.utility;

import android.content.Context;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.moengage.core.model.UserGender;

public class MoEngageTab {

    /**
     * Reports the profile fields from the account screen as one event. Each of the ten user fields
     * is sent under a fixed key, and a null one is replaced by "N/A", so every key is present in
     * every event. An empty string is not null and is sent as it is.
     */
    public static void setMoEngageTabMyAccount(Context context, String event_name, String user_first_name, String user_last_name, String user_gender, String user_dob, String user_city, String user_gstn, String user_country, String user_education, String user_organization, String user_income ) {
        // Any Exception raised while building or sending is caught and discarded below, so the
        // caller gets no sign of failure. Every method in this class uses the same pattern.
        try {
            // A new Properties is created on each call, so attributes from one event are never
            // carried into the next.
            Properties properties = new Properties();

            // Example: user_first_name null adds first_name="N/A", while "" adds first_name=""
            // because only null is checked. The same null-to-"N/A" rule repeats for the nine
            // fields below.
            if ( user_first_name != null ) {
                properties.addAttribute("first_name", user_first_name);
            } else {
                properties.addAttribute("first_name", "N/A");
            }

            if ( user_last_name != null ) {
                properties.addAttribute("last_name", user_last_name);
            } else {
                properties.addAttribute("last_name", "N/A");
            }

            if ( user_gender != null ) {
                properties.addAttribute("gender", user_gender);
            } else {
                properties.addAttribute("gender", "N/A");
            }

            if ( user_dob != null ) {
                properties.addAttribute("dob", user_dob);
            } else {
                properties.addAttribute("dob", "N/A");
            }

            if ( user_city != null ) {
                properties.addAttribute("city", user_city);
            } else {
                properties.addAttribute("city", "N/A");
            }

            if ( user_gstn != null ) {
                properties.addAttribute("gstn", user_gstn);
            } else {
                properties.addAttribute("gstn", "N/A");
            }

            if ( user_country != null ) {
                properties.addAttribute("country", user_country);
            } else {
                properties.addAttribute("country", "N/A");
            }

            if ( user_education != null ) {
                properties.addAttribute("education", user_education);
            } else {
                properties.addAttribute("education", "N/A");
            }

            // The organization argument goes out under the key "employment", not "organization",
            // so that is the key to look for in the event data.
            if ( user_organization != null ) {
                properties.addAttribute("employment", user_organization);
            } else {
                properties.addAttribute("employment", "N/A");
            }

            if ( user_income != null ) {
                properties.addAttribute("income", user_income);
            } else {
                properties.addAttribute("income", "N/A");
            }

            // The event name comes from the caller, so the same attribute set can be reported
            // under different event names.
            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks how far an article page was scrolled
     */
    public static void setMoEngageTabNestedScroll(Context context, String event_name,
                                                  String source, long article_id,
                                                  String article_headline, String article_category,int page_scroll) {
        try {
            Properties properties = new Properties();
            // article_id and page_scroll are added as a long and an int rather than as strings, so
            // they reach the SDK as numeric attributes. The string arguments are passed without
            // any null substitution.
            properties.addAttribute("source", source)
                    .addAttribute("article_id", article_id)
                    .addAttribute("article_headline", article_headline)
                    .addAttribute("article_category", article_category)
                    .addAttribute("page_scroll", page_scroll);
            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {
        }
    }

    /*
     Tracks how far a list was scrolled
     */
    public static void setMoEngageTabRecycleViewScroll(Context context, String event_name,String source, int page_scroll) {
        try {
            Properties properties = new Properties();
            // Only the source and the numeric scroll value are sent. Unlike the article variant
            // above, no article fields are attached.
            properties.addAttribute("source", source)
                    .addAttribute("page_scroll", page_scroll);
            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports a user's subscription details under a fixed event name instead of a caller-supplied
     * one. Null arguments get placeholders, but which placeholder is used depends on the field.
     */
    public static void setMoEngageTabUserSubscription(Context context, String gu_id,String email, String mobile, String subscription_status, String subscription_start_date, String subscription_end_date, String subscription_type , String refs_id) {
        try {
            Properties properties = new Properties();

            // gu_id and email fall back to an empty string when null, while mobile and the
            // subscription fields below fall back to "N/A". Keep this split in mind when reading
            // placeholder values in the tracked data.
            if ( gu_id != null ) {
                properties.addAttribute("gu_id", gu_id);
            } else {
                properties.addAttribute("gu_id", "");
            }

            if ( email != null ) {
                properties.addAttribute("email", email);
            } else {
                properties.addAttribute("email", "");
            }

            if ( mobile != null ) {
                properties.addAttribute("mobile", mobile);
            } else {
                properties.addAttribute("mobile", "N/A");
            }

            if ( subscription_status != null ) {
                properties.addAttribute("subscription_status", subscription_status);
            } else {
                properties.addAttribute("subscription_status", "N/A");
            }

            if ( subscription_start_date != null ) {
                properties.addAttribute("subscription_start_date", subscription_start_date);
            } else {
                properties.addAttribute("subscription_start_date", "N/A");
            }

            if ( subscription_end_date != null ) {
                properties.addAttribute("subscription_end_date", subscription_end_date);
            } else {
                properties.addAttribute("subscription_end_date", "N/A");
            }

            if ( subscription_type != null ) {
                properties.addAttribute("subscription_type", subscription_type);
            } else {
                properties.addAttribute("subscription_type", "N/A");
            }

            if ( refs_id != null ) {
                properties.addAttribute("refs_id", refs_id);
            } else {
                properties.addAttribute("refs_id", "N/A");
            }

            // This helper has no event_name parameter, so every call is tracked as
            // SUBSCRIPTION_DETAILS.
            MoEHelper.getInstance(context).trackEvent("SUBSCRIPTION_DETAILS", properties);
        } catch (Exception ignored) {

        }
    }

    /*
      Tracks an article click
     */
    public static void setMoEngageTapArticleClicked(Context context, String event_name, String article_id, String article_date, String Article_headline, String Article_category, String author_name, String article_url,String tags, String subcategory, String multimedia, String multimedia_tag, String source, String is_relatedarticle, String parent_article, String isPremium, String isPaywall) {
        try {
            Properties properties = new Properties();
            // article_id is added before the derived premium and paywall labels, and the remaining
            // attributes are chained after them.
            properties.addAttribute("article_id", article_id);

            // Collapses the flag into one of two labels. "yes", "YES" or "Yes" give "premium",
            // while null, "no", "" or any other text gives "regular", so this attribute is never
            // absent or null.
            if ( isPremium !=null && isPremium.equalsIgnoreCase("yes")) {
                properties.addAttribute("article_premium_type", "premium");
            } else {
                properties.addAttribute("article_premium_type", "regular");
            }

            // Same rule for the paywall flag: only a case-insensitive "yes" yields "paywall", and
            // anything else, including null, yields "regular".
            if ( isPaywall !=null && isPaywall.equalsIgnoreCase("yes")) {
                properties.addAttribute("article_paywall_type", "paywall");
            } else {
                properties.addAttribute("article_paywall_type", "regular");
            }
            // These attributes are passed through unchanged, with no null checks or placeholders,
            // so the event carries whatever the caller supplied.
            properties.addAttribute("article_publish_date", article_date)
                    .addAttribute("article_headline", Article_headline)
                    .addAttribute("article_tags", tags)
                    .addAttribute("article_category", Article_category)
                    .addAttribute("article_subcategory", subcategory)
                    .addAttribute("author", author_name)
                    .addAttribute("article_url", article_url)
                    .addAttribute("is_multimedia", multimedia)
                    .addAttribute("multimedia_tag", multimedia_tag)
                    .addAttribute("source", source)
                    .addAttribute("is_related_article", is_relatedarticle)
                    .addAttribute("parent_article", parent_article);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks saving an article
     */
    public static void setMoEngageTapArticleSaved(Context context, String event_name, String article_id, String article_date,
                                                  String Article_headline, String Article_tags, String Article_category,
                                                  String subcategory, String author_name, String source, String article_url,
                                                  String multimedia, String multimedia_tag, String isPremium, String isPaywall) {
        try {
            Properties properties = new Properties();
            // The premium and paywall labels are derived exactly as in
            // setMoEngageTapArticleClicked, so if the labels change, both places must change
            // together.
            if ( isPremium !=null && isPremium.equalsIgnoreCase("yes")) {
                properties.addAttribute("article_premium_type", "premium");
            } else {
                properties.addAttribute("article_premium_type", "regular");
            }

            if ( isPaywall !=null && isPaywall.equalsIgnoreCase("yes")) {
                properties.addAttribute("article_paywall_type", "paywall");
            } else {
                properties.addAttribute("article_paywall_type", "regular");
            }
            // Unlike the click event, this one has no is_related_article or parent_article keys,
            // and article_id is added after the derived labels.
            properties.addAttribute("article_id", article_id)
                    .addAttribute("article_publish_date", article_date)
                    .addAttribute("article_headline", Article_headline)
                    .addAttribute("article_tags", Article_tags)
                    .addAttribute("article_category", Article_category)
                    .addAttribute("article_subcategory", subcategory)
                    .addAttribute("author", author_name)
                    .addAttribute("source", source)
                    .addAttribute("article_url", article_url)
                    .addAttribute("is_multimedia", multimedia)
                    .addAttribute("multimedia_tag", multimedia_tag);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks sharing an article
     */
    public static void setMoEngageTapArticleShared(Context context, String event_name, String article_id, String article_date, String Article_headline, String Article_tags, String Article_category, String subcategory, String author_name, String source, String multimedia, String multimedia_tag, String direct_twitter, String direct_whatsapp, String direct_facebook, String article_url, String isarticleClicked, String issaved, String isPremium, String isPaywall) {
        try {
            Properties properties = new Properties();
            // Premium and paywall follow the same case-insensitive "yes" rule. isarticleClicked
            // and issaved are not mapped; they are sent as given under is_share_post_article_click
            // and is_saved_article.
            if ( isPremium !=null && isPremium.equalsIgnoreCase("yes")) {
                properties.addAttribute("article_premium_type", "premium");
            } else {
                properties.addAttribute("article_premium_type", "regular");
            }

            if ( isPaywall !=null && isPaywall.equalsIgnoreCase("yes")) {
                properties.addAttribute("article_paywall_type", "paywall");
            } else {
                properties.addAttribute("article_paywall_type", "regular");
            }
            // Each of the three direct-share flags is sent exactly as passed. A caller sharing
            // through one channel must therefore supply values for the other two itself.
            properties.addAttribute("article_id", article_id)
                    .addAttribute("article_publish_date", article_date)
                    .addAttribute("article_headline", Article_headline)
                    .addAttribute("article_tags", Article_tags)
                    .addAttribute("article_category", Article_category)
                    .addAttribute("article_subcategory", subcategory)
                    .addAttribute("author", author_name)
                    .addAttribute("is_direct_twitter_share", direct_twitter)
                    .addAttribute("is_direct_WhatsApp_share", direct_whatsapp)
                    .addAttribute("is_direct_facebook_share", direct_facebook)
                    .addAttribute("is_share_post_article_click", isarticleClicked)
                    .addAttribute("is_saved_article", issaved)
                    .addAttribute("source", source)
                    .addAttribute("article_url", article_url)
                    .addAttribute("is_multimedia", multimedia)
                    .addAttribute("multimedia_tag", multimedia_tag);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks sharing an article via Facebook
     */
    public static void setMoEngageTapArticleSharedFacebook(Context context, String event_name,
                                                           String article_id, String article_date,
                                                           String article_headline, String article_tags,
                                                           String article_category, String subcategory,
                                                           String author_name, String source,
                                                           String article_url, String multimedia,
                                                           String twitter, String whatsapp,
                                                           String isArticleClicked, String isSaved) {
        try {
            Properties properties = new Properties();
            // Uses the key set of setMoEngageTapArticleShared, but fixes is_direct_facebook_share
            // to "yes", is_multimedia to "NO" and multimedia_tag to "NA", and sends no premium or
            // paywall labels.
            properties.addAttribute("article_id", article_id)
                    .addAttribute("article_publish_date", article_date)
                    .addAttribute("article_headline", article_headline)
                    .addAttribute("article_tags", article_tags)
                    .addAttribute("article_category", article_category)
                    .addAttribute("article_subcategory", subcategory)
                    .addAttribute("author", author_name)
                    .addAttribute("is_direct_twitter_share", twitter)
                    .addAttribute("is_direct_WhatsApp_share", whatsapp)
                    .addAttribute("is_direct_facebook_share","yes")
                    .addAttribute("is_share_post_article_click", isArticleClicked)
                    .addAttribute("is_saved_article", isSaved)
                    .addAttribute("source", source)
                    .addAttribute("article_url", article_url)
                    .addAttribute("is_multimedia","NO")
                    .addAttribute("multimedia_tag","NA");
            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks an audio or photo article click
     */
    public static void setMoEngageTapAudioPhotoArticleClicked(Context context, String event_name, String article_id, String article_date, String Article_headline, String Article_category, String subcategory, String authorname, String source, String is_relatedarticle, String parent_article, String multimedia_tag) {
        try {
            Properties properties = new Properties();
            // is_multimedia is always "yes" and article_tags is always "NA"; every other value
            // comes from the arguments unchanged. Note that "NA" is a different string from the
            // "N/A" used by the null fallbacks elsewhere, so the two do not compare equal.
            properties.addAttribute("article_id", article_id)
                    .addAttribute("article_publish_date", article_date)
                    .addAttribute("article_headline", Article_headline)
                    .addAttribute("article_tags", "NA")
                    .addAttribute("article_category", Article_category)
                    .addAttribute("article_subcategory", subcategory)
                    .addAttribute("author", authorname)
                    .addAttribute("is_multimedia", "yes")
                    .addAttribute("multimedia_tag", multimedia_tag)
                    .addAttribute("source", source)
                    .addAttribute("is_related_article", is_relatedarticle)
                    .addAttribute("parent_article", parent_article);
            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        }
        catch (Exception ignored) {

        }
    }

    /*
     Tracks an author click
     */
    public static void setMoEngageTapAuthorClicked(Context context, String event_name, String authorname) {
        try {
            Properties properties = new Properties();
            // Sends a single author_name attribute, and the name is not null-checked here.
            properties.addAttribute("author_name", authorname);
            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks an event with four attributes, "N/A" for missing values
     */
    public static void setMoEngageTapFourAttribute(Context context, String event_name, String key1,
                                                   String value1, String key2, String value2,
                                                   String key3, String value3, String key4, String value4) {
        // Generic four-pair event in which the caller chooses both the keys and the values. Only
        // the values are null-checked: for example, key3 "plan" with value3 null adds plan="N/A".
        // The keys are used as given.
        try {
            Properties properties = new Properties();

            if ( value1 != null ) {
                properties.addAttribute(key1, value1);
            } else {
                properties.addAttribute(key1, "N/A");
            }

            if ( value2 != null ) {
                properties.addAttribute(key2, value2);
            } else {
                properties.addAttribute(key2, "N/A");
            }

            if ( value3 != null ) {
                properties.addAttribute(key3, value3);
            } else {
                properties.addAttribute(key3, "N/A");
            }

            if ( value4 != null ) {
                properties.addAttribute(key4, value4);
            } else {
                properties.addAttribute(key4, "N/A");
            }

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
     Tracks an event with one attribute
     */
    public static void setMoEngageTapOneAttribute(Context context, String event_name, String key, String value) {
        try {
            Properties properties = new Properties();
            // The key and value go in unchanged; unlike setMoEngageTapFourAttribute, there is no
            // "N/A" fallback.
            properties.addAttribute(key,value);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

    /*
    Tracks an activity on a podcast episode
     */
    public static void setMoEngageTapPodcastActivity(Context context, String eventName, String id,
                                                     String date, String name, String show_name,
                                                     String activity_performed) {
        try {
            Properties properties = new Properties();

            // tags is fixed to "NA", and the other five values, including activity_performed, are
            // passed through as given.
            properties.addAttribute("episode_id", id)
                    .addAttribute("episode_publish_date", date)
                    .addAttribute("episode_name", name)
                    .addAttribute("show_name", show_name)
                    .addAttribute("tags", "NA")
                    .addAttribute("activity_performed", activity_performed);
            MoEHelper.getInstance(context).trackEvent(eventName, properties);

        } catch (Exception ignored) {

        }
    }

/*
        Tracks playing a podcast episode
 */

    public static void setMoEngageTapPodcastPlay(Context context, String event_name, String id,
                                                 String date, String name, String showName,
                                                 String isPlayinghome, String isPlayingAudiopage,
                                                 String isunderrecentUpdates, String isunderallepisode) {
        try {
            Properties properties = new Properties();

            // Sends the same episode fields as setMoEngageTapPodcastActivity, with tags fixed to
            // "NA", plus four location flags sent as passed. Nothing here checks that only one of
            // those flags is set.
            properties.addAttribute("episode_id", id)
                    .addAttribute("episode_publish_date", date)
                    .addAttribute("episode_name", name)
                    .addAttribute("show_name", showName)
                    .addAttribute("tags", "NA")
                    .addAttribute("is_playing_from_home", isPlayinghome)
                    .addAttribute("is_playing_from_audio_page", isPlayingAudiopage)
                    .addAttribute("is_under_recently_updated", isunderrecentUpdates)
                    .addAttribute("is_under_all_episodes", isunderallepisode);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

/*
  Tracks removing a saved article
 */

    public static void setMoEngageTapSavedArticleRemoved(Context context, String event_name,
                                                         String Id, String date, String headline,
                                                         String tags, String category,
                                                         String subCategory, String authorName,
                                                         String multimedia,String multimedia_tag) {
        try {
            Properties properties = new Properties();

            // Sends article fields without source, URL or the premium and paywall labels, with all
            // values unchanged.
            properties.addAttribute("article_id", Id)
                    .addAttribute("article_publish_date", date)
                    .addAttribute("article_headline", headline)
                    .addAttribute("article_tags", tags)
                    .addAttribute("article_category", category)
                    .addAttribute("article_subcategory", subCategory)
                    .addAttribute("author", authorName)
                    .addAttribute("is_multimedia", multimedia)
                    .addAttribute("multimedia_tag", multimedia_tag);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

/*
  SavedClick
 */

    public static void setMoEngageTapSavedClick(Context context, String event_name,int current_saved_article) {
        try {
            Properties properties = new Properties();

            // The count is added as an int, so it reaches the SDK as a number rather than as text.
            properties.addAttribute("current_saved_articles", current_saved_article);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

/*
 TextSizeChange
 */

    public static void setMoEngageTapTextSizeChange(Context context, String event_name, String id,
                                                    String headline,int curr_size,int updated_size) {
        try {
            Properties properties = new Properties();

            // Watch the key mapping: updated_size goes under changed_size and curr_size under
            // curr_size, both as ints. Example: changing the size from 2 to 3 sends changed_size=3
            // and curr_size=2.
            properties.addAttribute("article_id", id)
                    .addAttribute("article_headline", headline)
                    .addAttribute("changed_size", updated_size)
                    .addAttribute("curr_size", curr_size);

            MoEHelper.getInstance(context).trackEvent(event_name, properties);
        } catch (Exception ignored) {

        }
    }

/*
TextToAudioData
 */

    public static void setMoEngageTapTextToAudio(Context context, String eventName, String id,
                                                 String date,String headline, String category,
                                                 String authorName) {
        try {
            Properties properties = new Properties();

            // Only id, date, headline, category and author come from arguments. tags and
            // subcategory are fixed to "NA", is_multimedia to "NO" and multimedia_tag to "NA".
            properties.addAttribute("article_id", id)
                    .addAttribute("article_publish_date", date)
                    .addAttribute("article_headline", headline)
                    .addAttribute("article_tags", "NA")
                    .addAttribute("article_category", category)
                    .addAttribute("article_subcategory", "NA")
                    .addAttribute("author", authorName)
                    .addAttribute("is_multimedia", "NO")
                    .addAttribute("multimedia_tag", "NA");

            MoEHelper.getInstance(context).trackEvent(eventName, properties);
        }

        catch (Exception ignored) {

        }
    }

/*
TabThreeAttribute Data
 */

    public static void setMoEngageTapThreeAttribute(Context context, String eventName, String key1,
                                                    String value1, String key2, String value2,
                                                    String key3, String value3) {

        try {
            Properties properties = new Properties();

            // Keys and values are added in order with no null fallback, unlike the four-attribute
            // helper.
            properties.addAttribute(key1,value1)
                        .addAttribute(key2,value2)
                        .addAttribute(key3,value3);

            MoEHelper.getInstance(context).trackEvent(eventName, properties);
        }

        catch (Exception ignored) {

        }
    }

/*
TwoAttribute Data
 */

    public static void setMoEngageTapTwoAttribute(Context context, String eventName, String key1,
                                                  String value1, String key2, String value2) {

        try {
            Properties properties = new Properties();

            // Two caller-chosen pairs are sent unchanged; this is the same pattern as
            // setMoEngageTapThreeAttribute, with two pairs instead of three.
            properties.addAttribute(key1,value1)
                      .addAttribute(key2,value2);

            MoEHelper.getInstance(context).trackEvent(eventName, properties);

        } catch (Exception ignored) {

        }
    }

/*
   Sets the MoEngage user profile
 */

    public static void setMoEngageTapUserProfile(Context context, String gu_id, String fname,
                                                 String lname, String emailId, String mobileno,
                                                 String gender, String dob) {

        // Profile setters run in a fixed order: unique id, first name, last name, full name,
        // email, number, gender. An exception stops all the setters after it, so anything that
        // throws early leaves the later fields unset, and the catch hides the failure.
        try {

            // A null or empty gu_id skips the whole block, so no profile field is set at all. A
            // gu_id made only of spaces passes both checks and is set as the unique id.
            if (gu_id != null && !gu_id.equalsIgnoreCase("")) {
                if (!gu_id.isEmpty()) {
                    MoEHelper.getInstance(context).setUniqueId(gu_id);
                }

                // A null or empty fname, lname, emailId or mobileno is turned into "N/A". gender is
                // not null-checked; a null one throws NullPointerException, which the catch below
                // swallows, and as gender is set last no other setter is skipped.
                if (fname != null && !fname.isEmpty()) {
                    MoEHelper.getInstance(context).setFirstName(fname);
                }
                else{
                    // A present first name is still sent when the last name is missing; the
                    // full-name step below applies a stricter rule that needs both parts.
                    MoEHelper.getInstance(context).setFirstName("N/A");
                }

                if (lname != null && !lname.isEmpty()) {
                    MoEHelper.getInstance(context).setLastName(lname);
                }
                else{
                    MoEHelper.getInstance(context).setLastName("N/A");
                }
                // The full name is built only when both parts are present: for example, "first"
                // and "last" give "first last". If either part is missing, the full name is "N/A",
                // even though the other part was set above.
                if (fname != null && !fname.isEmpty() && lname != null && !lname.isEmpty()) {
                    MoEHelper.getInstance(context).setFullName(fname + " " + lname);
                }
                else{
                    MoEHelper.getInstance(context).setFullName("N/A");
                }

                if (emailId != null && !emailId.isEmpty()) {
                    MoEHelper.getInstance(context).setEmail(emailId);
                }
                else{
                    MoEHelper.getInstance(context).setEmail("N/A");
                }

                if (mobileno != null && !mobileno.isEmpty()) {
                    MoEHelper.getInstance(context).setNumber(mobileno);
                }
                else{
                    MoEHelper.getInstance(context).setNumber("N/A");
                }
                // Example: "Female" passes the check, toUpperCase gives "FEMALE", and
                // UserGender.valueOf returns that constant. The check runs first, so valueOf is
                // only reached for these two names.
                if (gender.equalsIgnoreCase("male") || gender.equalsIgnoreCase("female")) {
                    // "male" and "female" (any case) become their UserGender constant. An empty,
                    // "n.a" or any other gender is sent as OTHER, as UserGender has no placeholder.
                    MoEHelper.getInstance(context).setGender(UserGender.valueOf(gender.toUpperCase()));
                }
                else{
                    MoEHelper.getInstance(context).setGender(UserGender.OTHER);
                }
            }

        } catch (Exception ignored) {

        }
    }

/*
VideoArticleClickedData
 */

    public static void setMoEngageTapVideoArticleClicked(Context context, String eventName,
                                                         String id, String date, String headline,
                                                         String category, String subcategory,
                                                         String authorname, String article_url,
                                                         String tags, String multimedia,
                                                         String multimedia_tag, String source,
                                                         String is_related_article,
                                                         String parent_article) {
        try {
            Properties properties = new Properties();

            // Uses the same article keys as setMoEngageTapArticleClicked, minus the premium and
            // paywall labels. Every value, including is_multimedia, comes from the arguments
            // unchanged.
            properties.addAttribute("article_id", id)
                    .addAttribute("article_publish_date", date)
                    .addAttribute("article_headline", headline)
                    .addAttribute("article_tags", tags)
                    .addAttribute("article_category", category)
                    .addAttribute("article_subcategory", subcategory)
                    .addAttribute("author", authorname)
                    .addAttribute("article_url", article_url)
                    .addAttribute("is_multimedia", multimedia)
                    .addAttribute("multimedia_tag", multimedia_tag)
                    .addAttribute("source", source)
                    .addAttribute("is_related_article", is_related_article)
                    .addAttribute("parent_article", parent_article);
            // Tracked under the caller's event name, and any exception from this call is discarded
            // by the catch below like everywhere else in the class.
            MoEHelper.getInstance(context).trackEvent(eventName, properties);
        }

        catch (Exception ignored) {

        }
    }
}
