/*
 * Sends app analytics to the MoEngage SDK through MoEAnalyticsHelper.INSTANCE. Each method builds
 * a fresh Properties object from its arguments under fixed attribute names and passes it to
 * trackEvent under the caller's event name. Two methods differ: the profile method sets user
 * attributes instead of tracking an event, and the subscription method uses a fixed event name.
 * Calls share no state and need no order, except that the profile method sets the unique id first.
 * Nulls are handled per method: some substitute "N/A" or "", some map yes/no flags to labels, and
 * the rest pass values through, while every method swallows any Exception in an empty catch.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.model.UserGender;

/**
 * Has no fields and only static methods, so any caller holding a Context can use it directly; the
 * Context is handed straight to MoEAnalyticsHelper and not kept here.
 */
public class MoEngageTab {

    /**
     * Tracks eventName with a single key/value attribute. The value is passed as given, null
     * included. Any Exception from building or tracking is swallowed, so the event is simply not
     * sent and the caller cannot tell.
     */
    public static void setMoEngageTapOneAttribute(Context context, String eventName, String key, String value) {
        try {
            Properties properties = new Properties();
            properties.addAttribute(key, value);
            // trackEvent runs only after all attributes are added, so if building the properties
            // throws, this line is skipped and no partial event goes out.
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Same as the one-attribute version with two pairs, chained on the object that addAttribute
     * returns; values are not checked for null.
     */
    public static void setMoEngageTapTwoAttribute(Context context, String eventName, String key1, String value1, String key2, String value2) {
        try {
            Properties properties = new Properties();
            properties.addAttribute(key1, value1).addAttribute(key2, value2);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Three pairs chained the same way. Unlike setMoEngageTapFourAttribute, a null value is not
     * replaced with "N/A".
     */
    public static void setMoEngageTapThreeAttribute(Context context, String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        try {
            Properties properties = new Properties();
            properties.addAttribute(key1, value1).addAttribute(key2, value2).addAttribute(key3, value3);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks four key/value pairs, replacing each null value with "N/A"; keys are not checked.
     * Example: value2 null and the others set gives key2 = "N/A" and the other three as passed. An
     * empty string is not null, so it is sent unchanged.
     */
    public static void setMoEngageTapFourAttribute(Context context, String eventName, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        try {
            // Placeholder shared by all four null fallbacks below.
            String value = "N/A";
            Properties properties = new Properties();
            if (value1 != null)
                properties.addAttribute(key1, value1);
            else
                properties.addAttribute(key1, value);
            if (value2 != null)
                properties.addAttribute(key2, value2);
            else
                properties.addAttribute(key2, value);
            if (value3 != null)
                properties.addAttribute(key3, value3);
            else
                properties.addAttribute(key3, value);
            if (value4 != null)
                properties.addAttribute(key4, value4);
            else
                properties.addAttribute(key4, value);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks a scroll event for an article screen under five fixed attribute names: source,
     * article_id, article_headline, article_category and page_scroll.
     */
    public static void setMoEngageTabNestedScroll(Context context, String eventName, String source, long articleId, String articleHeadline, String articleCategory, int pageScroll) {
        try {
            Properties properties = new Properties();
            // article_id (a long) and page_scroll (an int) go through addAttribute as numbers, not
            // strings; source, headline and category are passed unchanged, even when null.
            properties.addAttribute("source", source).addAttribute("article_id", articleId).addAttribute("article_headline", articleHeadline).addAttribute("article_category", articleCategory).addAttribute("page_scroll", pageScroll);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Scroll event for list screens, carrying only the source and the int page_scroll.
     */
    public static void setMoEngageTabRecycleViewScroll(Context context, String eventName, String source, int pageScroll) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("source", source).addAttribute("page_scroll", pageScroll);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the saved-article count as the int attribute current_saved_articles.
     */
    public static void setMoEngageTapSavedClick(Context context, String eventName, int savedArticleCount) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("current_saved_articles", savedArticleCount);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks ten profile fields as an event, each under a fixed snake_case key. Only null is
     * replaced with "N/A"; an empty string is sent as is, which differs from
     * setMoEngageTapUserProfile, where empty values are replaced too.
     */
    public static void setMoEngageTabMyAccount(Context context, String eventName, String firstName, String lastName, String gender, String dob, String city, String gstn, String country, String education, String employment, String income) {
        try {
            // Placeholder used by every null fallback in this method.
            String value = "N/A";
            Properties properties = new Properties();
            if (firstName != null)
                properties.addAttribute("first_name", firstName);
            else
                properties.addAttribute("first_name", value);
            if (lastName != null)
                properties.addAttribute("last_name", lastName);
            else
                properties.addAttribute("last_name", value);
            if (gender != null)
                properties.addAttribute("gender", gender);
            else
                properties.addAttribute("gender", value);
            if (dob != null)
                properties.addAttribute("dob", dob);
            else
                properties.addAttribute("dob", value);
            if (city != null)
                properties.addAttribute("city", city);
            else
                properties.addAttribute("city", value);
            if (gstn != null)
                properties.addAttribute("gstn", gstn);
            else
                properties.addAttribute("gstn", value);
            if (country != null)
                properties.addAttribute("country", country);
            else
                properties.addAttribute("country", value);
            if (education != null)
                properties.addAttribute("education", education);
            else
                properties.addAttribute("education", value);
            if (employment != null)
                properties.addAttribute("employment", employment);
            else
                properties.addAttribute("employment", value);
            if (income != null)
                properties.addAttribute("income", income);
            else
                properties.addAttribute("income", value);

            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Takes no event name: the event is always SUBSCRIPTION_DETAILS. gu_id and email fall back to
     * an empty string when null, while the other six fields fall back to "N/A". Example: guId null
     * and mobile null give gu_id = "" and mobile = "N/A".
     */
    public static void setMoEngageTabUserSubscription(Context context, String guId, String email, String mobile, String subscriptionStatus, String subscriptionStartDate, String subscriptionEndDate, String subscriptionType, String refsId) {
        try {
            String value = "N/A";
            Properties properties = new Properties();
            if (guId != null)
                properties.addAttribute("gu_id", guId);
            else
                properties.addAttribute("gu_id", "");
            if (email != null)
                properties.addAttribute("email", email);
            else
                properties.addAttribute("email", "");
            if (mobile != null)
                properties.addAttribute("mobile", mobile);
            else
                properties.addAttribute("mobile", value);
            if (subscriptionStatus != null)
                properties.addAttribute("subscription_status", subscriptionStatus);
            else
                properties.addAttribute("subscription_status", value);
            if (subscriptionStartDate != null)
                properties.addAttribute("subscription_start_date", subscriptionStartDate);
            else
                properties.addAttribute("subscription_start_date", value);
            if (subscriptionEndDate != null)
                properties.addAttribute("subscription_end_date", subscriptionEndDate);
            else
                properties.addAttribute("subscription_end_date", value);
            if (subscriptionType != null)
                properties.addAttribute("subscription_type", subscriptionType);
            else
                properties.addAttribute("subscription_type", value);
            if (refsId != null)
                properties.addAttribute("refs_id", refsId);
            else
                properties.addAttribute("refs_id", value);

            // Fixed event name, so every caller of this method reports the same event.
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, "SUBSCRIPTION_DETAILS", properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the author name unchanged under author_name.
     */
    public static void setMoEngageTapAuthorClicked(Context context, String eventName, String authorName) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("author_name", authorName);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks a saved article. Two of the thirteen article values are turned into type labels and
     * the other eleven are sent unchanged.
     */
    public static void setMoEngageTapArticleSaved(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleTags, String articleCategory, String articleSubcategory, String articleAuthor, String source, String articleUrl, String isMultimedia, String multimediaTag, String premiumFlag, String paywallFlag) {
        try {
            Properties properties = new Properties();
            // The null check runs first, so a null flag reaches the else branch instead of
            // throwing. Example: "YES" or "yes" gives premium; null, "no" or "" gives regular.
            if (premiumFlag != null && premiumFlag.equalsIgnoreCase("yes"))
                properties.addAttribute("article_premium_type", "premium");
            else
                properties.addAttribute("article_premium_type", "regular");

            // Same rule for the paywall flag: "yes" in any case gives paywall, anything else gives
            // regular.
            if (paywallFlag != null && paywallFlag.equalsIgnoreCase("yes"))
                properties.addAttribute("article_paywall_type", "paywall");
            else
                properties.addAttribute("article_paywall_type", "regular");
            // The remaining eleven values are passed as given, with no null substitution.
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            properties.addAttribute("article_tags", articleTags);
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", articleSubcategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("source", source);
            properties.addAttribute("article_url", articleUrl);
            properties.addAttribute("is_multimedia", isMultimedia);
            properties.addAttribute("multimedia_tag", multimediaTag);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Removal event with nine article attributes. It has no source, article_url or premium/paywall
     * types, unlike the saved event.
     */
    public static void setMoEngageTapSavedArticleRemoved(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleTags, String articleCategory, String articleSubcategory, String articleAuthor, String isMultimedia, String multimediaTag) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            properties.addAttribute("article_tags", articleTags);
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", articleSubcategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("is_multimedia", isMultimedia);
            properties.addAttribute("multimedia_tag", multimediaTag);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks an article share. Premium and paywall types are derived from the flags as in
     * setMoEngageTapArticleSaved. The three direct-share flags, post-article click and saved flag
     * are sent as given.
     */
    public static void setMoEngageTapArticleShared(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleTags, String articleCategory, String articleSubcategory, String articleAuthor, String source, String isMultimedia, String multimediaTag, String isDirectTwitterShare, String isDirectWhatsAppShare, String isDirectFacebookShare, String articleUrl, String isSharePostArticleClick, String isSavedArticle, String premiumFlag, String paywallFlag) {
        try {
            Properties properties = new Properties();

            // A null or non-"yes" flag is sent as regular, never as null.
            if (premiumFlag != null && premiumFlag.equalsIgnoreCase("yes"))
                properties.addAttribute("article_premium_type", "premium");
            else
                properties.addAttribute("article_premium_type", "regular");

            if (paywallFlag != null && paywallFlag.equalsIgnoreCase("yes"))
                properties.addAttribute("article_paywall_type", "paywall");
            else
                properties.addAttribute("article_paywall_type", "regular");
            // All attributes from here on are passed unchanged, so a null argument reaches
            // addAttribute as null.
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            properties.addAttribute("article_tags", articleTags);
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", articleSubcategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("is_direct_twitter_share", isDirectTwitterShare);
            properties.addAttribute("is_direct_WhatsApp_share", isDirectWhatsAppShare);
            properties.addAttribute("is_direct_facebook_share", isDirectFacebookShare);
            properties.addAttribute("is_share_post_article_click", isSharePostArticleClick);
            properties.addAttribute("is_saved_article", isSavedArticle);
            properties.addAttribute("source", source);
            properties.addAttribute("article_url", articleUrl);
            properties.addAttribute("is_multimedia", isMultimedia);
            properties.addAttribute("multimedia_tag", multimediaTag);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Variant of the share event with no premium/paywall types and no article_url. The caller
     * supplies only two of the three direct-share flags.
     */
    public static void setMoEngageTapArticleSharedFacebook(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleTags, String articleCategory, String articleSubcategory, String articleAuthor, String source, String isMultimedia, String multimediaTag, String isDirectTwitterShare, String isDirectWhatsAppShare, String isSharePostArticleClick, String isSavedArticle) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            properties.addAttribute("article_tags", articleTags);
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", articleSubcategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("is_direct_twitter_share", isDirectTwitterShare);
            properties.addAttribute("is_direct_WhatsApp_share", isDirectWhatsAppShare);
            // Always "yes" here, whatever the caller's other flags say.
            properties.addAttribute("is_direct_facebook_share", "yes");
            properties.addAttribute("is_share_post_article_click", isSharePostArticleClick);
            properties.addAttribute("is_saved_article", isSavedArticle);
            properties.addAttribute("source", source);
            properties.addAttribute("is_multimedia", isMultimedia);
            properties.addAttribute("multimedia_tag", multimediaTag);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks an article click. Note the parameter order: tag and subCategory come after
     * articleUrl, but are sent as article_tags and article_subcategory. Premium and paywall labels
     * are derived as in the saved and shared events.
     */
    public static void setMoEngageTapArticleClicked(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleCategory, String articleAuthor, String articleUrl, String tag, String subCategory, String isMultimedia, String multimediaTag, String source, String isRelatedArticle, String parentArticleId, String premiumFlag, String paywallFlag) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("article_id", articleId);

            // Added right after article_id. The flags are never sent raw, only as premium/regular
            // and paywall/regular.
            if (premiumFlag != null && premiumFlag.equalsIgnoreCase("yes"))
                properties.addAttribute("article_premium_type", "premium");
            else
                properties.addAttribute("article_premium_type", "regular");

            if (paywallFlag != null && paywallFlag.equalsIgnoreCase("yes"))
                properties.addAttribute("article_paywall_type", "paywall");
            else
                properties.addAttribute("article_paywall_type", "regular");
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            // The parameter named tag fills the article_tags attribute.
            properties.addAttribute("article_tags", tag);
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", subCategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("article_url", articleUrl);
            properties.addAttribute("is_multimedia", isMultimedia);
            properties.addAttribute("multimedia_tag", multimediaTag);
            properties.addAttribute("source", source);
            properties.addAttribute("is_related_article", isRelatedArticle);
            // parentArticleId is sent under the key parent_article, with no _id suffix.
            properties.addAttribute("parent_article", parentArticleId);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Video click event: the same keys as setMoEngageTapArticleClicked minus the premium/paywall
     * types. Its parameter order differs: subCategory comes before articleAuthor, and tag comes
     * after articleUrl. Callers moving between the two must reorder their arguments.
     */
    public static void setMoEngageTapVideoArticleClicked(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleCategory, String subCategory, String articleAuthor, String articleUrl, String tag, String isMultimedia, String multimediaTag, String source, String isRelatedArticle, String parentArticleId) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            properties.addAttribute("article_tags", tag);
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", subCategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("article_url", articleUrl);
            properties.addAttribute("is_multimedia", isMultimedia);
            properties.addAttribute("multimedia_tag", multimediaTag);
            properties.addAttribute("source", source);
            properties.addAttribute("is_related_article", isRelatedArticle);
            properties.addAttribute("parent_article", parentArticleId);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Audio/photo click event. article_tags is fixed to "NA" and is_multimedia to "yes", so
     * callers pass neither; multimediaTag is the last parameter.
     */
    public static void setMoEngageTapAudioPhotoArticleClicked(Context context, String eventName, String articleId, String articlePublishDate, String articleHeadline, String articleCategory, String subCategory, String articleAuthor, String source, String isRelatedArticle, String parentArticleId, String multimediaTag) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_publish_date", articlePublishDate);
            properties.addAttribute("article_headline", articleHeadline);
            // The fixed text is "NA", not the "N/A" placeholder used by other methods here, so the
            // two values are different strings.
            properties.addAttribute("article_tags", "NA");
            properties.addAttribute("article_category", articleCategory);
            properties.addAttribute("article_subcategory", subCategory);
            properties.addAttribute("author", articleAuthor);
            properties.addAttribute("is_multimedia", "yes");
            properties.addAttribute("multimedia_tag", multimediaTag);
            properties.addAttribute("source", source);
            properties.addAttribute("is_related_article", isRelatedArticle);
            properties.addAttribute("parent_article", parentArticleId);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Sends both sizes as ints: currentSize under curr_size and changedSize under changed_size.
     */
    public static void setMoEngageTapTextSizeChange(Context context, String eventName, String articleId, String articleHeadline, int currentSize, int changedSize) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("article_id", articleId);
            properties.addAttribute("article_headline", articleHeadline);
            properties.addAttribute("changed_size", changedSize);
            properties.addAttribute("curr_size", currentSize);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Podcast play event. tags is fixed to "NA", and the four position flags are sent as given.
     */
    public static void setMoEngageTapPodcastPlay(Context context, String eventName, String episodeId, String episodePublishDate, String episodeName, String showName, String isPlayingFromHome, String isPlayingFromAudioPage, String isUnderRecentlyUpdated, String isUnderAllEpisodes) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("episode_id", episodeId);
            properties.addAttribute("episode_publish_date", episodePublishDate);
            properties.addAttribute("episode_name", episodeName);
            properties.addAttribute("show_name", showName);
            properties.addAttribute("tags", "NA");
            properties.addAttribute("is_playing_from_home", isPlayingFromHome);
            properties.addAttribute("is_playing_from_audio_page", isPlayingFromAudioPage);
            properties.addAttribute("is_under_recently_updated", isUnderRecentlyUpdated);
            properties.addAttribute("is_under_all_episodes", isUnderAllEpisodes);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Podcast activity event with the same episode keys and fixed tags as the play event, plus the
     * caller's activity_performed text.
     */
    public static void setMoEngageTapPodcastActivity(Context context, String eventName, String episodeId, String episodePublishDate, String episodeName, String showName, String activityPerformed) {
        try {
            Properties properties = new Properties();
            properties.addAttribute("episode_id", episodeId);
            properties.addAttribute("episode_publish_date", episodePublishDate);
            properties.addAttribute("episode_name", episodeName);
            properties.addAttribute("show_name", showName);
            properties.addAttribute("tags", "NA");
            properties.addAttribute("activity_performed", activityPerformed);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Sets MoEngage user attributes rather than tracking an event. Nothing happens unless uniqueId
     * is non-null and non-empty, and the unique id is set before any other attribute. A null or
     * empty name, email or number is replaced with "N/A"; gender and birthDate must be non-null.
     * The setters run in order, and any exception ends the method through the catch, so setters
     * that already ran stay applied and the rest are skipped.
     */
    public static void setMoEngageTapUserProfile(Context context, String uniqueId, String firstName, String lastName,
                                                 String emailId, String contactNo, String gender, String birthDate) {

        try {
            // equalsIgnoreCase("") is true only for the empty string, so this is an emptiness
            // test. A null id is stopped by the first check before any call on it.
            if (uniqueId != null && !uniqueId.equalsIgnoreCase("")) {
                if (!uniqueId.isEmpty()) {
                    MoEAnalyticsHelper.INSTANCE.setUniqueId(context, uniqueId);
                }

                // Each profile setter is called whether or not a value was given, so a missing
                // name still overwrites any earlier value with "N/A".
                if (firstName != null && !firstName.isEmpty())
                    MoEAnalyticsHelper.INSTANCE.setFirstName(context, firstName);
                else
                    MoEAnalyticsHelper.INSTANCE.setFirstName(context, "N/A");
                if (lastName != null && !lastName.isEmpty())
                    MoEAnalyticsHelper.INSTANCE.setLastName(context, lastName);
                else
                    MoEAnalyticsHelper.INSTANCE.setLastName(context, "N/A");
                if (emailId != null && !emailId.isEmpty())
                    MoEAnalyticsHelper.INSTANCE.setEmailId(context, emailId);
                else
                    MoEAnalyticsHelper.INSTANCE.setEmailId(context, "N/A");
                if (contactNo != null && !contactNo.isEmpty())
                    MoEAnalyticsHelper.INSTANCE.setMobileNumber(context, contactNo);
                else
                    MoEAnalyticsHelper.INSTANCE.setMobileNumber(context, "N/A");
                // "male" and "female" (any case) become their UserGender constant. An empty,
                // "n.a" or any other gender is sent as OTHER, as UserGender has no placeholder.
                if (gender.equalsIgnoreCase("male") || gender.equalsIgnoreCase("female"))
                    MoEAnalyticsHelper.INSTANCE.setGender(context, UserGender.valueOf(gender.toUpperCase()));
                else
                    MoEAnalyticsHelper.INSTANCE.setGender(context, UserGender.OTHER);
                // An empty birthDate is sent as the text "N/A" rather than skipped. A null
                // birthDate throws here after gender is already set, and the catch then ends the
                // method.
                if (!birthDate.isEmpty())
                    MoEAnalyticsHelper.INSTANCE.setBirthDate(context, birthDate);
                else
                    MoEAnalyticsHelper.INSTANCE.setBirthDate(context, "N/A");

            }
        } catch (Exception ex) {
        }
    }

    /*Common method for send multiple Event */

    public static void sendMoEngageEventWithTwoAttribute(Context context, String eventName, String key1, String value1, String key2, String value2) {
        // Unlike the setMoEngageTap methods, the send methods add Platform and Device_type before
        // the caller's attributes.
        try {
            Properties properties = new Properties();

            // Platform is always the text "Android".
            properties.addAttribute("Platform", "Android");
            // Device_type is "Tablet" when Util.DeviceType returns true, otherwise
            // "Phone"; there is no third value.
            boolean isTablet = Util.DeviceType(context);
            if (isTablet)
                properties.addAttribute("Device_type", "Tablet");
            else
                properties.addAttribute("Device_type", "Phone");

            // Neither value is checked for null here, unlike sendMoEngageEventWithThreeAttribute.
            properties.addAttribute(key1, value1);
            properties.addAttribute(key2, value2);
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Adds Platform and Device_type like the two-attribute version, then three caller pairs with
     * each null value replaced by "N/A". Example: value3 null gives key3 = "N/A".
     */
    public static void sendMoEngageEventWithThreeAttribute(Context context, String eventName, String key1, String value1, String key2, String value2, String key3, String value3) {
        try {
            Properties properties = new Properties();

            properties.addAttribute("Platform", "Android");
            // Util.DeviceType runs on every event. If it throws, the catch skips the whole event.
            boolean isTablet = Util.DeviceType(context);
            if (isTablet)
                properties.addAttribute("Device_type", "Tablet");
            else
                properties.addAttribute("Device_type", "Phone");

            // Only null is replaced; an empty string is sent unchanged.
            if (value1 != null)
                properties.addAttribute(key1, value1);
            else
                properties.addAttribute(key1, "N/A");
            if (value2 != null)
                properties.addAttribute(key2, value2);
            else
                properties.addAttribute(key2, "N/A");
            if (value3 != null)
                properties.addAttribute(key3, value3);
            else
                properties.addAttribute(key3, "N/A");
            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }

    /**
     * Adds Platform and Device_type, then one caller pair whose value is passed unchanged, even
     * when null.
     */
    public static void sendMoEngageEventWithOneAttribute(Context context, String eventName, String key1, String value1) {
        try {
            Properties properties = new Properties();

            properties.addAttribute("Platform", "Android");
            // Device type is looked up per call and not cached, so each event reflects the value
            // Util.DeviceType returns at that moment.
            boolean isTablet = Util.DeviceType(context);
            if (isTablet)
                properties.addAttribute("Device_type", "Tablet");
            else
                properties.addAttribute("Device_type", "Phone");

            properties.addAttribute(key1, value1);

            MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
        } catch (Exception ex) {
        }
    }


}
