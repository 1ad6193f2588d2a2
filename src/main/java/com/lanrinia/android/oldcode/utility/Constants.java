/*
 * Gathers the app's fixed values in one class: short identifier strings used as keys and tags, web
 * endpoint and link addresses, analytics screen and event labels, HTML link fragments, a colour, a
 * page size and a list size. There are no methods and nothing to instantiate; everything is
 * reached through static fields. Most fields are static final String literals, which Java inlines
 * into every class that reads them, so changing one needs those callers recompiled. The rest are
 * plain static fields that any code can reassign at run time, and every later reader then sees the
 * new value.
 */
package com.lanrinia.android.oldcode.utility;

public class Constants {
    /**
     * Not final, unlike most fields here, so it is read at run time rather than inlined, and an
     * assignment anywhere changes it for all later readers.
     */
    public static String CHANNEL_ID2 = "exampleServiceChannel2";
    /**
     * Each FROM_ value is identical to its field name, which keeps these distinct from the
     * lowercase KEY_ values further down.
     */
    public static final String FROM_PLANS = "FROM_PLANS";
    public static final String FROM_WEBVIEW = "FROM_WEBVIEW";
    public static final String FROM_SETTINGS = "FROM_SETTINGS";
    public static final String FROM_ARTICLE = "FROM_ARTICLE";
    public static final String FROM_EMAIL = "FROM_EMAIL";
    public static final String FROM_MOBILE = "FROM_MOBILE";

    /**
     * Differs from APP_SITE_NAME further down only by a leading article; they are separate
     * literals, so editing one leaves the other unchanged.
     */
    public static final String APP_NAME = "Morning Ledger";

    /**
     * These four bookmark keys are not final, so a reassignment elsewhere would change the key
     * every later reader uses.
     */
    public static String IS_BOOKMARKS_FETCHED_FROM_API = "bookmarksFetched";
    public static String BOOKMARKS_COUNT_API = "bookmarksCountApi";
    public static String BOOKMARKS_PAGINATION_COUNT = "bookmarksPaginationCount";
    public static String BOOKMARKS_PAGES_COUNT = "bookmarksPagesCount";

    public static final String USER_GENDER = "user_gender";


    /**
     * These endpoint addresses are non-final and spread over two hosts: account creation, login,
     * the existence check and the two OTP calls share one host, while password reset and the
     * subscription calls use another. A host change therefore means editing each field separately.
     */
    public static String CREATE_USER = "https://newaccounts.newsportal.example/api/sso/create_profile";
    public static String LOGIN_USER = "https://newaccounts.newsportal.example/api/sso/login";
    public static String CHECK_USER_EXIST = "https://newaccounts.newsportal.example/api/sso/is_user_exists";
    public static String FORGOT_PASSWORD = "https://accounts.newsportal.example/api/sso/forgot_password";

    public static String GET_SUBSCRIPTION_DETAILS = "https://accounts.newsportal.example/api/sso/get_user_subscription_details";
    public static String GET_SUBSCRIPTION_PLANS = "https://accounts.newsportal.example/api/sso/get_all_subscription_plans";

    public static String VALIDATE_OTP = "https://newaccounts.newsportal.example/api/sso/validate_otp";
    public static String GENERATE_OTP = "https://newaccounts.newsportal.example/api/sso/generate_otp";

    /**
     * BASE_URL ends with a slash and BASE_URI has none, so BASE_URL + BASE_URI joins into one path
     * without a doubled or missing separator.
     */
    public static final String BASE_URL = "https://socialapps.newsportal.example/app-feed-2018/np/live/";
    public static final String BASE_URI = "menu.json";

    /**
     * Kept as an opaque literal; it is not final, so any reassignment changes it for every later
     * reader.
     */
    public static String API_HEADER = "ydDxstlJCp7a0CwCKqkwtpeptJidV6fkCnaxj51xYN7jAsgdoDtZgwVsML3Zfs9ktc9j7nlgfMEdyP3m3llagEsRAxF6rtTYeCSZ7jpg+x/gTX3htkBYttdr38Y5W2zdMN0eHyt+Qje4AWI6xog1gsJelA90VNtnm3XH3JN1LGbP3BbPUdSShWhoTYvKr9xiktc1s9r98LNI9CSBFtnA/lUZi1UzC3oQvPUmqwFzyvyb25tRKse6GVBZifWibZ1LBAgqDws9YJGG9gfAbsQKvdGeI3Fw7FJAlYkaFknq5Lmgyi9ej05/X8nMzS+L3mf1OTPuMXNOmab2W+umCrJDZg==";
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.lanrinia.android";
    public static final String PREF_MOBILE_APPS_SERVER = "prefCustomHome";
    public static final String ACTION_SHARE = "action_share";
    public static final String ACTYPE = "actype";
    /**
     * Unlike KEY_WEBVIEW and NOTIFICATION_WEBVIEW, this value carries a leading '#', so an
     * equality test against one never matches the others.
     */
    public static final String WEBVIEW = "#webview";

    /**
     * Same text as GA_KEY_AUDIO, while KEY_AUDIO is lowercase "audio"; String.equals is
     * case-sensitive, so only equalsIgnoreCase treats those two as equal.
     */
    public static final String PODCAST = "Audio";
    public static final String KEY_OPINION = "opinion";
    public static final String KEY_EPAPER = "e-paper";
    public static final String KEY_CARTOON_GALLERY = "cartoon-gallery";
    public static final String KEY_SETTINGS = "settings";
    public static final String KEY_WEBVIEW = "webview";
    public static final String KEY_PODCAST = "podcasts";
    public static final String WIDGET = "widget";
    public static final String KEY_CITY = "city";
    public static final String KEY_SELECTED_CITY = "selected_city";
    public static final String KEY_MENU = "Menu";
    public static final String KEY_ARTICLE = "articles";
    public static final String KEY_HOME = "home";
    public static final String KEY_TOPSTORIES = "topstories";
    public static final String KEY_NOTIFICATION_CENTER = "notification-center";
    public static final String KEY_DAILY_BRIEF = "daily-brief";
    public static final String SPLASH_SCREEN = "splash";
    public static final String KEY_PHOTO = "photos";
    public static final String KEY_VIDEO = "videos";
    public static final String KEY_ASTRO = "astro";
    public static final String KEY_AUDIO = "audio";
    public static final String KEY_SAVED_ARTICLES = "saved-articles";
    /**
     * Same text as GA_KEY_CITY_NEWS, so either field compares equal to the other.
     */
    public static final String CITY = "City News";
    public static final String KEY_GA_SOURCE = "KEY_GA_SOURCE";

    public static final String TEXT_TO_SPEECH = "text_to_speech";
    public static final String TEXT_TO_SPEECH_RATE = "text_to_speech_rate";

    /**
     * Held as the String "10", not a number: concatenation yields "10" directly, but arithmetic
     * needs Integer.parseInt first.
     */
    public static final String NO_OF_RECORDS = "10";
    public static final String SPONSORED_YES = "no";
    public static final String NOTIFICATION_CENTER_TEXT = "Notification Center";

    /**
     * Values are compared as exact strings, so editing one means anything recorded under the old
     * text is no longer found through this field.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_F_NAME = "user_f_Name";
    public static final String USER_L_NAME = "user_l_Name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_DOB = "user_dob";
    public static final String USER_STREET = "user_street";
    public static final String USER_CITY = "user_city";
    public static final String USER_PINCODE = "user_pincode";
    public static final String USER_COUNTRY = "user_country";
    public static final String USER_STATE = "user_state";
    public static final String USER_COUNTRY_ABBR = "user_country_abbr";
    public static final String USER_STATE_ABBR = "user_state_abbr";
    public static final String USER_GSTN = "user_gstn";
    public static final String USER_EDUCATION = "user_education";
    public static final String USER_EMPLOYMENT = "user_employment";
    public static final String USER_INCOME = "user_income";
    public static final String USER_PROFILE_IMAGE = "user_profile_image";

    /**
     * These values drop the ISSUE part of their field names; USER_SUBSCRIPTION_PLAN_ID further
     * down is a separate value, "user_subscription_plan_id", and does not collide with
     * USER_SUBSCRIPTION_ISSUE_ID.
     */
    public static final String USER_SUBSCRIPTION_ISSUE_ID = "user_subscription_id";
    public static final String USER_SUBSCRIPTION_ISSUE_NAME = "user_subscription_name";
    public static final String USER_SUBSCRIPTION_ISSUE_START_DATE = "user_subscription_start_date";
    public static final String USER_SUBSCRIPTION_ISSUE_END_DATE = "user_subscription_end_date";
    public static final String USER_SUBSCRIPTION_ISSUE_STATUS = "user_subscription_status";
    public static final String USER_PLAN_CURRENT_STATUS = "user_plan_current_status";
    public static final String USER_PLAN_EDITION = "user_plan_edition";
    public static final String USER_MULTI_EDITION = "user_multi_edition";


    public static final String NOTIFICATION_TAB_SUBSCRIBE = "subscribe_tab";
    public static final String NOTIFICATION_TAB_EPAPER = "epaper_tab";
    public static final String NOTIFICATION_TAB_CUSTOM_SECTION = "customize_tab_section";
    public static final String NOTIFICATION_TAB_CUSTOM_CITY = "customize_tab_city";
    public static final String NOTIFICATION_TAB_SAVED = "saved_tab";
    public static final String NOTIFICATION_TAB_STORY_PLAY = "story_play";
    public static final String NOTIFICATION_TAB_BRIEF = "brief";

    public static final String NIGHT_MODE = "nightmode";
    public static final String NOTIFICATION_ON_OFF = "notification_on_off";
    public static final String NOTIFICATION_SOUND = "notification_sound";
    public static final String NOTIFICATION_VIBRATE = "notification_vibrate";
    public static final String NOTIFICATION_VOICE = "notification_voice";
    public static final String NOTIFICATION_SAVE = "notification_save";
    public static final String NOTIFICATION_TYPE = "notification_type";
    /**
     * Same text as KEY_WEBVIEW, so a comparison against either field matches the same string.
     */
    public static final String NOTIFICATION_WEBVIEW = "webview";
    public static final String APP_OPEN_COUNT = "app_open_count";
    public static final String AUTHORS_LISTING = "authors_listing";

    /**
     * The value is camelCase "isConnected" rather than the field name, so code must use this field
     * instead of spelling the key from the name.
     */
    public static final String LOGIN_STATUS = "isConnected";
    public static final String LOGIN_CREDENTIAL = "login_credential";
    public static final String MENU_HIT_COUNT = "menu_hit_count";

    public static final String AUDIO_NOTIFICATION_MOENGAGE = "audio_notification_moengage";
    public static final String VIDEO_NOTIFICATION_MOENGAGE = "video_notification_moengage";

    public static final String BEARER_TOKEN = "bearer_token";
    public static final String LAST_READ_ITEMS = "last_read_items";


    public static final String WIDGET_POSITION = "widget_position";

    /**
     * Contains a space, so it matches only text written with exactly one space between the words.
     */
    public static final String MORNING_BRIEF = "morning brief";
    public static final String PODCAST_NOTIFICATION = "podcast_notification";

    public static final String NO_INTERNET = "No internet connection";
    /**
     * Starts with '?', so it is only well formed when appended to an address that has no query
     * string yet; appended to one that already has one, the result contains two '?' characters.
     */
    public static final String EPAPER_SEE_PLAN_CAMPAIGN = "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
    public static final String TOPLINK_TOPIC = "toplink_topic";

    public static final String USER_SUBSCRIPTION_PLAN_ID = "user_subscription_plan_id";


    //Google Analytics Key
    public static final String GA_KEY_TOP_NAV = "Top Nav";
    public static final String GA_KEY_PHOTO_GALLERY = "Photos";
    public static final String GA_KEY_MY_NEWS = "My News";
    public static final String GA_KEY_CITY_NEWS = "City News";
    public static final String GA_KEY_YOUR_SAVES = "Your Saves";
    public static final String GA_KEY_VIDEO = "Videos";
    public static final String GA_KEY_AUDIO = "Audio";
    /**
     * The label recorded under this name is "More", not "Home"; callers get whatever text is here.
     */
    public static final String GA_KEY_HOME = "More";
    /**
     * Same text as KEY_MENU.
     */
    public static final String GA_KEY_MENU = "Menu";
    public static final String GA_KEY_SPLASH = "Splash Screen";
    public static final String GA_KEY_SEARCH = "Search";
    public static final String GA_KEY_ALL_SHOWS = "All Shows";
    public static final String GA_KEY_SETTINGS = "Settings";
    public static final String GA_KEY_AUTHOR_LISTING = "Author Listing";
    public static final String GA_KEY_ABOUT_US = "About Us";
    public static final String GA_KEY_CONTACT_US = "Contact Us";
    public static final String GA_KEY_PRIVACY_POLICY = "Privacy Policy";
    public static final String GA_KEY_T_C = "Terms and Conditions";
    public static final String GA_KEY_VISUAL_STORY = "Visual Story";
    /**
     * Joins a parent label and a section with '|', here "Menu" and the section name, unlike the
     * single-word labels above.
     */
    public static final String GA_KEY_CARTOON_GALLERY = "Menu|Cartoon Gallery";
    public static final String GA_KEY_ASTROLOGY = "Menu|Astrology";
    /**
     * Labels mix underscores and spaces, for example "Choose_Plan" and "Load_More" against
     * "Customize Topics"; the exact text is what gets recorded, so match it character for
     * character.
     */
    public static final String GA_KEY_CHOOSE_PLAN = "Choose_Plan";

    public static final String GA_KEY_LOAD_MORE = "Load_More";
    public static final String GA_KEY_CUSTOMIZE_TOPICS = "Customize Topics";
    public static final String GA_KEY_CUSTOMIZE_CITY = "Customize City";

    public static final String GA_KEY_EXIT_POP = "EXIT_POPUP";

    public static final String DEEPLINK_ARTICLE = "Dynamic Article";
    public static final String WEBVIEW_ARTICLE = "In Article";

    //GA KEY For Epaper
    static final String GA_KEY_EPAPER = "E-Paper";
    /**
     * This field, the two after it and GA_KEY_EPAPER above have no access modifier, so only
     * classes in this package can read them, unlike the public labels that follow.
     */
    static final String GA_KEY_EPAPER_STORIES = "Stories_From_Top";
    static final String GA_KEY_EPAPER_SIDE_MENU = "Side_Menu";
    static final String GA_KEY_EPAPER_BOTTOM = "Bottom_Menu";
    static final String GA_KEY_FOREGROUND = "APP_FOREGROUND";
    public static final String GA_KEY_EPAPER_READER = "Epaper_Reader";
    public static final String GA_KEY_PREVIUOS_ISSUE = "Previous_Issues";
    public static final String GA_KEY_TODAY_NEWSSTAND = "Today_newstand";
    public static final String GA_KEY_EPAPER_SUBSCRIPTION = "Subscription";
    public static final String GA_KEY_EPAPER_EDIT_PROFILE = "Edit_Profile";
    public static final String GA_KEY_EPAPER_EDIT_ADDRESS = "Edit_Address";
    public static final String GA_KEY_EPAPER_EDIT_EMAIL = "Edit_Email";
    public static final String GA_KEY_EPAPER_EDIT_MOBILE = "Edit_Mobile";
    public static final String GA_KEY_EPAPER_CHANGE_PASSWORD = "Change_Password";
    public static final String GA_KEY_EPAPER_LOGOUT = "Logout";
    public static final String GA_KEY_SIGNIN_EPAPER = "SignIn_Epaper";
    public static final String GA_KEY_SIGNUP_EPAPER = "SignUp_Epaper";
    public static final String GA_KEY_SIGNIN_SETTINGS = "SignIn_Settings";
    public static final String GA_KEY_SIGNUP_SETTINGS = "SignUp_Settings";
    public static final String GA_KEY_UNEXPECTED_LOGOUT = "Unexpected_Logout";

    public static final String GA_KEY_OTP_VERIFICATION = "OTP_Verification";
    public static final String GA_KEY_FORGOT_PASSWORD = "Forgot_Password";

    /**
     * Plain sentences rather than keys; each names the sign-in route in readable form.
     */
    public static final String LOGGEDINVIAEMAIL="Logged in via Email";
    public static final String LOGGEDINVIAFACEBOOK="Logged in via Facebook";
    public static final String LOGGEDINVIAGOOGLE="Logged in via Google";
    public static final String LOGGEDINVIALINKEDIN="Logged in via Linkedin";

    //Deeping Link
    public static final String DYNAMIC_LINK_APP_DOWNLOAD = "https://newsportal-links.example/shareDL";
    /**
     * Fixed link addresses; both are final literals and are inlined into callers.
     */
    public static final String EPAPER_DEEPLINK = "https://newsportal-links.example/3vLG";

    public static final String EPAPER_NEWS_STAND = "https://newsportal.example/plus/today-newsstand/";

    public static final String HTTP_AUTHOR = "action://author:";
    /**
     * Only the opening of an anchor tag: the caller must append the author part, the closing
     * single quote, '>', the link text and "</a>". The inline style removes the underline and
     * colours the link red.
     */
    public static final String AUTHOR_LINK = "<a style=\"text-decoration:none; color:red;\" href='action://author:";

    /**
     * Same unfinished anchor as AUTHOR_LINK but without the inline style, so the link takes the
     * page's default styling.
     */
    public static final String WRITTEN_BY_AUTHOR_LINK = "<a href='action://author:";
    public static final String APP_CHANNEL = "ANDROID_MOBILE_APP";

    public static final String APP_SITE_NAME = "The Morning Ledger";
    /**
     * A boxed Integer, not a primitive or String, so it is not a compile-time constant: it is read
     * at run time and unboxed to 3 wherever an int is needed.
     */
    public static final Integer AUTHORS_LISTING_SIZE = 3;


    /**
     * PREF_ values use mixed styles (snake_case, camelCase, upper case with underscores), so each
     * must be used through its field and never retyped from the name.
     */
    public static final String PREF_PARSING = "pref_parsing";
    public static final String PREF_SEARCH = "prefSearchUrl";
    public static final String PREF_AUTHORS_API_URL = "PREF_authorsAPIUrl";
    public static final String PREF_AUTHOR_BY_SLUG_POST_URL = "prefAuthorBySlugPostsURL";
    public static final String PREF_AUTHOR_PROFILE_URL = "prefAuthorProfileURL";
    public static final String PREF_ABOUTUS = "prefAboutus";
    public static final String PREF_PRIVACYPOLICY = "prefPrivacy";
    public static final String PREF_TERMSCONDITIONS = "prefTermsconditions";
    public static final String PREF_SINGLEPOST = "prefSinglepostUrl";
    public static final String PREF_SINGLEVIDEO = "prefSingleVideoUrl";
    public static final String PREF_SINGLEPODCAST = "prefSinglepodcastUrl";
    public static final String PREF_PHOTOGALLERY = "prefGalleryUrl";
    public static final String PREF_RELATEDPOST = "prefRelatedUrl";
    public static final String PREF_RELATEDVIDEO = "prefRelatedVideoUrl";
    public static final String PREF_UA_API_URL = "PREF_UA_API_URL";
    /**
     * The value "force_app_update" does not follow the PREF_ naming of its field.
     */
    public static final String PREF_FORCE_UPDATE = "force_app_update";


    public static final String PREF_LIVEBLOG_API = "prefLiveBlogApi";
    public static final String PREF_LIVEBLOG_ACTIVE = "prefLiveBlogActive";

    public static final String PREF_SHOW_PLAN_BUTTON = "PREF_SHOW_PLAN_BUTTON";

    public static final String PREF_SUNDAY_PLAN_ID = "PREF_SUNDAY_PLAN_ID";

    public static final String PREF_MY_NEWS_TITLE = "PREF_MY_NEWS_TITLE";
    public static final String PREF_HOME_FEED_SEQUENCE = "PREF_HOME_FEED_SEQUENCE";
    public static final String PREF_FOLLOW_TITLE = "PREF_FOLLOW_TITLE";
    public static final String PREF_FOLLOW_DESC = "PREF_FOLLOW_DESC";
    public static final String PREF_DEFAULT_TOPICS = "PREF_DEFAULT_TOPICS";
    public static final String PREF_DEFAULT_PREVIOUS_DAY_ISSUES = "PREF_DEFAULT_PREVIOUS_DAY_ISSUES";
    public static final String PREF_CUSTOMIZE_TOPICS = "PREF_CUSTOMIZE_TOPICS";
    public static final String PREF_CUSTOMIZE_TOPICS_NAME = "PREF_CUSTOMIZE_TOPICS_NAME";
    public static final String PREF_IE100_ISSUE_ID = "PREF_IE100_ISSUE_ID";
    public static final String PREF_HOME_BREAKING_URL = "PREF_HOME_BREAKING_URL";



    public static final String PREF_WIDGET_URL = "widget_url";
    public static final String PREF_NOTIFICATION_URL = "notificationUrl";
    public static final String PREF_LPAP_URL = "lpap_url";
    public static final String PREF_HPAP_URL = "hpap_url";
    public static final String PREF_AP1_URL = "ap1_url";
    public static final String PREF_AP2_URL = "ap2_url";

    public static final String CUSTOM_HOME_LATESTNEWS = "custom_home_latestnews";
    public static final String CUSTOM_HOME_OPINION = "custom_home_opinion";
    public static final String CUSTOM_HOME_TOPSTORY = "custom_home_topstory";
    public static final String CUSTOM_HOME = "custom_home";
    public static final String PODCAST_HOME = "podcast_home";
    public static final String PODCAST_AllSHOWS = "podcastallshows";
    public static final String PODCAST_PRIORITY = "podcast_priority";
    public static final String PODCAST_POPULARSHOWS_DATA = "podcast_popularshows_data";
    public static final String PODCAST_POPULARSHOWS = "podcast_popularshows";
    public static final String PODCAST_RECENTELYUPDATED = "podcast_recentelyupdated";
    public static final String PODCAST_ALLEPISODES = "podcast_allepisodes";


    public static final String PREF_ADS_ANDROID_URL = "ads_android_url";
    public static final String PREF_ADS_LITE_ANDROID_URL = "ads_lite_android_url";

    /**
     * Holds an application id in dotted package form; the field name has a double underscore.
     */
    public static final String EPAPER__APP_PACKAGE = "com.lanrinia.epaper";

    public static final String PREF_EPAPER_API_KEY = "PREF_EPAPER_API_KEY";

    public static final String PREF_EPAPER_HIGHLIGHT = "PREF_EPAPER_HIGHLIGHT";
    public static final String PREF_EPAPER_START_TIME = "PREF_EPAPER_START_TIME";
    public static final String PREF_EPAPER_END_TIME = "PREF_EPAPER_END_TIME";
    public static final String PREF_EPAPER_SERVER_TIME = "PREF_EPAPER_SERVER_TIME";
    public static final String PREF_EPAPER_SDK_BASE_URL = "PREF_EPAPER_SDK_BASE_URL";

    /**
     * The value is "PREF_SSP_BASE_URL", which differs from the field name, so code must read it
     * through this field rather than typing the key.
     */
    public static final String PREF_SSO_BASE_URL = "PREF_SSP_BASE_URL";
    public static final String PREF_SSO_ORDER_URL = "PREF_SSO_ORDER_URL";
    public static final String PREF_SSO_REDIRECT_URL = "PREF_SSO_REDIRECT_URL";



    public static final String PREF_VISUAL_STORY_ENABLE = "PREF_VISUAL_STORY_ENABLE";

    public static final String PREF_VISUAL_STORY_URL = "PREF_VISUAL_STORY_URL";

    /**
     * These plan and billing keys are non-final, so a run-time reassignment changes them for every
     * later reader.
     */
    public static String BILLING_AMOUNT = "billing_amount";
    public static String BILLING_DISCOUNT = "billing_discount";
    public static String BILLING_FREQUENCY = "billing_frequency";
    public static String PLAN_TYPE = "plan_type";
    public static String INTERNAL_NOTES = "internal_notes";
    public static String PLAN_ID = "plan_id";

    /**
     * Non-final, so it is read at run time and can be changed by any code.
     */
    public static String ID = "_id";
    public static final String PAYMENT_DONE = "payment_done";
    public static final String PAYMENT_START_DATE = "payment_start_date";
    public static final String PAYMENT_END_DATE = "payment_end_date";

    /**
     * Non-final and ending in a slash, so a section path can be appended directly; a reassignment
     * changes the base for every later reader.
     */
    public static String trackViewSectionUrl = "https://newsportal.example/";

    /**
     * An eight-digit ARGB hex string: alpha FF makes it fully opaque, and 80 in each colour
     * channel gives a mid grey.
     */
    public static final String greyColor = "#FF808080";
}
