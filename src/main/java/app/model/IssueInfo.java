/*
 * Parses one store issue object into public fields. Several fields are copies of one another
 * (title and publicationName, name and volumeName, key and format, publishDate and date), so
 * either name gives the same value. Prices stay as text and are parsed on every getter call.
 * Covers are kept as the JSON text of "cover" and looked up by width on demand.
 */
package app.model;

import android.wl.paidlib.helper.Helper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One issue (volume) of a title as the store describes it: its ids, names, prices (text, e.g.
 * "12.00") and cover images by width ("150", "300", "600").
 */
public final class IssueInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String titleId;
    public String title;
    public String publicationName;
    public String name;
    public String volumeName;
    public String type;
    public String key;
    public String format;
    public String productKey;
    public String priceText;
    public String marketPriceText;
    public String publishDate;
    public String date;
    public String pubDate;
    public String description;
    public String imageUrl;
    public String fileUrl;
    private final String covers;

    public IssueInfo(JSONObject o) {
        // Prefers "volume_id", falls back to "id", and gives "" when both are missing.
        id = o.optString("volume_id", o.optString("id"));
        titleId = o.optString("title_id");
        title = o.optString("title");
        publicationName = title;
        name = o.optString("name");
        volumeName = name;
        type = o.optString("type");
        // The content type defaults to "pdf" when absent.
        key = o.optString("content_type", "pdf");
        format = key;
        productKey = o.optString("product_key");
        priceText = o.optString("price", "0");
        // Without "market_price", the market price equals the price, so hasDiscount is false.
        marketPriceText = o.optString("market_price", priceText);
        publishDate = o.optString("publish_date");
        date = publishDate;
        String shown = Helper.getVolumeDate(publishDate);
        // The Helper-formatted date, or the raw publish_date when formatting yields null.
        pubDate = shown != null ? shown : publishDate;
        description = o.optString("description");
        JSONObject cover = o.optJSONObject("cover");
        // A missing cover is stored as "{}", so every width lookup, including imageUrl's "300",
        // answers null.
        covers = cover == null ? "{}" : cover.toString();
        imageUrl = getImageUrl("300");
        fileUrl = o.optString("file_url");
    }

    /** The cover at the given width, or null. */
    public String getImageUrl(String width) {
        try {
            String url = new JSONObject(covers).optString(width);
            return url.isEmpty() ? null : url;
        } catch (Exception e) {
            return null;
        }
    }

    public double getPrice() {
        return parse(priceText);
    }

    public double getMarketPrice() {
        return parse(marketPriceText);
    }

    /**
     * getOriginalPrice and getDiscountedPrice read the same fields as getPrice and getMarketPrice.
     */
    public double getOriginalPrice() {
        return getPrice();
    }

    public double getDiscountedPrice() {
        return getMarketPrice();
    }

    /** A market price below the listed price is a discount. */
    public boolean hasDiscount() {
        // With price "12.00" and market price "9.00" this is true; a market price of "0", or one
        // that does not parse, never counts as a discount.
        return getMarketPrice() > 0 && getMarketPrice() < getPrice();
    }

    private static double parse(String text) {
        try {
            // Both null and non-numeric text, such as "free", throw here and yield 0.
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
