/*
 * Builds a title or volume entry from a JSON object, joining its tags into one comma-separated
 * string and parsing its digicases into ProductItem objects. Two static fields are shared across
 * all instances: lastPid keeps the most recent non-empty pid, and seenTypes collects each distinct
 * type string once. The constructor swallows any exception, so a failure, including a null object,
 * leaves the remaining fields unset.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Title implements Serializable {
	private static final long serialVersionUID = 1L;
	public String volumeId;
	public String titleId;
	public String pid;
	public String name;
	public String price;
	public String coverImage300;
	public String coverImage600;
	
	public String published;
	public String webUrl;
	public String tags;
	public String titleDescription;
	public boolean isFreeContent;
	public boolean subscription;
	public static String lastPid;
	public String marketPriceJson;
	public ArrayList digicases;
	public boolean digicaseOnly;
	/**
	 * Static and only appended to, so it spans every Title built in the process.
	 */
	public static final ArrayList seenTypes = new ArrayList();
	
	public void setMarketPrice(JSONObject obj) {
		marketPriceJson = obj.toString();
	}
	/**
	 * Appends each array entry after a comma and space, starting fresh only when tags is empty;
	 * e.g. ["news","daily"] on empty tags gives "news, daily", and a second call adds to that.
	 */
	public void appendTags(JSONArray arr) {
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				if (TextUtils.isEmpty(tags)) {
					tags = arr.optString(i);
				} else {
					tags += ", " + arr.optString(i);
				}
			}
		}
	}
	
	public static ArrayList parseProducts(JSONArray arr) {
		ArrayList out = new ArrayList();
		// A null or empty array gives an empty list, never null, so digicases is a list whenever
		// the constructor gets that far.
		if (arr != null && arr.length() > 0) {
			for (int i = 0; i < arr.length(); i++) {
				out.add(new ProductItem(arr.optJSONObject(i)));
			}
		}
		return out;
	}
	public Title(JSONObject tObj) {
		try {
			titleId = tObj.optString("title_id");
			name = tObj.optString("name");
			volumeId = tObj.optString("volume_id");
			String volName = tObj.optString("volume_name");
			coverImage300 = tObj.optString("coverimage_300");
			coverImage600 = tObj.optString("coverimage_600");
			published = tObj.optString("published");
			pid = tObj.optString("pid");
			if (!TextUtils.isEmpty(pid) && !pid.equalsIgnoreCase(lastPid)) {
				lastPid = pid;
			}
			price = tObj.optString("price");
			
			String vdesc = tObj.optString("volume_description");
			String type = tObj.optString("type");
			// Records each type once, including the empty string from a missing key.
			if (!seenTypes.contains(type)) {
				seenTypes.add(type);
			}
			titleDescription = tObj.optString("description");
			isFreeContent = tObj.optBoolean("is_free");
			String category = tObj.optString("category");
			String pname = tObj.optString("pname");
			String lname = tObj.optString("language");
			webUrl = tObj.optString("web_url");
			appendTags(tObj.optJSONArray("tags"));
			if (tObj.optJSONObject("market_price") != null) {
				setMarketPrice(tObj.optJSONObject("market_price"));
			}
			
			subscription = tObj.optBoolean("subscription");
			String subscriptionType = tObj.optString("subscription_type");
			setDigicases(parseProducts(tObj.optJSONArray("digicases")));
			setDigicaseOnly(tObj.optBoolean("digicase_only"));
			
		} catch (Exception e) { }

	}

	public void setDigicaseOnly(boolean digicaseOnly) {
		this.digicaseOnly = digicaseOnly;
	}
	public void setDigicases(ArrayList digicases) {
		this.digicases = digicases;
	}
}
