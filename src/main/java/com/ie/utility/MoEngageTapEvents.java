/*
 * Holds only public string constants: lower-case attribute keys, upper-case event names, and
 * human-readable labels such as screen and menu names. It has no methods and no state, so code
 * that needs one of these strings reads the field instead of writing the literal.
 */
package com.ie.utility;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that references it; after changing a value, recompile those classes or they keep the old text.
 */
public class MoEngageTapEvents {


    //all event key and value pairs
    public static final String USER_ID = "user_Id";
    /**
     * Unlike the lower snake-case keys around it, this value repeats the field name in capitals.
     */
    public static final String HEADER_LOGO = "HEADER_LOGO";
    /**
     * This key and the article keys below are plain lower snake-case strings; the field name adds
     * a KEY_ prefix that is not part of the value.
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_ARTICLE_PREMIUM_TYPE = "article_premium_type";
    public static final String KEY_ARTICLE_PAYWALL_TYPE = "article_paywall_type";
    public static final String KEY_ARTICLE_HEADLINE = "article_headline";
    public static final String KEY_ARTICLE_PUBLISH_DATE = "article_publish_date";
    public static final String KEY_ARTICLE_URL = "article_url";
    public static final String KEY_ARTICLE_CATEGORY = "article_category";
    public static final String KEY_ARTICLE_SUBCATEGORY = "article_subcategory";
    public static final String KEY_ARTICLE_TAGS = "article_tags";
    //Subscription
    public static final String KEY_SUBSCRIPTION_TYPE = "subscription_type";
    /**
     * The start and end date keys only name the attributes; nothing here fixes a date format, so
     * that is up to the code that supplies the values.
     */
    public static final String KEY_SUBSCRIPTION_START_DATE = "subscription_start_date";
    public static final String KEY_SUBSCRIPTION_END_DATE = "subscription_end_date";
    public static final String KEY_SUBSCRIPTION_STATUS = "subscription_status";
    public static final String KEY_ARTICLE_ID = "article_id";
    public static final String KEY_TAGS = "tags";
    public static final String KEY_IS_SAVED_ARTICLE = "is_saved_article";
    public static final String KEY_IS_DIRECT_TWITTER_SHARE = "is_direct_twitter_share";
    public static final String KEY_IS_DIRECT_FACEBOOK_SHARE = "is_direct_facebook_share";
    public static final String KEY_IS_SHARE_POST_ARTICLE_CLICK = "is_share_post_article_click";
    /**
     * This value mixes upper and lower case, unlike the other is_ keys, and key matching is
     * case-sensitive, so readers must match it exactly.
     */
    public static final String KEY_IS_DIRECT_WHATSAPP_SHARE = "is_direct_WhatsApp_share";
    public static final String KEY_IS_RELATED_ARTICLE = "is_related_article";
    public static final String KEY_PARENT_ARTICLE = "parent_article";
    public static final String KEY_ACTIVITY_PERFORMED = "activity_performed";
    public static final String KEY_CHANGED_SIZE = "changed_size";
    public static final String KEY_CURR_SIZE = "curr_size";
    public static final String KEY_PAGE_SCROLL = "page_scroll";
    /**
     * Despite the KEY_ prefix, this value and several later ones ("Blocker Impression", "Story
     * Impression", "Sign In", "Enter OTP", "E-Paper") are title-case phrases with spaces rather
     * than snake-case names; their text, spaces and case included, is the exact string callers
     * get.
     */
    public static final String KEY_BLOCKER_CLICKED = "Blocker Clicked";
    public static final String KEY_BLOCKER_IMPRESSION = "Blocker Impression";
    public static final String KEY_GU_ID = "gu_id";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_FIRST_NAME = "first_name";
    public static final String KEY_LAST_NAME = "last_name";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_TYPE = "type";
    public static final String KEY_STORY_IMPRESSION = "Story Impression";
    public static final String KEY_STORY_CLICKED = "Story Clicked";
    public static final String KEY_STORY_TITLE = "story_title";
    public static final String KEY_MODE = "mode";
    public static final String KEY_SIGN_IN = "Sign In";
    public static final String KEY_NOTIFICATION = "Notification";
    //Audio
    public static final String KEY_SHOW_NAME = "show_name";
    public static final String KEY_EPISODE_ID = "episode_id";
    public static final String KEY_EPISODE_NAME = "episode_name";
    public static final String KEY_EPISODE_PUBLISH_DATE = "episode_publish_date";
    public static final String KEY_SIGN_IN_SUCCESS = "Sign In Success";
    public static final String KEY_SIGN_UP_SUCCESS = "Sign Up Success";


    /**
     * KEY_City further down holds the same "city" text, so the two fields name one key; putting
     * both into one map keeps only the value written last.
     */
    public static final String KEY_CITY = "city";
    public static final String KEY_EPAPER = "E-Paper";
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_STATE = "state ";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_ZIP = "zip";
    public static final String KEY_FRONT_CHANGE = "front_change";
    public static final String KEY_ENTER_OTP = "Enter OTP";
    public static final String KEY_PREFERRED_CITY = "preferred_city";
    /**
     * Kept as given in lower case, like the other profile keys in this group.
     */
    public static final String KEY_GSTN = "gstn";
    //---Home--
    public static final String KEY_IS_PLAYING_FROM_HOME = "is_playing_from_home";
    //---Audio Page--
    public static final String KEY_IS_UNDER_ALL_EPISODES = "is_under_all_episodes";
    public static final String KEY_IS_UNDER_RECENTLY_UPDATED = "is_under_recently_updated";
    public static final String KEY_IS_PLAYING_FROM_AUDIO_PAGE = "is_playing_from_audio_page";

    //----Utility----
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_AUTHOR_NAME = "author_name";
    public static final String KEY_MORE_CLICK = "more_click";
    public static final String KEY_CLICKED = "clicked";
    public static final String KEY_CURRENT_SAVED_ARTICLES = "current_saved_articles";
    public static final String KEY_CURRENT_TAB = "current_tab";
    public static final String KEY_REFS_ID = "refs_id";
    public static final String KEY_DOB = "dob";
    /**
     * Same value as KEY_CITY, so either field yields the identical key.
     */
    public static final String KEY_City = "city";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_EDUCATION = "education";
    public static final String KEY_EMPLOYMENT = "employment";
    public static final String KEY_IS_MULTIMEDIA = "is_multimedia";
    public static final String KEY_MULTIMEDIA_TAG = "multimedia_tag";

    //-----Utility------
    public static final String KEY_INCOME = "income";
    //Event Name
    public static final String EVENT_NAME_SPLASH_SCREEN = "SPLASH_SCREEN";
    public static final String EVENT_NAME_HOME = "HOME";
    public static final String EVENT_NAME_SEARCH_CLICKED = "SEARCH_CLICKED";
    public static final String EVENT_NAME_SEARCH_BACK = "SEARCH_BACK";
    public static final String EVENT_NAME_BOTTOM_MENU_SETTINGS = "BOTTOM_MENU_SETTINGS";
    public static final String EVENT_NAME_SETTING_SECTION = "SETTING_SECTION";
    public static final String EVENT_NAME_MY_ACCOUNT = "MY_ACCOUNT";
    public static final String EVENT_NAME_PREMIUM_CONTENT = "PREMIUM_CONTENT";
    public static final String EVENT_NAME_PLAN_PAGE = "PLAN_PAGE";
    public static final String EVENT_NAME_NEW_SUBSCRIPTIONS = "NEW_SUBSCRIPTIONS";
    public static final String EVENT_NAME_SUBSCRIPTION_STATUS = "SUBSCRIPTION_STATUS";
    public static final String EVENT_NAME_SUBSCRIPTION_DETAILS = "SUBSCRIPTION_DETAILS";
    public static final String EVENT_NAME_NEWS_LETTER = "NEWS_LETTER";
    public static final String EVENT_NAME_ARTICLE_DETAIL = "ARTICLE_DETAIL";
    public static final String EVENT_NAME_ARTICLE_SHARED = "ARTICLE_SHARED";
    public static final String EVENT_NAME_ARTICLE_CLICKED = "ARTICLE_CLICKED";
    public static final String EVENT_NAME_AUTHOR_CLICKED = "AUTHOR_CLICKED";
    public static final String EVENT_NAME_ARTICLE_SAVED = "ARTICLE_SAVED";
    public static final String EVENT_NAME_AUDIO_EPISODE_ACTIVITY = "AUDIO_EPISODE_ACTIVITY";
    public static final String EVENT_NAME_NOTIFICATION_CLICKED = "NOTIFICATION_CLICKED";
    public static final String EVENT_NAME_ARTICLE_TEXT_SIZE_CHANGED = "ARTICLE_TEXT_SIZE_CHANGED";
    public static final String EVENT_NAME_SAVED_ARTICLES_CLICKED = "SAVED_ARTICLES_CLICKED";
    /**
     * The field name is plural but the value is singular ("ARTICLE_REMOVED_FROM_SAVED"); anything
     * matching on the string must use the value, not the field name.
     */
    public static final String EVENT_NAME_ARTICLES_REMOVED_FROM_SAVED = "ARTICLE_REMOVED_FROM_SAVED";
    /**
     * Lower-case and prefixed EVENT_ACTION rather than EVENT_NAME, so it will not sort or match
     * alongside the upper-case event names.
     */
    public static final String EVENT_ACTION_THEME_CHANGED = "theme_changed";
    public static final String EVENT_NAME_STORY_FEED_PLAYED = "STORY_FEED_PLAYED";
    public static final String EVENT_NAME_PODCAST_PLAYED = "PODCAST_PLAYED";
    public static final String EVENT_NAME_TEXT_TO_AUDIO = "TEXT_TO_AUDIO";
    public static final String EVENT_NAME_EPAPER_CLCIKED = "E_PAPER_CLICKED";

//    Home/All,article page

    public static final String HOME = "Home";
    public static final String SOURCE_HOME = "Home Page";
    /**
     * These menu labels join words with underscores, while most other labels in this section use
     * spaces; the two styles are distinct values.
     */
    public static final String TOP_MENU = "Top_Menu";
    public static final String SIDE_MENU = "Side_Menu";
    public static final String MENU = "Menu";
    public static final String AUDIO_HOME = "Audio home";
    public static final String ALL_SHOWS = "All shows";
    public static final String AUTHOR_View = "Author View";
    public static final String ARTICLE = "Article";
    public static final String LISTING_VIEW = "Listing View";
    //Top menu
    public static final String SAVED_ARTICLES = "Saved articles";
    public static final String NOTIFICATION_CENTER = "Notification center";
    public static final String PHOTO_GALLERY = "Photo gallery";
    public static final String VIDEOS = "Videos";
    public static final String SETTINGS = "Settings";
    //Menu
    public static final String MORNING_BRIEF = "Morning Brief";
    public static final String CITIES = "Cities";
    public static final String CARTOON_GALLERY = "Cartoon gallery";
    public static final String SEARCH_VIEW = "Search View";
    public static final String SEARCH = "Search";
    //Sub- Tab/sub-section menu
    public static final String ASTROLOGY = "Astrology";
    //Audio home/webview_article Page
    public static final String All_EPISODES = "All episodes";
    public static final String SHOW_DETAILS = "Show details";
    public static final String WEBVIEW_ARTICLE = "Webview article";
    //Article page
    public static final String ARTICLE_PAGE = "Article Page";
    public static final String CONTINUE_READING = "Continue reading";
    //saved article page
    public static final String ALL_CATEGORY = "All category";
    //---
    public static final String ALERT_ZONE = "Alert zone";
    public static final String BOTTOM_MENU = "Bottom_Menu";
    //Deeplink
    public static final String DEEPLINK_ARTICLE = "Deeplink article";
    public static final String TOP_LINK = "Other top link";
    public static final String STORIES_FROM_TOP = "Stories_From_Top";
    public static final String VIDEOS_DETAIL = "Videos detail";

    /**
     * From here on the values are lower-case words; YES, REGULAR, PREMIUM and PAYWALL hold just
     * "yes", "regular", "premium" and "paywall".
     */
    public static final String LAST_READ_ITEMS = "last_read_items";
    public static final String YES = "yes";
    public static final String REGULAR = "regular";
    public static final String PREMIUM = "premium";
    public static final String PAYWALL = "paywall";

}
