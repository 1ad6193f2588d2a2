/*
 * Caches news content for the app in one SQLite database: stories, notifications, bookmarks,
 * media, podcasts, category menus, cities, ads, authors, counters, timestamps and stream posts. A
 * caller builds the adapter and calls open(), which fills the shared db field through the nested
 * helper. It then uses insert, read, count and delete methods; each runs one or two statements
 * against table and column names kept in constants. Readers copy cursor columns into model setters
 * by position, so a projection array and the getString indexes below it must change together. Many
 * methods swallow exceptions and return null, empty, 0, false or "No", and several tables declare
 * UNIQUE ... ON CONFLICT REPLACE so that inserts act as upserts.
 */
package com.lanrinia.android.oldcode.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrinia.android.kotlin.bookmark.model.ArticleIdModel;
import com.lanrinia.android.oldcode.bean.AppVersionBean;
import com.lanrinia.android.oldcode.bean.AuthorDetail;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.CategoryCount;
import com.lanrinia.android.oldcode.bean.ItemAd;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.bean.PhotoGalleryItem;
import com.lanrinia.android.oldcode.bean.PodcastBean;
import com.lanrinia.android.oldcode.bean.PodcastCategory;
import com.lanrinia.android.oldcode.bean.VideoItem;
import com.lanrinia.android.oldcode.elections.ElectionDataModel;
import com.lanrinia.android.oldcode.instaStory.model.Location;
import com.lanrinia.android.oldcode.instaStory.model.Medium;
import com.lanrinia.android.oldcode.instaStory.model.Post;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance builds its own DatabaseHelper over the file named by DATABASE_NAME. No method here
 * closes the database, so after open() an instance can serve any number of calls.
 */
public class NewDBAdapter {

    /**
     * Ordering by this column returns rows in insertion order, because AUTOINCREMENT hands out
     * increasing ids. ON CONFLICT REPLACE deletes a row and inserts it again, so a rewritten row
     * gets a new, larger id and moves to the end of an ascending list.
     */
    private static final String KEY_ROWID = "_id";

    // Database
    private static final String DATABASE_NAME = "IE";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs the next time
     * the database is opened. Lowering it below the stored version makes the default onDowngrade
     * throw.
     */
    private static final int DATABASE_VERSION = 21;

    // Tables
    private static final String AD = "Ad";
    private static final String APP = "App";
    private static final String AUTHOR_DETAIL = "author_detail";
    private static final String CATEGORY_COUNTER = "category_counter";
    private static final String CATEGPRY_PREFERENCE = "category_preferences";
    private static final String NOTIFICATION = "Notification";
    private static final String PHOTO_GALLERY = "Photo_Gallery";
    private static final String VIDEO = "Video";
    private static final String TABLE_ARTICLE_READ_UNREAD_IDS = "Table_article_read_unread_ids";
    private static final String TABLE_BOOKMARK = "Bookmark_Table";
    private static final String TABLE_CATEGORY = "Table_Category";
    private static final String TABLE_CATEGORY_PODCAST = "Table_Category_podcast";
    private static final String TABLE_CATEGORY_TIME = "Table_Category_Time";
    private static final String TABLE_CATEGORY_TOPLINKS = "Table_Category_toplinks";
    private static final String TABLE_CITIES = "Table_Cities";
    private static final String TABLE_EXPRESS_STREAM = "Table_Express_Stream";
    private static final String TABLE_LAST_READ_ITEM = "last_read_item";
    private static final String TABLE_PODCAST = "podcast";
    private static final String TABLE_SECTION_PROMO = "section_promo";
    private static final String TABLE_STORIES = "Table_Stories";
    private static final String TABLE_TIME = "Table_Time";

    // Create statements
    private static final String Create_PHOTO_GALLERY = "CREATE TABLE Photo_Gallery (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date INTEGER,Author TEXT,GuId TEXT,Thumbnail_Image_Url TEXT,photo_gallery_image1 TEXT,photo_gallery_image2 TEXT,photo_gallery_image3 TEXT,photo_gallery_title TEXT,photo_count TEXT,photo_id TEXT,article_section TEXT,article_category TEXT,Content TEXT,Category_Name TEXT,Category_Topic TEXT)";
    private static final String Create_TABLE_AD = "CREATE TABLE Ad (_id INTEGER PRIMARY KEY AUTOINCREMENT,ad_category TEXT,ad_position TEXT,ad_show TEXT,ad_code TEXT)";
    private static final String Create_TABLE_APP = "CREATE TABLE App (_id INTEGER PRIMARY KEY AUTOINCREMENT,app_version TEXT)";
    private static final String Create_TABLE_ARTICLE_READ_UNREAD_IDS = "CREATE TABLE Table_article_read_unread_ids (_id INTEGER PRIMARY KEY AUTOINCREMENT,story_id TEXT)";
    /**
     * author_name is unique with REPLACE, so inserting a known name deletes the old row and stores
     * the new one instead of failing. Rows whose name is NULL do not count as duplicates of each
     * other.
     */
    private static final String Create_TABLE_AUTHOR = "CREATE TABLE author_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,author_name TEXT,author_image TEXT,author_description TEXT,UNIQUE (author_name) ON CONFLICT REPLACE)";
    /**
     * Title is the bookmark key: saving a story whose title is already stored replaces the earlier
     * row. When updateStoryInBookmark changes a title to one that another bookmark holds, that
     * other row is deleted. Both bookmark writers here set the deleteb flag column to "n".
     */
    private static final String Create_TABLE_BOOKMARK = "CREATE TABLE Bookmark_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date INTEGER,Author TEXT,GuId TEXT,Thumbnail_Image_Url TEXT,big_image TEXT,story_id TEXT,pub_city TEXT,Author_slug TEXT,is_story_read TEXT,rating TEXT,deleteb TEXT,description TEXT,open_in_browser TEXT,Content TEXT,Category_Name TEXT,agency_by TEXT,curated_by TEXT,edited_by TEXT,reported_by TEXT,byLine TEXT,is_sponsored TEXT,priority_text TEXT,story_image TEXT,is_premium TEXT,is_paywall TEXT,featured_video TEXT,article_section TEXT,article_category TEXT,tag_name TEXT,tag_slug TEXT,scorecard TEXT,by_line_slug TEXT,Category_Topic TEXT,UNIQUE (Title) ON CONFLICT REPLACE)";
    /**
     * Category_Name is unique with REPLACE, so reloading the menu overwrites entries with the same
     * name. Each overwrite gets a new _id, which changes the order that retriveCategory returns.
     */
    private static final String Create_TABLE_CATEGORY = "CREATE TABLE Table_Category (_id INTEGER PRIMARY KEY AUTOINCREMENT,Category_Name TEXT,URL_Link Text,category_key Text,category_webview_enable Text,UNIQUE (Category_Name) ON CONFLICT REPLACE)";
    /**
     * Link is declared integer, so under SQLite type affinity a text value that looks like a whole
     * number, such as "123", is stored as the integer 123. It comes back through getString as
     * "123"; any other text is kept as text.
     */
    private static final String Create_TABLE_CATEGORY_PODCAST = "CREATE TABLE Table_Category_podcast (_id INTEGER PRIMARY KEY AUTOINCREMENT,Category_Topic TEXT,Title TEXT,description TEXT,isYes TEXT,share_url TEXT,Link integer,count Text,Thumbnail_Image_Url Text)";
    /**
     * No unique constraint here, so every insertCategoryTime call adds another row for the
     * category. The date column gets SQLite's datetime('now'), which is UTC text in the form
     * YYYY-MM-DD HH:MM:SS.
     */
    private static final String Create_TABLE_CATEGORY_TIME = "create table Table_Category_Time(_id integer primary key autoincrement,category text not null,date datetime not null);";
    private static final String Create_TABLE_CATEGORY_TOPLINKS = "CREATE TABLE Table_Category_toplinks (_id INTEGER PRIMARY KEY AUTOINCREMENT,Category_Topic TEXT,Category_Name TEXT,category_on_off TEXT,Category_position integer,URL_Link Text,Top_Stories Text,top_category_webview_enable Text,category_is_selected Text)";
    private static final String Create_TABLE_CITIES = "CREATE TABLE Table_Cities (_id INTEGER PRIMARY KEY AUTOINCREMENT,city_category TEXT,Category_Name TEXT,category_key TEXT,URL_Link Text)";
    /**
     * One counter per Category_Name: inserting again for the same name replaces the row, so
     * insertCounter works as a set operation.
     */
    private static final String Create_TABLE_COUNTER = "CREATE TABLE category_counter (_id INTEGER PRIMARY KEY AUTOINCREMENT,Category_Name Text,count INTEGER,UNIQUE (Category_Name) ON CONFLICT REPLACE)";
    private static final String Create_TABLE_LAST_READ_ITEM = "CREATE TABLE last_read_item (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date INTEGER,story_id TEXT,rating TEXT,pub_city TEXT,big_image TEXT,start_date TEXT,end_date TEXT,podcast_url TEXT,title_slug TEXT,author_image TEXT,Author_slug TEXT,description TEXT,open_in_browser TEXT,is_story_read TEXT,Author TEXT,GuId TEXT,Thumbnail_Image_Url TEXT,Content TEXT,Category_Name TEXT,agency_by TEXT,curated_by TEXT,edited_by TEXT,reported_by TEXT,byLine TEXT,featured_video TEXT,Category_Topic TEXT)";
    private static final String Create_TABLE_NOTIFICATION = "CREATE TABLE Notification (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date INTEGER,story_id TEXT,rating TEXT,pub_city TEXT,big_image TEXT,end_date TEXT,Author_slug TEXT,is_story_read TEXT,description TEXT,open_in_browser TEXT,Author TEXT,GuId TEXT,agency_by TEXT,curated_by TEXT,edited_by TEXT,reported_by TEXT,byLine TEXT,is_sponsored TEXT,priority_text TEXT,featured_video TEXT,story_image TEXT,is_premium TEXT,is_paywall TEXT,article_section TEXT,article_category TEXT,Thumbnail_Image_Url TEXT,Content TEXT,Category_Name TEXT,Category_Topic TEXT)";
    private static final String Create_TABLE_POSCAST = "CREATE TABLE podcast (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date TEXT,story_id TEXT,podcast_url TEXT,big_image TEXT,podcast_duration TEXT,episode_number TEXT,GuId TEXT,Thumbnail_Image_Url TEXT,Content TEXT,description TEXT,article_section TEXT,article_category TEXT,Category_Name TEXT,Category_Topic TEXT)";
    private static final String Create_TABLE_PREFERENCES = "CREATE TABLE category_preferences (_id INTEGER PRIMARY KEY AUTOINCREMENT,Category_Name TEXT)";
    private static final String Create_TABLE_SECTION_PROMO = "CREATE TABLE section_promo (_id INTEGER PRIMARY KEY AUTOINCREMENT,section_promo_position TEXT,section_promo_show TEXT,section_promo_activity TEXT,section_promo_imageurl TEXT,section_promo_isyes TEXT)";
    /**
     * No column here is unique, so inserting the same story twice stores two rows. The readers use
     * DISTINCT queries, which fold rows only when every selected column matches. is_home_data
     * separates home-screen rows ('yes') from category-list rows ('no').
     */
    private static final String Create_TABLE_STORIES = "CREATE TABLE Table_Stories (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date INTEGER,story_id TEXT,rating TEXT,pub_city TEXT,big_image TEXT,start_date TEXT,end_date TEXT,podcast_url TEXT,title_slug TEXT,author_image TEXT,Author_slug TEXT,description TEXT,is_home_data TEXT,open_in_browser TEXT,is_story_read TEXT,Author TEXT,GuId TEXT,Thumbnail_Image_Url TEXT,Content TEXT,Category_Name TEXT,agency_by TEXT,curated_by TEXT,edited_by TEXT,reported_by TEXT,byLine TEXT,is_sponsored TEXT,priority_text TEXT,story_image TEXT,is_premium TEXT,is_paywall TEXT,featured_video TEXT,article_section TEXT,article_category TEXT,tag_name TEXT,tag_slug TEXT,scorecard TEXT,Category_Topic TEXT)";
    /**
     * stream_id is the text primary key and has no ON CONFLICT clause. Inserting a post whose id
     * is already stored therefore breaks the constraint, and SQLiteDatabase.insert returns -1. The
     * column order here fixes the indexes that getExpressStream reads after select *.
     */
    private static final String Create_TABLE_STREAM = "CREATE TABLE Table_Express_Stream (stream_id TEXT PRIMARY KEY,stream_time TEXT,stream_caption TEXT,stream_insta_link TEXT,stream_thumb Text,stream_type Text,stream_viewed INTEGER,stream_media_json TEXT,stream_location_json Text,UNIQUE (stream_id))";
    /**
     * Holds one caller-supplied time string per Category_Name. It is separate from
     * Table_Category_Time, whose timestamps SQLite itself generates for the interval checks.
     */
    private static final String Create_TABLE_TIME = "CREATE TABLE Table_Time (_id INTEGER PRIMARY KEY AUTOINCREMENT,Category_Name Text,Story_Date Text,UNIQUE (Category_Name) ON CONFLICT REPLACE)";
    private static final String Create_VIDEO = "CREATE TABLE Video (_id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Link TEXT,Story_Date INTEGER,Author TEXT,GuId TEXT,video_url TEXT,video_id TEXT,video_producer TEXT,video_producer_slug TEXT,video_cameraman TEXT,video_cameraman_slug TEXT,video_duration TEXT,Thumbnail_Image_Url TEXT,Content TEXT,video_description TEXT,article_section TEXT,article_category TEXT,video_category TEXT)";

    // Table InstantStories/////////////////

    // Name
    private static final String STORIES_COLUMN_TITLE = "Title";

    // Thum Nail
    private static final String STORIES_COLUMN_THUMBNAIL_IMAGE = "Thumbnail_Image_Url";

    // Link
    private static final String STORIES_COLUMN_LINK = "Link";

    // String Descripation
    private static final String STORIES_DESC = "description";

    // Title Slug
    private static final String TITLE_SLUG = "title_slug";

    // Is Home Data
    private static final String IS_HOME_DATA = "is_home_data";

    // String Content
    private static final String STORIES_COLUMN_CONTENT = "Content";

    // Guid
    private static final String STORIES_COLUMN_GUID = "GuId";

    // By line Slug
    private static final String BYLINESLUG = "by_line_slug";

    // Story date
    private static final String STORIES_COLUMN_DATE = "Story_Date";

    // By line author
    private static final String STORIES_COLUMN_AUTHOR = "Author";

    // By line Author Slug
    private static final String STORIES_COLUMN_AUTHOR_SLUG = "Author_slug";

    // By line author image
    private static final String AUTHOR_IMAGE = "author_image";

    // By line agency
    private static final String AGENCY_BY = "agency_by";

    // By line curatedby
    private static final String CURATED_BY = "curated_by";

    // By line reportedby
    private static final String REPORTED_BY = "reported_by";

    // By line editedby
    private static final String EDITED_BY = "edited_by";

    // By line byline
    private static final String BY_LINE = "byLine";

    // Feature video
    private static final String FEATURED_VIDEO = "featured_video";

    // String Access Type
    private static final String OPEN_IN_BROWSER = "open_in_browser";

    // String Is Story Read
    private static final String IS_STORY_READ = "is_story_read";

    // Category
    private static final String STORIES_COLUMN_CATEGORY_NAME = "Category_Name";
    /**
     * Same column name as STORIES_COLUMN_CATEGORY_NAME.
     */
    private static final String CATEGORY_NAME = "Category_Name";

    // Category Position
    private static final String CATEGORY_POSITION = "Category_position";

    // Category On_Off
    private static final String CATEGORY_ON_OFF = "category_on_off";

    // Category key
    private static final String CATEGORY_KEY = "category_key";

    // Category Is Selected
    private static final String CATEGORY_IS_SELECTED = "category_is_selected";

    // Category Top Stories
    private static final String CATEGORY_TOP_STORIES = "Top_Stories";

    // Category Link
    private static final String CATEGORY_LINK = "URL_Link";

    // Category webview flags
    private static final String CATEGORY_WEBVIEW_ENABLE = "category_webview_enable";
    /**
     * Webview flag column of Table_Category_toplinks. Table_Category keeps its flag under
     * CATEGORY_WEBVIEW_ENABLE instead, so each reader must use the constant that matches its
     * table.
     */
    private static final String TOP_CATEGORY_WEBVIEW_ENABLE = "top_category_webview_enable";

    // City Category
    private static final String CITY_CATEGORY = "city_category";

    // Category Topic
    private static final String STORIES_COLUMN_TOPIC_CATEGORY = "Category_Topic";

    // Rating
    private static final String RATING = "rating";

    private static final String PRIORITY_TEXT = "priority_text";

    private static final String STORY_IMAGE = "story_image";

    private static final String IS_SPONSORED = "is_sponsored";

    private static final String IS_PREMIUM = "is_premium";

    private static final String IS_PAYWALL = "is_paywall";

    private static final String PHOTO_COUNT = "photo_count";

    private static final String PHOTO_ID = "photo_id";

    private static final String ARTICLE_SECTION = "article_section";

    private static final String ARTICLE_CATEGORY = "article_category";

    private static final String VIDEO_CATEGORY = "video_category";

    private static final String TAG_NAME = "tag_name";

    private static final String TAG_SLUG = "tag_slug";

    private static final String SCORECARD = "scorecard";

    // Bookmark delete flag
    private static final String DELETE = "deleteb";


    // Publisher City
    private static final String PUB_CITY = "pub_city";

    // Story ID
    private static final String STORY_ID = "story_id";

    // Big Image
    private static final String STORIES_BIG_IMAGE = "big_image";

    // Start Date
    private static final String START_DATE = "start_date";

    // End Date
    private static final String END_DATE = "end_date";

    // Podcast Url
    private static final String PODCAST_URL = "podcast_url";

    // Podcast Duration
    private static final String PODCAST_DURATION = "podcast_duration";

    // Podcast category columns
    private static final String ISYES = "isYes";
    private static final String SHARE_URL = "share_url";

    //Apps Columns
    private static final String APP_VERSION = "app_version";

    // Category Count
    private static final String CATEGORY_COUNT = "count";

    // Author Name
    private static final String AUTHOR_NAME = "author_name";

    // Author Description
    private static final String AUTHOR_DESCRIPTION = "author_description";

    // Photo Gallery Columns
    //photo gallery_image 1
    private static final String PHOTO_GALLERY_IMAGE1 = "photo_gallery_image1";
    //photo gallery_image 2
    private static final String PHOTO_GALLERY_IMAGE2 = "photo_gallery_image2";
    //photo gallery_image 3
    private static final String PHOTO_GALLERY_IMAGE3 = "photo_gallery_image3";
    //photo_gallery_title
    private static final String PHOTO_GALLERY_TITLE = "photo_gallery_title";

    // Episode Number
    private static final String EPISODE_NUMBER = "episode_number";


    // Ad Columns
    private static final String AD_CATEGORY = "ad_category";
    private static final String AD_CODE = "ad_code";
    private static final String AD_POSITION = "ad_position";
    private static final String AD_SHOW = "ad_show";

    // Section Promo Columns
    private static final String SECTION_PROMO_ACTIVITY = "section_promo_activity";
    private static final String SECTION_PROMO_IMAGEURL = "section_promo_imageurl";
    private static final String SECTION_PROMO_ISYES = "section_promo_isyes";
    private static final String SECTION_PROMO_POSITION = "section_promo_position";
    private static final String SECTION_PROMO_SHOW = "section_promo_show";

    // Express Stream
    private static final String COLUMN_STREAM_ID = "stream_id";
    /**
     * Stored as TEXT, so the ORDER BY in getExpressStream compares strings character by character.
     * With text ordering, "99" sorts above "100" in descending order because '9' is greater than
     * '1'.
     */
    private static final String COLUMN_STREAM_TIME = "stream_time";
    private static final String COLUMN_STREAM_CAPTION = "stream_caption";
    private static final String COLUMN_STREAM_ISTA_LINK = "stream_insta_link";
    private static final String COLUMN_STREAM_THUMB = "stream_thumb";
    private static final String COLUMN_STREAM_TYPE = "stream_type";
    /**
     * Viewed state as an integer. insertExpressStreamRow starts each post at 0,
     * updateExpressStreamRow leaves it alone, and setStreamReadStatus writes 1 or 0.
     */
    private static final String COLUMN_STREAM_VIEWED = "stream_viewed";
    /**
     * Media list serialized by Gson to JSON text, which getExpressStream reads back as
     * List<Medium> through a TypeToken.
     */
    private static final String COLUMN_STREAM_MEDIA_JSON = "stream_media_json";
    /**
     * Location text as produced by the post's location toString(). getExpressStream parses it back
     * with Gson only when it is longer than two characters after trimming.
     */
    private static final String COLUMN_STREAM_LOCATION_JSON = "stream_location_json";


    private static final String VIDEO_URL = "video_url";
    private static final String VIDEO_DESCRIPTION = "video_description";
    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_PRODUCER = "video_producer";
    private static final String VIDEO_PRODUCER_SLUG = "video_producer_slug";
    private static final String VIDEO_CAMERAMAN = "video_cameraman";
    private static final String VIDEO_CAMERAMAN_SLUG = "video_cameraman_slug";
    private static final String VIDEO_DURATION = "video_duration";


    // Photo Gallery table columns
    private static final String PHOTO_GALLERY_COLUMN_TITLE = "Title";
    private static final String PHOTO_GALLERY_COLUMN_DATE = "Story_Date";
    private static final String PHOTO_GALLERY_COLUMN_AUTHOR = "Author";

    private static final String PHOTO_GALLERY_COLUMN_LINK = "Link";
    private static final String PHOTO_GALLERY_COLUMN_GUID = "GuId";

    private static final String PHOTO_GALLERY_COLUMN_THUMBNAIL_IMAGE = "Thumbnail_Image_Url";

    private static final String PHOTO_GALLERY_COLUMN_BIG_IMAGE = "big_image";

    private static final String PHOTO_GALLERY_COLUMN_CONTENT = "Content";
    private static final String PHOTO_GALLERY_COLUMN_AUTHOR_SLUG = "Author_slug";

    private static final String PHOTO_GALLERY_COLUMN_CATEGORY_NAME = "Category_Name";
    private static final String PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY = "Category_Topic";


    /**
     * Context of application who uses us.
     */
    private final Context mContext;

    /**
     * Created in the constructor and used only by open(). It does not touch the file until open()
     * asks it for a database.
     */
    private DatabaseHelper DBHelper;

    /**
     * Null until open() runs, and every query and write method dereferences it. Calling one of
     * them first throws NullPointerException; the methods wrapped in try/catch turn that into
     * their fallback values.
     */
    private SQLiteDatabase db;

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public NewDBAdapter(Context ctx) {
        this.mContext = ctx;
        // SQLiteOpenHelper waits to create or upgrade the file until a database is first
        // requested, so building the adapter does no disk work.
        DBHelper = new DatabaseHelper(mContext);
    }


    /**
     * Connects the adapter to SQLiteOpenHelper. onCreate builds the schema for a fresh file, and
     * onUpgrade reshapes an existing one when DATABASE_VERSION grows.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * A null cursor factory gives the platform's default cursors.
         */
        public DatabaseHelper(Context context) {
            super(context,
                    DATABASE_NAME, null, DATABASE_VERSION);

        }

        /**
         * Runs once, when the file named by DATABASE_NAME does not exist yet, and creates
         * twenty-one tables. The tables have no foreign keys, so their order does not matter. A
         * new table must be created here, and also in onUpgrade, to exist on devices that already
         * have the file.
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

        /**
         * Runs on any move to a higher version and ignores both version numbers. It rebuilds only
         * the top-links, stories and category tables, discarding their rows. Every other table
         * keeps its rows and the schema it was first created with, so edits to the other CREATE
         * statements reach only fresh installs.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The DROP IF EXISTS comes first so that the following CREATE, which has no IF NOT
            // EXISTS, does not fail on a table that is already there.
            db.execSQL("DROP TABLE IF EXISTS Table_Category_toplinks");
            db.execSQL(Create_TABLE_CATEGORY_TOPLINKS);
            db.execSQL("DROP TABLE IF EXISTS Table_Stories");
            db.execSQL(Create_TABLE_STORIES);
            db.execSQL("DROP TABLE IF EXISTS Table_Category");
            db.execSQL(Create_TABLE_CATEGORY);
        }
    }

    /**
     * Must run before any other method, since it assigns db. It returns this, so a caller can
     * write new NewDBAdapter(context).open() and use the result directly.
     */
    public NewDBAdapter open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        // SQLiteOpenHelper returns the writable database that is already open, so db stays usable
        // for the inserts, updates and deletes below.
        db = DBHelper.getReadableDatabase();
        return this;
    }

    /////////////////STORY ID SAVE //////////////////////
    public void insertStoryIds(String id) {
        // Each call adds a row even for an id already stored, since story_id has no unique
        // constraint. isStoryIdExist reports whether an id is present, not how many times.
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORY_ID, id);
        db.insert(TABLE_ARTICLE_READ_UNREAD_IDS, null, initialValues);
    }

    /**
     * Empties the whole read-id table. Any exception is swallowed, so callers cannot tell whether
     * rows were removed.
     */
    public void deleteStoryIds() {
        try {
            db.delete(TABLE_ARTICLE_READ_UNREAD_IDS, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one row has this story_id. String.valueOf on a null String gives
     * the text "null", so a null id matches only rows stored with that literal text. Any
     * exception, including db still being null, leaves found false.
     */
    public boolean isStoryIdExist(final String storyId) {
        boolean found = false;
        try {
            Cursor mCursor = null;

            // DISTINCT on the single selected column collapses repeated ids, so the count is 0 or
            // 1.
            mCursor = db.query(true, TABLE_ARTICLE_READ_UNREAD_IDS, new String[]
                            {STORY_ID}, STORY_ID + "=?", new String[]{String.valueOf(storyId)}, null, null, null,
                    null);

            if (mCursor.getCount() != 0) {
                found = true;
            } else {
                found = false;
            }
            mCursor.close();
        } catch (Exception e) {
        }
        return found;
    }


    /////////////////App Version SAVE //////////////////////
    public boolean insertAppVersion(String version) {
        // Adds a version row; only deleteAppVersion removes older ones, so keeping a single stored
        // version means clearing first. insert returns the new row id, or -1 on failure, and the
        // comparison turns that into a boolean.
        ContentValues initialValues = new ContentValues();
        initialValues.put(APP_VERSION, version);

        return (db.insert(APP, null, initialValues)) != -1;
    }

    /////////////////Author Details Save SAVE //////////////////////
    public boolean insertAuthorDetail(String AuthorName, String AuthorImage, String AuthorDescription) {
        // author_name is unique with REPLACE, so calling this again for the same name swaps in the
        // new image and description and still returns true.
        ContentValues initialValues = new ContentValues();
        initialValues.put(AUTHOR_NAME, AuthorName);
        initialValues.put(AUTHOR_IMAGE, AuthorImage);
        initialValues.put(AUTHOR_DESCRIPTION, AuthorDescription);
        return (db.insert(AUTHOR_DETAIL, null, initialValues)) != -1;
    }

    ///////////////////////////////////////////////////////////////////

    public ArrayList<AuthorDetail> retriveAuthorDetail(String authorName) {
        Cursor mCursor = null;
        // Stays null when the query throws, for example before open(). Callers must treat null and
        // an empty list as the two "nothing found" results.
        ArrayList<AuthorDetail> result = null;
        try {
            // Selects image then description, matching getString(0) and getString(1) below. The
            // REPLACE rule leaves at most one row per non-null name, so the list holds zero or one
            // entry.
            mCursor = db.query(true, AUTHOR_DETAIL, new String[]{AUTHOR_IMAGE, AUTHOR_DESCRIPTION}, AUTHOR_NAME + "= ?", new String[]{String.valueOf(authorName)}, null, null, KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<AuthorDetail>();
            // The loop pattern used throughout: moveToFirst, then read a row and call moveToNext
            // getCount() times. With an empty cursor the body never runs and the list stays empty.
            for (int i = 0; i < mCursor.getCount(); i++) {
                AuthorDetail mTopStoriesModel = new AuthorDetail();
                mTopStoriesModel.setAuthorImage(mCursor.getString(0));
                mTopStoriesModel.setAuthorDescription(mCursor.getString(1));
                result.add(mTopStoriesModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Works as an upsert: the UNIQUE Category_Name with REPLACE deletes any counter stored for the
     * name before inserting, so the result is true for new and existing names alike.
     */
    public boolean insertCounter(String categoryName, int counter) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(CATEGORY_COUNT, counter);
        return (db.insert(CATEGORY_COUNTER, null, initialValues)) != -1;
    }

    /**
     * Changes only an existing row. For a name that was never inserted no row matches, nothing is
     * written and no error is reported.
     */
    public void updateCounter(String categoryName, int counter) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(CATEGORY_COUNT, counter);
        db.update(CATEGORY_COUNTER, initialValues, STORIES_COLUMN_CATEGORY_NAME + "=?", new String[]{String.valueOf(categoryName)});
    }

    /**
     * Orders newest first and limits to one row, so the list has zero or one CategoryCount. There
     * is no try/catch, so a query error reaches the caller.
     */
    public ArrayList<CategoryCount> retriveCounter(String categoryName) {
        Cursor mCursor = db.query(true, CATEGORY_COUNTER, new String[]{CATEGORY_COUNT}, STORIES_COLUMN_CATEGORY_NAME + "= ?", new String[]{String.valueOf(categoryName)}, null, null, KEY_ROWID + " DESC", "1");
        mCursor.moveToFirst();
        ArrayList<CategoryCount> result = new ArrayList<>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            CategoryCount noti = new CategoryCount();
            noti.setCounter(mCursor.getInt(0));
            result.add(noti);
            mCursor.moveToNext();
        }
        return result;
    }

    /**
     * Fifteen positional strings, read back later by Category_Topic (cateogryTopic). Story_Date is
     * a TEXT column in this table, so the date string is kept exactly as given, unlike the
     * INTEGER-declared date columns of the story tables.
     */
    public boolean insertPodcastRow(String section, String category, String title,
                                    String link, String story_date, String thumbImage, String bigImage,
                                    String content, String desc, String categoryName, String storyId,
                                    String podcastUrl, String duration, String cateogryTopic, String episodeNumber) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TITLE, title);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(STORIES_COLUMN_DATE, story_date);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE,
                thumbImage);
        initialValues.put(STORIES_BIG_IMAGE, bigImage);
        initialValues.put(STORIES_COLUMN_CONTENT, content);
        initialValues.put(STORIES_DESC, desc);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(STORY_ID, storyId);
        initialValues.put(PODCAST_URL, podcastUrl);
        initialValues.put(PODCAST_DURATION, duration);
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, cateogryTopic);
        initialValues.put(EPISODE_NUMBER, episodeNumber);
        initialValues.put(ARTICLE_SECTION, section);
        initialValues.put(ARTICLE_CATEGORY, category);
        return (db.insert(TABLE_PODCAST, null,
                initialValues)) != -1;
    }

    /**
     * This table has no unique constraint, so storing the same list twice duplicates rows;
     * deletePodcastCategoryData removes all rows of one topic. The count goes into a TEXT column
     * and the link into the integer-affinity Link column.
     */
    public boolean insertPodcastCategory(String categoryTopic, String name, String description, String link, String count, String image, String isYes, String shareUrl) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, categoryTopic);
        initialValues.put(STORIES_COLUMN_TITLE, name);
        initialValues.put(STORIES_DESC, description);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(CATEGORY_COUNT, count);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE,
                image);
        initialValues.put(ISYES, isYes);
        initialValues.put(SHARE_URL, shareUrl);

        return (db.insert(TABLE_CATEGORY_PODCAST, null,
                initialValues)) != -1;
    }

    /**
     * Reads the podcast categories of one topic in insertion order. Category_Topic itself is not
     * selected, so indexes 0 to 6 map to title, description, link, count, image, isYes and share
     * URL.
     */
    public ArrayList<PodcastCategory> retrivePodcastcategory(String categoryTopic) {

        Cursor mCursor = null;
        // This null survives only if the query throws. An unknown topic gives an empty list.
        ArrayList<PodcastCategory> result = null;
        try {
            mCursor = db.query(true, TABLE_CATEGORY_PODCAST, new String[]{STORIES_COLUMN_TITLE, STORIES_DESC, STORIES_COLUMN_LINK, CATEGORY_COUNT,
                            STORIES_COLUMN_THUMBNAIL_IMAGE, ISYES, SHARE_URL}, STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(categoryTopic)},
                    null, null, KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<PodcastCategory>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                PodcastCategory mPodcastCat = new PodcastCategory();
                mPodcastCat.setName(mCursor.getString(0));
                mPodcastCat.setDesc(mCursor.getString(1));
                mPodcastCat.setLink(mCursor.getString(2));
                mPodcastCat.setCount(mCursor.getString(3));
                mPodcastCat.setImage(mCursor.getString(4));
                mPodcastCat.setIsYes(mCursor.getString(5));
                mPodcastCat.setShareUrl(mCursor.getString(6));
                result.add(mPodcastCat);
                mCursor.moveToNext();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * ===========================================Instant
     * Stories=========
     * ==========================================
     * Inserts a story row into Table_Stories.
     */
    public boolean insertStroyRow(String article_section, String article_category, String is_premium, String is_paywall,
                                  String story_image, String priority_text, String featured_video, String byLine,
                                  String title, String link, String date, String author, String guid,
                                  String thumbImage, String bigImage, String content, String categoryName, String cateogryTopic,
                                  String storyId, String rating, String authorSlug, String publisherCity,
                                  String titleSlug, String startDate, String endDate,
                                  String podcastUrl, String desc, String authorImage, String AccessType,
                                  String agencyBy, String curatedBy, String editedBy, String reportedBy, String isHomeData, String tagName, String tagSlug, String scorecard) {
        // Thirty-seven positional String parameters, several next to ones of similar meaning
        // (thumbImage then bigImage, startDate then endDate), so a swapped argument is stored
        // under the wrong column without any error. isHomeData must be exactly 'yes' or 'no' for
        // the home or category-list readers to return the row.
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TITLE, title);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(STORIES_COLUMN_DATE, date);
        initialValues.put(STORIES_COLUMN_AUTHOR, author);
        initialValues.put(STORIES_COLUMN_GUID, guid);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE,
                thumbImage);
        initialValues.put(STORIES_BIG_IMAGE, bigImage);
        initialValues.put(STORIES_COLUMN_CONTENT, content);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, cateogryTopic);
        initialValues.put(STORY_ID, storyId);
        initialValues.put(RATING, rating);
        initialValues.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        initialValues.put(PUB_CITY, publisherCity);
        initialValues.put(TITLE_SLUG, titleSlug);
        initialValues.put(START_DATE, startDate);
        initialValues.put(END_DATE, endDate);
        initialValues.put(PODCAST_URL, podcastUrl);
        initialValues.put(STORIES_DESC, desc);
        initialValues.put(AUTHOR_IMAGE, authorImage);
        // AccessType goes into the open_in_browser column and comes back through setOpenInBrowser.
        initialValues.put(OPEN_IN_BROWSER, AccessType);
        initialValues.put(AGENCY_BY, agencyBy);
        initialValues.put(CURATED_BY, curatedBy);
        initialValues.put(EDITED_BY, editedBy);
        initialValues.put(REPORTED_BY, reportedBy);
        initialValues.put(BY_LINE, byLine);
        initialValues.put(FEATURED_VIDEO, featured_video);
        initialValues.put(IS_HOME_DATA, isHomeData);
        initialValues.put(PRIORITY_TEXT, priority_text);
        initialValues.put(STORY_IMAGE, story_image);
        initialValues.put(IS_PREMIUM, is_premium);
        initialValues.put(IS_PAYWALL, is_paywall);
        initialValues.put(ARTICLE_SECTION, article_section);
        initialValues.put(ARTICLE_CATEGORY, article_category);
        initialValues.put(TAG_NAME, tagName);
        initialValues.put(TAG_SLUG, tagSlug);
        initialValues.put(SCORECARD, scorecard);
        // insert returns -1 only when SQLite rejects the row. Table_Stories has no constraint
        // beyond its id, so a repeated story is stored again rather than rejected.
        return (db.insert(TABLE_STORIES, null,
                initialValues)) != -1;
    }

    public boolean insertNotification(String article_section, String article_category, String is_premium, String is_paywall,
                                      String story_image, String priority_text, String featured_video, String byLine,
                                      String title, String link, String date, String author, String guid,
                                      String thumbImage, String bigImage, String content, String categoryName, String cateogryTopic,
                                      String storyId, String rating, String authorSlug, String publisherCity,
                                      String desc, String AccessType, String agencyBy, String curatedBy, String editedBy, String reportedBy, String endDate) {
        // Writes the notification form of a story. That table has no title_slug, tag or home-flag
        // columns, so those values have no place here, and end_date is kept for the readers that
        // select it.
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TITLE, title);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(STORIES_COLUMN_DATE, date);
        initialValues.put(STORIES_COLUMN_AUTHOR, author);
        initialValues.put(STORIES_COLUMN_GUID, guid);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE,
                thumbImage);
        initialValues.put(STORIES_BIG_IMAGE, bigImage);
        initialValues.put(STORIES_COLUMN_CONTENT, content);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, cateogryTopic);
        initialValues.put(STORY_ID, storyId);
        initialValues.put(RATING, rating);
        initialValues.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        initialValues.put(PUB_CITY, publisherCity);
        initialValues.put(STORIES_DESC, desc);
        initialValues.put(OPEN_IN_BROWSER, AccessType);
        initialValues.put(AGENCY_BY, agencyBy);
        initialValues.put(CURATED_BY, curatedBy);
        initialValues.put(EDITED_BY, editedBy);
        initialValues.put(REPORTED_BY, reportedBy);
        initialValues.put(BY_LINE, byLine);
        initialValues.put(FEATURED_VIDEO, featured_video);
        initialValues.put(PRIORITY_TEXT, priority_text);
        initialValues.put(STORY_IMAGE, story_image);
        initialValues.put(IS_PREMIUM, is_premium);
        initialValues.put(IS_PAYWALL, is_paywall);
        initialValues.put(ARTICLE_SECTION, article_section);
        initialValues.put(ARTICLE_CATEGORY, article_category);
        // End date is the last parameter here, whereas insertStroyRow takes it among its slug and
        // date parameters.
        initialValues.put(END_DATE, endDate);

        return (db.insert(NOTIFICATION, null,
                initialValues)) != -1;
    }

    /**
     * Video rows are later read by video_category and counted or deleted by GuId. This method does
     * not fill the producer and cameraman slug columns.
     */
    public boolean insertVideo(String article_section, String article_category, String title, String link, String date,
                               String author, String thumbImage,
                               String content, String videoDesc, String videoCategory, String videoUrl,
                               String videoId, String guid, String videoProducer, String videoCameraman, String videoDuration) {

        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TITLE, title);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(STORIES_COLUMN_DATE, date);
        initialValues.put(STORIES_COLUMN_AUTHOR, author);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE,
                thumbImage);
        initialValues.put(STORIES_COLUMN_CONTENT, content);
        initialValues.put(VIDEO_DESCRIPTION, videoDesc);
        initialValues.put(VIDEO_CATEGORY, videoCategory);
        initialValues.put(VIDEO_URL, videoUrl);
        initialValues.put(VIDEO_ID, videoId);
        initialValues.put(STORIES_COLUMN_GUID, guid);
        initialValues.put(VIDEO_PRODUCER, videoProducer);
        initialValues.put(VIDEO_CAMERAMAN, videoCameraman);
        initialValues.put(VIDEO_DURATION, videoDuration);
        initialValues.put(ARTICLE_SECTION, article_section);
        initialValues.put(ARTICLE_CATEGORY, article_category);
        return (db.insert(VIDEO, null,
                initialValues)) != -1;
    }

    /**
     * Parameter order differs from insertStroyRow: bigImage comes before thumb here. Because Title
     * is unique with REPLACE, saving a title that is already bookmarked replaces that row and
     * gives it a new _id, which moves it to the top of retriveAllBookmark's newest-first list.
     */
    public boolean insertStroyRowBookmark(String article_section, String article_category, String is_premium, String is_paywall,
                                          String story_image, String priority_text, String featured_video, String byLine,
                                          String title, String link, String date, String author, String guid, String bigImage,
                                          String thumb, String content, String categoryName, String cateogryTopic,
                                          String storyId, String rating, String authorSlug, String publisherCity,
                                          String desc, String AccessType, String agencyBy, String curatedBy,
                                          String editedBy, String reportedBy, String tagName, String tagSlug, String scorecard, String bylineSlug) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TITLE, title);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(STORIES_COLUMN_DATE, date);
        initialValues.put(STORIES_COLUMN_AUTHOR, author);
        initialValues.put(STORIES_COLUMN_GUID, guid);
        initialValues.put(STORIES_BIG_IMAGE, bigImage);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE,
                thumb);
        initialValues.put(STORIES_COLUMN_CONTENT, content);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, cateogryTopic);
        initialValues.put(STORY_ID, storyId);
        initialValues.put(RATING, rating);
        initialValues.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        initialValues.put(PUB_CITY, publisherCity);
        initialValues.put(STORIES_DESC, desc);
        initialValues.put(OPEN_IN_BROWSER, AccessType);
        initialValues.put(AGENCY_BY, agencyBy);
        initialValues.put(CURATED_BY, curatedBy);
        initialValues.put(EDITED_BY, editedBy);
        initialValues.put(REPORTED_BY, reportedBy);
        initialValues.put(BY_LINE, byLine);
        initialValues.put(FEATURED_VIDEO, featured_video);
        initialValues.put(PRIORITY_TEXT, priority_text);
        initialValues.put(STORY_IMAGE, story_image);
        initialValues.put(IS_PREMIUM, is_premium);
        initialValues.put(IS_PAYWALL, is_paywall);
        initialValues.put(ARTICLE_SECTION, article_section);
        initialValues.put(ARTICLE_CATEGORY, article_category);
        initialValues.put(TAG_NAME, tagName);
        initialValues.put(TAG_SLUG, tagSlug);
        initialValues.put(SCORECARD, scorecard);
        initialValues.put(BYLINESLUG, bylineSlug);
        // Every bookmark starts with deleteb set to "n"; updateStoryInBookmark writes the same
        // value.
        initialValues.put(DELETE, "n");

        return (db.insert(TABLE_BOOKMARK, null,
                initialValues)) != -1;
    }

    /**
     * List-style gallery row with link, GuId and photo_id; insertPhotoGalleryDetail writes to the
     * same table without those fields. Both gallery readers filter only on Category_Topic, so rows
     * written by either method under one topic show up in both lists.
     */
    public boolean insertPhotoGallery(String title, String link, String date,
                                      String author, String guid, String thumbImage,
                                      String content, String categoryName, String photoId, String categoryTopic,
                                      String image1, String image2, String image3, String photoCount) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(PHOTO_GALLERY_COLUMN_TITLE, title);
        initialValues.put(PHOTO_GALLERY_COLUMN_LINK, link);
        initialValues.put(PHOTO_GALLERY_COLUMN_DATE, date);
        initialValues.put(PHOTO_GALLERY_COLUMN_AUTHOR, author);
        initialValues.put(PHOTO_GALLERY_COLUMN_GUID, guid);

        initialValues.put(PHOTO_GALLERY_COLUMN_THUMBNAIL_IMAGE,
                thumbImage);

        initialValues.put(PHOTO_GALLERY_COLUMN_CONTENT, content);
        initialValues.put(PHOTO_GALLERY_COLUMN_CATEGORY_NAME, categoryName);

        initialValues.put(PHOTO_ID, photoId);
        initialValues.put(PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY, categoryTopic);
        initialValues.put(PHOTO_GALLERY_IMAGE1, image1);
        initialValues.put(PHOTO_GALLERY_IMAGE2, image2);
        initialValues.put(PHOTO_GALLERY_IMAGE3, image3);
        initialValues.put(PHOTO_COUNT, photoCount);
        return (db.insert(PHOTO_GALLERY, null,
                initialValues)) != -1;
    }

    /**
     * Detail-style gallery row: it carries photo_gallery_title plus section and category, but no
     * link, GuId or photo_id, so those columns stay NULL.
     */
    public boolean insertPhotoGalleryDetail(String article_section, String article_category, String title, String date,
                                            String author, String thumbImage,
                                            String content, String categoryName, String photoGalleryTitle, String categoryTopic,
                                            String image1, String image2, String image3, String photoCount
    ) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(PHOTO_GALLERY_COLUMN_TITLE, title);
        initialValues.put(PHOTO_GALLERY_COLUMN_DATE, date);
        initialValues.put(PHOTO_GALLERY_COLUMN_AUTHOR, author);

        initialValues.put(PHOTO_GALLERY_COLUMN_THUMBNAIL_IMAGE,
                thumbImage);

        initialValues.put(PHOTO_GALLERY_COLUMN_CONTENT, content);
        initialValues.put(PHOTO_GALLERY_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(PHOTO_GALLERY_TITLE, photoGalleryTitle);
        initialValues.put(PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY, categoryTopic);
        initialValues.put(PHOTO_GALLERY_IMAGE1, image1);
        initialValues.put(PHOTO_GALLERY_IMAGE2, image2);
        initialValues.put(PHOTO_GALLERY_IMAGE3, image3);
        initialValues.put(PHOTO_COUNT, photoCount);
        initialValues.put(ARTICLE_SECTION, article_section);
        initialValues.put(ARTICLE_CATEGORY, article_category);
        return (db.insert(PHOTO_GALLERY, null,
                initialValues)) != -1;
    }

    /**
     * Stores only category and code; ad_position and ad_show stay NULL. There is no unique key, so
     * a repeated call adds another row, and getAdCode folds identical codes through DISTINCT.
     */
    public boolean insertAd(String category, String adCode) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(AD_CATEGORY, category);
        initialValues.put(AD_CODE, adCode);
        return (db.insert(AD, null,
                initialValues)) != -1;
    }

    /**
     * Lists every distinct stored version with no ORDER BY, so several versions come back in
     * whatever order SQLite returns them. There is no try/catch, so a query error reaches the
     * caller.
     */
    public ArrayList<AppVersionBean> retriveAppVersion() {
        Cursor mCursor = db.query(true, APP, new String[]{APP_VERSION}, null, null, null, null, null, null);
        mCursor.moveToFirst();
        ArrayList<AppVersionBean> result = new ArrayList<AppVersionBean>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            AppVersionBean version = new AppVersionBean();
            version.setAppVersion(mCursor.getString(0));
            result.add(version);
            mCursor.moveToNext();
        }
        return result;
    }

    /**
     * Returns the category-list stories of one topic, meaning rows with is_home_data exactly 'no',
     * in insertion order. Rows saved with any other spelling, or NULL, in that column never come
     * back here.
     */
    public ArrayList<ItemModelStory> retriveAll(String category) {
        Cursor mCursor = null;
        ArrayList<ItemModelStory> result = null;
        try {
            // DISTINCT applies to the whole selected row, so two stored copies of a story fold
            // into one only if every one of these columns matches.
            mCursor = db.query(true, TABLE_STORIES, new String[]{STORIES_COLUMN_TITLE,
                            STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                            STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY,
                            STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, TITLE_SLUG, START_DATE,
                            END_DATE, PODCAST_URL, STORIES_DESC, AUTHOR_IMAGE,
                            OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY, BY_LINE,
                            FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM,
                            IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE,
                            END_DATE}, STORIES_COLUMN_TOPIC_CATEGORY + "= ? AND " + IS_HOME_DATA + "= 'no'", new String[]{String.valueOf(category)},
                    null, null, KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<ItemModelStory>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                ItemModelStory mTopStoriesModel = new ItemModelStory();
                mTopStoriesModel.setStitle(mCursor.getString(0));
                mTopStoriesModel.setSlink(mCursor.getString(1));
                mTopStoriesModel
                        .setdDate(mCursor.getString(2));
                mTopStoriesModel.setSauthor(mCursor.getString(3));
                mTopStoriesModel.setSguid(mCursor.getString(4));
                mTopStoriesModel
                        .setSthumburl(mCursor.getString(5));
                mTopStoriesModel.setBigImage(mCursor.getString(6));
                mTopStoriesModel.setScontent(mCursor.getString(7));
                mTopStoriesModel.setScategory(mCursor.getString(8));
                mTopStoriesModel
                        .setSTopicCategory(mCursor.getString(9));
                mTopStoriesModel.setStoryId(mCursor.getString(10));
                mTopStoriesModel.setRating(mCursor.getString(11));
                mTopStoriesModel
                        .setAuthorSlug(mCursor.getString(12));
                mTopStoriesModel.setPubcity(mCursor.getString(13));
                mTopStoriesModel
                        .setTitleSlug(mCursor.getString(14));
                mTopStoriesModel
                        .setStartDate(mCursor.getString(15));
                mTopStoriesModel.setEndDate(mCursor.getString(16));
                mTopStoriesModel
                        .setPodcastUrl(mCursor.getString(17));
                mTopStoriesModel.setsDesc(mCursor.getString(18));
                mTopStoriesModel.setAuthorImage(mCursor.getString(19));
                mTopStoriesModel.setOpenInBrowser(mCursor.getString(20));
                mTopStoriesModel.setAgencyBy(mCursor.getString(21));
                mTopStoriesModel.setCuratedBy(mCursor.getString(22));
                mTopStoriesModel.setEditedBy(mCursor.getString(23));
                mTopStoriesModel.setReportedBy(mCursor.getString(24));
                mTopStoriesModel.setByLine(mCursor.getString(25));
                mTopStoriesModel.setFeaturedVideo(mCursor.getString(26));
                // Index 27, is_home_data, is passed over because the WHERE clause already fixes it
                // to 'no'.
                mTopStoriesModel.setIs_sponsored(mCursor.getString(28));
                mTopStoriesModel.setStoryImage(mCursor.getString(29));
                mTopStoriesModel.setIsPremium(mCursor.getString(30));
                mTopStoriesModel.setIsPaywall(mCursor.getString(31));
                mTopStoriesModel.setArticleSection(mCursor.getString(32));
                mTopStoriesModel.setArticleCategory(mCursor.getString(33));
                mTopStoriesModel.setImageCaption((mCursor.getString(34)));
                mTopStoriesModel.setBylineSlug((mCursor.getString(35)));

                result.add(mTopStoriesModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the cursor on both the normal and the exception path, after
            // the list has been filled.
            if (mCursor != null)
                mCursor.close();
        }

        // If a read throws partway, the rows gathered before it are returned; result is null only
        // when the query itself throws.
        return result;
    }

    /**
     * Stories Without Podcast category
     *
     * @param category
     * @return
     */
    public ArrayList<ItemModelStory> retriveAllWithoutPodcast(
            String category) {
        // Same topic and is_home_data 'no' filter as retriveAll, plus Category_Name != 'Audio'. A
        // NULL Category_Name makes that test NULL rather than true in SQL, so rows without a
        // category name are left out as well.
        Cursor mCursor = null;
        ArrayList<ItemModelStory> result = null;
        try {
            mCursor = db.query(true, TABLE_STORIES, new String[]{
                            STORIES_COLUMN_TITLE, STORIES_COLUMN_LINK,
                            STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                            STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                            STORIES_COLUMN_CONTENT,
                            STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY,
                            STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, TITLE_SLUG,
                            STORIES_DESC, AUTHOR_IMAGE, OPEN_IN_BROWSER,
                            AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY, BY_LINE,
                            FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM,
                            IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE,
                            END_DATE, TAG_NAME, TAG_SLUG, SCORECARD}, STORIES_COLUMN_TOPIC_CATEGORY
                            + "= ? AND " + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio' AND " + IS_HOME_DATA + "= 'no'", new String[]{String.valueOf(category)}, null, null,
                    KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<ItemModelStory>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                ItemModelStory mTopStoriesModel = new ItemModelStory();
                mTopStoriesModel.setStitle(mCursor.getString(0));
                mTopStoriesModel.setSlink(mCursor.getString(1));
                mTopStoriesModel
                        .setdDate(mCursor.getString(2));
                mTopStoriesModel.setSauthor(mCursor.getString(3));
                mTopStoriesModel.setSguid(mCursor.getString(4));
                mTopStoriesModel
                        .setSthumburl(mCursor.getString(5));
                mTopStoriesModel.setBigImage(mCursor.getString(6));
                mTopStoriesModel.setScontent(mCursor.getString(7));
                mTopStoriesModel.setScategory(mCursor.getString(8));
                mTopStoriesModel
                        .setSTopicCategory(mCursor.getString(9));
                mTopStoriesModel.setStoryId(mCursor.getString(10));
                mTopStoriesModel.setRating(mCursor.getString(11));
                mTopStoriesModel
                        .setAuthorSlug(mCursor.getString(12));
                mTopStoriesModel.setPubcity(mCursor.getString(13));
                mTopStoriesModel
                        .setTitleSlug(mCursor.getString(14));
                mTopStoriesModel.setsDesc(mCursor.getString(15));
                mTopStoriesModel.setAuthorImage(mCursor.getString(16));
                mTopStoriesModel.setOpenInBrowser(mCursor.getString(17));
                mTopStoriesModel.setAgencyBy(mCursor.getString(18));
                mTopStoriesModel.setCuratedBy(mCursor.getString(19));
                mTopStoriesModel.setEditedBy(mCursor.getString(20));
                mTopStoriesModel.setReportedBy(mCursor.getString(21));
                mTopStoriesModel.setByLine(mCursor.getString(22));
                mTopStoriesModel.setFeaturedVideo(mCursor.getString(23));
                // Index 24, is_home_data, is passed over because the filter fixes it to 'no'.
                mTopStoriesModel.setIs_sponsored(mCursor.getString(25));
                mTopStoriesModel.setStoryImage(mCursor.getString(26));
                mTopStoriesModel.setIsPremium(mCursor.getString(27));
                mTopStoriesModel.setIsPaywall(mCursor.getString(28));
                mTopStoriesModel.setArticleSection(mCursor.getString(29));
                mTopStoriesModel.setArticleCategory(mCursor.getString(30));
                mTopStoriesModel.setImageCaption((mCursor.getString(31)));
                mTopStoriesModel.setBylineSlug((mCursor.getString(32)));
                mTopStoriesModel.setTagName(mCursor.getString(33));
                mTopStoriesModel.setTagSlug(mCursor.getString(34));
                mTopStoriesModel.setScoreCard(mCursor.getString(35));
                result.add(mTopStoriesModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {

        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        // As in retriveAll, a throw during the loop returns the rows read so far, and a throw from
        // the query returns null.
        return result;
    }

    /**
     * Category Author List
     *
     * @param category
     * @param author
     * @return
     */

    public ArrayList<ItemModelStory> retriveAllAuthor(
            String category, String author) {
        // Matches the topic and the Author column exactly, and leaves out 'Audio' and NULL
        // category names. There is no is_home_data condition, and that column is selected. A story
        // stored once as 'yes' and once as 'no' therefore appears twice, since DISTINCT sees the
        // rows as different.
        Cursor mCursor = null;
        ArrayList<ItemModelStory> result = null;
        try {
            mCursor = db.query(true, TABLE_STORIES, new String[]{
                            STORIES_COLUMN_TITLE, STORIES_COLUMN_LINK,
                            STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                            STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                            STORIES_COLUMN_CONTENT,
                            STORIES_COLUMN_CATEGORY_NAME,
                            STORIES_COLUMN_TOPIC_CATEGORY, STORY_ID, RATING,
                            STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, TITLE_SLUG, STORIES_DESC,
                            AUTHOR_IMAGE, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY,
                            EDITED_BY, REPORTED_BY, BY_LINE, FEATURED_VIDEO, IS_HOME_DATA,
                            PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM,
                            IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE, END_DATE, TAG_NAME, TAG_SLUG}, STORIES_COLUMN_TOPIC_CATEGORY + "= ?"
                            + " AND " + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio' AND " + STORIES_COLUMN_AUTHOR + "= ?",
                    new String[]{String.valueOf(category), String.valueOf(author)}, null, null, KEY_ROWID, null);

            mCursor.moveToFirst();
            result = new ArrayList<ItemModelStory>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                ItemModelStory mTopStoriesModel = new ItemModelStory();
                mTopStoriesModel.setStitle(mCursor.getString(0));
                mTopStoriesModel.setSlink(mCursor.getString(1));
                mTopStoriesModel
                        .setdDate(mCursor.getString(2));
                mTopStoriesModel.setSauthor(mCursor.getString(3));
                mTopStoriesModel.setSguid(mCursor.getString(4));
                mTopStoriesModel
                        .setSthumburl(mCursor.getString(5));
                mTopStoriesModel.setBigImage(mCursor.getString(6));
                mTopStoriesModel.setScontent(mCursor.getString(7));
                mTopStoriesModel.setScategory(mCursor.getString(8));
                mTopStoriesModel
                        .setSTopicCategory(mCursor.getString(9));
                mTopStoriesModel.setStoryId(mCursor.getString(10));
                mTopStoriesModel.setRating(mCursor.getString(11));
                mTopStoriesModel
                        .setAuthorSlug(mCursor.getString(12));
                mTopStoriesModel.setPubcity(mCursor.getString(13));
                mTopStoriesModel.setTitleSlug(mCursor
                        .getString(14));
                mTopStoriesModel.setsDesc(mCursor.getString(15));
                mTopStoriesModel.setAuthorImage(mCursor
                        .getString(16));
                mTopStoriesModel.setOpenInBrowser(mCursor
                        .getString(17));
                mTopStoriesModel.setAgencyBy(mCursor
                        .getString(18));
                mTopStoriesModel.setCuratedBy(mCursor
                        .getString(19));
                mTopStoriesModel.setEditedBy(mCursor
                        .getString(20));
                mTopStoriesModel.setReportedBy(mCursor
                        .getString(21));
                mTopStoriesModel.setByLine(mCursor.getString(22));
                mTopStoriesModel.setFeaturedVideo(mCursor.getString(23));
                mTopStoriesModel.setIs_sponsored(mCursor.getString(25));
                mTopStoriesModel.setStoryImage(mCursor.getString(26));
                mTopStoriesModel.setIsPremium(mCursor.getString(27));
                mTopStoriesModel.setIsPaywall(mCursor.getString(28));
                mTopStoriesModel.setArticleSection(mCursor.getString(29));
                mTopStoriesModel.setArticleCategory(mCursor.getString(30));
                mTopStoriesModel.setImageCaption((mCursor.getString(31)));
                mTopStoriesModel.setBylineSlug((mCursor.getString(32)));
                mTopStoriesModel.setTagName(mCursor.getString(33));
                mTopStoriesModel.setTagSlug(mCursor.getString(34));
                result.add(mTopStoriesModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * RETRIEVE HOME ITEM
     *
     * @param category
     * @return
     */
    public ArrayList<ItemModelStory> retrieveHomeItems(
            String category) {
        // Home-screen counterpart of retriveAllWithoutPodcast: the same topic and non-'Audio'
        // conditions, but with is_home_data = 'yes'. deleteHomeRowWithTime removes exactly these
        // rows for a topic.
        Cursor mCursor = null;
        ArrayList<ItemModelStory> result = null;
        try {
            mCursor = db.query(true, TABLE_STORIES, new String[]{STORIES_COLUMN_TITLE,
                            STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                            STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY,
                            STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, TITLE_SLUG,
                            STORIES_DESC, AUTHOR_IMAGE, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY,
                            REPORTED_BY, BY_LINE, FEATURED_VIDEO, IS_HOME_DATA, PRIORITY_TEXT, STORY_IMAGE,
                            IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, START_DATE,
                            END_DATE, TAG_NAME, TAG_SLUG, SCORECARD, PODCAST_URL}, STORIES_COLUMN_TOPIC_CATEGORY + "= ? AND "
                            + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio' AND " + IS_HOME_DATA + "= 'yes'", new String[]{String.valueOf(category)}, null, null,
                    KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<ItemModelStory>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                ItemModelStory mTopStoriesModel = new ItemModelStory();
                mTopStoriesModel.setStitle(mCursor.getString(0));
                mTopStoriesModel.setSlink(mCursor.getString(1));
                mTopStoriesModel
                        .setdDate(mCursor.getString(2));
                mTopStoriesModel.setSauthor(mCursor.getString(3));
                mTopStoriesModel.setSguid(mCursor.getString(4));
                mTopStoriesModel
                        .setSthumburl(mCursor.getString(5));
                mTopStoriesModel.setBigImage(mCursor.getString(6));
                mTopStoriesModel.setScontent(mCursor.getString(7));
                mTopStoriesModel.setScategory(mCursor.getString(8));
                mTopStoriesModel
                        .setSTopicCategory(mCursor.getString(9));
                mTopStoriesModel.setStoryId(mCursor.getString(10));
                mTopStoriesModel.setRating(mCursor.getString(11));
                mTopStoriesModel
                        .setAuthorSlug(mCursor.getString(12));
                mTopStoriesModel.setPubcity(mCursor.getString(13));
                mTopStoriesModel
                        .setTitleSlug(mCursor.getString(14));
                mTopStoriesModel.setsDesc(mCursor.getString(15));
                mTopStoriesModel.setAuthorImage(mCursor
                        .getString(16));
                mTopStoriesModel.setOpenInBrowser(mCursor
                        .getString(17));
                mTopStoriesModel.setAgencyBy(mCursor
                        .getString(18));
                mTopStoriesModel.setCuratedBy(mCursor
                        .getString(19));
                mTopStoriesModel.setEditedBy(mCursor
                        .getString(20));
                mTopStoriesModel.setReportedBy(mCursor
                        .getString(21));
                mTopStoriesModel.setByLine(mCursor.getString(22));
                mTopStoriesModel.setFeaturedVideo(mCursor.getString(23));
                mTopStoriesModel.setIs_sponsored(mCursor.getString(25));
                mTopStoriesModel.setStoryImage(mCursor.getString(26));
                mTopStoriesModel.setIsPremium(mCursor.getString(27));
                mTopStoriesModel.setIsPaywall(mCursor.getString(28));
                mTopStoriesModel.setArticleSection(mCursor.getString(29));
                mTopStoriesModel.setArticleCategory(mCursor.getString(30));
                mTopStoriesModel.setImageCaption((mCursor.getString(31)));
                mTopStoriesModel.setBylineSlug((mCursor.getString(32)));
                mTopStoriesModel.setTagName(mCursor.getString(33));
                mTopStoriesModel.setTagSlug(mCursor.getString(34));
                mTopStoriesModel.setScoreCard(mCursor.getString(35));
                // podcast_url is at index 36, the last column, and is the one field this reader
                // adds over the category-list readers.
                mTopStoriesModel.setPodcastUrl(mCursor.getString(36));
                result.add(mTopStoriesModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * Retrieve Last Read Item
     *
     * @param category
     * @return
     */
    public ArrayList<ItemModelStory> retrieveLastReadItem(String category) {
        // Reads the last-read table by topic, leaving out 'Audio' and NULL category names, in
        // insertion order. It selects 24 columns ending at featured_video, so the premium, paywall
        // and tag fields of the models stay unset. There is no try/catch, so a query error reaches
        // the caller.
        Cursor mCursor = db.query(true, TABLE_LAST_READ_ITEM, new String[]{STORIES_COLUMN_TITLE,
                        STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                        STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                        STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY,
                        STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY, TITLE_SLUG,
                        STORIES_DESC, AUTHOR_IMAGE, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY,
                        REPORTED_BY, BY_LINE, FEATURED_VIDEO}, STORIES_COLUMN_TOPIC_CATEGORY + "= ? AND "
                        + STORIES_COLUMN_CATEGORY_NAME + "!= 'Audio'", new String[]{String.valueOf(category)}, null, null,
                KEY_ROWID, null);
        mCursor.moveToFirst();

        ArrayList<ItemModelStory> result = new ArrayList<ItemModelStory>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            ItemModelStory mTopStoriesModel = new ItemModelStory();
            mTopStoriesModel.setStitle(mCursor.getString(0));
            mTopStoriesModel.setSlink(mCursor.getString(1));
            mTopStoriesModel
                    .setdDate(mCursor.getString(2));
            mTopStoriesModel.setSauthor(mCursor.getString(3));
            mTopStoriesModel.setSguid(mCursor.getString(4));
            mTopStoriesModel
                    .setSthumburl(mCursor.getString(5));
            mTopStoriesModel.setBigImage(mCursor.getString(6));
            mTopStoriesModel.setScontent(mCursor.getString(7));
            mTopStoriesModel.setScategory(mCursor.getString(8));
            mTopStoriesModel
                    .setSTopicCategory(mCursor.getString(9));
            mTopStoriesModel.setStoryId(mCursor.getString(10));
            mTopStoriesModel.setRating(mCursor.getString(11));
            mTopStoriesModel
                    .setAuthorSlug(mCursor.getString(12));
            mTopStoriesModel.setPubcity(mCursor.getString(13));
            mTopStoriesModel
                    .setTitleSlug(mCursor.getString(14));
            mTopStoriesModel.setsDesc(mCursor.getString(15));
            mTopStoriesModel.setAuthorImage(mCursor
                    .getString(16));
            mTopStoriesModel.setOpenInBrowser(mCursor
                    .getString(17));
            mTopStoriesModel.setAgencyBy(mCursor
                    .getString(18));
            mTopStoriesModel.setCuratedBy(mCursor
                    .getString(19));
            mTopStoriesModel.setEditedBy(mCursor
                    .getString(20));
            mTopStoriesModel.setReportedBy(mCursor
                    .getString(21));
            mTopStoriesModel.setByLine(mCursor.getString(22));
            mTopStoriesModel.setFeaturedVideo(mCursor.getString(23));
            result.add(mTopStoriesModel);
            mCursor.moveToNext();
        }

        return result;
    }


    /**
     * Podcast Table
     *
     * @param cateogryTopic
     * @return
     */
    public ArrayList<PodcastBean> retrivePodcast(String cateogryTopic) {

        // Podcast episodes of one topic in insertion order. The fifteen selected columns line up
        // with setter indexes 0 to 14.
        Cursor mCursor = null;
        ArrayList<PodcastBean> result = null;
        try {
            mCursor = db.query(true, TABLE_PODCAST, new String[]{STORIES_COLUMN_TITLE,
                            STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                            STORIES_COLUMN_CONTENT, STORIES_DESC, STORIES_COLUMN_CATEGORY_NAME, STORY_ID,
                            PODCAST_URL, PODCAST_DURATION, STORIES_COLUMN_TOPIC_CATEGORY, EPISODE_NUMBER, ARTICLE_SECTION, ARTICLE_CATEGORY},
                    STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(cateogryTopic)}, null, null, KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<PodcastBean>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                PodcastBean mPodcastModel = new PodcastBean();
                mPodcastModel.setStitle(mCursor.getString(0));
                mPodcastModel.setSlink(mCursor.getString(1));
                mPodcastModel
                        .setdDate(mCursor.getString(2));
                mPodcastModel.setSthumburl(mCursor.getString(3));
                mPodcastModel.setBigImage(mCursor.getString(4));
                mPodcastModel.setScontent(mCursor.getString(5));
                mPodcastModel.setDesc(mCursor.getString(6));
                mPodcastModel.setScategory(mCursor.getString(7));
                mPodcastModel.setStoryId(mCursor.getString(8));
                mPodcastModel.setPodcastUrl(mCursor.getString(9));
                mPodcastModel.setPodcastDuration(mCursor.getString(10));
                mPodcastModel.setSTopicCategory(mCursor.getString(11));
                mPodcastModel.setEpisodeNumber(mCursor.getString(12));
                mPodcastModel.setArticleSection(mCursor.getString(13));
                mPodcastModel.setArticleCategory(mCursor.getString(14));
                result.add(mPodcastModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {
        }
        // null comes back only when the query throws; an unknown topic gives an empty list.
        return result;
    }

    /**
     * Returns every stored ad code for the category, oldest first. DISTINCT on the single selected
     * column folds repeated identical codes into one entry.
     */
    public ArrayList<ItemAd> getAdCode(String category) {
        Cursor mCursor = db.query(true, AD, new String[]{AD_CODE}, AD_CATEGORY + "= ?", new String[]{String.valueOf(category)}, null, null, KEY_ROWID,
                null);
        mCursor.moveToFirst();
        ArrayList<ItemAd> result = new ArrayList<ItemAd>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            ItemAd mAdModel = new ItemAd();
            mAdModel.setAdCode(mCursor.getString(0));
            result.add(mAdModel);
            mCursor.moveToNext();
        }
        return result;
    }

    /**
     * All notifications of one topic in insertion order; "_id" is the same column as KEY_ROWID.
     * The projection has twenty-seven columns and the loop reads every index from 0 to 26.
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
     * Same projection as retriveAllNotification, but ascending _id with limit "1" returns only the
     * oldest notification of the topic, as a list of zero or one item.
     */
    public ArrayList<ItemModelStory> retriveSingleNotification(
            String category) {
        Cursor mCursor = db.query(true, NOTIFICATION, new String[]{STORIES_COLUMN_TITLE,
                        STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                        STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_BIG_IMAGE,
                        STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY,
                        STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY,
                        STORIES_DESC, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY,
                        BY_LINE, FEATURED_VIDEO, IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, END_DATE}, STORIES_COLUMN_TOPIC_CATEGORY
                        + "= ?", new String[]{String.valueOf(category)}, null, null, KEY_ROWID,
                "1");
        mCursor.moveToFirst();
        ArrayList<ItemModelStory> result = new ArrayList<ItemModelStory>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            ItemModelStory mTopStoriesModel = new ItemModelStory();
            mTopStoriesModel.setStitle(mCursor.getString(0));
            mTopStoriesModel.setSlink(mCursor.getString(1));
            mTopStoriesModel
                    .setdDate(mCursor.getString(2));
            mTopStoriesModel.setSauthor(mCursor.getString(3));
            mTopStoriesModel.setSguid(mCursor.getString(4));
            mTopStoriesModel
                    .setSthumburl(mCursor.getString(5));
            mTopStoriesModel.setBigImage(mCursor.getString(6));
            mTopStoriesModel.setScontent(mCursor.getString(7));
            mTopStoriesModel.setScategory(mCursor.getString(8));
            mTopStoriesModel
                    .setSTopicCategory(mCursor.getString(9));
            mTopStoriesModel.setStoryId(mCursor.getString(10));
            mTopStoriesModel.setRating(mCursor.getString(11));
            mTopStoriesModel
                    .setAuthorSlug(mCursor.getString(12));
            mTopStoriesModel.setPubcity(mCursor.getString(13));
            mTopStoriesModel.setsDesc(mCursor.getString(14));
            mTopStoriesModel.setOpenInBrowser(mCursor
                    .getString(15));
            mTopStoriesModel.setAgencyBy(mCursor
                    .getString(16));
            mTopStoriesModel.setCuratedBy(mCursor
                    .getString(17));
            mTopStoriesModel.setEditedBy(mCursor
                    .getString(18));
            mTopStoriesModel.setReportedBy(mCursor
                    .getString(19));
            mTopStoriesModel.setByLine(mCursor.getString(20));
            // Notification rows have no title_slug column, so the slug is set to an empty string
            // rather than left unset.
            mTopStoriesModel.setTitleSlug("");
            mTopStoriesModel.setFeaturedVideo(mCursor.getString(21));
            mTopStoriesModel.setIsPremium(mCursor.getString(22));
            mTopStoriesModel.setIsPaywall(mCursor.getString(23));
            mTopStoriesModel.setArticleSection(mCursor.getString(24));
            mTopStoriesModel.setArticleCategory(mCursor.getString(25));
            mTopStoriesModel.setBylineSlug((mCursor.getString(26)));
            result.add(mTopStoriesModel);
            mCursor.moveToNext();
        }
        return result;
    }

    /**
     * Videos are selected by video_category here, not by Category_Topic, which is the same column
     * deleteVideo and deleteVideoHome filter on.
     */
    public ArrayList<VideoItem> retriveVideo(String category) {
        Cursor mCursor = db.query(true, VIDEO, new String[]{STORIES_COLUMN_TITLE,
                        STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_THUMBNAIL_IMAGE,
                        STORIES_COLUMN_CONTENT, VIDEO_DESCRIPTION, VIDEO_CATEGORY, VIDEO_URL, VIDEO_ID,
                        VIDEO_PRODUCER, VIDEO_CAMERAMAN, VIDEO_DURATION, STORIES_COLUMN_GUID, ARTICLE_SECTION, ARTICLE_CATEGORY}, VIDEO_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null, KEY_ROWID,
                null);
        mCursor.moveToFirst();
        ArrayList<VideoItem> result = new ArrayList<VideoItem>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            VideoItem mVideo = new VideoItem();
            mVideo.setStitle(mCursor.getString(0));
            mVideo.setSlink(mCursor.getString(1));
            mVideo.setsDate(mCursor.getString(2));
            mVideo.setSauthor(mCursor.getString(3));

            mVideo.setSthumburl(mCursor.getString(4));
            mVideo.setScontent(mCursor.getString(5));
            mVideo.setsDesc(mCursor.getString(6));
            mVideo.setVideoCategory(mCursor.getString(7));
            mVideo.setVideoUrl(mCursor.getString(8));
            mVideo.setVideoId(mCursor.getString(9));
            mVideo.setProucer(mCursor.getString(10));
            mVideo.setCamerman(mCursor.getString(11));
            mVideo.setVideoDuration(mCursor.getString(12));
            mVideo.setScategory(mCursor.getString(13));
            mVideo.setArticleSection(mCursor.getString(14));
            mVideo.setArticleCategory(mCursor.getString(15));
            result.add(mVideo);
            mCursor.moveToNext();
        }
        return result;
    }

/*
	////////////////////Photo Gallery///////////////////////
 */

    /**
     * Retrieve PhotoGallery Items
     */
    public ArrayList<PhotoGalleryItem> retriveAllPhotoGallery(String category) {
        // Returns the list-style gallery fields of one topic in insertion order. Detail rows in
        // the same topic come back too, with NULL link, GuId and photo_id.
        Cursor mCursor = db.query(true, PHOTO_GALLERY, new String[]{
                        PHOTO_GALLERY_COLUMN_TITLE, PHOTO_GALLERY_COLUMN_LINK, PHOTO_GALLERY_COLUMN_DATE,
                        PHOTO_GALLERY_COLUMN_AUTHOR, PHOTO_GALLERY_COLUMN_GUID,
                        PHOTO_GALLERY_COLUMN_THUMBNAIL_IMAGE,
                        PHOTO_GALLERY_COLUMN_CONTENT, PHOTO_GALLERY_COLUMN_CATEGORY_NAME, PHOTO_ID,
                        PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY, PHOTO_GALLERY_IMAGE1,
                        PHOTO_GALLERY_IMAGE2, PHOTO_GALLERY_IMAGE3, PHOTO_COUNT, ARTICLE_SECTION, ARTICLE_CATEGORY},
                PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null, KEY_ROWID, null);
        mCursor.moveToFirst();

        ArrayList<PhotoGalleryItem> result = new ArrayList<PhotoGalleryItem>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            PhotoGalleryItem mVideo = new PhotoGalleryItem();
            mVideo.setStitle(mCursor.getString(0));
            mVideo.setSlink(mCursor.getString(1));
            mVideo.setsDate(mCursor.getString(2));
            mVideo.setSauthor(mCursor.getString(3));
            mVideo.setSguid(mCursor.getString(4));
            mVideo.setSthumburl(mCursor.getString(5));
            mVideo.setScontent(mCursor.getString(6));
            mVideo.setScategory(mCursor.getString(7));
            mVideo.setPhotoId(mCursor.getString(8));
            mVideo.setSTopicCategory(mCursor.getString(9));
            mVideo.setPhotoGalleryImage1(mCursor.getString(10));
            mVideo.setPhotoGalleryImage2(mCursor.getString(11));
            mVideo.setPhotoGalleryImage3(mCursor.getString(12));
            mVideo.setPhotoCount(mCursor.getString(13));
            mVideo.setArticleSection(mCursor.getString(14));
            mVideo.setArticleCategory(mCursor.getString(15));
            result.add(mVideo);

            mCursor.moveToNext();
        }
        return result;
    }

    public ArrayList<PhotoGalleryItem> retriveAllPhotoGalleryDetail(String category) {
        // Detail-style read of the same table and topic. List rows match as well, and their
        // photo_gallery_title is NULL because insertPhotoGallery does not write it.
        Cursor mCursor = db.query(true, PHOTO_GALLERY, new String[]{
                        PHOTO_GALLERY_COLUMN_TITLE, PHOTO_GALLERY_COLUMN_DATE,
                        PHOTO_GALLERY_COLUMN_AUTHOR,
                        PHOTO_GALLERY_COLUMN_THUMBNAIL_IMAGE,
                        PHOTO_GALLERY_COLUMN_CONTENT, PHOTO_GALLERY_COLUMN_CATEGORY_NAME,
                        PHOTO_GALLERY_TITLE, PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY,
                        PHOTO_GALLERY_COLUMN_LINK, ARTICLE_SECTION, ARTICLE_CATEGORY},
                PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null, KEY_ROWID, null);
        mCursor.moveToFirst();

        ArrayList<PhotoGalleryItem> result = new ArrayList<PhotoGalleryItem>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            PhotoGalleryItem mVideo = new PhotoGalleryItem();
            mVideo.setStitle(mCursor.getString(0));
            mVideo.setsDate(mCursor.getString(1));
            mVideo.setSauthor(mCursor.getString(2));
            mVideo.setSthumburl(mCursor.getString(3));
            mVideo.setScontent(mCursor.getString(4));
            mVideo.setScategory(mCursor.getString(5));
            mVideo.setPhotoGalleryTitle(mCursor.getString(6));
            mVideo.setSTopicCategory(mCursor.getString(7));
            mVideo.setSlink(mCursor.getString(8));
            mVideo.setArticleSection(mCursor.getString(9));
            mVideo.setArticleCategory(mCursor.getString(10));
            result.add(mVideo);
            mCursor.moveToNext();
        }
        return result;
    }

    /*
     * //BookMark
     */

    public ArrayList<ItemModelStory> retriveAllBookmark(
            String category) {
        // Bookmarks of one topic, newest first through _id DESC. Saving a title again replaces its
        // row with a higher id, so the bookmark saved most recently comes first.
        Cursor mCursor = db.query(true, TABLE_BOOKMARK, new String[]{STORIES_COLUMN_TITLE,
                        STORIES_COLUMN_LINK, STORIES_COLUMN_DATE,
                        STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                        STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_COLUMN_CONTENT,
                        STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY,
                        STORIES_BIG_IMAGE, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG,
                        PUB_CITY, STORIES_DESC, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY,
                        REPORTED_BY, BY_LINE, FEATURED_VIDEO, PRIORITY_TEXT, STORY_IMAGE,
                        IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY, TAG_NAME, TAG_SLUG, SCORECARD, BYLINESLUG}, STORIES_COLUMN_TOPIC_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null,
                KEY_ROWID + " DESC", null);
        mCursor.moveToFirst();

        ArrayList<ItemModelStory> result = new ArrayList<ItemModelStory>();

        for (int i = 0; i < mCursor.getCount(); i++) {
            ItemModelStory photo = new ItemModelStory();
            photo.setStitle(mCursor.getString(0));
            photo.setSlink(mCursor.getString(1));
            photo.setdDate(mCursor.getString(2));
            photo.setSauthor(mCursor.getString(3));
            photo.setSguid(mCursor.getString(4));
            photo.setSthumburl(mCursor.getString(5));
            photo.setScontent(mCursor.getString(6));
            photo.setScategory(mCursor.getString(7));
            photo.setSTopicCategory(mCursor.getString(8));
            photo.setBigImage(mCursor.getString(9));
            photo.setStoryId(mCursor.getString(10));
            photo.setRating(mCursor.getString(11));
            photo.setAuthorSlug(mCursor.getString(12));
            photo.setPubcity(mCursor.getString(13));
            photo.setsDesc(mCursor.getString(14));
            photo.setOpenInBrowser(mCursor.getString(15));
            photo.setAgencyBy(mCursor.getString(16));
            photo.setCuratedBy(mCursor.getString(17));
            photo.setEditedBy(mCursor.getString(18));
            photo.setReportedBy(mCursor.getString(19));
            photo.setByLine(mCursor.getString(20));
            photo.setFeaturedVideo(mCursor.getString(21));
            photo.setIs_sponsored(mCursor.getString(22));
            photo.setStoryImage(mCursor.getString(23));
            photo.setIsPremium(mCursor.getString(24));
            photo.setIsPaywall(mCursor.getString(25));
            photo.setArticleSection(mCursor.getString(26));
            photo.setArticleCategory(mCursor.getString(27));
            photo.setTagName(mCursor.getString(28));
            photo.setTagSlug(mCursor.getString(29));
            photo.setScoreCard(mCursor.getString(30));

            photo.setBylineSlug((mCursor.getString(31)));

            result.add(photo);

            mCursor.moveToNext();

        }
        return result;
    }


    /**
     * Bookmark count
     */

    public int getCount() {
        // Counts bookmarks across every topic. DISTINCT covers the nine selected columns, which
        // include the unique Title, so each bookmark with a title counts once. A failed query
        // gives 0.
        int count;
        try {
            Cursor mCursor = db.query(true, TABLE_BOOKMARK, new String[]{
                            STORIES_COLUMN_TITLE, STORIES_COLUMN_LINK,
                            STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                            STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE,
                            STORIES_COLUMN_CONTENT,
                            STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY},
                    null, null, null, null, null,
                    null);

            count = mCursor.getCount();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }


    /**
     * Whether a story id is bookmarked ("yes" / "No")
     */

    public String isSaved(String storyId) {
        // The two results differ in case, "yes" and "No", so callers must compare against exactly
        // these strings. A null id becomes the text "null" through String.valueOf, and any query
        // failure gives "No".
        String saved;
        try {
            Cursor mCursor = db.query(true, TABLE_BOOKMARK, new String[]{
                            STORIES_COLUMN_TITLE, STORIES_COLUMN_LINK,
                            STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                            STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE,
                            STORIES_COLUMN_CONTENT,
                            STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY},
                    STORY_ID + "= ?", new String[]{String.valueOf(storyId)}, null,
                    null, null, null);

            if (mCursor.getCount() > 0) {
                saved = "yes";
            } else {
                saved = "No";
            }
        } catch (Exception e) {
            saved = "No";
        }
        return saved;
    }

    /**
     * Bookmark count by title
     */

    public int isAvailable(String title) {
        // Counts rows whose Title equals the argument; since Title is unique, the result is 0 or 1
        // for a non-null title. A null title throws while binding, the catch absorbs it, and the
        // count stays 0.
        int count = 0;
        Cursor mCursor = null;
        try {
            mCursor = db.rawQuery(
                    "select " + STORIES_COLUMN_DATE + " from "
                            + TABLE_BOOKMARK + " where " + STORIES_COLUMN_TITLE + " = ?",
                    new String[]{title});
            if (mCursor.getCount() != 0) {
                count = mCursor.getCount();
            } else {
                count = 0;
            }
        } catch (Exception e) {
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return count;
    }


	/*
     * //Categories///////////////////////////////////////////////////////////
	 */

    public boolean insertCategory(String category, String url, String key, String webview) {
        // Upserts by category name through the REPLACE rule; a name given again gets a new id.
        // Names left out of a new load remain unless deleteCategoryData runs first.
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, category);
        initialValues.put(CATEGORY_LINK, url);
        initialValues.put(CATEGORY_KEY, key);
        initialValues.put(CATEGORY_WEBVIEW_ENABLE, webview);
        return (db.insert(TABLE_CATEGORY, null, initialValues)) != -1;
    }

    /**
     * Top-links rows have no unique key, so each call adds a row; deleteCategoryDataToplinks
     * clears a topic. isSelected must be exactly 'yes' for retriveCategoryToplinks to return the
     * row.
     */
    public boolean insertToplinksMenu(String categoryTopic, String category, String url, String isSelected, String topstories, String webview) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, categoryTopic);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, category);
        initialValues.put(CATEGORY_LINK, url);
        initialValues.put(CATEGORY_IS_SELECTED, isSelected);
        initialValues.put(CATEGORY_TOP_STORIES, topstories);
        initialValues.put(TOP_CATEGORY_WEBVIEW_ENABLE, webview);

        return (db.insert(TABLE_CATEGORY_TOPLINKS, null, initialValues)) != -1;
    }

    /**
     * Writes the same toplinks table, but with position and on/off instead of the top-stories and
     * webview fields. Those fields stay NULL here, just as position and on/off stay NULL for rows
     * written by insertToplinksMenu.
     */
    public boolean insertCustomHomeUrls(String categoryTopic, String category, String url, int position, String onOff, String isSelected) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, categoryTopic);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, category);
        initialValues.put(CATEGORY_LINK, url);
        initialValues.put(CATEGORY_POSITION, position);
        initialValues.put(CATEGORY_ON_OFF, onOff);
        initialValues.put(CATEGORY_IS_SELECTED, isSelected);
        return (db.insert(TABLE_CATEGORY_TOPLINKS, null, initialValues)) != -1;
    }

    /**
     * Cities Table
     */

    public boolean insertCities(String categoryTopic, String category, String url, String key) {
        // The topic argument is stored as city_category, which retriveCities and deleteCities
        // filter on. Category_Name is the value that getCityUrl and retriveCityUrl look up.
        ContentValues initialValues = new ContentValues();
        initialValues.put(CITY_CATEGORY, categoryTopic);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, category);
        initialValues.put(CATEGORY_LINK, url);
        initialValues.put(CATEGORY_KEY, key);
        return (db.insert(TABLE_CITIES, null, initialValues)) != -1;
    }


    public ArrayList<CategoriesBean> retriveCities(
            String categoryTopic) {
        // Copies city_category into the bean's category-name field and Category_Name into its
        // category field. There is no ORDER BY, so the row order is not fixed.
        Cursor mCursor = db.query(true, TABLE_CITIES,
                new String[]{CITY_CATEGORY, STORIES_COLUMN_CATEGORY_NAME,
                        CATEGORY_LINK}, CITY_CATEGORY + "= ?", new String[]{String.valueOf(categoryTopic)}, null,
                null, null, null);
        mCursor.moveToFirst();
        ArrayList<CategoriesBean> result = new ArrayList<CategoriesBean>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            CategoriesBean mModel = new CategoriesBean();
            mModel.setsCategoryName(mCursor.getString(0));
            mModel.setsCategory(mCursor.getString(1));
            mModel.setsUrl(mCursor.getString(2));
            result.add(mModel);
            mCursor.moveToNext();
        }
        return result;
    }

    public ArrayList<CategoriesBean> getCityUrl(String categoryName) {
        // Returns the URL of every city row with this name; DISTINCT folds repeats of the same
        // URL.
        Cursor mCursor = db.query(true, TABLE_CITIES,
                new String[]{CATEGORY_LINK}, STORIES_COLUMN_CATEGORY_NAME + "= ?", new String[]{String.valueOf(categoryName)}, null,
                null, null, null);
        mCursor.moveToFirst();
        ArrayList<CategoriesBean> result = new ArrayList<CategoriesBean>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            CategoriesBean mModel = new CategoriesBean();
            mModel.setsUrl(mCursor.getString(0));
            result.add(mModel);
            mCursor.moveToNext();
        }
        return result;
    }


    /**
     * Category Table
     *
     * @return
     */

    public ArrayList<CategoriesBean> retriveCategory() {
        Cursor mCursor = null;
        ArrayList<CategoriesBean> result = null;
        try {
            // Lists the whole category menu in _id order. insertCategory replaces by name, so
            // giving an existing name again moves it to the end: after inserting A, B and then A
            // again, the order is B, A.
            mCursor = db.query(true, TABLE_CATEGORY, new String[]{STORIES_COLUMN_CATEGORY_NAME,
                            CATEGORY_LINK, CATEGORY_KEY, CATEGORY_WEBVIEW_ENABLE}, null,
                    null, null, null, KEY_ROWID, null);
            mCursor.moveToFirst();
            result = new ArrayList<CategoriesBean>();
            for (int i = 0; i < mCursor.getCount(); i++) {
                CategoriesBean mModel = new CategoriesBean();
                mModel.setsCategory(mCursor.getString(0));
                mModel.setsUrl(mCursor.getString(1));
                mModel.setKey(mCursor.getString(2));
                mModel.setWebview(mCursor.getString(3));
                result.add(mModel);
                mCursor.moveToNext();
            }
        } catch (Exception e) {

        }
        return result;
    }

    public ArrayList<CategoriesBean> retriveCategoryToplinks(String categoryTopic) {
        // Returns only the rows of the topic whose category_is_selected is exactly 'yes'. Position
        // is read with getInt from the integer column.
        Cursor mCursor = db.query(true, TABLE_CATEGORY_TOPLINKS, new String[]{STORIES_COLUMN_CATEGORY_NAME,
                        CATEGORY_LINK, CATEGORY_POSITION, CATEGORY_ON_OFF}, STORIES_COLUMN_TOPIC_CATEGORY + "= ? AND " +
                        CATEGORY_IS_SELECTED + "= 'yes'", new String[]{String.valueOf(categoryTopic)},
                null, null, KEY_ROWID, null);
        mCursor.moveToFirst();
        ArrayList<CategoriesBean> result = new ArrayList<CategoriesBean>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            CategoriesBean mModel = new CategoriesBean();
            mModel.setsCategory(mCursor.getString(0));
            mModel.setsUrl(mCursor.getString(1));
            mModel.setPosition(mCursor.getInt(2));
            mModel.setOnOff(mCursor.getString(3));
            result.add(mModel);
            mCursor.moveToNext();
        }
        return result;
    }

    /**
     * Top Links Menu
     *
     * @return
     */

    public ArrayList<CategoriesBean> retrieveTopLinksMenu(String categoryTopic) {
        // The is_selected flag is copied into the field set by setKey, so callers of this method
        // find the selection state there.
        Cursor mCursor = db.query(true, TABLE_CATEGORY_TOPLINKS, new String[]{STORIES_COLUMN_CATEGORY_NAME,
                        CATEGORY_LINK, CATEGORY_IS_SELECTED, CATEGORY_TOP_STORIES, TOP_CATEGORY_WEBVIEW_ENABLE}, STORIES_COLUMN_TOPIC_CATEGORY + "= ?", new String[]{String.valueOf(categoryTopic)},
                null, null, KEY_ROWID, null);
        mCursor.moveToFirst();
        ArrayList<CategoriesBean> result = new ArrayList<CategoriesBean>();
        for (int i = 0; i < mCursor.getCount(); i++) {
            CategoriesBean mModel = new CategoriesBean();
            mModel.setsCategory(mCursor.getString(0));
            mModel.setsUrl(mCursor.getString(1));
            mModel.setKey(mCursor.getString(2));
            mModel.setTopStories(mCursor.getString(3));
            mModel.setWebview(mCursor.getString(4));
            result.add(mModel);
            mCursor.moveToNext();
        }
        return result;
    }

    public ArrayList<ElectionDataModel> retrieveElectionData(String category) {

        String[] coloumns = new String[]{STORIES_COLUMN_CATEGORY_NAME, CATEGORY_LINK,
                CATEGORY_IS_SELECTED};
        // Reads the same toplinks rows as retrieveTopLinksMenu for a topic, without the selected
        // filter. Name, URL and is_selected go into heading, url and isShow.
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
     * Returns the first matching URL, or "" when the category is unknown: moveToFirst fails on an
     * empty cursor and getString then throws CursorIndexOutOfBoundsException, which is caught.
     * Other exception types are not caught.
     */
    public String retriveCategoryUrl(String cateogry) {
        String url = null;
        try {
            Cursor mCursor = db.query(true, TABLE_CATEGORY,
                    new String[]{CATEGORY_LINK}, STORIES_COLUMN_CATEGORY_NAME + "= ?", new String[]{String.valueOf(cateogry)}, null,
                    null, null, null);
            mCursor.moveToFirst();
            url = mCursor.getString(0);
        } catch (CursorIndexOutOfBoundsException e) {
            url = "";
        }
        return url;
    }

    /**
     * Unlike retriveCategoryUrl, an unknown city name is not caught: getString on the empty cursor
     * throws CursorIndexOutOfBoundsException to the caller.
     */
    public String retriveCityUrl(String cateogry) {

        Cursor mCursor = db.query(true, TABLE_CITIES,
                new String[]{CATEGORY_LINK}, STORIES_COLUMN_CATEGORY_NAME + "= ?", new String[]{String.valueOf(cateogry)}, null,
                null, null, null);
        mCursor.moveToFirst();
        return mCursor.getString(0);

    }

    /**
     * Records the current time, taken by SQLite in UTC, for the category. checkCategoryInterval
     * and checkCategoryInterval30min measure against it. Bind arguments keep the category text out
     * of the SQL string.
     */
    public void insertCategoryTime(String category) {
        String query = "INSERT INTO " + TABLE_CATEGORY_TIME + "(category,date)"
                + " VALUES(?,datetime('now'))";
        db.execSQL(query, new Object[]{String.valueOf(category)});
    }

    ///////////////////////////TABLE TIME///////////////////////
    public boolean insertTime(String category, String time) {
        // Upserts one time string per category through the REPLACE rule on Category_Name; the
        // value is stored as given.
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, category);
        initialValues.put(STORIES_COLUMN_DATE, time);
        return (db.insert(TABLE_TIME, null, initialValues)) != -1;

    }

    /**
     * Returns the stored time for the category. With no row the cursor is empty and getString
     * throws CursorIndexOutOfBoundsException to the caller.
     */
    public String retrieveTime(String category) {

        Cursor mCursor = db.query(true, TABLE_TIME,
                new String[]{STORIES_COLUMN_DATE}, STORIES_COLUMN_CATEGORY_NAME + "= ?", new String[]{String.valueOf(category)}, null,
                null, null, null);
        mCursor.moveToFirst();
        return mCursor.getString(0);

    }


    /**
     * Clears the category-list rows ('no') of a topic and the Table_Time entry with the same name,
     * leaving home rows and Table_Category_Time untouched. If the first delete throws, the second
     * is skipped.
     */
    public void deleteRowWithTime(String category) {
        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?"
                    + " AND " + IS_HOME_DATA + "= 'no'", new String[]{String.valueOf(category)});
            db.delete(TABLE_TIME, STORIES_COLUMN_CATEGORY_NAME + "=?", new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of deleteRowWithTime for home rows ('yes'). It removes the same Table_Time entry, so
     * clearing either kind of row also drops the shared stored time.
     */
    public void deleteHomeRowWithTime(String category) {
        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?"
                    + " AND " + IS_HOME_DATA + "= 'yes'", new String[]{String.valueOf(category)});
            db.delete(TABLE_TIME, STORIES_COLUMN_CATEGORY_NAME + "=?", new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /*
     * Get Category Time Interval
     * @return
     */
    public boolean checkCategoryInterval(String category) {
        // Counts whole five-minute periods since the category's recorded time: the seconds between
        // now and the stored date, integer-divided by 300. A value stored 299 seconds ago gives 0
        // and false; 300 seconds gives 1 and true. With several rows for the category, the scalar
        // subquery uses the first row SQLite returns, and no ORDER BY decides which one that is.
        String query = "SELECT ((strftime('%s','now') - strftime('%s',(select date from Table_Category_Time where category=?)))/300)";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(category)});
        boolean iftrue = false;
        c.moveToFirst();
        if (c.getInt(0) >= 1) {
            iftrue = true;
        }
        c.close();
        return iftrue;
    }

    public boolean checkCategoryInterval30min(String category) {
        // Same calculation with 1800-second periods: 1799 seconds gives 0 and false, 1800 gives 1
        // and true. Both strftime calls work in UTC, matching datetime('now') in
        // insertCategoryTime.
        String query = "SELECT ((strftime('%s','now') - strftime('%s',(select date from Table_Category_Time where category=?)))/1800)";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(category)});
        boolean iftrue = false;
        c.moveToFirst();
        if (c.getInt(0) >= 1) {
            iftrue = true;
        }
        c.close();
        return iftrue;
    }

    /**
     * Removes every row of Table_Category, so names left out of the next load are gone as well.
     */
    public void deleteCategoryData() {
        try {
            db.delete(TABLE_CATEGORY, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Removes the podcast categories of one topic only.
     */
    public void deletePodcastCategoryData(String category) {
        try {
            db.delete(TABLE_CATEGORY_PODCAST, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Removes the toplinks rows of one topic, whether insertToplinksMenu or insertCustomHomeUrls
     * wrote them.
     */
    public void deleteCategoryDataToplinks(String category) {
        try {
            db.delete(TABLE_CATEGORY_TOPLINKS, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Delete RowData
     **/
    public void deleteRow(String category) {
        // Removes every story of the topic regardless of is_home_data, then the topic's
        // Table_Category_Time rows, so the interval checks no longer find a recorded time for it.
        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
            db.delete(TABLE_CATEGORY_TIME, "category" + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }

    }

    /**
     * Same story delete as deleteRow, but Table_Category_Time is left alone, so the interval
     * checks still see the earlier time.
     */
    public void deleteRowHome(String category) {

        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});

        } catch (Exception e) {
        }
    }

    /**
     * Drops only the recorded times for the category; its stories remain.
     */
    public void deleteCategoryTime(String category) {
        try {
            db.delete(TABLE_CATEGORY_TIME, "category" + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Delete RowData related
     **/
    public void deleteRowRelated(String guid) {
        // Deletes story rows by GuId across every topic and both home flags.
        try {
            db.delete(TABLE_STORIES, STORIES_COLUMN_GUID + "=?",
                    new String[]{String.valueOf(guid)});
        } catch (Exception e) {
        }
    }


    /**
     * Delete notification rows
     **/
    public void deleteRowNotification(String category) {
        // Clears the notifications of one topic.
        try {
            db.delete(NOTIFICATION, STORIES_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /*
     * ////////////REMOVE PHOTO GALLERY ROWS/////////////////////////
     */
    public void deletePhotoGallery(String category) {
        // Removes the topic's gallery rows of both kinds, list and detail, then its
        // Table_Category_Time rows. A failure in the first delete skips the second and is printed
        // rather than rethrown.
        try {
            db.delete(PHOTO_GALLERY,
                    PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});

            db.delete(TABLE_CATEGORY_TIME, "category" + "=?",
                    new String[]{String.valueOf(category)});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * delete rows of photo gallery home
     **/
    public void deletePhotoGalleryHome(String category) {
        // Like deletePhotoGallery, but the recorded time is kept.
        try {
            db.delete(PHOTO_GALLERY,
                    PHOTO_GALLERY_COLUMN_TOPIC_CATEGORY + "=?",
                    new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * REMOVE VIDEOS ROWS together with the category time
     */
    public void deleteVideo(String videoCategory) {
        // Video rows are matched by video_category, and the same value is the key into
        // Table_Category_Time.
        try {
            db.delete(VIDEO, VIDEO_CATEGORY + "=?", new String[]{String.valueOf(videoCategory)});
            db.delete(TABLE_CATEGORY_TIME, "category" + "=?", new String[]{String.valueOf(videoCategory)});

        } catch (Exception e) {
        }
    }

    /**
     * delete video rows, keeping the category time
     **/
    public void deleteVideoHome(String videoCategory) {
        // Keeps the recorded time, unlike deleteVideo.
        try {
            db.delete(VIDEO, VIDEO_CATEGORY + "=?", new String[]{String.valueOf(videoCategory)});
        } catch (Exception e) {
        }
    }

    /**
     * Delete Podcast
     **/
    public void deletePodcast(String category) {
        // Removes the topic's podcast rows, then that topic's recorded time.
        try {
            db.delete(TABLE_PODCAST, STORIES_COLUMN_TOPIC_CATEGORY + "=?", new String[]{String.valueOf(category)});
            db.delete(TABLE_CATEGORY_TIME, "category" + "=?", new String[]{String.valueOf(category)});

        } catch (Exception e) {
        }
    }

    /**
     * Removes podcast rows only; the recorded time is kept.
     */
    public void deletePodcastHome(String category) {
        try {
            db.delete(TABLE_PODCAST, STORIES_COLUMN_TOPIC_CATEGORY + "=?", new String[]{String.valueOf(category)});
        } catch (Exception e) {
        }
    }

    /**
     * Delete related videos
     **/
    public void deleteRelatedVideo(String guid) {
        // Removes videos by GuId across all video categories, the same rows getCountRelatedVideos
        // counts.
        try {
            db.delete(VIDEO, STORIES_COLUMN_GUID + "=?", new String[]{String.valueOf(guid)});
        } catch (Exception e) {
        }
    }

    /**
     * DELETE APP VERSION
     **/
    public void deleteAppVersion() {
        // Clears every stored version, the step that stops insertAppVersion from piling up rows.
        try {
            db.delete(APP, null, null);
        } catch (Exception e) {
        }
    }

    // /////////delete cities///////////////////

    public void deleteCities(String city) {
        // Filters on city_category, the topic value given to insertCities, so every city of that
        // topic is removed.
        try {
            db.delete(TABLE_CITIES, CITY_CATEGORY + "=?", new String[]{String.valueOf(city)});
        } catch (Exception e) {
        }
    }

    /**
     * Bookmarks are removed by title, the table's unique key, whereas isSaved and
     * isAvailableInDatabase look them up by story_id.
     */
    public void removeBookmark(String title) {
        try {
            db.delete(TABLE_BOOKMARK, STORIES_COLUMN_TITLE + "=?", new String[]{String.valueOf(title)});
        } catch (Exception e) {

        }
    }

    /**
     * Count of category-list rows ('no') for the topic. DISTINCT over nine columns merges
     * duplicates that agree on all of them, so the figure can be below the raw row count. Errors
     * give 0.
     */
    public int getCount(String category) {

        Cursor mCursor;
        try {

            mCursor = db.query(true, TABLE_STORIES, new String[]{
                            STORIES_COLUMN_TITLE, STORIES_COLUMN_LINK,
                            STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                            STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE,
                            STORIES_COLUMN_CONTENT,
                            STORIES_COLUMN_CATEGORY_NAME, STORIES_COLUMN_TOPIC_CATEGORY},
                    STORIES_COLUMN_TOPIC_CATEGORY + "=? AND " + IS_HOME_DATA + "= 'no'", new String[]{String.valueOf(category)}, null, null, null,
                    null);

            int count = mCursor.getCount();
            mCursor.close();
            return count;
        } catch (Exception e) {
            return 0;
        }


    }

    /**
     * Counts by Category_Name rather than by topic, over home and list rows alike. Any failure
     * gives 0.
     */
    public int getCountRelated(String category) {

        Cursor mCursor;
        try {
            mCursor = db.query(true, TABLE_STORIES, new String[]{
                            STORIES_COLUMN_TITLE, STORIES_COLUMN_LINK,
                            STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR,
                            STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE,
                            STORIES_COLUMN_CONTENT,
                            STORIES_COLUMN_CATEGORY_NAME,
                            STORIES_COLUMN_TOPIC_CATEGORY}, STORIES_COLUMN_CATEGORY_NAME + "=?",
                    new String[]{String.valueOf(category)}, null,
                    null, null, null);

            return mCursor.getCount();
        } catch (Exception e) {

        }
        return 0;

    }

    /**
     * Get Count Related Videos
     *
     * @param guid
     * @return
     */
    public int getCountRelatedVideos(String guid) {

        // Counts videos sharing a GuId across every video category. DISTINCT over ten columns
        // merges identical copies, and a failure gives 0.
        Cursor mCursor;
        try {
            mCursor = db.query(true, VIDEO, new String[]{STORIES_COLUMN_TITLE,
                            STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_THUMBNAIL_IMAGE,
                            STORIES_COLUMN_CONTENT, VIDEO_DESCRIPTION, VIDEO_CATEGORY, VIDEO_URL, VIDEO_ID},
                    STORIES_COLUMN_GUID + "= ?", new String[]{String.valueOf(guid)}, null,
                    null, KEY_ROWID, null);

            return mCursor.getCount();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Serializes the post's media with Gson and stores the location through toString(). A null
     * getLocation() throws NullPointerException here, since nothing catches it. The insert returns
     * -1, and so false, when the id is already stored, because stream_id is the primary key.
     */
    public boolean insertExpressStreamRow(Post items) {
        Gson gson = new Gson();
        String json = gson.toJson(items.getMedia());

        ContentValues initialValues = new ContentValues();
        initialValues.put(COLUMN_STREAM_ID, items.getId());
        initialValues.put(COLUMN_STREAM_CAPTION, items.getTitle());
        initialValues.put(COLUMN_STREAM_ISTA_LINK, items.getLink());
        initialValues.put(COLUMN_STREAM_THUMB, items.getThumbnail());
        initialValues.put(COLUMN_STREAM_TIME, items.getCreatedTime());
        initialValues.put(COLUMN_STREAM_TYPE, items.getType());
        // New posts start unviewed. updateExpressStreamRow never writes this column, so the viewed
        // flag survives refreshes of the same post.
        initialValues.put(COLUMN_STREAM_VIEWED, 0);
        initialValues.put(COLUMN_STREAM_MEDIA_JSON, json);
        initialValues.put(COLUMN_STREAM_LOCATION_JSON, items.getLocation().toString());
        return (db.insert(TABLE_EXPRESS_STREAM, null, initialValues) != -1);
    }

    /**
     * Rewrites every column except the viewed flag for the row with this id. No row is created
     * when the id is unknown.
     */
    public boolean updateExpressStreamRow(Post items) {
        Gson gson = new Gson();
        String json = gson.toJson(items.getMedia());

        ContentValues values = new ContentValues();
        values.put(COLUMN_STREAM_CAPTION, items.getTitle());
        values.put(COLUMN_STREAM_ISTA_LINK, items.getLink());
        values.put(COLUMN_STREAM_THUMB, items.getThumbnail());
        values.put(COLUMN_STREAM_TIME,
                items.getCreatedTime());
        values.put(COLUMN_STREAM_TYPE, items.getType());
        values.put(COLUMN_STREAM_MEDIA_JSON, json);
        values.put(COLUMN_STREAM_LOCATION_JSON, items.getLocation().toString());
        return (db.update(TABLE_EXPRESS_STREAM, values,
                COLUMN_STREAM_ID + "=?",
                new String[]{items.getId()})) != -1;
    }

    /**
     * Returns up to six posts, newest first by the text order of stream_time, or an empty list
     * when the table is empty. null comes back only if the query throws before the list exists.
     */
    public List<Post> getExpressStream() {
        List<Post> postList = null;
        Cursor cursor = null;
        try {
            // select * relies on the column order of the create statement, so indexes 0 to 8 below
            // are id, time, caption, link, thumb, type, viewed, media JSON and location JSON.
            cursor = db.rawQuery("select * from "
                            + TABLE_EXPRESS_STREAM + " ORDER BY "
                            + COLUMN_STREAM_TIME + " DESC",
                    null);

            cursor.moveToFirst();
            postList = new ArrayList<Post>();
            if (cursor.getCount() > 0) {
                int count = 0;
                // Caps the result at six: ten stored posts give a count of 6, and four give 4.
                if (cursor.getCount() > 6) {
                    count = 6;
                } else {
                    count = cursor.getCount();
                }

                for (int i = 0; i < count; i++) {
                    Post stream = new Post();
                    stream.setId(cursor.getString(0));
                    stream.setCreatedTime(cursor.getString(1));
                    stream.setTitle(cursor.getString(2));
                    stream.setLink(cursor.getString(3));
                    stream.setThumbnail(cursor.getString(4));
                    stream.setType(cursor.getString(5));
                    // Zero means unviewed; any other stored integer counts as viewed.
                    int viewedInt = cursor.getInt(6);
                    if (viewedInt == 0) {
                        stream.setViewed(false);
                    } else {
                        stream.setViewed(true);
                    }
                    // The TypeToken keeps the generic List<Medium> type that Gson needs to build
                    // Medium objects instead of generic maps.
                    Type listType = new TypeToken<List<Medium>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<Medium> media = gson.fromJson(cursor.getString(7), listType);
                    stream.setMedia(media);
                    // Skips parsing when the text is NULL or at most two characters after
                    // trimming, such as "{}" or a blank value, and leaves the story location
                    // unset.
                    if (cursor.getString(8) != null && cursor.getString(8).trim().length() > 2) {
                        Location location = gson.fromJson(cursor.getString(8), Location.class);
                        stream.setStoryLocation(location);
                    }
                    postList.add(stream);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // A parse error in any row jumps to the catch, and the posts built before it are returned.
        return postList;
    }

    /**
     * Deletes by id. A null id throws while binding, and nothing here catches it.
     */
    public void removePost(Post stream) {
        db.delete(TABLE_EXPRESS_STREAM, COLUMN_STREAM_ID + "=?",
                new String[]{stream.getId()});
    }

    /**
     * Selects all columns only to test presence. The primary key allows at most one row per id, so
     * true means exactly that row exists.
     */
    public boolean isStreamAvailable(Post stream) {
        Cursor cursor = db.query(TABLE_EXPRESS_STREAM, null, "stream_id = ?",
                new String[]{stream.getId()}, null, null, null);

        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null)
                cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }

    }

    /**
     * Writes 1 for viewed and 0 otherwise, the values getExpressStream decodes.
     */
    public boolean setStreamReadStatus(Post stream) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STREAM_VIEWED,
                (stream.isViewed() ? 1 : 0));
        return (db.update(TABLE_EXPRESS_STREAM, contentValues,
                COLUMN_STREAM_ID + "= ?",
                new String[]{stream.getId()})) != -1;
    }

    /**
     * Story ids of one topic's bookmarks, newest first, in the same order as retriveAllBookmark.
     * DISTINCT on the single column folds repeated ids.
     */
    public ArrayList<ArticleIdModel> retrieveAllBookmarkId(
            String category) {
        Cursor mCursor = db.query(true, TABLE_BOOKMARK, new String[]{STORY_ID}, STORIES_COLUMN_TOPIC_CATEGORY + "= ?",
                new String[]{String.valueOf(category)}, null, null,
                KEY_ROWID + " DESC", null);
        mCursor.moveToFirst();

        ArrayList<ArticleIdModel> result = new ArrayList<ArticleIdModel>();

        for (int i = 0; i < mCursor.getCount(); i++) {
            ArticleIdModel photo = new ArticleIdModel();
            photo.setStoryId(mCursor.getString(0));
            result.add(photo);
            mCursor.moveToNext();
        }
        return result;
    }

    /**
     * True only when a bookmark with this exact title exists and its Content is neither NULL nor
     * empty. getColumnIndex returns -1 for an unknown column, which leaves the answer false.
     */
    public boolean isContentAvailable(String title) {
        boolean available = false;
        Cursor cursor = null;
        String query = "select * from Bookmark_Table WHERE Title = ?";
        try {
            cursor = db.rawQuery(query, new String[]{title});
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("Content");
                if (index != -1) {
                    String S = cursor.getString(index);
                    if (S != null && !S.isEmpty()) {
                        available = true;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return available;
    }

    /**
     * Empties the bookmark table for every topic.
     */
    public void removeAllBookmarks() {
        try {
            db.delete(TABLE_BOOKMARK, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a list of zero or one bookmark matching both topic and title. The list is created up
     * front, so callers get an empty list, never null, even when the query fails on a null
     * argument.
     */
    public ArrayList<ItemModelStory> retrieveOneBookmark(String category, String title) {
        Cursor mCursor = null;
        ArrayList<ItemModelStory> result = new ArrayList<ItemModelStory>();
        try {
            mCursor = db.query(true, TABLE_BOOKMARK, new String[]{STORIES_COLUMN_TITLE,
                            STORIES_COLUMN_LINK, STORIES_COLUMN_DATE, STORIES_COLUMN_AUTHOR, STORIES_COLUMN_GUID,
                            STORIES_COLUMN_THUMBNAIL_IMAGE, STORIES_COLUMN_CONTENT, STORIES_COLUMN_CATEGORY_NAME,
                            STORIES_COLUMN_TOPIC_CATEGORY, STORIES_BIG_IMAGE, STORY_ID, RATING, STORIES_COLUMN_AUTHOR_SLUG, PUB_CITY,
                            STORIES_DESC, OPEN_IN_BROWSER, AGENCY_BY, CURATED_BY, EDITED_BY, REPORTED_BY, BY_LINE, FEATURED_VIDEO,
                            PRIORITY_TEXT, STORY_IMAGE, IS_PREMIUM, IS_PAYWALL, ARTICLE_SECTION, ARTICLE_CATEGORY,
                            TAG_NAME, TAG_SLUG, SCORECARD, BYLINESLUG}, STORIES_COLUMN_TOPIC_CATEGORY + "= ? AND " + STORIES_COLUMN_TITLE + "= ?",
                    new String[]{category, title},
                    null, null, KEY_ROWID + " DESC", null);

            // Only the first row is read. The unique Title allows at most one match, and _id DESC
            // would pick the newest if there were more.
            if (mCursor != null && mCursor.moveToFirst()) {

                ItemModelStory photo = new ItemModelStory();
                photo.setStitle(mCursor.getString(0));
                photo.setSlink(mCursor.getString(1));
                photo.setdDate(mCursor.getString(2));
                photo.setSauthor(mCursor.getString(3));
                photo.setSguid(mCursor.getString(4));
                photo.setSthumburl(mCursor.getString(5));
                photo.setScontent(mCursor.getString(6));
                photo.setScategory(mCursor.getString(7));
                photo.setSTopicCategory(mCursor.getString(8));
                photo.setBigImage(mCursor.getString(9));
                photo.setStoryId(mCursor.getString(10));
                photo.setRating(mCursor.getString(11));
                photo.setAuthorSlug(mCursor.getString(12));
                photo.setPubcity(mCursor.getString(13));
                photo.setsDesc(mCursor.getString(14));
                photo.setOpenInBrowser(mCursor.getString(15));
                photo.setAgencyBy(mCursor.getString(16));
                photo.setCuratedBy(mCursor.getString(17));
                photo.setEditedBy(mCursor.getString(18));
                photo.setReportedBy(mCursor.getString(19));
                photo.setByLine(mCursor.getString(20));
                photo.setFeaturedVideo(mCursor.getString(21));
                photo.setIs_sponsored(mCursor.getString(22));
                photo.setStoryImage(mCursor.getString(23));
                photo.setIsPremium(mCursor.getString(24));
                photo.setIsPaywall(mCursor.getString(25));
                photo.setArticleSection(mCursor.getString(26));
                photo.setArticleCategory(mCursor.getString(27));
                photo.setTagName(mCursor.getString(28));
                photo.setTagSlug(mCursor.getString(29));
                photo.setScoreCard(mCursor.getString(30));

                photo.setBylineSlug((mCursor.getString(31)));

                result.add(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null)
                mCursor.close();
        }

        return result;
    }

    /**
     * Matches rows by story_id and rewrites them, Title included but not story_id. Title is unique
     * with REPLACE, so writing a title that another bookmark holds deletes that other row. If
     * several rows share the story id, they all take the same title and at most one survives.
     */
    public boolean updateStoryInBookmark(String articleSection, String articleCategory, String isPremium, String isPaywall,
                                         String storyImage, String priorityText, String featuredVideo, String byLine,
                                         String title, String link, String storyDate, String author, String guid,
                                         String bigImage, String thumbImage, String content, String categoryName,
                                         String cateogryTopic, String storyId, String rating, String authorSlug,
                                         String publisherCity, String desc, String AccessType, String agencyBy,
                                         String curatedBy, String editedBy, String reportedBy, String tagName,
                                         String tagSlug, String scorecard, String bylineSlug) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(STORIES_COLUMN_TITLE, title);
        initialValues.put(STORIES_COLUMN_LINK, link);
        initialValues.put(STORIES_COLUMN_DATE, storyDate);
        initialValues.put(STORIES_COLUMN_AUTHOR, author);
        initialValues.put(STORIES_COLUMN_GUID, guid);
        initialValues.put(STORIES_BIG_IMAGE, bigImage);
        initialValues.put(STORIES_COLUMN_THUMBNAIL_IMAGE, thumbImage);
        initialValues.put(STORIES_COLUMN_CONTENT, content);
        initialValues.put(STORIES_COLUMN_CATEGORY_NAME, categoryName);
        initialValues.put(STORIES_COLUMN_TOPIC_CATEGORY, cateogryTopic);
        initialValues.put(RATING, rating);
        initialValues.put(STORIES_COLUMN_AUTHOR_SLUG, authorSlug);
        initialValues.put(PUB_CITY, publisherCity);
        initialValues.put(STORIES_DESC, desc);
        initialValues.put(OPEN_IN_BROWSER, AccessType);
        initialValues.put(AGENCY_BY, agencyBy);
        initialValues.put(CURATED_BY, curatedBy);
        initialValues.put(EDITED_BY, editedBy);
        initialValues.put(REPORTED_BY, reportedBy);
        initialValues.put(BY_LINE, byLine);
        initialValues.put(FEATURED_VIDEO, featuredVideo);
        initialValues.put(PRIORITY_TEXT, priorityText);
        initialValues.put(STORY_IMAGE, storyImage);
        initialValues.put(IS_PREMIUM, isPremium);
        initialValues.put(IS_PAYWALL, isPaywall);
        initialValues.put(ARTICLE_SECTION, articleSection);
        initialValues.put(ARTICLE_CATEGORY, articleCategory);
        initialValues.put(TAG_NAME, tagName);
        initialValues.put(TAG_SLUG, tagSlug);
        initialValues.put(SCORECARD, scorecard);
        initialValues.put(BYLINESLUG, bylineSlug);
        // Resets deleteb to "n", matching insertStroyRowBookmark.
        initialValues.put(DELETE, "n");
        return (db.update(TABLE_BOOKMARK, initialValues, STORY_ID + "=?", new String[]{storyId})) != -1;
    }

    /**
     * Returns how many bookmark rows carry the story id, where isSaved answers "yes" or "No", so a
     * caller can test for a count above zero.
     */
    public int isAvailableInDatabase(String storyId) {
        int count = 0;
        Cursor mCursor = null;
        try {
            // story_id is not unique, so the count can exceed 1. A null argument throws while
            // binding and yields 0.
            mCursor = db.rawQuery(
                    "select " + STORY_ID + " from " + TABLE_BOOKMARK + " where " + STORY_ID + " = ?",
                    new String[]{storyId});
            if (mCursor.getCount() != 0) {
                count = mCursor.getCount();
            } else {
                count = 0;
            }
        } catch (Exception e) {
        } finally {
            if (mCursor != null)
                mCursor.close();
        }
        return count;
    }
}
