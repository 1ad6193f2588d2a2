/*
 * Stores e-paper city entries in one local SQLite table and reads them back by category. A caller
 * builds it with a Context, calls open() to set the db handle, and then inserts rows, lists one
 * category's rows as EpaperModel objects, or deletes a category. The nested helper creates the
 * table the first time the database file is opened.
 */
package com.lanrinia.android.oldcode.epaper.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrinia.android.oldcode.epaper.model.EpaperModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class EpaperDatabase {
	
	private static String DATABASE_NAME = "EPAPER";
	private static String TABLE_EPAPER= "Table_Epaper";
	
	private static String CITY_ID= "city_id";
	private static String CITY_NAME= "city_name";
	private static String CATEGORY ="category";
	private static String CITY_IMAGE= "city_image";
	private static String CITY_DESCRIPTION= "city_description";
	private static String CITY_TITLE="city_title";
	private static String PAPER_ID="paper_id";

	
	private static int DATABASE_VERSION = 1;

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	private final Context context;

	/**
	 * Only builds the helper; no database is opened until open() runs.
	 */
	public EpaperDatabase(Context ctx) {
		context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(android.content.Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(android.database.sqlite.SQLiteDatabase db) {

			db.execSQL(Create_TABLE_EPAPER);

		}

		@Override
		public void onUpgrade(android.database.sqlite.SQLiteDatabase db,
				int oldVersion, int newVersion) {
		

		}
	}

	/**
	 * Sets db, which every insert, query and delete below uses, so this must run first; the second
	 * call replaces the handle from the first.
	 */
	public EpaperDatabase open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		db = DBHelper.getReadableDatabase();

		return this;
	}

	/**
	 * Each row gets an increasing _id, which the query sorts by; every other column is TEXT.
	 */
	private static final String Create_TABLE_EPAPER = "CREATE TABLE "+ TABLE_EPAPER
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"+ CITY_ID + " TEXT,"
			+PAPER_ID+" TEXT,"+ CATEGORY + " TEXT," + CITY_NAME + " TEXT," + CITY_IMAGE+ " TEXT,"
			+ CITY_DESCRIPTION + " TEXT,"+ CITY_TITLE + " Text)";

	public void insertEpaperCityRow(String category,String cityId, String cityName,String cityImage,String cityDescription,String cityTitle,String paperId) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(CATEGORY, category);
		initialValues.put(CITY_ID, cityId);
		initialValues.put(CITY_NAME, cityName);
		initialValues.put(CITY_IMAGE, cityImage);
		initialValues.put(CITY_DESCRIPTION,cityDescription);
		initialValues.put(CITY_TITLE,cityTitle);
		initialValues.put(PAPER_ID,paperId);
		db.insert(TABLE_EPAPER, null, initialValues);

	}
	public ArrayList<EpaperModel> retrieveEpaperCityList(String category) {
		ArrayList<EpaperModel> list=new ArrayList<EpaperModel>();
		// distinct=true merges rows whose six selected columns are all equal, and ordering by _id
		// returns them in insertion order.
		Cursor mCursor = db.query(true, TABLE_EPAPER, new String[] {  CITY_ID
				,CITY_NAME,CITY_IMAGE,CITY_DESCRIPTION,CITY_TITLE,PAPER_ID}, CATEGORY+"= ?", new String[] { String.valueOf(category) },
				null, null, "_id", null);

		mCursor.moveToFirst();
		// With no match getCount is 0, so the loop never runs and an empty list is returned.
		for (int i = 0; i < mCursor.getCount(); i++) {
			EpaperModel epaperModel=new EpaperModel();
			// Indexes follow the projection above, from 0 for city_id to 5 for paper_id.
			epaperModel.setCityId(mCursor.getString(0));
			epaperModel.setCityDate(mCursor.getString(1));
			epaperModel.setCityImage(mCursor.getString(2));
			epaperModel.setCityDescription(mCursor.getString(3));
			epaperModel.setCityTitle(mCursor.getString(4));
			epaperModel.setPaperId(mCursor.getString(5));
			list.add(epaperModel);
			mCursor.moveToNext();
		}
		mCursor.close();
		return list;
	}
	
	public void deleteRow(String category) {

		// Removes every row of that category; any exception is caught, so the call returns
		// normally either way.
		try {
			db.delete(TABLE_EPAPER, CATEGORY+ "=?", new String[] { String.valueOf(category) });
			
		} catch (Exception e) {
		}

	}

}
