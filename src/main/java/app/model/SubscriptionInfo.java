/*
 * Parses a subscription record, keeping only its end date and two flags; the other fields read in
 * the constructor are discarded.
 */
package app.model;

import org.json.JSONObject;

public final class SubscriptionInfo {
	public String expiryDate;
	public boolean free;
	public boolean recurring;	
	
	public SubscriptionInfo(JSONObject obj) {
		String titleId = obj.optString("title_id");
		String startDate =obj.optString("start_date");
		setExpiryDate(obj.optString("end_date"));
		String status = obj.optString("subscription_id");
		String currency = obj.optString("currency");
		// Free only when is_free is the text "1"; recurring when subsc_type equals "recurring"
		// ignoring case; missing keys give false.
		setFree(obj.optString("is_free").equalsIgnoreCase("1")?true:false);
		setRecurring(obj.optString("subsc_type").equalsIgnoreCase("recurring")?true:false);
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}
	
}
