/*
 * Stores the app's offline data in one SQLite database through Android's SQLiteOpenHelper: feed
 * stories, bookmarks, notifications, videos, photo galleries, podcasts, category menus, cities,
 * ads, author details, stream posts and refresh timestamps. A caller constructs the adapter and
 * calls open() to put a database handle in the shared db field. After that, each insert, retrieve
 * or delete method runs one or two statements against that handle. Retrieve methods walk a cursor
 * by fixed column position and copy each value into a bean, so a column array and its index-based
 * setters must stay in step. Schema text lives in static CREATE and ALTER strings, which the
 * nested DatabaseHelper runs on first install and, on upgrade, by falling through numbered version
 * cases.
 */
package com.ie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ie.bean.AppVersionBean;
import com.ie.bean.AuthorDetail;
import com.ie.bean.CategoriesBean;
import com.ie.bean.CategoryCount;
import com.ie.bean.ItemAd;
import com.ie.bean.ItemModelStory;
import com.ie.bean.PhotoGalleryItem;
import com.ie.bean.PodcastBean;
import com.ie.bean.PodcastCategory;
import com.ie.bean.VideoItem;
import com.ie.elections.ElectionDataModel;
import com.ie.instaStory.model.Location;
import com.ie.instaStory.model.Medium;
import com.ie.instaStory.model.Post;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance owns one DatabaseHelper and, once open() has run, one SQLiteDatabase handle that
 * every public method uses. Methods that wrap their work in catch (Exception) turn failures,
 * including a null handle before open(), into empty, null or default results. The methods without
 * a try block let the exception reach the caller.
 */
public class NewDBAdapter {

    /**
     * File name passed to SQLiteOpenHelper. Changing it makes the app open a separate, empty
     * database through onCreate instead of upgrading the one it already has.
     */
    private static final String DATABASE_NAME = "IE";
    /**
     * Schema version handed to SQLiteOpenHelper. A device whose stored version is lower gets
     * onUpgrade with that old number, and a database at 19 falls into the empty case 19. A later
     * bump to 21 therefore needs a new case 20 after case 19, so that databases now at 20 receive
     * the new steps.
     */
    private static final int DATABASE_VERSION = 20;
    /**
     * Used only by the constructor to build the helper.
     */
    private final Context context;
    /**
     * Creates or migrates the database file, and only when open() asks it for a database.
     */
    private final DatabaseHelper DBHelper;
    /**
     * Assigned by open() and null until then. A call made before open() either throws a
     * NullPointerException or, inside the methods' try blocks, returns the default result.
     */
    private SQLiteDatabase db;

    /*
     * Here all the categories names and url will be stored.
     * */

    private static final String TABLE_CATEGORY = "Table_Category";
    /*
    * Here category names
    * */
    private static final String CATEGORY_NAME = "Category_Name";
    /*
    * Here Bookmarked urls and images will be stored.
    * */
    private static final String TABLE_BOOKMARK = "Bookmark_Table";

    /*
     * Here Article Ids will be stored.
     * */
    private static final String TABLE_ARTICLE_READ_UNREAD_IDS = "Table_article_read_unread_ids";
    /*
    * Here category url
    * */
    private static final String CATEGORY_LINK = "URL_Link";
    /*
    * Here category key has been stored to use it in header
    * */
    private static final String CATEGORY_KEY = "category_key";
    /*
     * Category time interval
     * */
    private static final String Create_TABLE_CATEGORY_TIME = "create table Table_Category_Time(_id integer primary key autoincrement,category text not null,date datetime not null);";
    /**
     * Names the table built by the literal Create_TABLE_CATEGORY_TIME. Its columns category and
     * date are written as plain text in the interval checks, insertCategoryTime and several delete
     * methods rather than through constants. Renaming a column therefore means editing each of
     * those strings as well.
     */
    private static final String TABLE_CATEGORY_TIME = "Table_Category_Time";
    /*
    * Here category orders will be stored
    * */
    private static final String TABLE_CATEGORY_TOPLINKS = "Table_Category_toplinks";
    /*
    * Here category position and on off menu feature of setting will be stored
    * */
    private static final String CATEGORY_POSITION = "Category_position";
    /**
     * Written only by insertCustomHomeUrls and read back as the on/off value by
     * retriveCategoryToplinks.
     */
    private static final String CATEGORY_ON_OFF = "category_on_off";
    /**
     * retriveCategoryToplinks keeps only rows whose value is exactly 'yes'. Any other text, or
     * null, hides the row from that query but not from retrieveTopLinksMenu.
     */
    private static final String CATEGORY_IS_SELECTED = "category_is_selected";

    /*
    * Here responsive web view enable key
    * */
    private static final String CATEGORY_WEBVIEW_ENABLE = "category_webview_enable";
    /**
     * This column is in the toplinks CREATE string and is also added by DATABASE_ALTER_TEAM_27.
     * onUpgrade runs that ALTER only for a database whose toplinks table no earlier case has
     * rebuilt.
     */
    private static final String TOP_CATEGORY_WEBVIEW_ENABLE = "top_category_webview_enable";
    /*
    * Here Top stories key
    * */
    private static final String CATEGORY_TOP_STORIES = "Top_Stories";

    /**
     * PODCAST CONSTANT
     */

    private static final String TABLE_PODCAST = "podcast";
    /**
     * Podcast audio link column. It is stored in podcast rows, in story rows through
     * insertStroyRow and in last-read rows, and read back by retrivePodcast, retriveAll and
     * retrieveHomeItems.
     */
    private static final String PODCAST_URL = "podcast_url";
    private static final String EPISODE_NUMBER = "episode_number";
    private static final String PODCAST_DURATION = "podcast_duration";
    /**
     * One row per podcast category entry, keyed by Category_Topic. deletePodcastCategoryData
     * clears one key, insertPodcastCategory appends one row, and retrivePodcastcategory returns
     * the rows in _id order.
     */
    private static final String TABLE_CATEGORY_PODCAST = "Table_Category_podcast";
    /**
     * Free-text flag copied into and out of Table_Category_podcast unchanged; no query in this
     * class filters on it.
     */
    private static final String ISYES = "isYes";
    private static final String SHARE_URL = "share_url";
    /**
     * Holds rows from insertLastReadItemRow, which only appends. deleteLastreadItems empties the
     * whole table, and nothing here deletes single rows from it.
     */
    private static final String TABLE_LAST_READ_ITEM = "last_read_item";

    /**
     * STORIES CONSTANT
     */
    private static final String STORIES_COLUMN_TITLE = "Title";
    private static final String STORIES_COLUMN_LINK = "Link";
    private static final String STORIES_COLUMN_DATE = "Story_Date";
    private static final String STORIES_COLUMN_AUTHOR = "Author";
    /**
     * The stories and video tables are also matched on this column: deleteRowRelated,
     * deleteRelatedVideo and getCountRelatedVideos select rows by it rather than by category.
     */
    private static final String STORIES_COLUMN_GUID = "GuId";
    private static final String STORIES_COLUMN_THUMBNAIL_IMAGE = "Thumbnail_Image_Url";
    private static final String STORIES_BIG_IMAGE = "big_image";
    private static final String STORIES_COLUMN_CONTENT = "Content";
    /**
     * Has the same column text as CATEGORY_NAME. In story-like tables it holds the story's own
     * category, which getCountRelated matches and several retrieve queries compare against
     * 'Audio'.
     */
    private static final String STORIES_COLUMN_CATEGORY_NAME = "Category_Name";
    /**
     * Topic key that almost every per-category query and delete in this class filters on, passed
     * as a bound parameter.
     */
    private static final String STORIES_COLUMN_TOPIC_CATEGORY = "Category_Topic";
    private static final String AGENCY_BY = "agency_by";
    private static final String CURATED_BY = "curated_by";
    private static final String EDITED_BY = "edited_by";
    private static final String REPORTED_BY = "reported_by";
    /**
     * Column found only in the bookmark table, where existing installs get it through
     * DATABASE_ALTER_TEAM_25. insertStroyRowBookmark writes it, and retriveAllBookmark reads it
     * back as its last column.
     */
    private static final String BYLINESLUG = "by_line_slug";
    private static final String TAG_NAME = "tag_name";
    private static final String TAG_SLUG = "tag_slug";
    /**
     * Written by insertStroyRow and insertStroyRowBookmark; older bookmark tables gain it through
     * DATABASE_ALTER_TEAM_24.
     */
    private static final String SCORECARD = "scorecard";

    private static final String BY_LINE = "byLine";
    private static final String FEATURED_VIDEO = "featured_video";
    /**
     * Holds both the home set and the section set of stories. The is_home_data column separates
     * the two, so either set can be deleted and reloaded without touching the other.
     */
    private static final String TABLE_STORIES = "Table_Stories";
    private static final String STORIES_COLUMN_AUTHOR_SLUG = "Author_slug";
    /**
     * Column named deleteb in the bookmark table; insertStroyRowBookmark writes "n" to it for each
     * new bookmark.
     */
    private static final String DELETE = "deleteb";
    private static final String PUB_CITY = "pub_city";
    /**
     * isSaved matches this column against bookmarks, and isStoryIdExist matches it against the
     * read-id table.
     */
    private static final String STORY_ID = "story_id";
    private static final String RATING = "rating";
    private static final String TITLE_SLUG = "title_slug";
    private static final String STORIES_DESC = "description";
    /**
     * Present in the stories, bookmark, notification and last-read tables. On upgrade, bookmarks
     * get it through ALTER 6 and older notification tables through ALTER 7.
     */
    private static final String OPEN_IN_BROWSER = "open_in_browser";
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String IS_STORY_READ = "is_story_read";
    /**
     * Holds the 'yes' or 'no' passed to insertStroyRow. retrieveHomeItems and
     * deleteHomeRowWithTime match 'yes'; retriveAll, getCount(String), retriveAllWithoutPodcast
     * and deleteRowWithTime match 'no'. A row stored with any other value, including null, is
     * reached only by queries and deletes that ignore this column.
     */
    private static final String IS_HOME_DATA = "is_home_data";
    /**
     * Table name for pushed stories, created by Create_TABLE_NOTIFICATION and dropped and rebuilt
     * by several onUpgrade cases.
     */
    private final static String NOTIFICATION = "Notification";
    /**
     * These statements add columns to tables that onUpgrade keeps. SQLite rejects ADD COLUMN for a
     * column that already exists, so each one may run only once against a given table, and not
     * after onUpgrade has recreated that table from a CREATE string that holds the column.
     */
    private static final String DATABASE_ALTER_TEAM_1 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + PUB_CITY + " TEXT";
    private static final String DATABASE_ALTER_TEAM_2 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + STORIES_COLUMN_AUTHOR_SLUG
            + " TEXT";
    /**
     * ALTERs 3 and 4 run only in case 1 of onUpgrade. That path then falls through to case 4,
     * which drops and recreates Notification from a CREATE string already holding these columns,
     * so their effect lasts only until then.
     */
    private static final String DATABASE_ALTER_TEAM_3 = "ALTER TABLE "
            + NOTIFICATION + " ADD COLUMN " + STORIES_COLUMN_AUTHOR_SLUG
            + " TEXT";
    private static final String DATABASE_ALTER_TEAM_4 = "ALTER TABLE "
            + NOTIFICATION + " ADD COLUMN " + PUB_CITY + " TEXT";
    /**
     * Runs in case 4 and adds the description column to existing bookmarks. Rows saved before the
     * upgrade read it as null, because ADD COLUMN without a default fills old rows with NULL.
     */
    private static final String DATABASE_ALTER_TEAM_5 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + STORIES_DESC + " TEXT";

    /**
     * Runs in case 8, so every upgrade that enters at or below version 8 adds open_in_browser to
     * bookmarks.
     */
    private static final String DATABASE_ALTER_TEAM_6 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + OPEN_IN_BROWSER + " TEXT";

    /**
     * Guarded in case 8 by oldVersion > 4. For older databases, case 4 has already recreated
     * Notification with open_in_browser, and SQLite rejects adding a column that exists.
     */
    private static final String DATABASE_ALTER_TEAM_7 = "ALTER TABLE "
            + NOTIFICATION + " ADD COLUMN " + OPEN_IN_BROWSER + " TEXT";

    /**
     * ALTERs 8 through 12 run together in case 9 and give bookmarks the agency, curated, edited,
     * reported and byline columns.
     */
    private static final String DATABASE_ALTER_TEAM_8 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + AGENCY_BY + " TEXT";

    private static final String DATABASE_ALTER_TEAM_9 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + CURATED_BY + " TEXT";
    private static final String DATABASE_ALTER_TEAM_10 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + EDITED_BY + " TEXT";

    private static final String DATABASE_ALTER_TEAM_11 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + REPORTED_BY + " TEXT";

    private static final String DATABASE_ALTER_TEAM_12 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + BY_LINE + " TEXT";
    /**
     * Runs in case 11 and adds featured_video to bookmarks.
     */
    private static final String DATABASE_ALTER_TEAM_14 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + FEATURED_VIDEO + " TEXT";

    private static final String IS_SPONSORED = "is_sponsored";

    /**
     * Runs in case 12 and adds is_sponsored to bookmarks, after that case has rebuilt the story
     * and notification tables with the column already present.
     */
    private static final String DATABASE_ALTER_TEAM_15 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + IS_SPONSORED + " TEXT";


    private static final String TABLE_SECTION_PROMO = "section_promo";
    private static final String SECTION_PROMO_POSITION = "section_promo_position";
    private static final String SECTION_PROMO_SHOW = "section_promo_show";
    private static final String SECTION_PROMO_ACTIVITY = "section_promo_activity";
    private static final String SECTION_PROMO_ISYES = "section_promo_isyes";
    private static final String SECTION_PROMO_IMAGEURL = "section_promo_imageurl";

    private static final String TABLE_AUTHOR = "author_detail";
    private static final String AUTHOR_NAME = "author_name";
    private static final String AUTHOR_IMAGE = "author_image";
    private static final String AUTHOR_DESCRIPTION = "author_description";
    /**
     * The UNIQUE clause on author_name with ON CONFLICT REPLACE turns insertAuthorDetail into an
     * upsert. Inserting a name that already exists deletes the old row and adds a new one with a
     * fresh _id, so retriveAuthorDetail returns at most one entry per name.
     */
    private static final String Create_TABLE_AUTHOR = "CREATE TABLE "
            + TABLE_AUTHOR + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + AUTHOR_NAME + " TEXT,"
            + AUTHOR_IMAGE + " TEXT," + AUTHOR_DESCRIPTION + " TEXT,"
            + "UNIQUE (" + AUTHOR_NAME + ") ON CONFLICT REPLACE)";
    private static final String PRIORITY_TEXT = "priority_text";
    private static final String STORY_IMAGE = "story_image";

    private static final String IS_PREMIUM = "is_premium";

    private static final String IS_PAYWALL = "is_paywall";
    private static final String ARTICLE_SECTION = "article_section";
    private static final String ARTICLE_CATEGORY = "article_category";

    /**
     * ALTERs 16 and 17 run together in case 13 and add priority_text and story_image to bookmarks.
     */
    private static final String DATABASE_ALTER_TEAM_16 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + PRIORITY_TEXT + " TEXT";

    private static final String DATABASE_ALTER_TEAM_17 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + STORY_IMAGE + " TEXT";

    /**
     * Runs in case 14, adding is_premium to bookmarks.
     */
    private static final String DATABASE_ALTER_TEAM_18 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + IS_PREMIUM + " TEXT";

    /**
     * Numbered 21 but runs in case 16, after 19 and 20 have run in case 15. Execution order
     * follows the switch, not the number in the name.
     */
    private static final String DATABASE_ALTER_TEAM_21 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + IS_PAYWALL + " TEXT";

    /**
     * ALTERs 19 and 20 run in case 15. The video, gallery and podcast tables are rebuilt in that
     * case with these columns already in their CREATE strings, so the ALTERs only touch bookmarks.
     */
    private static final String DATABASE_ALTER_TEAM_19 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + ARTICLE_SECTION + " TEXT";

    private static final String DATABASE_ALTER_TEAM_20 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + ARTICLE_CATEGORY + " TEXT";

    /**
     * ALTERs 22 through 25 run together in case 17 and bring bookmarks up to the tag name, tag
     * slug, scorecard and byline slug columns.
     */
    private static final String DATABASE_ALTER_TEAM_22 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + TAG_NAME + " TEXT";

    private static final String DATABASE_ALTER_TEAM_23 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + TAG_SLUG + " TEXT";

    /**
     * Stores one date string per category name, written by insertTime and read by retrieveTime;
     * deleteRowWithTime and deleteHomeRowWithTime remove entries from it.
     */
    private static final String TABLE_TIME = "Table_Time";


    /**
     * UNIQUE on the category name with ON CONFLICT REPLACE keeps one row per category. insertTime
     * therefore overwrites, and retrieveTime finds at most one row.
     */
    private static final String Create_TABLE_TIME = "CREATE TABLE "
            + TABLE_TIME + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + CATEGORY_NAME
            + " Text," + STORIES_COLUMN_DATE + " Text," + "UNIQUE ("
            + CATEGORY_NAME + ") ON CONFLICT REPLACE)";

    /**
     * Has no uniqueness constraint, so insertStoryIds adds a row on every call, even for an id
     * already stored. isStoryIdExist still answers true once, because it only tests for a nonzero
     * count.
     */
    private static final String Create_TABLE_ARTICLE_READ_UNREAD_IDS = "CREATE TABLE "
            + TABLE_ARTICLE_READ_UNREAD_IDS + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + STORY_ID + " TEXT)";

    private static final String TABLE_ELECTIONS = "table_elections";

    /**
     * ELECTION CONSTANT
     */

    private static final String STATE_NAME = "state_name";
    private static final String PARTY_NAME = "party_name";
    private static final String CANDIDATE_NAME = "candidate_name";
    private static final String CONSTITUENCY_NAME = "constituency_name";
    private static final String OLD_STATE_NAME = "old_state_name";
    private static final String YEAR = "year";

    /**
     * PHOTO GALLERY CONSTANT
     */
    private static final String PHOTO_GALLERY = "Photo_Gallery";
    private static final String PHOTO_ID = "photo_id";
    private static final String PHOTO_GALLERY_IMAGE1 = "photo_gallery_image1";
    private static final String PHOTO_GALLERY_IMAGE2 = "photo_gallery_image2";
    private static final String PHOTO_GALLERY_IMAGE3 = "photo_gallery_image3";
    private static final String PHOTO_GALLERY_TITLE = "photo_gallery_title";
    /**
     * Declared TEXT in the gallery table, so counts are stored and returned as strings.
     */
    private static final String PHOTO_COUNT = "photo_count";

    /**
     * CITY CONSTANT
     */
    private static final String TABLE_CITIES = "Table_Cities";
    /**
     * City rows carry two category values. city_category picks a whole city list in retriveCities
     * and deleteCities, while Category_Name identifies a single city for getCityUrl and
     * retriveCityUrl.
     */
    private static final String CITY_CATEGORY = "city_category";

    /**
     * CATEGORY PREFERENCES CONSTANT
     */
    private static final String CATEGPRY_PREFERENCE = "category_preferences";

    /**
     * CATEGORY COUNTER CONSTANT
     */
    private static final String CATEGORY_COUNTER = "category_counter";
    /**
     * Column name shared by two tables. In category_counter it is INTEGER and read with getInt; in
     * Table_Category_podcast it is declared Text and read with getString.
     */
    private static final String CATEGORY_COUNT = "count";
    /**
     * Video rows are keyed two ways: video_category for listing and per-category deletion, and
     * GuId for the related-video count and deletion.
     */
    private static final String VIDEO = "Video";
    private static final String VIDEO_URL = "video_url";
    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_PRODUCER = "video_producer";
    private static final String VIDEO_CAMERAMAN = "video_cameraman";
    private static final String VIDEO_DURATION = "video_duration";
    private static final String VIDEO_DESCRIPTION = "video_description";


    /**
     * Filter column for retriveVideo, deleteVideo and deleteVideoHome. The category time that
     * deleteVideo removes is keyed by the same value.
     */
    private static final String VIDEO_CATEGORY = "video_category";
    /**
     * Ad table with no uniqueness, so repeated insertAd calls with the same code leave duplicate
     * rows. The distinct query in getAdCode returns such a code once.
     */
    private static final String AD = "Ad";
    private static final String AD_CATEGORY = "ad_category";
    private static final String AD_POSITION = "ad_position";
    private static final String AD_SHOW = "ad_show";
    private static final String AD_CODE = "ad_code";
    /**
     * The App table has no uniqueness constraint. Calling deleteAppVersion before insertAppVersion
     * keeps a single row; otherwise retriveAppVersion lists each distinct version stored.
     */
    private static final String APP = "App";
    private static final String APP_VERSION = "app_version";
    private static final String VIDEO_PRODUCER_SLUG = "video_producer_slug";
    private static final String VIDEO_CAMERAMAN_SLUG = "video_cameraman_slug";
    /**
     * Title is UNIQUE with ON CONFLICT REPLACE, so bookmarking a story whose title exists replaces
     * that row, and the new row gets a higher _id. retriveAllBookmark, ordered newest first, then
     * shows it at the top, and isAvailable never counts more than one row per title. onUpgrade
     * never drops this table, which is why new bookmark columns reach existing installs through
     * ALTER statements.
     */
    private static final String Create_TABLE_BOOKMARK = "CREATE TABLE "
            + TABLE_BOOKMARK + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + STORIES_COLUMN_TITLE
            + " TEXT," + STORIES_COLUMN_LINK + " TEXT,"
            + STORIES_COLUMN_DATE + " INTEGER," + STORIES_COLUMN_AUTHOR
            + " TEXT," + STORIES_COLUMN_GUID + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE + " TEXT,"
            + STORIES_BIG_IMAGE + " TEXT," + STORY_ID + " TEXT," + PUB_CITY
            + " TEXT," + STORIES_COLUMN_AUTHOR_SLUG + " TEXT,"
            + IS_STORY_READ + " TEXT," + RATING + " TEXT," + DELETE + " TEXT,"
            + STORIES_DESC + " TEXT," + OPEN_IN_BROWSER + " TEXT,"
            + STORIES_COLUMN_CONTENT + " TEXT,"
            + STORIES_COLUMN_CATEGORY_NAME + " TEXT," + AGENCY_BY + " TEXT," + CURATED_BY
            + " TEXT," + EDITED_BY + " TEXT," + REPORTED_BY
            + " TEXT," + BY_LINE + " TEXT," + IS_SPONSORED + " TEXT," + PRIORITY_TEXT + " TEXT,"
            + STORY_IMAGE + " TEXT," + IS_PREMIUM + " TEXT," + IS_PAYWALL + " TEXT," + FEATURED_VIDEO + " TEXT,"
            + ARTICLE_SECTION + " TEXT," + ARTICLE_CATEGORY + " TEXT," + TAG_NAME + " TEXT,"
            + TAG_SLUG + " TEXT," + SCORECARD + " TEXT," + BYLINESLUG + " TEXT,"
            + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT," + "UNIQUE ("
            + STORIES_COLUMN_TITLE + ") ON CONFLICT REPLACE)";
    /**
     * Stream posts keyed by a text id. No onUpgrade case after 7 drops or rebuilds this table.
     */
    private static final String TABLE_EXPRESS_STREAM = "Table_Express_Stream";
    /**
     * Primary key of the stream table. insertExpressStreamRow fails for an id that is already
     * stored, and isStreamAvailable, setStreamReadStatus, updateExpressStreamRow and removePost
     * all select by it.
     */
    private static final String COLUMN_STREAM_ID = "stream_id";
    private static final String COLUMN_STREAM_CAPTION = "stream_caption";
    /**
     * Holds the Gson JSON of the post's media list. It is written on insert and update and turned
     * back into a List<Medium> by getExpressStream.
     */
    private static final String COLUMN_STREAM_MEDIA_JSON = "stream_media_json";
    private static final String COLUMN_STREAM_LOCATION_JSON = "stream_location_json";
    /**
     * Stored as TEXT, so getExpressStream's ORDER BY ... DESC compares strings. Newest-first order
     * holds only when created-time strings have a fixed width with the most significant part
     * first.
     */
    private static final String COLUMN_STREAM_TIME = "stream_time";
    /**
     * Stored as INTEGER 0 or 1. insertExpressStreamRow writes 0, setStreamReadStatus writes the
     * value from isViewed(), and getExpressStream treats 0 as unviewed and any other value as
     * viewed.
     */
    private static final String COLUMN_STREAM_VIEWED = "stream_viewed";
    private static final String COLUMN_STREAM_ISTA_LINK = "stream_insta_link";
    private static final String COLUMN_STREAM_THUMB = "stream_thumb";
    private static final String COLUMN_STREAM_TYPE = "stream_type";
    private static final String POST_FORMAT = "post_format";


    // Create photo gallery table
    private static final String Create_PHOTO_GALLERY = "CREATE TABLE "
            + PHOTO_GALLERY + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + STORIES_COLUMN_TITLE
            + " TEXT," + STORIES_COLUMN_LINK + " TEXT,"
            + STORIES_COLUMN_DATE + " INTEGER," + STORIES_COLUMN_AUTHOR
            + " TEXT," + STORIES_COLUMN_GUID + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE + " TEXT,"
            + PHOTO_GALLERY_IMAGE1 + " TEXT," + PHOTO_GALLERY_IMAGE2
            + " TEXT," + PHOTO_GALLERY_IMAGE3 + " TEXT,"
            + PHOTO_GALLERY_TITLE + " TEXT," + PHOTO_COUNT + " TEXT,"
            + PHOTO_ID + " TEXT," + ARTICLE_SECTION + " TEXT,"
            + ARTICLE_CATEGORY + " TEXT," + STORIES_COLUMN_CONTENT + " TEXT,"
            + STORIES_COLUMN_CATEGORY_NAME + " TEXT,"
            + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT)";

    // Create VIDEO table
    private static final String Create_VIDEO = "CREATE TABLE "
            + VIDEO + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + STORIES_COLUMN_TITLE
            + " TEXT," + STORIES_COLUMN_LINK + " TEXT,"
            + STORIES_COLUMN_DATE + " INTEGER," + STORIES_COLUMN_AUTHOR
            + " TEXT," + STORIES_COLUMN_GUID + " TEXT," + VIDEO_URL + " TEXT,"
            + VIDEO_ID + " TEXT," + VIDEO_PRODUCER + " TEXT,"
            + VIDEO_PRODUCER_SLUG + " TEXT," + VIDEO_CAMERAMAN + " TEXT,"
            + VIDEO_CAMERAMAN_SLUG + " TEXT," + VIDEO_DURATION + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE + " TEXT,"
            + STORIES_COLUMN_CONTENT + " TEXT," + VIDEO_DESCRIPTION
            + " TEXT," + ARTICLE_SECTION + " TEXT,"
            + ARTICLE_CATEGORY + " TEXT," + VIDEO_CATEGORY + " TEXT)";

    // Create Ad table
    private static final String Create_TABLE_AD = "CREATE TABLE "
            + AD + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + AD_CATEGORY + " TEXT,"
            + AD_POSITION + " TEXT," + AD_SHOW + " TEXT," + AD_CODE + " TEXT)";

    // Create App version table
    private static final String Create_TABLE_APP = "CREATE TABLE "
            + APP + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + APP_VERSION + " TEXT)";
    /*
     * All the categories names and url will be stored.
     * */
    private static final String Create_TABLE_CATEGORY = "CREATE TABLE "
            + TABLE_CATEGORY + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + CATEGORY_NAME
            + " TEXT," + CATEGORY_LINK + " Text,"
            + CATEGORY_KEY + " Text," + CATEGORY_WEBVIEW_ENABLE + " Text" + ",UNIQUE (" + CATEGORY_NAME + ") ON CONFLICT REPLACE)";

    private static final String DATABASE_ALTER_TEAM_24 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + SCORECARD + " TEXT";

    private static final String DATABASE_ALTER_TEAM_25 = "ALTER TABLE "
            + TABLE_BOOKMARK + " ADD COLUMN " + BYLINESLUG + " TEXT";

    /**
     * Runs in case 18 only when oldVersion > 11. Case 11 recreates Table_Category from a CREATE
     * string that already has category_webview_enable, and adding it a second time would be
     * rejected.
     */
    private static final String DATABASE_ALTER_TEAM_26 = "ALTER TABLE "
            + TABLE_CATEGORY + " ADD COLUMN " + CATEGORY_WEBVIEW_ENABLE + " TEXT";

    /**
     * Runs only when oldVersion > 17. Every case from 7 through 17 drops and recreates the
     * toplinks table with this column already present.
     */
    private static final String DATABASE_ALTER_TEAM_27 = "ALTER TABLE "
            + TABLE_CATEGORY_TOPLINKS + " ADD COLUMN " + TOP_CATEGORY_WEBVIEW_ENABLE + " TEXT";



    /**
     * LAST READ TABLE CONSTANT
     */
    private static final String Create_TABLE_LAST_READ_ITEM = "CREATE TABLE "
            + TABLE_LAST_READ_ITEM + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + STORIES_COLUMN_TITLE
            + " TEXT," + STORIES_COLUMN_LINK + " TEXT,"
            + STORIES_COLUMN_DATE + " INTEGER," + STORY_ID + " TEXT,"
            + RATING + " TEXT," + PUB_CITY + " TEXT,"
            + STORIES_BIG_IMAGE + " TEXT," + START_DATE + " TEXT,"
            + END_DATE + " TEXT," + PODCAST_URL + " TEXT,"
            + TITLE_SLUG + " TEXT," + AUTHOR_IMAGE + " TEXT,"
            + STORIES_COLUMN_AUTHOR_SLUG + " TEXT," + STORIES_DESC + " TEXT,"
            + OPEN_IN_BROWSER + " TEXT," + IS_STORY_READ + " TEXT,"
            + STORIES_COLUMN_AUTHOR + " TEXT,"
            + STORIES_COLUMN_GUID + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE + " TEXT,"
            + STORIES_COLUMN_CONTENT + " TEXT,"
            + STORIES_COLUMN_CATEGORY_NAME + " TEXT," + AGENCY_BY + " TEXT," + CURATED_BY
            + " TEXT," + EDITED_BY + " TEXT," + REPORTED_BY
            + " TEXT," + BY_LINE + " TEXT," + FEATURED_VIDEO + " TEXT," + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT)";

    /**
     * NOTIFICATION TABLE CONSTANT
     */
    private static final String Create_TABLE_NOTIFICATION = "CREATE TABLE "
            + NOTIFICATION + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + STORIES_COLUMN_TITLE
            + " TEXT," + STORIES_COLUMN_LINK + " TEXT,"
            + STORIES_COLUMN_DATE + " INTEGER," + STORY_ID + " TEXT,"
            + RATING + " TEXT," + PUB_CITY + " TEXT,"
            + STORIES_BIG_IMAGE + " TEXT," + END_DATE + " TEXT,"
            + STORIES_COLUMN_AUTHOR_SLUG + " TEXT," + IS_STORY_READ + " TEXT,"
            + STORIES_DESC + " TEXT," + OPEN_IN_BROWSER + " TEXT,"
            + STORIES_COLUMN_AUTHOR + " TEXT,"
            + STORIES_COLUMN_GUID + " TEXT," + AGENCY_BY + " TEXT," + CURATED_BY
            + " TEXT," + EDITED_BY + " TEXT," + REPORTED_BY
            + " TEXT," + BY_LINE + " TEXT," + IS_SPONSORED + " TEXT," + PRIORITY_TEXT + " TEXT,"
            + FEATURED_VIDEO + " TEXT," + STORY_IMAGE + " TEXT,"
            + IS_PREMIUM + " TEXT," + IS_PAYWALL + " TEXT," + ARTICLE_SECTION + " TEXT," + ARTICLE_CATEGORY + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE + " TEXT,"
            + STORIES_COLUMN_CONTENT + " TEXT,"
            + STORIES_COLUMN_CATEGORY_NAME + " TEXT,"
            + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT)";
    /*
    * Category order and menu settings table.
    * */
    private static final String Create_TABLE_CATEGORY_TOPLINKS = "CREATE TABLE " + TABLE_CATEGORY_TOPLINKS + " ("
            + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT,"
            + CATEGORY_NAME + " TEXT,"
            + CATEGORY_ON_OFF + " TEXT,"
            + CATEGORY_POSITION + " integer,"
            + CATEGORY_LINK + " Text,"
            + CATEGORY_TOP_STORIES + " Text,"
            + TOP_CATEGORY_WEBVIEW_ENABLE + " Text,"
            + CATEGORY_IS_SELECTED + " Text)";

    /**
     * CITY TABLE CONSTANT
     */
    // Create table cities
    private static final String Create_TABLE_CITIES = "CREATE TABLE "
            + TABLE_CITIES + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + CITY_CATEGORY + " TEXT,"
            + CATEGORY_NAME + " TEXT," + CATEGORY_KEY + " TEXT,"
            + CATEGORY_LINK + " Text)";

    /**
     * CATEGORY PREFERENCES TABLE CONSTANT
     */
    private static final String Create_TABLE_PREFERENCES = "CREATE TABLE "
            + CATEGPRY_PREFERENCE + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + CATEGORY_NAME
            + " TEXT)";

    /**
     * CATEGORY COUNTER TABLE CONSTANT
     */
    private static final String Create_TABLE_COUNTER = "CREATE TABLE "
            + CATEGORY_COUNTER + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + CATEGORY_NAME
            + " Text," + CATEGORY_COUNT + " INTEGER"
            + ",UNIQUE (" + CATEGORY_NAME + ") ON CONFLICT REPLACE)";
    /**
     * The link column is declared integer. SQLite's integer affinity converts only text that looks
     * numeric, so a URL passed by insertPodcastCategory stays stored as text, and
     * retrivePodcastcategory reads it with getString.
     */
    private static final String Create_TABLE_CATEGORY_PODCAST = "CREATE TABLE "
            + TABLE_CATEGORY_PODCAST + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT,"
            + STORIES_COLUMN_TITLE + " TEXT,"
            + STORIES_DESC + " TEXT,"
            + ISYES + " TEXT,"
            + SHARE_URL + " TEXT,"
            + STORIES_COLUMN_LINK + " integer,"
            + CATEGORY_COUNT + " Text,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE + " Text)";
    private static final String Create_TABLE_SECTION_PROMO = "CREATE TABLE "
            + TABLE_SECTION_PROMO + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SECTION_PROMO_POSITION + " TEXT,"
            + SECTION_PROMO_SHOW + " TEXT,"
            + SECTION_PROMO_ACTIVITY + " TEXT,"
            + SECTION_PROMO_IMAGEURL + " TEXT,"
            + SECTION_PROMO_ISYES + " TEXT)";
    /**
     * The story date column is TEXT here, unlike the INTEGER date column in the other story-like
     * tables. insertPodcastRow and retrivePodcast move it as a plain string.
     */
    private static final String Create_TABLE_POSCAST = "CREATE TABLE "
            + TABLE_PODCAST
            + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + STORIES_COLUMN_TITLE
            + " TEXT,"
            + STORIES_COLUMN_LINK
            + " TEXT,"
            + STORIES_COLUMN_DATE
            + " TEXT,"
            + STORY_ID
            + " TEXT,"
            + PODCAST_URL
            + " TEXT,"
            + STORIES_BIG_IMAGE
            + " TEXT,"
            + PODCAST_DURATION
            + " TEXT,"
            + EPISODE_NUMBER
            + " TEXT,"
            + STORIES_COLUMN_GUID
            + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE
            + " TEXT,"
            + STORIES_COLUMN_CONTENT
            + " TEXT,"
            + STORIES_DESC
            + " TEXT,"
            + ARTICLE_SECTION + " TEXT,"
            + ARTICLE_CATEGORY + " TEXT,"
            + STORIES_COLUMN_CATEGORY_NAME
            + " TEXT," + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT)";
    /**
     * getExpressStream reads this table with select * and fixed indexes. The column order in this
     * string (id, time, caption, link, thumb, type, viewed, media JSON, location JSON) is
     * therefore what indexes 0 to 8 mean, and reordering it changes every field read back.
     */
    private static final String Create_TABLE_STREAM = "CREATE TABLE "
            + TABLE_EXPRESS_STREAM + " (" + COLUMN_STREAM_ID
            + " TEXT PRIMARY KEY," + COLUMN_STREAM_TIME + " TEXT,"
            + COLUMN_STREAM_CAPTION + " TEXT," + COLUMN_STREAM_ISTA_LINK
            + " TEXT," + COLUMN_STREAM_THUMB + " Text," + COLUMN_STREAM_TYPE
            + " Text," + COLUMN_STREAM_VIEWED + " INTEGER,"
            + COLUMN_STREAM_MEDIA_JSON + " TEXT,"
            + COLUMN_STREAM_LOCATION_JSON + " Text,UNIQUE (" + COLUMN_STREAM_ID + "))";
    /**
     * STORIES TABLE CONSTANT
     */
    // Create table stories
    private static final String Create_TABLE_STORIES = "CREATE TABLE "
            + TABLE_STORIES
            + " (_id"
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + STORIES_COLUMN_TITLE
            + " TEXT,"
            + STORIES_COLUMN_LINK
            + " TEXT,"
            + STORIES_COLUMN_DATE
            + " INTEGER,"
            + STORY_ID
            + " TEXT,"
            + RATING
            + " TEXT,"
            + PUB_CITY
            + " TEXT,"
            + STORIES_BIG_IMAGE
            + " TEXT,"
            + START_DATE
            + " TEXT,"
            + END_DATE
            + " TEXT,"
            + PODCAST_URL
            + " TEXT,"
            + TITLE_SLUG
            + " TEXT,"
            + AUTHOR_IMAGE
            + " TEXT,"
            + STORIES_COLUMN_AUTHOR_SLUG
            + " TEXT,"
            + STORIES_DESC
            + " TEXT,"
            + IS_HOME_DATA
            + " TEXT,"
            + OPEN_IN_BROWSER
            + " TEXT,"
            + IS_STORY_READ
            + " TEXT,"
            + STORIES_COLUMN_AUTHOR
            + " TEXT,"
            + STORIES_COLUMN_GUID
            + " TEXT,"
            + STORIES_COLUMN_THUMBNAIL_IMAGE
            + " TEXT,"
            + STORIES_COLUMN_CONTENT
            + " TEXT,"
            + STORIES_COLUMN_CATEGORY_NAME
            + " TEXT," + AGENCY_BY + " TEXT," + CURATED_BY + " TEXT," + EDITED_BY + " TEXT," + REPORTED_BY + " " +
            "TEXT," + BY_LINE + " TEXT," + IS_SPONSORED + " TEXT," + PRIORITY_TEXT + " TEXT,"
            + STORY_IMAGE + " TEXT," + IS_PREMIUM + " TEXT," + IS_PAYWALL + " TEXT," + FEATURED_VIDEO + " TEXT,"
            + ARTICLE_SECTION + " TEXT," + ARTICLE_CATEGORY + " TEXT," + TAG_NAME + " TEXT,"
            + TAG_SLUG + " TEXT," + SCORECARD + " TEXT," + STORIES_COLUMN_TOPIC_CATEGORY + " TEXT)";

    /**
     * Only builds the helper. SQLiteOpenHelper does not create or open the file until a database
     * is requested, so construction does no disk work and leaves db null until open().
     */
    public NewDBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /*
     * True when at least five minutes have passed since the category time was stored.
     * */
    public boolean checkCategoryInterval(String category) {

        // The subquery fetches the stored UTC datetime, strftime('%s', ...) turns both it and now
        // into epoch seconds, and integer division counts whole five-minute intervals. Example: a
        // stamp stored 420 seconds ago gives 420 / 300 = 1.
        Cursor c = db.rawQuery("SELECT " + "((strftime('%s','now') - strftime('%s',(select date from Table_Category_Time where category=?"
                + ")))/300)", new String[]{String.valueOf(category)});
        // A SELECT with no FROM clause yields exactly one row, so moveToFirst succeeds even when
        // no time is stored for the category. In that case the subquery value is NULL.
        c.moveToFirst();
        // Integer division discards the remainder: 299 elapsed seconds give 0 and false, while 300
        // give 1 and true.
        return c.getInt(0) >= 1;

    }

    /*
     * True when at least thirty minutes have passed since the category time was stored.
     * */
    public boolean checkCategoryInterval30min(String category) {

        // The same query with an 1800-second divisor. A time stored 45 minutes ago gives 2700 /
        // 1800 = 1 and true; 29 minutes gives 1740 / 1800 = 0 and false.
        Cursor c = db.rawQuery("SELECT " + "((strftime('%s','now') - strftime('%s',(select date from Table_Category_Time where category=?"
                + ")))/1800)", new String[]{String.valueOf(category)});
        c.moveToFirst();
        return c.getInt(0) >= 1;

    }

    /**
     * Clears every App row. Pairing it with insertAppVersion keeps a single stored version. Any
     * exception, including a null db before open(), is swallowed.
     */
    public void deleteAppVersion() {
        try {
            db.delete(APP, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Empties Table_Category so that a new category list can be inserted in order. A failure is
     * ignored and leaves the old rows in place.
     */
    public void deleteCategoryData() {

        try {
            db.delete(TABLE_CATEGORY, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Removes every toplinks row under one topic key, whether insertCustomHomeUrls or
     * insertToplinksMenu wrote it. The table has no uniqueness, so re-inserting a menu without
     * this call leaves duplicate rows.
     */
    public void deleteCategoryDataToplinks(String category) {
        try {
            db.delete(TABLE_CATEGORY_TOPLINKS, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Drops the refresh timestamp for one category. Table_Category_Time is not unique on category,
     * so removing the row before insertCategoryTime keeps a single timestamp per category for the
     * interval checks to read.
     */
    public void deleteCategoryTime(String category) {

        try {
            db.delete(TABLE_CATEGORY_TIME, "category=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Deletes the city list selected by city_category, the column that retriveCities filters on.
     */
    public void deleteCities(String category) {
        try {
            db.delete(TABLE_CITIES, CITY_CATEGORY + "=?", new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Clears the home copy of a category: first the stories marked is_home_data 'yes' under that
     * topic, then its Table_Time entry. Section rows marked 'no' are left alone, and an exception
     * in the first delete skips the second.
     */
    public void deleteHomeRowWithTime(String category) {

        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?"
                    + " AND " + IS_HOME_DATA + "= 'yes'", new String[]{String.valueOf(category)});
            db.delete(TABLE_TIME, CATEGORY_NAME + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Empties the last-read table entirely. insertLastReadItemRow appends without replacing, so
     * this method is the only way rows leave the table.
     */
    public void deleteLastreadItems() {

        try {
            db.delete(TABLE_LAST_READ_ITEM, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Removes a category's gallery rows and its Table_Category_Time entry, so the next interval
     * check for the category finds no stored time. Unlike most deletes here, a failure prints its
     * stack trace.
     */
    public void deletePhotoGallery(String category) {
        try {
            db.delete(PHOTO_GALLERY, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
            db.delete(TABLE_CATEGORY_TIME, "category=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gallery delete that leaves the category's time entry in place.
     */
    public void deletePhotoGalleryHome(String category) {
        try {
            db.delete(PHOTO_GALLERY, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});

        } catch (Exception e) {

        }
    }

    /**
     * Removes a topic's podcast rows and its category time. deletePodcastHome does the first step
     * only.
     */
    public void deletePodcast(String category) {

        try {
            db.delete(TABLE_PODCAST, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
            db.delete(TABLE_CATEGORY_TIME, "category=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Clears one key's podcast category entries before insertPodcastCategory writes a new set.
     */
    public void deletePodcastCategoryData(String category) {
        try {
            db.delete(TABLE_CATEGORY_PODCAST, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    public void deletePodcastHome(String category) {

        try {
            db.delete(TABLE_PODCAST, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Removes every video row whose GuId matches, the same set of rows that getCountRelatedVideos
     * counts.
     */
    public void deleteRelatedVideo(String guid) {
        try {
            db.delete(VIDEO, STORIES_COLUMN_GUID + "=?", new String[]{String.valueOf(guid)});
        } catch (Exception e) {
        }
    }

    /**
     * Removes every story of the topic, home and section rows alike, and then the category time.
     * deleteRowHome performs the story delete without the time.
     */
    public void deleteRow(String category) {

        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
            db.delete(TABLE_CATEGORY_TIME, "category=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    public void deleteRowHome(String category) {

        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});

        } catch (Exception e) {
        }
    }

    /**
     * Clears stored notifications for one topic key, leaving other keys untouched.
     */
    public void deleteRowNotification(String category) {

        try {
            db.delete(NOTIFICATION, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Deletes stories by GuId across all topics, in both the home and the section set.
     */
    public void deleteRowRelated(String guid) {
        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_GUID + "=?",
                    new String[]{String.valueOf(guid)});
        } catch (Exception e) {
        }
    }

    /**
     * Counterpart of deleteHomeRowWithTime for the section set: deletes only is_home_data 'no'
     * stories of the topic, then the Table_Time row under the same name.
     */
    public void deleteRowWithTime(String category) {

        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?"
                    + " AND " + IS_HOME_DATA + "= 'no'", new String[]{String.valueOf(category)});
            db.delete(TABLE_TIME, CATEGORY_NAME + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Empties the read-id table, after which isStoryIdExist returns false for every id.
     */
    public void deleteStoryIds() {

        try {
            db.delete(TABLE_ARTICLE_READ_UNREAD_IDS, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes videos whose video_category matches, then the category time stored under the same
     * key.
     */
    public void deleteVideo(String category) {
        try {
            db.delete(VIDEO, VIDEO_CATEGORY + "=?", new String[]{String.valueOf(category)});
            db.delete(TABLE_CATEGORY_TIME, "category=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    public void deleteVideoHome(String category) {
        try {
            db.delete(VIDEO, VIDEO_CATEGORY + "=?", new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Returns ad codes for a category in _id order. Because the distinct query selects only the
     * code column, a code inserted twice comes back once. The cursor is stepped count times from
     * the first row, so when nothing matches the count is 0 and the list is empty.
     */
    public ArrayList<ItemAd> getAdCode(String category) {

        Cursor c = db.query(true, AD, new String[]{AD_CODE}, AD_CATEGORY
                        + "= ?", new String[]{String.valueOf(category)}, null, null, "_id",
                null);
        c.moveToFirst();

        ArrayList<ItemAd> adCodes = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            ItemAd ad = new ItemAd();
            ad.setAdCode(c.getString(0));
            adCodes.add(ad);
            c.moveToNext();
        }
        return adCodes;
    }

    /**
     * Returns the link of the city whose Category_Name equals the argument, as a list of one-field
     * beans. It filters on Category_Name, whereas retriveCities filters on city_category.
     */
    public ArrayList<CategoriesBean> getCityUrl(String category) {

        Cursor c = db.query(true, TABLE_CITIES, new String[]{CATEGORY_LINK},
                CATEGORY_NAME + "= ?", new String[]{String.valueOf(category)}, null, null, null,
                null);
        c.moveToFirst();

        ArrayList<CategoriesBean> cities = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            CategoriesBean city = new CategoriesBean();
            city.setsUrl(c.getString(0));
            cities.add(city);
            c.moveToNext();
        }
        return cities;
    }

    /**
     * Counts bookmarks through a distinct query on nine columns. Title is unique in the bookmark
     * table, so no two rows can merge and the result equals the number of bookmark rows. Any
     * exception yields 0.
     */
    public int getCount() {
        try {

            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY};

            return db.query(true, TABLE_BOOKMARK, coloumns, null, null,
                    null, null, null, null).getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts section stories (is_home_data 'no') for a topic. Because the query is distinct over
     * nine columns, two stored copies that agree on all nine count once: the same story inserted
     * twice counts 1. Any exception yields 0.
     */
    public int getCount(String category) {
        try {

            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY};

            return db.query(true, TABLE_STORIES, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "=?"
                            + " AND " + IS_HOME_DATA + "= 'no'", new String[]{String.valueOf(category)}, null,
                    null, null, null).getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts distinct story_id values among the topic's podcast rows, so two episodes saved with
     * one id count as 1. Returns 0 on any exception.
     */
    public int getCountPodcast(String category) {
        try {
            return db.query(true, TABLE_PODCAST, new String[]{STORY_ID},
                    STORIES_COLUMN_TOPIC_CATEGORY + "=?", new String[]{String.valueOf(category)},
                    null, null, null, null).getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts stories whose own Category_Name matches, across every topic and both the home and
     * section sets, distinct over nine columns as in getCount(String).
     */
    public int getCountRelated(String category) {
        try {

            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY};

            return db.query(true, TABLE_STORIES, coloumns,
                    STORIES_COLUMN_CATEGORY_NAME + "=?", new String[]{String.valueOf(category)},
                    null, null, null, null).getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Counts distinct video rows that share a GuId. The _id ordering argument has no effect on a
     * count.
     */
    public int getCountRelatedVideos(String guid) {
        try {

            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_THUMBNAIL_IMAGE,
                    STORIES_COLUMN_CONTENT, VIDEO_DESCRIPTION,
                    VIDEO_CATEGORY, VIDEO_URL, VIDEO_ID};

            return db.query(true, VIDEO, coloumns, STORIES_COLUMN_GUID + "= ?",
                    new String[]{String.valueOf(guid)}, null, null, "_id",
                    null).getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /*
     * Returns at most six stream posts, newest first.
     * */
    public List<Post> getExpressStream() {
        // Stays null if the query throws before the list is made. An exception after that point
        // returns the posts built so far.
        List<Post> posts = null;
        try {
            Cursor c = db.rawQuery("select * from "
                    + TABLE_EXPRESS_STREAM + " ORDER BY " + COLUMN_STREAM_TIME
                    + " DESC", null);
            c.moveToFirst();
            posts = new ArrayList<>();
            if (c.getCount() > 0) {
                // Caps the result at the six newest posts: ten stored rows give six posts, four
                // give four.
                int count = c.getCount() > 6 ? 6 : c.getCount();
                for (int i = 0; i < count; i++) {
                    Post post = new Post();
                    // Indexes 0 through 8 follow the column order of Create_TABLE_STREAM, because
                    // the query uses select *.
                    post.setId(c.getString(0));
                    post.setCreatedTime(c.getString(1));
                    post.setTitle(c.getString(2));
                    post.setLink(c.getString(3));
                    post.setThumbnail(c.getString(4));
                    post.setType(c.getString(5));
                    // Stored integer 0 marks an unviewed post; any other value is read as viewed.
                    if (c.getInt(6) == 0) {
                        post.setViewed(false);
                    } else {
                        post.setViewed(true);
                    }
                    // The TypeToken carries the generic List<Medium> type to Gson, which type
                    // erasure would otherwise lose, so the stored JSON array becomes Medium
                    // objects.
                    Type typeVideo = new TypeToken<List<Medium>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<Medium> medium = gson.fromJson(c.getString(7),
                            typeVideo);
                    post.setMedia(medium);
                    // The location is parsed only when the trimmed text is longer than two
                    // characters. A blank value, or a two-character one such as {}, leaves the
                    // post without a location.
                    if (c.getString(8) != null
                            && c.getString(8).trim().length() > 2) {
                        Location location = gson.fromJson(c.getString(8),
                                Location.class);
                        post.setStoryLocation(location);
                    }
                    posts.add(post);
                    c.moveToNext();
                }
            }
        } catch (Exception e) {

        }
        return posts;

    }

    /**
     * Appends an ad code for a category without checking for duplicates. Returns true unless
     * insert reports -1, the value SQLiteDatabase.insert returns when the row could not be
     * written.
     */
    public boolean insertAd(String category, String adCode) {
        ContentValues values = new ContentValues();
        values.put(AD_CATEGORY, category);
        values.put(AD_CODE, adCode);

        return db.insert(AD, null, values) != -1;
    }

    /**
     * Appends a version row. Call deleteAppVersion first to keep just one row.
     */
    public boolean insertAppVersion(String appVersion) {

        ContentValues values = new ContentValues();
        values.put(APP_VERSION, appVersion);
        return db.insert(APP, null, values) != -1;
    }

    /**
     * The author table's UNIQUE ON CONFLICT REPLACE clause makes this an upsert by author name.
     */
    public boolean insertAuthorDetail(String name, String image, String description) {

        ContentValues values = new ContentValues();
        values.put(AUTHOR_NAME, name);
        values.put(AUTHOR_IMAGE, image);
        values.put(AUTHOR_DESCRIPTION, description);
        return db.insert(TABLE_AUTHOR, null, values) != -1;
    }

    /**
     * A name already in Table_Category is replaced rather than duplicated, through that table's
     * UNIQUE ON CONFLICT REPLACE rule. The replacement gets a new _id, so retriveCategory lists it
     * after rows inserted earlier.
     */
    public boolean insertCategory(String category, String url, String key, String webViewEnable) {

        ContentValues values = new ContentValues();
        values.put(CATEGORY_NAME, category);
        values.put(CATEGORY_LINK, url);
        values.put(CATEGORY_KEY, key);
        values.put(CATEGORY_WEBVIEW_ENABLE, webViewEnable);
        return db.insert(TABLE_CATEGORY, null, values) != -1;
    }

    /**
     * Stamps the category with datetime('now'), which is UTC. The interval checks compare it with
     * strftime('%s','now'), also UTC, so both sides use the same clock. The table allows repeated
     * categories, so deleteCategoryTime belongs before this call to keep one row.
     */
    public void insertCategoryTime(String category) {

        db.execSQL("INSERT INTO " + TABLE_CATEGORY_TIME
                + "(category,date) VALUES(?"
                + ",datetime('now'))", new Object[]{String.valueOf(category)});
    }

    /**
     * city goes into city_category, the list key used by retriveCities; category goes into
     * Category_Name, the single-city key used by getCityUrl and retriveCityUrl.
     */
    public boolean insertCities(String city, String category, String url,
                                String key) {

        ContentValues values = new ContentValues();
        values.put(CITY_CATEGORY, city);
        values.put(CATEGORY_NAME, category);
        values.put(CATEGORY_LINK, url);
        values.put(CATEGORY_KEY, key);
        return db.insert(TABLE_CITIES, null, values) != -1;
    }

    /**
     * category_counter is unique on Category_Name with ON CONFLICT REPLACE, so this acts as an
     * upsert. Inserting 3 and then 5 for one category leaves a single row holding 5, which
     * retriveCounter returns.
     */
    public boolean insertCounter(String category, int count) {

        ContentValues values = new ContentValues();
        values.put(CATEGORY_NAME, category);
        values.put(CATEGORY_COUNT, count);
        return db.insert(CATEGORY_COUNTER, null, values) != -1;
    }

    /**
     * Writes a toplinks row with position and on/off state; the top-stories and webview columns
     * stay null. The table has no uniqueness, so the same key and name inserted twice give two
     * rows.
     */
    public boolean insertCustomHomeUrls(String key, String category, String url,
                                        int position, String onOff, String isSelected) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, key);
        values.put(CATEGORY_NAME, category);
        values.put(CATEGORY_LINK, url);
        values.put(CATEGORY_POSITION, position);
        values.put(CATEGORY_ON_OFF, onOff);
        values.put(CATEGORY_IS_SELECTED, isSelected);
        return db.insert(TABLE_CATEGORY_TOPLINKS, null, values) != -1;
    }

    /**
     * The stream id is the table's primary key, so inserting a post whose id is already stored
     * makes insert fail and this method return false. isStreamAvailable and updateExpressStreamRow
     * cover that case. Each new row starts as unviewed.
     */
    public boolean insertExpressStreamRow(Post post) {

        Gson gson = new Gson();
        // Serialises the media list to JSON text; getExpressStream parses it back with a
        // TypeToken.
        String mediaPost = gson.toJson(post.getMedia());

        ContentValues values = new ContentValues();
        values.put(COLUMN_STREAM_ID, post.getId());
        values.put(COLUMN_STREAM_CAPTION, post.getTitle());

        values.put(COLUMN_STREAM_ISTA_LINK, post.getLink());
        values.put(COLUMN_STREAM_THUMB, post.getThumbnail());
        values.put(COLUMN_STREAM_TIME, post.getCreatedTime());
        values.put(COLUMN_STREAM_TYPE, post.getType());
        values.put(COLUMN_STREAM_VIEWED, 0);
        values.put(COLUMN_STREAM_MEDIA_JSON, mediaPost);// media stored as json
        // Stored through toString(). getExpressStream parses this column with Gson as a Location,
        // so the string has to be Location JSON for the post to get its location back.
        values.put(COLUMN_STREAM_LOCATION_JSON, post.getLocation().toString());

        return db.insert(TABLE_EXPRESS_STREAM, null, values) != -1;
    }

    /**
     * Appends one last-read row. The table has no uniqueness, so a story read twice is stored
     * twice until deleteLastreadItems clears the table.
     */
    public boolean insertLastReadItemRow(String featuredVideo, String byLine, String title,
                                         String link, String storyDate, String author, String guid,
                                         String imageUrl, String bigImage, String content,
                                         String categoryName, String topicCategory, String storyId,
                                         String rating, String authorSlug, String pubCity,
                                         String titleSlug, String startDate, String endDate, String podcastUrl,
                                         String desc, String authorImage, String openInBrowse, String agency_by,
                                         String curated_by, String edited_by, String reported_by) {
        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_AUTHOR, author);
        values.put(STORIES_COLUMN_GUID, guid);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_BIG_IMAGE, bigImage);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, topicCategory);
        values.put(STORY_ID, storyId);
        values.put(RATING, rating);
        values.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        values.put(PUB_CITY, pubCity);
        values.put(TITLE_SLUG, titleSlug);
        values.put(START_DATE, startDate);
        values.put(END_DATE, endDate);
        values.put(PODCAST_URL, podcastUrl);
        values.put(STORIES_DESC, desc);
        values.put(AUTHOR_IMAGE, authorImage);
        values.put(OPEN_IN_BROWSER, openInBrowse);
        values.put(AGENCY_BY, agency_by);
        values.put(CURATED_BY, curated_by);
        values.put(EDITED_BY, edited_by);
        values.put(REPORTED_BY, reported_by);
        values.put(BY_LINE, byLine);
        values.put(FEATURED_VIDEO, featuredVideo);
        return db.insert(TABLE_LAST_READ_ITEM, null, values) != -1;
    }

    /**
     * Appends a notification row. No title slug is stored because the Notification table has no
     * such column.
     */
    public boolean insertNotification(String articleSection, String articleCategory,
                                      String isPremium, String isPaywall, String storyImage,
                                      String priorityText, String featuredVideo, String byLine,
                                      String title, String link, String storyDate, String author,
                                      String guid, String imageUrl, String bigImage, String content,
                                      String categoryName, String topicCategory, String storyId,
                                      String rating, String authorSlug, String pubCity, String desc,
                                      String openInBrowse, String agency_by, String curated_by,
                                      String edited_by, String reported_by, String endDate) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_AUTHOR, author);
        values.put(STORIES_COLUMN_GUID, guid);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_BIG_IMAGE, bigImage);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, topicCategory);
        values.put(STORY_ID, storyId);
        values.put(RATING, rating);
        values.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        values.put(PUB_CITY, pubCity);
        values.put(STORIES_DESC, desc);
        values.put(OPEN_IN_BROWSER, openInBrowse);
        values.put(AGENCY_BY, agency_by);
        values.put(CURATED_BY, curated_by);
        values.put(EDITED_BY, edited_by);
        values.put(REPORTED_BY, reported_by);
        values.put(BY_LINE, byLine);
        values.put(FEATURED_VIDEO, featuredVideo);
        values.put(PRIORITY_TEXT, priorityText);
        values.put(STORY_IMAGE, storyImage);
        values.put(IS_PREMIUM, isPremium);
        values.put(IS_PAYWALL, isPaywall);
        values.put(ARTICLE_SECTION, articleSection);
        values.put(ARTICLE_CATEGORY, articleCategory);
        values.put(END_DATE, endDate);
        return db.insert(NOTIFICATION, null, values) != -1;

    }

    public boolean insertPhotoGallery(String heading, String desc,
                                      String bigImage, String storyDate, String author,
                                      String categoryName, String categoryUrl, String imageUrl,
                                      String guid, String content, String imageUrl2,
                                      String storyId, String storyStatus, String camerman) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, heading);
        values.put(STORIES_COLUMN_LINK, desc);
        values.put(STORIES_COLUMN_DATE, bigImage);
        values.put(STORIES_COLUMN_AUTHOR, storyDate);
        values.put(STORIES_COLUMN_GUID, author);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, categoryName);
        values.put(STORIES_COLUMN_CONTENT, categoryUrl);
        values.put(STORIES_COLUMN_CATEGORY_NAME, imageUrl);
        values.put(PHOTO_ID, guid);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, content);
        values.put(PHOTO_GALLERY_IMAGE1, imageUrl2);
        values.put(PHOTO_GALLERY_IMAGE2, storyId);
        values.put(PHOTO_GALLERY_IMAGE3, storyStatus);
        values.put(PHOTO_COUNT, camerman);
        return db.insert(PHOTO_GALLERY, null, values) != -1;
    }

    /**
     * Detail variant of the gallery insert. It writes the gallery title, image and count columns
     * but no link, GuId or photo_id, so those fields read back as null for rows written here.
     */
    public boolean insertPhotoGalleryDetail(String articleSection, String articleCategory,
                                            String title, String storyDate, String author,
                                            String imageUrl, String content, String categoryName,
                                            String galleryTitle, String topicCategory, String image1,
                                            String image2, String image3, String photoCount) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_AUTHOR, author);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        values.put(PHOTO_GALLERY_TITLE, galleryTitle);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, topicCategory);
        values.put(PHOTO_GALLERY_IMAGE1, image1);
        values.put(PHOTO_GALLERY_IMAGE2, image2);
        values.put(PHOTO_GALLERY_IMAGE3, image3);
        values.put(PHOTO_COUNT, photoCount);
        values.put(ARTICLE_SECTION, articleSection);
        values.put(ARTICLE_CATEGORY, articleCategory);
        return db.insert(PHOTO_GALLERY, null, values) != -1;
    }

    /**
     * Appends one podcast category row; the count and link arrive as strings and are stored as
     * given.
     */
    public boolean insertPodcastCategory(String category, String title,
                                         String desc, String link, String count, String image,
                                         String isyes, String shareUrl) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, category);
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_DESC, desc);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(CATEGORY_COUNT, count);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, image);
        values.put(ISYES, isyes);
        values.put(SHARE_URL, shareUrl);
        return db.insert(TABLE_CATEGORY_PODCAST, null, values) != -1;
    }

    /**
     * Appends one episode row under a topic key without checking for duplicates. getCountPodcast
     * counts distinct story ids over these rows.
     */
    public boolean insertPodcastRow(String articleSection, String articleCategory, String title,
                                    String link, String storyDate, String imageUrl,
                                    String bigImage, String content, String desc, String categoryName,
                                    String storyId, String podcastUrl, String podcastDuration,
                                    String topicCategory, String episodeNumber) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_BIG_IMAGE, bigImage);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(STORIES_DESC, desc);
        values.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        values.put(STORY_ID, storyId);
        values.put(PODCAST_URL, podcastUrl);
        values.put(PODCAST_DURATION, podcastDuration);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, topicCategory);
        values.put(EPISODE_NUMBER, episodeNumber);
        values.put(ARTICLE_SECTION, articleSection);
        values.put(ARTICLE_CATEGORY, articleCategory);
        return db.insert(TABLE_PODCAST, null, values) != -1;
    }

    /**
     * Returns nothing. Repeated ids add repeated rows, which isStoryIdExist treats the same as a
     * single row.
     */
    public void insertStoryIds(String id) {

        ContentValues values = new ContentValues();
        values.put(STORY_ID, id);
        db.insert(TABLE_ARTICLE_READ_UNREAD_IDS, null, values);

    }

    /**
     * Appends a story, and isHomeData decides which set it joins. 'yes' rows are seen by
     * retrieveHomeItems and deleteHomeRowWithTime; 'no' rows by retriveAll,
     * retriveAllWithoutPodcast, getCount(String) and deleteRowWithTime. The table has no
     * uniqueness, so reloading a topic without a prior delete stacks duplicates.
     */
    public boolean insertStroyRow(String articleSection, String articleCategory,
                                  String isPremium, String isPaywall, String storyImage,
                                  String priorityText, String featuredVideo, String byLine,
                                  String title, String link, String storyDate, String author,
                                  String guid, String imageUrl, String bigImage, String content,
                                  String categoryName, String topicCategory, String storyId,
                                  String rating, String authorSlug, String pubCity,
                                  String titleSlug, String startDate, String endDate, String podcastUrl,
                                  String desc, String autrhorImage, String openInBrowse, String agency_by,
                                  String curated_by, String edited_by, String reported_by,
                                  String isHomeData, String tagName, String tagSlug, String scorecard) {


        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_AUTHOR, author);
        values.put(STORIES_COLUMN_GUID, guid);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_BIG_IMAGE, bigImage);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, topicCategory);
        values.put(STORY_ID, storyId);
        values.put(RATING, rating);
        values.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        values.put(PUB_CITY, pubCity);
        values.put(TITLE_SLUG, titleSlug);
        values.put(START_DATE, startDate);
        values.put(END_DATE, endDate);
        values.put(PODCAST_URL, podcastUrl);
        values.put(STORIES_DESC, desc);
        values.put(AUTHOR_IMAGE, autrhorImage);
        values.put(OPEN_IN_BROWSER, openInBrowse);
        values.put(AGENCY_BY, agency_by);
        values.put(CURATED_BY, curated_by);
        values.put(EDITED_BY, edited_by);
        values.put(REPORTED_BY, reported_by);
        values.put(BY_LINE, byLine);
        values.put(FEATURED_VIDEO, featuredVideo);
        values.put(IS_HOME_DATA, isHomeData);
        values.put(PRIORITY_TEXT, priorityText);
        values.put(STORY_IMAGE, storyImage);
        values.put(IS_PREMIUM, isPremium);
        values.put(IS_PAYWALL, isPaywall);
        values.put(ARTICLE_SECTION, articleSection);
        values.put(ARTICLE_CATEGORY, articleCategory);
        values.put(TAG_NAME, tagName);
        values.put(TAG_SLUG, tagSlug);
        values.put(SCORECARD, scorecard);
        return db.insert(TABLE_STORIES, null, values) != -1;

    }

    /**
     * Bookmarks a story. The parameter order differs from insertStroyRow: bigImage comes before
     * imageUrl here. Title is unique in the bookmark table, so bookmarking a title that already
     * exists replaces that row. The deleteb column starts as "n".
     */
    public boolean insertStroyRowBookmark(String articleSection, String articleCategory,
                                          String isPremium, String isPaywall, String storyImage,
                                          String priorityText, String featuredVideo, String byLine,
                                          String title, String link, String storyDate, String author,
                                          String guid, String bigImage, String imageUrl, String content,
                                          String categoryName, String topicCategory, String storyId,
                                          String rating, String authorSlug, String pubCity,
                                          String desc, String openInBrowse, String agency_by,
                                          String curated_by, String edited_by, String reported_by,
                                          String tagName, String tagSlug, String scorecard, String byLineSlug) {


        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_AUTHOR, author);
        values.put(STORIES_COLUMN_GUID, guid);
        values.put(STORIES_BIG_IMAGE, bigImage);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, topicCategory);
        values.put(STORY_ID, storyId);
        values.put(RATING, rating);
        values.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        values.put(PUB_CITY, pubCity);
        values.put(STORIES_DESC, desc);
        values.put(OPEN_IN_BROWSER, openInBrowse);
        values.put(AGENCY_BY, agency_by);
        values.put(CURATED_BY, curated_by);
        values.put(EDITED_BY, edited_by);
        values.put(REPORTED_BY, reported_by);
        values.put(BY_LINE, byLine);
        values.put(FEATURED_VIDEO, featuredVideo);
        values.put(PRIORITY_TEXT, priorityText);
        values.put(STORY_IMAGE, storyImage);
        values.put(IS_PREMIUM, isPremium);
        values.put(IS_PAYWALL, isPaywall);
        values.put(ARTICLE_SECTION, articleSection);
        values.put(ARTICLE_CATEGORY, articleCategory);
        values.put(TAG_NAME, tagName);
        values.put(TAG_SLUG, tagSlug);
        values.put(SCORECARD, scorecard);
        values.put(BYLINESLUG, byLineSlug);
        values.put(DELETE, "n");
        return db.insert(TABLE_BOOKMARK, null, values) != -1;

    }

    /**
     * Table_Time is unique on the category name with ON CONFLICT REPLACE, so this call overwrites
     * any earlier date for the category.
     */
    public boolean insertTime(String category, String date) {

        ContentValues values = new ContentValues();
        values.put(CATEGORY_NAME, category);
        values.put(STORIES_COLUMN_DATE, date);
        return db.insert(TABLE_TIME, null, values) != -1;
    }

    /**
     * Writes a menu row with selection, top-stories and webview flags; position and on/off stay
     * null. retriveCategoryToplinks returns the row only when isSelected is exactly 'yes'.
     */
    public boolean insertToplinksMenu(String category, String heading, String url,
                                      String isSelected, String topStories, String webViewEnable) {

        ContentValues values = new ContentValues();
        values.put(STORIES_COLUMN_TOPIC_CATEGORY, category);
        values.put(CATEGORY_NAME, heading);
        values.put(CATEGORY_LINK, url);
        values.put(CATEGORY_IS_SELECTED, isSelected);
        values.put(CATEGORY_TOP_STORIES, topStories);
        values.put(TOP_CATEGORY_WEBVIEW_ENABLE, webViewEnable);
        return db.insert(TABLE_CATEGORY_TOPLINKS, null, values) != -1;
    }

    /**
     * Appends a video with both video_category and GuId set, so the row can later be found,
     * counted or deleted by either key.
     */
    public boolean insertVideo(String articleSection, String articleCategory, String title,
                               String link, String storyDate, String author,
                               String imageUrl, String content, String desc, String videoCategory,
                               String videoUrl, String videoId, String guid, String producer,
                               String cameraman, String duration) {

        ContentValues values = new ContentValues();

        values.put(STORIES_COLUMN_TITLE, title);
        values.put(STORIES_COLUMN_LINK, link);
        values.put(STORIES_COLUMN_DATE, storyDate);
        values.put(STORIES_COLUMN_AUTHOR, author);
        values.put(STORIES_COLUMN_THUMBNAIL_IMAGE, imageUrl);
        values.put(STORIES_COLUMN_CONTENT, content);
        values.put(VIDEO_DESCRIPTION, desc);
        values.put(VIDEO_CATEGORY, videoCategory);
        values.put(VIDEO_URL, videoUrl);
        values.put(VIDEO_ID, videoId);
        values.put(STORIES_COLUMN_GUID, guid);
        values.put(VIDEO_PRODUCER, producer);
        values.put(VIDEO_CAMERAMAN, cameraman);
        values.put(VIDEO_DURATION, duration);
        values.put(ARTICLE_SECTION, articleSection);
        values.put(ARTICLE_CATEGORY, articleCategory);
        return db.insert(VIDEO, null, values) != -1;

    }

    /*
     * Number of bookmarks with the given title.
     * */
    public int isAvailable(String name) {
        // Title is unique in the bookmark table, so the count returned is 0 or 1.
        int i = 0;
        Cursor c = null;
        try {
            String que = "select " + STORIES_COLUMN_DATE + " from "
                    + TABLE_BOOKMARK + " where " + STORIES_COLUMN_TITLE
                    + " = ?";
            c = db.rawQuery(que, new String[]{name});
            if (c.getCount() != 0) {
                i = c.getCount();
            }
        } catch (Exception e) {
            // On failure the cursor is closed and the count reached so far is returned, which is 0
            // unless getCount had already succeeded.
            if (c != null) {
                c.close();
            }
            return i;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return i;
    }

    /**
     * Returns the literal "yes" or "No", with different capitalisation, depending on whether any
     * bookmark carries this story_id. Any exception also gives "No".
     */
    public String isSaved(String title1) {
        try {
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY};
            Cursor cursor = db.query(true, TABLE_BOOKMARK, coloumns, STORY_ID
                            + "= ?", new String[]{String.valueOf(title1)}, null, null, null,
                    null);
            int i = cursor.getCount();
            if (i > 0) {
                return ("yes");
            }
        } catch (Exception e) {
        }

        return ("No");
    }

    /**
     * True when the read-id table holds the id at least once. Query errors read as false.
     */
    public boolean isStoryIdExist(String id) {
        boolean isRead = false;
        try {
            Cursor cursor = db.query(true, TABLE_ARTICLE_READ_UNREAD_IDS,
                    new String[]{STORY_ID}, STORY_ID + "=?",
                    new String[]{String.valueOf(id)}, null, null, null, null);
            int i = cursor.getCount();
            if (i != 0) {
                isRead = true;
            }
        } catch (Exception e) {
        }
        return isRead;
    }

    /**
     * True when a stream row with the post's id exists. There is no try block here, so a null db
     * or a query failure propagates to the caller.
     */
    public boolean isStreamAvailable(Post post) {
        String whereClause = COLUMN_STREAM_ID + " = ?";
        String whereArgs[] = new String[]{post.getId()};
        Cursor check = db.query(TABLE_EXPRESS_STREAM, null, whereClause,
                whereArgs, null, null, null);
        if (check != null && check.getCount() > 0) {

            return true;
        }
        return false;
    }

    /**
     * Must be called before any other method. The first request makes SQLiteOpenHelper run
     * DatabaseHelper.onCreate or onUpgrade as needed. db then holds the handle from
     * getReadableDatabase, which the insert, update and delete methods also use for writes.
     * Returning this lets construction and opening be chained.
     */
    public NewDBAdapter open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        db = DBHelper.getReadableDatabase();
        return this;
    }

    /**
     * Deletes by title, the bookmark table's unique key, so at most one row is removed.
     */
    public void removeBookmark(String title) {

        try {
            db.delete(TABLE_BOOKMARK, STORIES_COLUMN_TITLE + "=?",
                    new String[]{String.valueOf(title)});
        } catch (Exception e) {
        }
    }

    /**
     * Deletes the stream row with the post's id. Errors propagate, because there is no try block.
     */
    public void removePost(Post post) {
        String where = COLUMN_STREAM_ID + "=?";
        String[] whereArgs = new String[]{post.getId()};
        db.delete(TABLE_EXPRESS_STREAM, where, whereArgs);
    }

    /**
     * Returns the toplinks rows for a key in _id order as election models: the name becomes the
     * heading, the link the url, and the selection flag the show value.
     */
    public ArrayList<ElectionDataModel> retrieveElectionData(String category) {

        String[] coloumns = new String[]{CATEGORY_NAME, CATEGORY_LINK,
                CATEGORY_IS_SELECTED};
        Cursor c = db.query(true, TABLE_CATEGORY_TOPLINKS, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id", null);
        c.moveToFirst();
        ArrayList<ElectionDataModel> electionData = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {

            ElectionDataModel electionDataModel = new ElectionDataModel();
            electionDataModel.setHeading(c.getString(0));
            electionDataModel.setUrl(c.getString(1));
            electionDataModel.setIsShow(c.getString(2));

            electionData.add(electionDataModel);
            c.moveToNext();
        }
        return electionData;

    }

    /**
     * Returns the home-set stories of a topic in _id order, skipping rows whose Category_Name is
     * 'Audio'. In SQL a NULL Category_Name also fails the != test, so such rows are excluded as
     * well. Returns null if the query throws, otherwise a list that may be empty.
     */
    public ArrayList<ItemModelStory> retrieveHomeItems(String category) {
        ArrayList<ItemModelStory> itemRows = null;
        try {
            // Each getString index below refers to a position in this array, so inserting a column
            // shifts every later index.
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                    PUB_CITY, TITLE_SLUG, STORIES_DESC, AUTHOR_IMAGE, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                    BY_LINE, FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE,
                    IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE, END_DATE,
                    TAG_NAME, TAG_SLUG, SCORECARD, PODCAST_URL};

            Cursor c = db.query(true, TABLE_STORIES, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?" + " AND " + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio'" + " AND " + IS_HOME_DATA + "= 'yes'",
                    new String[]{String.valueOf(category)}, null, null, "_id", null);
            c.moveToFirst();
            itemRows = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {

                ItemModelStory rows = new ItemModelStory();
                rows.setStitle(c.getString(0));
                rows.setSlink(c.getString(1));
                rows.setdDate(c.getString(2));
                rows.setSauthor(c.getString(3));
                rows.setSguid(c.getString(4));
                rows.setSthumburl(c.getString(5));
                rows.setBigImage(c.getString(6));
                rows.setScontent(c.getString(7));
                rows.setScategory(c.getString(8));
                rows.setSTopicCategory(c.getString(9));
                rows.setStoryId(c.getString(10));
                rows.setRating(c.getString(11));
                rows.setAuthorSlug(c.getString(12));
                rows.setPubcity(c.getString(13));
                rows.setTitleSlug(c.getString(14));
                rows.setsDesc(c.getString(15));
                rows.setAuthorImage(c.getString(16));
                rows.setOpenInBrowser(c.getString(17));
                rows.setAgencyBy(c.getString(18));
                rows.setCuratedBy(c.getString(19));
                rows.setEditedBy(c.getString(20));
                rows.setReportedBy(c.getString(21));
                rows.setByLine(c.getString(22));
                rows.setFeaturedVideo(c.getString(23));
                rows.setIs_sponsored(c.getString(25));
                rows.setStoryImage(c.getString(26));
                rows.setIsPremium(c.getString(27));
                rows.setIsPaywall(c.getString(28));
                rows.setArticleSection(c.getString(29));
                rows.setArticleCategory(c.getString(30));
                rows.setImageCaption(c.getString(31));
                rows.setBylineSlug(c.getString(32));
                rows.setTagName(c.getString(33));
                rows.setTagSlug(c.getString(34));
                rows.setScoreCard(c.getString(35));
                rows.setPodcastUrl(c.getString(36));

                itemRows.add(rows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return itemRows;

    }

    /**
     * Returns last-read rows for a topic in _id order, excluding 'Audio' and NULL Category_Name as
     * retrieveHomeItems does. There is no try block, so errors propagate.
     */
    public ArrayList<ItemModelStory> retrieveLastReadItem(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                PUB_CITY, TITLE_SLUG, STORIES_DESC, AUTHOR_IMAGE, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                BY_LINE, FEATURED_VIDEO};

        Cursor c = db.query(true, TABLE_LAST_READ_ITEM, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?" + " AND " + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio'",
                new String[]{String.valueOf(category)}, null, null, "_id", null);
        c.moveToFirst();
        ArrayList<ItemModelStory> itemRows = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {

            ItemModelStory rows = new ItemModelStory();
            rows.setStitle(c.getString(0));
            rows.setSlink(c.getString(1));
            rows.setdDate(c.getString(2));
            rows.setSauthor(c.getString(3));
            rows.setSguid(c.getString(4));
            rows.setSthumburl(c.getString(5));
            rows.setBigImage(c.getString(6));
            rows.setScontent(c.getString(7));
            rows.setScategory(c.getString(8));
            rows.setSTopicCategory(c.getString(9));
            rows.setStoryId(c.getString(10));
            rows.setRating(c.getString(11));
            rows.setAuthorSlug(c.getString(12));
            rows.setPubcity(c.getString(13));
            rows.setTitleSlug(c.getString(14));
            rows.setsDesc(c.getString(15));
            rows.setAuthorImage(c.getString(16));
            rows.setOpenInBrowser(c.getString(17));
            rows.setAgencyBy(c.getString(18));
            rows.setCuratedBy(c.getString(19));
            rows.setEditedBy(c.getString(20));
            rows.setReportedBy(c.getString(21));
            rows.setByLine(c.getString(22));
            rows.setFeaturedVideo(c.getString(23));
            itemRows.add(rows);
            c.moveToNext();
        }
        return itemRows;

    }

    /**
     * Returns the stored date string for a category. With no row, moveToFirst fails and getString
     * throws CursorIndexOutOfBoundsException to the caller. With a row, the uniqueness of
     * Table_Time means there is only one.
     */
    public String retrieveTime(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_DATE};
        Cursor c = db.query(true, TABLE_TIME, coloumns, CATEGORY_NAME
                + "= ?", new String[]{String.valueOf(category)}, null, null, null, null);
        c.moveToFirst();

        return c.getString(0);

    }

    /**
     * Returns menu rows for a key in _id order, carrying name, link, selection flag, top-stories
     * and webview values. Rows are not filtered by selection.
     */
    public ArrayList<CategoriesBean> retrieveTopLinksMenu(String category) {
        String[] coloumns = new String[]{CATEGORY_NAME, CATEGORY_LINK,
                CATEGORY_IS_SELECTED, CATEGORY_TOP_STORIES, TOP_CATEGORY_WEBVIEW_ENABLE};
        Cursor c = db.query(true, TABLE_CATEGORY_TOPLINKS, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id", null);
        c.moveToFirst();
        ArrayList<CategoriesBean> cTopLinksRows = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++) {
            CategoriesBean rows = new CategoriesBean();
            rows.setsCategory(c.getString(0));
            rows.setsUrl(c.getString(1));
            rows.setKey(c.getString(2));
            rows.setTopStories(c.getString(3));
            rows.setWebview(c.getString(4));
            cTopLinksRows.add(rows);
            c.moveToNext();
        }
        return cTopLinksRows;
    }

    /**
     * Returns section-set stories (is_home_data 'no') for a topic in _id order, with no 'Audio'
     * filter. Returns null if the query throws.
     */
    public ArrayList<ItemModelStory> retriveAll(String category) {
        ArrayList<ItemModelStory> itemRows = null;
        try {
            // As in retrieveHomeItems, each getString index below is a position in this array;
            // START_DATE and END_DATE each appear twice in it.
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                    PUB_CITY, TITLE_SLUG, START_DATE, END_DATE, PODCAST_URL, STORIES_DESC, AUTHOR_IMAGE,
                    OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                    BY_LINE, FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM,
                    IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE, END_DATE};

            Cursor c = db.query(true, TABLE_STORIES, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?" + " AND " + IS_HOME_DATA + "= 'no'",
                    new String[]{String.valueOf(category)}, null, null,
                    "_id", null);
            c.moveToFirst();
            itemRows = new ArrayList<>();
            for (int i = 0; i < c.getCount(); i++) {
                ItemModelStory rows = new ItemModelStory();
                rows.setStitle(c.getString(0));
                rows.setSlink(c.getString(1));
                rows.setdDate(c.getString(2));
                rows.setSauthor(c.getString(3));
                rows.setSguid(c.getString(4));
                rows.setSthumburl(c.getString(5));
                rows.setBigImage(c.getString(6));
                rows.setScontent(c.getString(7));
                rows.setScategory(c.getString(8));
                rows.setSTopicCategory(c.getString(9));
                rows.setStoryId(c.getString(10));
                rows.setRating(c.getString(11));
                rows.setAuthorSlug(c.getString(12));
                rows.setPubcity(c.getString(13));
                rows.setTitleSlug(c.getString(14));
                rows.setStartDate(c.getString(15));
                rows.setEndDate(c.getString(16));
                rows.setPodcastUrl(c.getString(17));
                rows.setsDesc(c.getString(18));
                rows.setAuthorImage(c.getString(19));
                rows.setOpenInBrowser(c.getString(20));
                rows.setAgencyBy(c.getString(21));
                rows.setCuratedBy(c.getString(22));
                rows.setEditedBy(c.getString(23));
                rows.setReportedBy(c.getString(24));
                rows.setByLine(c.getString(25));
                rows.setFeaturedVideo(c.getString(26));
                rows.setIs_sponsored(c.getString(28));
                rows.setStoryImage(c.getString(29));
                rows.setIsPremium(c.getString(30));
                rows.setIsPaywall(c.getString(31));
                rows.setArticleSection(c.getString(32));
                rows.setArticleCategory(c.getString(33));
                rows.setImageCaption(c.getString(34));
                rows.setBylineSlug(c.getString(35));

                itemRows.add(rows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return itemRows;
    }

    /**
     * Returns a topic's stories by one author, home and section rows together since there is no
     * is_home_data filter, excluding 'Audio' and NULL Category_Name. Returns null if the query
     * throws.
     */
    public ArrayList<ItemModelStory> retriveAllAuthor(String category, String author) {
        ArrayList<ItemModelStory> itemRows = null;
        try {
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                    PUB_CITY, TITLE_SLUG, STORIES_DESC, AUTHOR_IMAGE,
                    OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                    BY_LINE, FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM,
                    IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE, END_DATE, TAG_NAME, TAG_SLUG};

            Cursor c = db.query(true, TABLE_STORIES, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?" + " AND " + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio'" + " AND " + STORIES_COLUMN_AUTHOR + "= ?",
                    new String[]{String.valueOf(category), String.valueOf(author)},
                    null, null, "_id", null);
            c.moveToFirst();
            itemRows = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {
                ItemModelStory rows = new ItemModelStory();
                rows.setStitle(c.getString(0));
                rows.setSlink(c.getString(1));
                rows.setdDate(c.getString(2));
                rows.setSauthor(c.getString(3));
                rows.setSguid(c.getString(4));
                rows.setSthumburl(c.getString(5));
                rows.setBigImage(c.getString(6));
                rows.setScontent(c.getString(7));
                rows.setScategory(c.getString(8));
                rows.setSTopicCategory(c.getString(9));
                rows.setStoryId(c.getString(10));
                rows.setRating(c.getString(11));
                rows.setAuthorSlug(c.getString(12));
                rows.setPubcity(c.getString(13));
                rows.setTitleSlug(c.getString(14));
                rows.setsDesc(c.getString(15));
                rows.setAuthorImage(c.getString(16));
                rows.setOpenInBrowser(c.getString(17));
                rows.setAgencyBy(c.getString(18));
                rows.setCuratedBy(c.getString(19));
                rows.setEditedBy(c.getString(20));
                rows.setReportedBy(c.getString(21));
                rows.setByLine(c.getString(22));
                rows.setFeaturedVideo(c.getString(23));

                rows.setIs_sponsored(c.getString(25));
                rows.setStoryImage(c.getString(26));
                rows.setIsPremium(c.getString(27));
                rows.setIsPaywall(c.getString(28));
                rows.setArticleSection(c.getString(29));
                rows.setArticleCategory(c.getString(30));
                rows.setImageCaption(c.getString(31));
                rows.setBylineSlug(c.getString(32));
                rows.setTagName(c.getString(33));
                rows.setTagSlug(c.getString(34));

                itemRows.add(rows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return itemRows;
    }

    /**
     * Returns bookmarks for a topic newest first by _id. Bookmarking a title again replaces its
     * row with a higher _id, which moves that story to the front.
     */
    public ArrayList<ItemModelStory> retriveAllBookmark(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_COLUMN_CONTENT,
                STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY, STORIES_BIG_IMAGE, STORY_ID,
                RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, STORIES_DESC, OPEN_IN_BROWSER, AGENCY_BY,
                CURATED_BY, EDITED_BY, REPORTED_BY, BY_LINE, FEATURED_VIDEO, IS_SPONSORED,
                STORY_IMAGE, IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY,
                TAG_NAME, TAG_SLUG, SCORECARD, BYLINESLUG};

        Cursor c = db.query(true, TABLE_BOOKMARK, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id" + " DESC", null);
        c.moveToFirst();
        ArrayList<ItemModelStory> itemRows = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++) {
            ItemModelStory rows = new ItemModelStory();

            rows.setStitle(c.getString(0));
            rows.setSlink(c.getString(1));
            rows.setdDate(c.getString(2));
            rows.setSauthor(c.getString(3));
            rows.setSguid(c.getString(4));
            rows.setSthumburl(c.getString(5));
            rows.setScontent(c.getString(6));
            rows.setScategory(c.getString(7));
            rows.setSTopicCategory(c.getString(8));
            rows.setBigImage(c.getString(9));
            rows.setStoryId(c.getString(10));
            rows.setRating(c.getString(11));
            rows.setAuthorSlug(c.getString(12));
            rows.setPubcity(c.getString(13));
            rows.setsDesc(c.getString(14));
            rows.setOpenInBrowser(c.getString(15));
            rows.setAgencyBy(c.getString(16));
            rows.setCuratedBy(c.getString(17));
            rows.setEditedBy(c.getString(18));
            rows.setReportedBy(c.getString(19));
            rows.setByLine(c.getString(20));
            rows.setFeaturedVideo(c.getString(21));
            rows.setIs_sponsored(c.getString(22));
            rows.setStoryImage(c.getString(23));
            rows.setIsPremium(c.getString(24));
            rows.setIsPaywall(c.getString(25));
            rows.setArticleSection(c.getString(26));
            rows.setArticleCategory(c.getString(27));
            rows.setTagName(c.getString(28));
            rows.setTagSlug(c.getString(29));
            rows.setScoreCard(c.getString(30));
            rows.setBylineSlug(c.getString(31));
            itemRows.add(rows);
            c.moveToNext();
        }
        return itemRows;
    }

    /**
     * Returns all notifications for a topic, oldest first by _id. There is no try block, so errors
     * propagate.
     */
    public ArrayList<ItemModelStory> retriveAllNotification(String category) {


        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                PUB_CITY, STORIES_DESC, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                BY_LINE, FEATURED_VIDEO, IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, END_DATE};

        Cursor c = db.query(true, NOTIFICATION, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id", null);
        c.moveToFirst();

        ArrayList<ItemModelStory> itemRows = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++) {

            ItemModelStory rows = new ItemModelStory();
            rows.setStitle(c.getString(0));
            rows.setSlink(c.getString(1));
            rows.setdDate(c.getString(2));
            rows.setSauthor(c.getString(3));
            rows.setSguid(c.getString(4));
            rows.setSthumburl(c.getString(5));
            rows.setBigImage(c.getString(6));
            rows.setScontent(c.getString(7));
            rows.setScategory(c.getString(8));
            rows.setSTopicCategory(c.getString(9));
            rows.setStoryId(c.getString(10));
            rows.setRating(c.getString(11));
            rows.setAuthorSlug(c.getString(12));
            rows.setPubcity(c.getString(13));
            rows.setsDesc(c.getString(14));
            rows.setOpenInBrowser(c.getString(15));
            rows.setAgencyBy(c.getString(16));
            rows.setCuratedBy(c.getString(17));
            rows.setEditedBy(c.getString(18));
            rows.setReportedBy(c.getString(19));
            rows.setByLine(c.getString(20));
            rows.setFeaturedVideo(c.getString(21));

            rows.setIsPremium(c.getString(22));
            rows.setIsPaywall(c.getString(23));
            rows.setArticleSection(c.getString(24));
            rows.setArticleCategory(c.getString(25));
            rows.setBylineSlug(c.getString(26));

            itemRows.add(rows);
            c.moveToNext();
        }
        return itemRows;
    }

    /**
     * Returns gallery rows for a topic in _id order, including photo_id, the three image columns
     * and the photo count.
     */
    public ArrayList<PhotoGalleryItem> retriveAllPhotoGallery(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_COLUMN_CONTENT,
                STORIES_COLUMN_CATEGORY_NAME, PHOTO_ID,
                STORIES_COLUMN_TOPIC_CATEGORY, PHOTO_GALLERY_IMAGE1,
                PHOTO_GALLERY_IMAGE2, PHOTO_GALLERY_IMAGE3, PHOTO_COUNT, ARTICLE_SECTION, ARTICLE_CATEGORY};

        Cursor c = db.query(true, PHOTO_GALLERY, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id", null);
        c.moveToFirst();
        ArrayList<PhotoGalleryItem> photoGalleryItem = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++) {
            PhotoGalleryItem rows = new PhotoGalleryItem();
            rows.setStitle(c.getString(0));
            rows.setSlink(c.getString(1));
            rows.setsDate(c.getString(2));
            rows.setSauthor(c.getString(3));
            rows.setSguid(c.getString(4));
            rows.setSthumburl(c.getString(5));
            rows.setScontent(c.getString(6));
            rows.setScategory(c.getString(7));
            rows.setPhotoId(c.getString(8));
            rows.setSTopicCategory(c.getString(9));
            rows.setPhotoGalleryImage1(c.getString(10));
            rows.setPhotoGalleryImage2(c.getString(11));
            rows.setPhotoGalleryImage3(c.getString(12));
            rows.setPhotoCount(c.getString(13));
            rows.setArticleSection(c.getString(14));
            rows.setArticleCategory(c.getString(15));

            photoGalleryItem.add(rows);
            c.moveToNext();

        }
        return photoGalleryItem;
    }

    /**
     * Reads the same gallery rows as retriveAllPhotoGallery but with a different column set that
     * includes the gallery title.
     */
    public ArrayList<PhotoGalleryItem> retriveAllPhotoGalleryDetail(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_COLUMN_CONTENT,
                STORIES_COLUMN_CATEGORY_NAME, PHOTO_GALLERY_TITLE,
                STORIES_COLUMN_TOPIC_CATEGORY, STORIES_COLUMN_LINK, ARTICLE_SECTION, ARTICLE_CATEGORY};

        Cursor c = db.query(true, PHOTO_GALLERY, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id", null);
        c.moveToFirst();

        ArrayList<PhotoGalleryItem> photoGalleryItem = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++) {
            PhotoGalleryItem rows = new PhotoGalleryItem();
            rows.setStitle(c.getString(0));
            rows.setsDate(c.getString(1));
            rows.setSauthor(c.getString(2));
            rows.setSthumburl(c.getString(3));
            rows.setScontent(c.getString(4));
            rows.setScategory(c.getString(5));
            rows.setPhotoGalleryTitle(c.getString(6));
            rows.setSTopicCategory(c.getString(7));
            rows.setSlink(c.getString(8));
            rows.setArticleSection(c.getString(9));
            rows.setArticleCategory(c.getString(10));
            photoGalleryItem.add(rows);
            c.moveToNext();
        }
        return photoGalleryItem;

    }

    /**
     * Returns section stories for a topic, excluding Category_Name 'Audio' and NULL, mapped like
     * retrieveHomeItems with tag and scorecard fields. Returns null if the query throws.
     */
    public ArrayList<ItemModelStory> retriveAllWithoutPodcast(String category) {
        ArrayList<ItemModelStory> itemRows = null;
        try {
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                    STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                    STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                    PUB_CITY, TITLE_SLUG, STORIES_DESC, AUTHOR_IMAGE,
                    OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                    BY_LINE, FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM,
                    IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE, END_DATE,
                    TAG_NAME, TAG_SLUG, SCORECARD};

            Cursor c = db.query(true, TABLE_STORIES, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?" + " AND " + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio'" + " AND " + IS_HOME_DATA + "= 'no'",
                    new String[]{String.valueOf(category)}, null, null,
                    "_id", null);
            c.moveToFirst();
            itemRows = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {
                ItemModelStory rows = new ItemModelStory();
                rows.setStitle(c.getString(0));
                rows.setSlink(c.getString(1));
                rows.setdDate(c.getString(2));
                rows.setSauthor(c.getString(3));
                rows.setSguid(c.getString(4));
                rows.setSthumburl(c.getString(5));
                rows.setBigImage(c.getString(6));
                rows.setScontent(c.getString(7));
                rows.setScategory(c.getString(8));
                rows.setSTopicCategory(c.getString(9));
                rows.setStoryId(c.getString(10));
                rows.setRating(c.getString(11));
                rows.setAuthorSlug(c.getString(12));
                rows.setPubcity(c.getString(13));
                rows.setTitleSlug(c.getString(14));
                rows.setsDesc(c.getString(15));
                rows.setAuthorImage(c.getString(16));
                rows.setOpenInBrowser(c.getString(17));
                rows.setAgencyBy(c.getString(18));
                rows.setCuratedBy(c.getString(19));
                rows.setEditedBy(c.getString(20));
                rows.setReportedBy(c.getString(21));
                rows.setByLine(c.getString(22));
                rows.setFeaturedVideo(c.getString(23));

                rows.setIs_sponsored(c.getString(25));
                rows.setStoryImage(c.getString(26));
                rows.setIsPremium(c.getString(27));
                rows.setIsPaywall(c.getString(28));
                rows.setArticleSection(c.getString(29));
                rows.setArticleCategory(c.getString(30));
                rows.setImageCaption(c.getString(31));
                rows.setBylineSlug(c.getString(32));
                rows.setTagName(c.getString(33));
                rows.setTagSlug(c.getString(34));
                rows.setScoreCard(c.getString(35));

                itemRows.add(rows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return itemRows;
    }

    /**
     * Returns the distinct app versions stored; the list is empty when none exist.
     */
    public ArrayList<AppVersionBean> retriveAppVersion() {

        String[] coloumns = new String[]{APP_VERSION};

        Cursor c = db.query(true, APP, coloumns, null, null, null, null, null,
                null);
        c.moveToFirst();
        ArrayList<AppVersionBean> appVersions = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            AppVersionBean version = new AppVersionBean();
            version.setAppVersion(c.getString(0));
            appVersions.add(version);
            c.moveToNext();
        }
        return appVersions;
    }

    /**
     * Returns image and description for an author name. author_name is unique, so the list holds
     * zero or one entry, or is null if the query throws.
     */
    public ArrayList<AuthorDetail> retriveAuthorDetail(String authorname) {
        ArrayList<AuthorDetail> authorDetails = null;
        try {
            Cursor c = db.query(true, TABLE_AUTHOR, new String[]{AUTHOR_IMAGE, AUTHOR_DESCRIPTION},
                    AUTHOR_NAME + "= ?", new String[]{String.valueOf(authorname)}, null, null, "_id",
                    null);
            c.moveToFirst();

            authorDetails = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {
                AuthorDetail authorDetailRows = new AuthorDetail();
                authorDetailRows.setAuthorImage(c.getString(0));
                authorDetailRows.setAuthorDescription(c.getString(1));
                authorDetails.add(authorDetailRows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return authorDetails;
    }

    /**
     * Returns all categories ordered by _id. A replaced category moves to the end, because
     * insertCategory's replace assigns a new _id.
     */
    public ArrayList<CategoriesBean> retriveCategory() {
        ArrayList<CategoriesBean> categories = null;
        try {

            String[] coloumns = new String[]{CATEGORY_NAME, CATEGORY_LINK,
                    CATEGORY_KEY, CATEGORY_WEBVIEW_ENABLE};

            Cursor c = db.query(true, TABLE_CATEGORY, coloumns, null, null,
                    null, null, "_id", null);
            c.moveToFirst();
            categories = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {
                CategoriesBean category = new CategoriesBean();
                category.setsCategory(c.getString(0));
                category.setsUrl(c.getString(1));
                category.setKey(c.getString(2));
                category.setWebview(c.getString(3));
                categories.add(category);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return categories;
    }

    /**
     * Returns selected toplinks (is_selected 'yes') for a key in _id order, with position read as
     * an int. The list is ordered by insertion here, not by position.
     */
    public ArrayList<CategoriesBean> retriveCategoryToplinks(String category) {
        String[] coloumns = new String[]{CATEGORY_NAME, CATEGORY_LINK,
                CATEGORY_POSITION, CATEGORY_ON_OFF};
        Cursor c = db.query(true, TABLE_CATEGORY_TOPLINKS, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?"
                        + " AND " + CATEGORY_IS_SELECTED + "= 'yes'", new String[]{String.valueOf(category)},
                null, null, "_id", null);
        c.moveToFirst();
        ArrayList<CategoriesBean> categories = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            CategoriesBean categoryRow = new CategoriesBean();
            categoryRow.setsCategory(c.getString(0));
            categoryRow.setsUrl(c.getString(1));
            categoryRow.setPosition(c.getInt(2));
            categoryRow.setOnOff(c.getString(3));
            categories.add(categoryRow);
            c.moveToNext();
        }
        return categories;
    }

    /*
     * Returns an empty string when the category is not stored.
     * */
    public String retriveCategoryUrl(String category) {
        // Only CursorIndexOutOfBoundsException is caught. getString throws it when moveToFirst
        // found no row for the category, and that case falls through to the return below.
        try {
            Cursor c = db.query(true, TABLE_CATEGORY, new String[]{CATEGORY_LINK},
                    CATEGORY_NAME + "= ?", new String[]{String.valueOf(category)}, null, null, null, null);
            c.moveToFirst();
            return c.getString(0);
        } catch (CursorIndexOutOfBoundsException e) {

        }
        return "";
    }

    /**
     * Returns the cities whose city_category matches, each with list key, city name and link, in
     * the order the query returns them.
     */
    public ArrayList<CategoriesBean> retriveCities(String category) {
        Cursor c = db.query(true, TABLE_CITIES, new String[]{CITY_CATEGORY,
                        CATEGORY_NAME, CATEGORY_LINK}, CITY_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null, null, null);
        c.moveToFirst();
        ArrayList<CategoriesBean> cities = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            CategoriesBean city = new CategoriesBean();
            city.setsCategoryName(c.getString(0));
            city.setsCategory(c.getString(1));
            city.setsUrl(c.getString(2));
            cities.add(city);
            c.moveToNext();
        }
        return cities;
    }

    /**
     * Returns the first link for a city name. No row makes getString throw
     * CursorIndexOutOfBoundsException, which is not caught here, unlike in retriveCategoryUrl.
     */
    public String retriveCityUrl(String category) {

        Cursor c = db.query(true, TABLE_CITIES, new String[]{CATEGORY_LINK},
                CATEGORY_NAME + "= ?", new String[]{String.valueOf(category)}, null, null, null,
                null);
        c.moveToFirst();
        return c.getString(0);
    }

    /**
     * Takes the newest counter row through _id descending with limit "1", so the list holds at
     * most one entry. The table's uniqueness already keeps one row per category.
     */
    public ArrayList<CategoryCount> retriveCounter(String category) {

        Cursor c = db.query(true, CATEGORY_COUNTER, new String[]{CATEGORY_COUNT},
                CATEGORY_NAME + "= ?", new String[]{String.valueOf(category)}, null, null, "_id" + " DESC", "1");
        c.moveToFirst();
        ArrayList<CategoryCount> counters = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            CategoryCount counter = new CategoryCount();
            counter.setCounter(c.getInt(0));
            counters.add(counter);
            c.moveToNext();
        }
        return counters;
    }

    /**
     * Returns podcast rows of a topic in _id order. Returns null if the query throws.
     */
    public ArrayList<PodcastBean> retrivePodcast(String category) {
        ArrayList<PodcastBean> podcastRows = null;
        try {
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                    STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                    STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                    STORIES_COLUMN_CONTENT, STORIES_DESC,
                    STORIES_COLUMN_CATEGORY_NAME, STORY_ID, PODCAST_URL,
                    PODCAST_DURATION, STORIES_COLUMN_TOPIC_CATEGORY, EPISODE_NUMBER, ARTICLE_SECTION, ARTICLE_CATEGORY};

            Cursor c = db.query(true, TABLE_PODCAST, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                    null, null, "_id", null);
            c.moveToFirst();
            podcastRows = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {
                PodcastBean rows = new PodcastBean();
                rows.setStitle(c.getString(0));
                rows.setSlink(c.getString(1));
                rows.setdDate(c.getString(2));
                rows.setSthumburl(c.getString(3));
                rows.setBigImage(c.getString(4));
                rows.setScontent(c.getString(5));
                rows.setDesc(c.getString(6));
                rows.setScategory(c.getString(7));
                rows.setStoryId(c.getString(8));
                rows.setPodcastUrl(c.getString(9));
                rows.setPodcastDuration(c.getString(10));
                rows.setSTopicCategory(c.getString(11));
                rows.setEpisodeNumber(c.getString(12));
                rows.setArticleSection(c.getString(13));
                rows.setArticleCategory(c.getString(14));
                podcastRows.add(rows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return podcastRows;
    }

    /**
     * Returns podcast category entries for a key in _id order. Returns null if the query throws.
     */
    public ArrayList<PodcastCategory> retrivePodcastcategory(String category) {
        ArrayList<PodcastCategory> podcastCatgories = null;
        try {
            String[] coloumns = new String[]{STORIES_COLUMN_TITLE, STORIES_DESC,
                    STORIES_COLUMN_LINK, CATEGORY_COUNT,
                    STORIES_COLUMN_THUMBNAIL_IMAGE, ISYES, SHARE_URL};

            Cursor c = db.query(true, TABLE_CATEGORY_PODCAST, coloumns,
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                    null, null, "_id", null);
            c.moveToFirst();
            podcastCatgories = new ArrayList<>();

            for (int i = 0; i < c.getCount(); i++) {
                PodcastCategory rows = new PodcastCategory();
                rows.setName(c.getString(0));
                rows.setDesc(c.getString(1));
                rows.setLink(c.getString(2));
                rows.setCount(c.getString(3));
                rows.setImage(c.getString(4));
                rows.setIsYes(c.getString(5));
                rows.setShareUrl(c.getString(6));
                podcastCatgories.add(rows);
                c.moveToNext();
            }
        } catch (Exception e) {

        }
        return podcastCatgories;
    }

    /**
     * Returns only the first notification by _id, the oldest one, because of limit "1" with
     * ascending order.
     */
    public ArrayList<ItemModelStory> retriveSingleNotification(String category) {
        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING,
                STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, STORIES_DESC, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY,
                EDITED_BY, REPORTED_BY, BY_LINE, FEATURED_VIDEO, IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, END_DATE};

        Cursor c = db.query(true, NOTIFICATION, coloumns,
                STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(category)},
                null, null, "_id", "1");
        c.moveToFirst();
        ArrayList<ItemModelStory> itemRows = new ArrayList<>();

        for (int i = 0; i < c.getCount(); i++) {
            ItemModelStory rows = new ItemModelStory();
            rows.setStitle(c.getString(0));
            rows.setSlink(c.getString(1));
            rows.setdDate(c.getString(2));
            rows.setSauthor(c.getString(3));
            rows.setSguid(c.getString(4));
            rows.setSthumburl(c.getString(5));
            rows.setBigImage(c.getString(6));
            rows.setScontent(c.getString(7));
            rows.setScategory(c.getString(8));
            rows.setSTopicCategory(c.getString(9));
            rows.setStoryId(c.getString(10));
            rows.setRating(c.getString(11));
            rows.setAuthorSlug(c.getString(12));
            rows.setPubcity(c.getString(13));
            rows.setsDesc(c.getString(14));
            rows.setOpenInBrowser(c.getString(15));
            rows.setAgencyBy(c.getString(16));
            rows.setCuratedBy(c.getString(17));
            rows.setEditedBy(c.getString(18));
            rows.setReportedBy(c.getString(19));
            rows.setByLine(c.getString(20));
            // Notification rows have no title slug column, so an empty string is set instead of
            // leaving the field unset.
            rows.setTitleSlug("");
            rows.setFeaturedVideo(c.getString(21));
            rows.setIsPremium(c.getString(22));
            rows.setIsPaywall(c.getString(23));
            rows.setArticleSection(c.getString(24));
            rows.setArticleCategory(c.getString(25));
            rows.setBylineSlug(c.getString(26));
            itemRows.add(rows);
            c.moveToNext();
        }
        return itemRows;
    }

    /**
     * Returns videos of a category in _id order. There is no try block, so errors propagate.
     */
    public ArrayList<VideoItem> retriveVideo(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_TITLE,
                STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                STORIES_COLUMN_AUTHOR, STORIES_COLUMN_THUMBNAIL_IMAGE,
                STORIES_COLUMN_CONTENT, VIDEO_DESCRIPTION, VIDEO_CATEGORY,
                VIDEO_URL, VIDEO_ID, VIDEO_PRODUCER, VIDEO_CAMERAMAN,
                VIDEO_DURATION, STORIES_COLUMN_GUID, ARTICLE_SECTION, ARTICLE_CATEGORY};

        Cursor c = db.query(true, VIDEO, coloumns, VIDEO_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null, "_id", null);
        c.moveToFirst();
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++) {
            VideoItem video = new VideoItem();
            video.setStitle(c.getString(0));
            video.setSlink(c.getString(1));
            video.setsDate(c.getString(2));
            video.setSauthor(c.getString(3));
            video.setSthumburl(c.getString(4));
            video.setScontent(c.getString(5));
            video.setsDesc(c.getString(6));
            video.setVideoCategory(c.getString(7));
            video.setVideoUrl(c.getString(8));
            video.setVideoId(c.getString(9));
            video.setProucer(c.getString(10));
            video.setCamerman(c.getString(11));
            video.setVideoDuration(c.getString(12));
            video.setScategory(c.getString(13));
            video.setArticleSection(c.getString(14));
            video.setArticleCategory(c.getString(15));

            videos.add(video);
            c.moveToNext();
        }
        return videos;
    }

    /**
     * Writes 1 or 0 from isViewed() to the row with the post's id. update returns the number of
     * rows changed, so an id with no row gives 0, which still produces true.
     */
    public boolean setStreamReadStatus(Post post) {
        boolean read;
        ContentValues values = new ContentValues();
        values.put(COLUMN_STREAM_VIEWED, post.isViewed() ? 1 : 0);
        int i = db
                .update(TABLE_EXPRESS_STREAM, values, COLUMN_STREAM_ID
                                + "= ?",
                        new String[]{post.getId()});
        if (i != -1) {
            read = true;
        } else {
            read = false;
        }
        return read;

    }

    /**
     * Changes the count of an existing row only. With no row for the category nothing is written,
     * so insertCounter is the way to create one.
     */
    public void updateCounter(String category, int count) {
        ContentValues values = new ContentValues();
        values.put(CATEGORY_COUNT, count);
        db.update(CATEGORY_COUNTER, values, CATEGORY_NAME + "=?",
                new String[]{String.valueOf(category)});
    }

    /**
     * Rewrites every stream field except id and viewed, so the stored viewed state survives a
     * refresh. The JSON encodings match insertExpressStreamRow. An id with no row updates 0 rows
     * and still returns true.
     */
    public boolean updateExpressStreamRow(Post post) {
        Gson gson = new Gson();
        String mediaPost = gson.toJson(post.getMedia());
        ContentValues values = new ContentValues();
        values.put(COLUMN_STREAM_CAPTION, post.getTitle());
        values.put(COLUMN_STREAM_ISTA_LINK, post.getLink());
        values.put(COLUMN_STREAM_THUMB, post.getThumbnail());
        values.put(COLUMN_STREAM_TIME, post.getCreatedTime());
        values.put(COLUMN_STREAM_TYPE, post.getType());

        values.put(COLUMN_STREAM_MEDIA_JSON, mediaPost);// media stored as json
        values.put(COLUMN_STREAM_LOCATION_JSON, post.getLocation().toString());
        return db.update(TABLE_EXPRESS_STREAM, values, COLUMN_STREAM_ID
                        + "=?",
                new String[]{post.getId()}) != -1;
    }

    /**
     * Creates and migrates the IE database file. SQLiteOpenHelper calls onCreate when the file is
     * new and onUpgrade when the stored version is below DATABASE_VERSION, running each inside its
     * own transaction.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Passing a null cursor factory gives default cursors, and DATABASE_VERSION decides
         * whether onUpgrade runs.
         */
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Builds all 21 tables from their current CREATE strings. A fresh install therefore
         * already has every column that the ALTER statements add on upgrade and runs none of them.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(Create_TABLE_STORIES);
            db.execSQL(Create_TABLE_CATEGORY);
            db.execSQL(Create_TABLE_BOOKMARK);
            db.execSQL(Create_TABLE_CATEGORY_TIME);
            db.execSQL(Create_PHOTO_GALLERY);
            db.execSQL(Create_VIDEO);
            db.execSQL(Create_TABLE_AD);
            db.execSQL(Create_TABLE_APP);
            db.execSQL(Create_TABLE_STREAM);
            db.execSQL(Create_TABLE_NOTIFICATION);
            db.execSQL(Create_TABLE_CITIES);
            db.execSQL(Create_TABLE_PREFERENCES);
            db.execSQL(Create_TABLE_AUTHOR);
            db.execSQL(Create_TABLE_COUNTER);
            db.execSQL(Create_TABLE_POSCAST);
            db.execSQL(Create_TABLE_SECTION_PROMO);
            db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);
            db.execSQL(Create_TABLE_CATEGORY_PODCAST);
            db.execSQL(Create_TABLE_TIME);
            db.execSQL(Create_TABLE_ARTICLE_READ_UNREAD_IDS);
            db.execSQL(Create_TABLE_LAST_READ_ITEM);

        }

        /*
         * Cases fall through so every migration after the old version runs.
         * */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Example: an old version of 16 enters at case 16 and runs cases 16, 17, 18 and 19. At
            // case 18 the Table_Category ALTER runs because 16 > 11, and the toplinks ALTER is
            // skipped because 16 is not above 17.
            switch (oldVersion) {
                case 1: {

                    // Dropping a table loses its stored rows. Data survives an upgrade only in
                    // tables that are altered rather than dropped, such as bookmarks.
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TIME);
                    db.execSQL("DROP TABLE IF EXISTS " + PHOTO_GALLERY);
                    db.execSQL("DROP TABLE IF EXISTS " + VIDEO);
                    db.execSQL("DROP TABLE IF EXISTS " + AD);
                    db.execSQL("DROP TABLE IF EXISTS " + APP);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITIES);

                    db.execSQL(Create_TABLE_STORIES);
                    db.execSQL(Create_TABLE_CATEGORY);
                    db.execSQL(Create_TABLE_CATEGORY_TIME);
                    db.execSQL(Create_PHOTO_GALLERY);
                    db.execSQL(Create_VIDEO);
                    db.execSQL(Create_TABLE_AD);
                    db.execSQL(Create_TABLE_APP);
                    db.execSQL(Create_TABLE_CITIES);
                    // Created without a preceding DROP, so this step depends on these tables being
                    // absent in a version 1 database. SQLite rejects CREATE TABLE for a name that
                    // already exists.
                    db.execSQL(Create_TABLE_PREFERENCES);
                    db.execSQL(Create_TABLE_AUTHOR);
                    db.execSQL(Create_TABLE_COUNTER);
                    // Bookmarks and Notification gain columns here. For Notification the change
                    // lasts only until case 4 drops and recreates the table.
                    db.execSQL(DATABASE_ALTER_TEAM_1);
                    db.execSQL(DATABASE_ALTER_TEAM_2);
                    db.execSQL(DATABASE_ALTER_TEAM_3);
                    db.execSQL(DATABASE_ALTER_TEAM_4);
                }
                case 2:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);
                    // The podcast table first appears here, created without IF NOT EXISTS. Case 4
                    // below drops and recreates it for every database that entered at version 4 or
                    // lower.
                    db.execSQL(Create_TABLE_POSCAST);

                case 3:
                    // The section promo table is created once here, and no later case drops it.
                    db.execSQL(Create_TABLE_SECTION_PROMO);
                case 4:
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_PODCAST);
                    db.execSQL(Create_TABLE_POSCAST);
                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // The toplinks and podcast category tables are created here without a prior
                    // drop. Case 7 onward drops and recreates toplinks whenever its columns
                    // change.
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_PODCAST);
                    // Bookmarks get their description column; the bookmark table itself is not
                    // dropped anywhere in onUpgrade.
                    db.execSQL(DATABASE_ALTER_TEAM_5);
                case 5:
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);
                    db.execSQL("DROP TABLE IF EXISTS " + PHOTO_GALLERY);
                    db.execSQL(Create_PHOTO_GALLERY);
                    db.execSQL("DROP TABLE IF EXISTS " + VIDEO);
                    db.execSQL(Create_VIDEO);
                case 6:
                    // Table_Time is dropped first, so this step also works for a database that
                    // already has the table.
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME);
                    db.execSQL(Create_TABLE_TIME);
                case 7:
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);
                    db.execSQL("DROP TABLE IF EXISTS " + CATEGPRY_PREFERENCE);
                    db.execSQL(Create_TABLE_PREFERENCES);
                    // The stream table is first created here for upgraded installs, and no later
                    // case rebuilds it.
                    db.execSQL(Create_TABLE_STREAM);
                case 8:
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);
                    // Bookmarks gain open_in_browser in every upgrade that passes through case 8.
                    db.execSQL(DATABASE_ALTER_TEAM_6);
                    // For old versions 4 or lower, case 4 has already recreated Notification with
                    // open_in_browser, and adding it again would fail. Only databases that skipped
                    // case 4 get this ALTER.
                    if (oldVersion > 4) {
                        db.execSQL(DATABASE_ALTER_TEAM_7);
                    }
                case 9:
                    // The read-id table is created without a drop, so each database that enters at
                    // case 9 or below passes through this once.
                    db.execSQL(Create_TABLE_ARTICLE_READ_UNREAD_IDS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);

                    // The credit and byline columns reach bookmarks here. Stories and
                    // notifications got them from the CREATE strings rebuilt just above.
                    db.execSQL(DATABASE_ALTER_TEAM_8);
                    db.execSQL(DATABASE_ALTER_TEAM_9);
                    db.execSQL(DATABASE_ALTER_TEAM_10);
                    db.execSQL(DATABASE_ALTER_TEAM_11);
                    db.execSQL(DATABASE_ALTER_TEAM_12);
                case 10:
                    // The last-read table is first created here; case 11 immediately drops and
                    // recreates it from the same string.
                    db.execSQL(Create_TABLE_LAST_READ_ITEM);
                case 11:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAST_READ_ITEM);
                    db.execSQL(Create_TABLE_LAST_READ_ITEM);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITIES);
                    db.execSQL(Create_TABLE_CITIES);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
                    db.execSQL(Create_TABLE_CATEGORY);

                    // Adds featured_video to bookmarks after the other tables were rebuilt with
                    // it.
                    db.execSQL(DATABASE_ALTER_TEAM_14);
                case 12:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // Adds is_sponsored to bookmarks; stories and notifications have it from their
                    // rebuilt CREATE strings.
                    db.execSQL(DATABASE_ALTER_TEAM_15);
                case 13:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // Adds priority_text and story_image to bookmarks.
                    db.execSQL(DATABASE_ALTER_TEAM_16);
                    db.execSQL(DATABASE_ALTER_TEAM_17);
                case 14:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // Adds is_premium to bookmarks.
                    db.execSQL(DATABASE_ALTER_TEAM_18);
                case 15:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + VIDEO);
                    db.execSQL(Create_VIDEO);

                    db.execSQL("DROP TABLE IF EXISTS " + PHOTO_GALLERY);
                    db.execSQL(Create_PHOTO_GALLERY);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_PODCAST);
                    db.execSQL(Create_TABLE_POSCAST);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // The video, gallery and podcast tables were rebuilt just above with the
                    // section and category columns; bookmarks get the same two columns through
                    // ALTER.
                    db.execSQL(DATABASE_ALTER_TEAM_19);
                    db.execSQL(DATABASE_ALTER_TEAM_20);
                case 16:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // Adds is_paywall to bookmarks.
                    db.execSQL(DATABASE_ALTER_TEAM_21);
                case 17:

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_TOPLINKS);
                    db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);

                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
                    db.execSQL(Create_TABLE_STORIES);

                    db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION);
                    db.execSQL(Create_TABLE_NOTIFICATION);
                    // Adds tag, scorecard and byline-slug columns to bookmarks. Case 17 is the
                    // last case that rebuilds the story, toplinks and notification tables.
                    db.execSQL(DATABASE_ALTER_TEAM_22);
                    db.execSQL(DATABASE_ALTER_TEAM_23);
                    db.execSQL(DATABASE_ALTER_TEAM_24);
                    db.execSQL(DATABASE_ALTER_TEAM_25);
                case 18:
                    // Table_Category already has the webview column for any database that passed
                    // case 11, meaning old versions 11 or lower, so only newer databases get this
                    // ALTER.
                    if (oldVersion > 11) {
                        db.execSQL(DATABASE_ALTER_TEAM_26);
                    }
                    // Every case from 7 through 17 rebuilds the toplinks table with
                    // top_category_webview_enable, so only a database entering at 18 needs the
                    // column added.
                    if (oldVersion > 17) {
                        db.execSQL(DATABASE_ALTER_TEAM_27);
                    }
                // A database at version 19 reaches version 20 without any schema change, so this
                // case runs no statements.
                case 19:
            }

        }
    }
}
