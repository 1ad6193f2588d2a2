/*
 * Builds a purchase record from a JSON object, keeping only the digital id and the expired flag.
 */
package app.navdrawer;

import org.json.JSONObject;

public final class DigitalPurchase {
    public String digitalId;
    public boolean expired;

    public DigitalPurchase(JSONObject json) {
        // The opt getters return defaults for missing keys instead of throwing, so a partial
        // object still constructs.
        setDigitalId(json.optString("digi_id"));
        json.optString("digi_name");
        json.optString("digi_cnt");
        json.optString("sale_date");
        json.optString("price");
        setExpired(json.optBoolean("expired"));
    }

    public final void setExpired(boolean isExpired) {
        this.expired = isExpired;
    }

    public final void setDigitalId(String id) {
        this.digitalId = id;
    }
}
