/*
 * Holds one purchasable product parsed from a JSON object, such as the digicase entries Title
 * collects. A null object leaves every field at its default, with currency "INR". Otherwise text
 * fields come from optString, so a missing key yields an empty string, and this overwrites the
 * currency default too.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class ProductItem implements Serializable {
	public String id;
	public float amount;
	public String grossAmount;
	public String taxRate;
	public String name;
	public String description;
	public String imageUrl;
	public String currency = "INR";
	public String subscriptionType;
	public String groupId;
	public String itemCount;
	public String digicaseDuration;
	public float netAmount;
	public boolean available;
	public boolean featured;
	
	public ProductItem(JSONObject obj) {
		if (obj != null) {
			setId(obj.optString("id"));
			setName(obj.optString("name"));

			setDescription(obj.optString("description"));
			setImageUrl(obj.optString("image"));
			setItemCount(obj.optString("item_count"));
			// Amounts default to "0" when the key is absent, but a present non-numeric value makes
			// parseFloat throw out of the constructor; e.g. amount "12.5" gives 12.5f.
			setAmount(Float.parseFloat(obj.optString("amount","0")));
			
			setNetAmount(Float.parseFloat(obj.optString("net_amount","0")));
			setGrossAmount(obj.optString("gross_amount")); 
			setTaxRate(obj.optString("tax_rate")); 
			setSubscriptionType(obj.optString("subscription_type"));
			// group_id names an explicit empty default, which matches what optString gives for a
			// missing key anyway.
			setGroupId(obj.optString("group_id",""));
			setCurrency(obj.optString("currency"));
			setDigicaseDuration(obj.optString("digicase_duration"));
		}

	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setGrossAmount(String grossAmount) {
		this.grossAmount = grossAmount;
	}

	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public void setDigicaseDuration(String digicaseDuration) {
		this.digicaseDuration = digicaseDuration;
	}

	public void setNetAmount(float netAmount) {
		this.netAmount = netAmount;
	}

}
