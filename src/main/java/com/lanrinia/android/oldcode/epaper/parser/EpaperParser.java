/*
 * Turns JSON response strings into model objects for e-paper screens and stores notification
 * alerts in the application's database. Each method builds a fresh JSONObject from its input and
 * walks a top-level array ("data", "data.paper"/"data.magazine" or "list"), mapping each entry
 * onto an EpaperModel, PlansModel or ItemModelStory. Plan parsing returns null on malformed JSON.
 * The issue parsers keep whatever was built before a JSONException. parseData fills
 * caller-supplied lists rather than returning one. parseNotificationCenter returns nothing; its
 * result is written through IEApplication.db.
 */
package com.lanrinia.android.oldcode.epaper.parser;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.epaper.model.EpaperModel;
import com.lanrinia.android.oldcode.epaper.model.PlansModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpaperParser {

	

	/**
	 * Reads each object in the top-level "data" array into a PlansModel, in array order, and
	 * returns them in a new list.
	 */
	public static ArrayList<PlansModel> parsePlanData(String inputJson) {
		ArrayList<PlansModel> mOrderDetailsData = new ArrayList<PlansModel>();
		try {
			JSONObject jsonObj = new JSONObject(inputJson);
			JSONArray resObj = jsonObj.getJSONArray("data");
			for (int i = 0; i < resObj.length(); i++) {
				JSONObject obj = resObj.getJSONObject(i);
				String id = "";
				String plan_id = "";
				String plan_name = "";
				String plan_description = "";
				String plan_status = "";
				String billing_frequency = "";
				String billing_amount = "";
				String billing_discount = "";
				String internal_notes = "";
				// Every key is optional: an absent key leaves its field as the empty string, so a
				// partial entry still yields a model, for example {"id":"7"} gives a plan with
				// only id set.
				if (obj.has("id")) id = obj.getString("id");
				if (obj.has("plan_id")) plan_id = obj.getString("plan_id");
				if (obj.has("plan_name")) plan_name = obj.getString("plan_name");
				if (obj.has("plan_description")) plan_description = obj.getString("plan_description");
				if (obj.has("plan_status")) plan_status = obj.getString("plan_status");
				if (obj.has("billing_frequency")) billing_frequency = obj.getString("billing_frequency");
				if (obj.has("billing_amount")) billing_amount = obj.getString("billing_amount");
				if (obj.has("billing_discount")) billing_discount = obj.getString("billing_discount");
				if (obj.has("internal_notes")) internal_notes = obj.getString("internal_notes");
				PlansModel model = new PlansModel();
				model.setId(id);
				model.setPlan_id(plan_id);
				model.setPlan_name(plan_name);
				model.setPlan_description(plan_description);
				model.setPlan_status(plan_status);
				model.setBilling_frequency(billing_frequency);
				model.setBilling_amount(billing_amount);
				model.setBilling_discount(billing_discount);
				model.setInternal_notes(internal_notes);
				mOrderDetailsData.add(model);
			}
		} catch (JSONException e) {
			// Any JSONException discards the partly built list, so callers get null for bad input
			// but an empty list for a valid empty "data" array.
			return null;
		}
		return mOrderDetailsData;
	}



	/**
	 * The "paper" array is read before "magazine", so a missing "paper" array throws before any
	 * magazine entry is read. Papers are added to mCityAndMagazine_data and magazines to mMagazineData.
	 */
	public static void parseData(String inputJson, ArrayList<EpaperModel> mCityAndMagazine_data, ArrayList<EpaperModel> mMagazineData) {
		try {
			
			JSONObject jsonObj = new JSONObject(inputJson);
			// Here "data" must be an object holding "paper" and "magazine" arrays, unlike the
			// other methods, where "data" is itself the array.
			JSONObject resObj = jsonObj.getJSONObject("data");
			JSONArray jsonArray = resObj.getJSONArray("paper");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				String paper_id = "";
				String city_date = "";
				String city_image = "";
				String city_description = "";
				String city_title = "";
				String city_id = "";
				if (obj.has("id")) paper_id = obj.getString("id");
				// The entry's "name" is stored as the city date and "title_id" as the city id, so
				// model field names do not match JSON keys one to one.
				if (obj.has("name")) city_date = obj.getString("name");
				if (obj.has("coverimage")) city_image = obj.getString("coverimage");
				if (obj.has("description")) city_description = obj.getString("description");
				if (obj.has("title")) city_title = obj.getString("title");
				if (obj.has("title_id")) city_id = obj.getString("title_id");
				
				EpaperModel model = new EpaperModel();
				model.setPaperId(paper_id);
				model.setCityId(city_id);
				model.setCityDate(city_date);
				model.setCityImage(city_image);
				model.setCityDescription(city_description);
				model.setCityTitle(city_title);
				
				// Entries are appended to the caller's list without clearing it, so calling twice
				// with the same lists duplicates every paper.
				mCityAndMagazine_data.add(model);

			}
			// If "magazine" is missing, the exception is swallowed after all papers were added, so
			// the paper list stays filled while the magazine list is untouched.
			JSONArray jsonArray1 = resObj.getJSONArray("magazine");
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject obj = jsonArray1.getJSONObject(i);

				String paper_id_m = "";
				String city_date_m = "";
				String city_image_m = "";
				String city_description_m = "";
				String city_title_m = "";
				String city_id_m = "";
				if (obj.has("id")) paper_id_m = obj.getString("id");
				if (obj.has("name")) city_date_m = obj.getString("name");
				if (obj.has("coverimage")) city_image_m = obj.getString("coverimage");
				if (obj.has("description")) city_description_m = obj.getString("description");
				if (obj.has("title")) city_title_m = obj.getString("title");
				if (obj.has("title_id")) city_id_m = obj.getString("title_id");
				
				EpaperModel model = new EpaperModel();
				model.setPaperId(paper_id_m);
				model.setCityId(city_id_m);
				model.setCityDate(city_date_m);
				model.setCityImage(city_image_m);
				model.setCityDescription(city_description_m);
				model.setCityTitle(city_title_m);
				
				mMagazineData.add(model);

			}
			
			
		} catch (JSONException e) {
		
		}
	}

	/**
	 * Builds one EpaperModel per "data" entry, with city id and title forced to empty strings
	 * because these entries carry no title fields.
	 */
	public static ArrayList<EpaperModel> parsePreviousIssues(String inputJson, String paper_id) {
		ArrayList<EpaperModel> mPreviousIssuesModel = new ArrayList<EpaperModel>();
		try {
			JSONObject jsonObject = new JSONObject(inputJson);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				// Unlike the other parsers, these keys are required: getString throws when one is
				// absent, which ends the loop, so entries before the bad one are returned and
				// later ones are dropped.
				String paper_id_previous = obj.getString("id");
				String city_date_previous = obj.getString("name");
				String city_image_previous = obj.getString("coverimage");
				String city_description_previous = obj.getString("description");
				EpaperModel model = new EpaperModel();
				model.setPaperId(paper_id_previous);
				model.setCityId("");
				model.setCityDate(city_date_previous);
				model.setCityImage(city_image_previous);
				model.setCityDescription(city_description_previous);
				model.setCityTitle("");
				
				mPreviousIssuesModel.add(model);
			}

		} catch (JSONException e) {
			
		}
		// Returns an empty list, never null, when the input cannot be parsed at all.
		return mPreviousIssuesModel;
	}

	/**
	 * Same mapping and failure rule as parsePreviousIssues, applied to a later page of issues.
	 */
	public static ArrayList<EpaperModel> parseMorePreviousIssues(String inputJson, String paper_id) {
		ArrayList<EpaperModel> mMorePreviousIssues = new ArrayList<EpaperModel>();
		try {
			JSONObject jsonObject = new JSONObject(inputJson);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				String paper_id_more_previous = obj.getString("id");
				String city_date_more_previous = obj.getString("name");
				String city_image_more_previous = obj.getString("coverimage");
				String city_description_more_previous = obj.getString("description");
			
				EpaperModel model = new EpaperModel();
				model.setPaperId(paper_id_more_previous);
				model.setCityId("");
				model.setCityDate(city_date_more_previous);
				model.setCityImage(city_image_more_previous);
				model.setCityDescription(city_description_more_previous);
				model.setCityTitle("");
				mMorePreviousIssues.add(model);
			}
		} catch (JSONException e) {
			
		}
		return mMorePreviousIssues;
	}

	/**
	 * Parses the "list" array into stories tagged "notification_alert", then writes them to the
	 * notification table.
	 */
	public static void parseNotificationCenter(String inputJson, boolean isDeleteFlag) {
		try {
			ArrayList<ItemModelStory> mNotificationCMdata = new ArrayList<ItemModelStory>();
			JSONObject jsonObj = new JSONObject(inputJson);
			// Parsing finishes for the whole array before any database call, so malformed JSON
			// throws here or in the loop and leaves stored notifications unchanged.
			JSONArray resObj = jsonObj.getJSONArray("list");
			for (int i = 0; i < resObj.length(); i++) {
				JSONObject obj = resObj.getJSONObject(i);

				String storyId = "";
				String timestamp = "";
				String story_title = "";
				String site_type = "";
				String is_premium = "";
				String is_paywall = "";
				// Missing keys default to empty strings, matching the plan and paper parsers.
				if (obj.has("story_id")) storyId = obj.getString("story_id");
				if (obj.has("timestamp")) timestamp = obj.getString("timestamp");
				if (obj.has("story_title")) story_title = obj.getString("story_title");
				if (obj.has("site_type")) site_type = obj.getString("site_type");
				if (obj.has("is_premium")) is_premium = obj.getString("is_premium");
				if (obj.has("is_paywall")) is_paywall = obj.getString("is_paywall");
				ItemModelStory model = new ItemModelStory();
				model.setStoryId(storyId);
				model.setStitle(story_title);
				// The "timestamp" value is kept as the date string and "site_type" as the guid,
				// and these are the values later passed to insertNotification.
				model.setdDate(timestamp);
				model.setSguid(site_type);
				// Every story gets the same category, so get(0) below names the category of all
				// parsed rows.
				model.setSTopicCategory("notification_alert");
				model.setIsPremium(is_premium);
				model.setIsPaywall(is_paywall);
				mNotificationCMdata.add(model);
			}
			// With an empty list nothing is deleted, so an empty response never clears existing
			// alerts.
			if (mNotificationCMdata.size() > 0) {
				if (!isDeleteFlag) {
					// When isDeleteFlag is false, stored rows of this category are removed first,
					// so three parsed items replace old alerts with exactly three rows; when true,
					// the new rows are added alongside the old ones.
					IEApplication.db.deleteRowNotification(mNotificationCMdata.get(0).getSTopicCategory());
				}
				
				for (int i = 0; i < mNotificationCMdata.size(); i++) {
					new SimpleDateFormat("dd MMM yy  hh:mm a");
					
					// Arguments are positional; only premium, paywall, title, date, site type,
					// category and story id carry parsed values, and all other positions are empty
					// strings.
					IEApplication.db.insertNotification("", "", mNotificationCMdata.get(i).getIsPremium(), mNotificationCMdata.get(i)
							.getIsPaywall(), "", "", "", "", mNotificationCMdata.get(i).getStitle(), "", mNotificationCMdata.get(i)
							.getdDate(), "", mNotificationCMdata.get(i).getSguid(), "", "", "", "", mNotificationCMdata.get(i)
							.getSTopicCategory(), mNotificationCMdata.get(i).getStoryId(), "", "", "", "", "", "", "", "", "", "");
				}
			}

			
		} catch (JSONException e) {
			
		}
	}

}
