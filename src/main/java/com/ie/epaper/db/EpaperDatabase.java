/*
 * Keeps a local SQLite cache of epaper city rows grouped by a category string. open() must be
 * called before deleteRow, insertEpaperCityRow or retrieveEpaperCityList, because only open() sets
 * the database handle they use. The nested helper creates the single table the first time the
 * database file is made. Rows come back in insertion order as EpaperModel objects.
 */
package com.ie.epaper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ie.epaper.model.EpaperModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class EpaperDatabase {

    private static String DATABASE_NAME = "EPAPER";
    private static String TABLE_EPAPER = "Table_Epaper";
    private static int DATABASE_VERSION = 1;

    private static String CATEGORY="category",CITY_ID = "city_id", CITY_NAME = "city_name", CITY_IMAGE = "city_image", CITY_DESCRIPTION = "city_description", CITY_TITLE = "city_title";

    private static String PAPER_ID = "paper_id";

    /**
     * The auto-increment _id column is not returned by queries but is used to sort them, which
     * keeps rows in insertion order.
     */
    private static String Create_TABLE_EPAPER = "CREATE TABLE "

            + TABLE_EPAPER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"

            + CITY_ID + " TEXT,"

            + PAPER_ID + " TEXT,"

            + CATEGORY + " TEXT,"

            + CITY_NAME + " TEXT,"


            + CITY_IMAGE + " TEXT,"

            + CITY_DESCRIPTION + " TEXT,"

            + CITY_TITLE + " Text)";


    private final Context context;

    private DatabaseHelper DBHelper;

    private SQLiteDatabase db;


    public EpaperDatabase(Context ctx) {
        this.context = ctx;

        DBHelper = new DatabaseHelper(context);

    }

    /**
     * The version is 1 and onUpgrade is empty, so raising DATABASE_VERSION runs an upgrade that
     * leaves the table unchanged.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {

            super(context, DATABASE_NAME, null,

                    DATABASE_VERSION);

        }


        @Override

        public void onCreate(SQLiteDatabase db) {

            // Runs only when the database file does not exist yet.
            db.execSQL(Create_TABLE_EPAPER);

        }


        @Override

        public void onUpgrade(SQLiteDatabase db, int oldVersion,

                              int newVersion) {

        }

    }
    /**
     * Removes every row whose category matches. Any exception is dropped, including the
     * NullPointerException thrown when open() was not called first.
     */
    public void deleteRow(String category) {
        try {
            db.delete(TABLE_EPAPER, CATEGORY + "=?", new String[]{String.valueOf(category)});
        } catch (Exception localException) {

        }

    }

    /**
     * Always adds a new row, with no check for an existing one. Exact repeats are merged on read
     * because the query is distinct.
     */
    public void insertEpaperCityRow(String category, String city_id, String city_name, String city_image, String city_description, String city_title, String paper_id) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(CATEGORY, category);

        contentValues.put(CITY_ID, city_id);

        contentValues.put(CITY_NAME, city_name);

        contentValues.put(CITY_IMAGE, city_image);

        contentValues.put(CITY_DESCRIPTION, city_description);

        contentValues.put(CITY_TITLE, city_title);

        contentValues.put(PAPER_ID, paper_id);

        this.db.insert(TABLE_EPAPER, null, contentValues);


    }

    public EpaperDatabase open() throws SQLException {
        this.db = this.DBHelper.getWritableDatabase();
        // Replaces the handle from the line above; SQLiteOpenHelper normally gives back the same
        // writable database here, and a read-only one only when writing cannot be opened.
        this.db = this.DBHelper.getReadableDatabase();

        return this;
    }

	public ArrayList<EpaperModel> retrieveEpaperCityList(String category) {
        // With distinct set to true, rows that match on all six selected columns come back once.
        // Results are ordered by _id ascending.
        Cursor cursor = this.db.query(true, TABLE_EPAPER, new String[]{CITY_ID, CITY_NAME, CITY_IMAGE, CITY_DESCRIPTION, CITY_TITLE, PAPER_ID}, CATEGORY + "= ?", new String[]{String.valueOf(category)}, null, null, "_id", null);
        cursor.moveToFirst();
        ArrayList<EpaperModel> arrayList = new ArrayList<>();

        // For an empty result moveToFirst finds no row, the count is 0 and an empty list is
        // returned.
        for (int x = 0; x < cursor.getCount(); x++) {
            EpaperModel epaperModel = new EpaperModel();

            epaperModel.setCityId(cursor.getString(0));
            // The city_name column is stored through setCityDate, which the previous-issues
            // adapter shows as each item's title.
            epaperModel.setCityDate(cursor.getString(1));
            epaperModel.setCityImage(cursor.getString(2));
            epaperModel.setCityDescription(cursor.getString(3));
            epaperModel.setCityTitle(cursor.getString(4));
            epaperModel.setPaperId(cursor.getString(5));
            arrayList.add(epaperModel);
            cursor.moveToNext();
        }
        // Closed only after the loop; an exception thrown while reading a row would skip this
        // call.
        cursor.close();
        return arrayList;
    }

}
