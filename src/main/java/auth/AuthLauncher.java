/*
 * Drives app start-up: start asks JsonLoader for the publisher's config of the host app's package,
 * and the answer comes back through VResponse. A good config fills AppConfig, stores fallback
 * values in its PreferenceStore and sets up the viewer. ConfigActivity then either validates the
 * reading token or loads the next screen. The token check answers through the same callback and is
 * told apart by its request tag.
 */
package auth;

import android.content.Context;
import android.wl.paidlib.activity.ConfigActivity;

import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.auth.ViewerHelper;
import app.config.AppConfig;
import app.config.PreferenceStore;
import app.config.ThemeConfig;
import app.network.JsonLoader;
import app.network.ResponseCallback;

/**
 * Loads the publisher's config for the host app's package into {@link AppConfig}, sets up the
 * viewer, then lets {@link ConfigActivity} go on: it validates the reading token when a volume is
 * to be read, else it opens the store. It also answers the token validation.
 */
public final class AuthLauncher implements ResponseCallback {
    /**
     * start appends the package name to this base.
     */
    public static final String CONFIG_URL = "https://api.epaper.example/v2/config/publisher/package/";
    /**
     * The two tags tell VResponse which request answered, since both share this callback.
     */
    static final String CONFIG_TAG = "load.config.volley.tag";
    static final String VALIDATE_TAG = "validate.token.volley.tag";

    public final ConfigActivity activity;
    public final Context context;

    public AuthLauncher(ConfigActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public void start(String packageName) {
        // JsonLoader calls back into this object, passing CONFIG_TAG with the result.
        new JsonLoader(context, this).load(CONFIG_URL + packageName, CONFIG_TAG);
    }

    @Override
    public void VResponse(JSONObject response, String requestTag) {
        // The validation answer goes to the activity unchanged; none of the config handling below
        // runs for it.
        if (VALIDATE_TAG.equals(requestTag)) {
            activity.handleStatusResponse(response);
            return;
        }
        // The config counts only if status is true and data is an object. A response of
        // {"status":false}, or a null response, ends in the error message.
        JSONObject data = response == null || !response.optBoolean("status") ? null : response.optJSONObject("data");
        if (data == null) {
            activity.showErrorMessage();
            return;
        }
        // AppConfig is filled before the viewer is set up and before the activity goes on.
        apply(data);
        ViewerHelper.initViewer(context);
        // Boolean.TRUE.equals treats a null readVolume as false, so the store opens.
        if (Boolean.TRUE.equals(activity.readVolume)) {
            activity.validateToken();
        } else {
            activity.loadNextActivity(data);
        }
    }

    @Override
    public void VError(VolleyError error, String requestTag) {
        // Failure of either request, config or validation, ends in the same error message; only
        // the log names the tag.
        RWViewerLog.d("AuthLauncher", requestTag + " failed: " + error);
        activity.showErrorMessage();
    }

    @Override
    public void VPreExecute() {
    }

    /** Fills AppConfig from the config and keeps the values the screens fall back on offline. */
    private void apply(JSONObject data) {
        AppConfig config = AppConfig.getInstance();
        config.context = context;
        // The store is created once and reused on later config loads.
        if (config.preferenceStore == null) {
            config.preferenceStore = new PreferenceStore(context);
        }
        config.publisherId = data.optString("publisher_id");
        config.pubSlug = data.optString("pub_slug");
        config.whiteLabelId = data.optString("white_label_id");
        // When "wl" is absent, wl takes the white label id read just above.
        config.wl = data.optString("wl", config.whiteLabelId);
        config.wlKey = data.optString("wl_key");
        config.appName = data.optString("app_name");
        config.logoUrl = data.optString("logo");
        config.epaperUrl = data.optString("epaper_url");
        config.appLinkUrl = data.optString("app_link_url");
        // Without "viewer_dir" the viewer directory defaults to "viewer".
        config.viewerDir = data.optString("viewer_dir", "viewer");
        config.listingType = data.optString("listing_type");
        config.analyticsId = data.optString("analytics_id");
        config.masterAnalyticsId = data.optString("master_analytics_id");
        config.bannerAdsId = data.optString("banner_ads_id");
        config.interstitialAdId = data.optString("interstitial_ad_id");
        config.guestUserUrl = data.optString("guest_user_url");
        config.loggedInUserUrl = data.optString("logged_in_user_url");
        config.postApiUrl = data.optString("post_api_url");
        config.epaperCacheUrl = data.optString("epaper_cache_url");
        config.epaperChunksCacheUrl = data.optString("epaper_chunks_cache_url");
        config.infiniteMetaUrl = data.optString("infinite_meta_url");
        config.trackUrl = data.optString("track_url");
        config.googleClientId = data.optString("google_client_id");
        config.facebookAppId = data.optString("facebook_app_id");
        // optBoolean makes each missing flag false, so a config without one turns that feature
        // off.
        config.loginEnabled = data.optBoolean("login_enabled");
        config.offlineEnabled = data.optBoolean("offline_enabled");
        config.showCart = data.optBoolean("show_cart");
        config.hdEnabled = data.optBoolean("hd_enabled");
        config.hdViewerEnabled = data.optBoolean("hd_viewer_enabled");
        config.contentPaid = data.optBoolean("content_paid");
        config.adsEnabled = data.optBoolean("ads_enabled");
        // The value from the API is kept separately from adsEnabled.
        config.adsEnabledByApi = config.adsEnabled;
        config.ratingEnabled = data.optBoolean("rating_enabled");
        config.locationCheckEnabled = data.optBoolean("location_check_enabled");
        config.PAYU_AVAILABLE = data.optBoolean("payu_available");
        config.PLAYSTORE_DIGITAL_CURATION = data.optBoolean("playstore_digital_curation");
        // One ThemeConfig is built from the "theme" object, which may be null, and the same object
        // is assigned to all three theme fields.
        config.themeConfig = new ThemeConfig(data.optJSONObject("theme"));
        config.theme = config.themeConfig;
        config.appTheme = config.themeConfig;

        // These keys keep the values the screens fall back on offline. The app meta id goes only
        // to the store, not to AppConfig.
        PreferenceStore store = config.preferenceStore;
        store.putString("publisher_id_pref", config.publisherId);
        store.putString("rw_epaper.app.name.pref", config.appName);
        store.putString("rw_epaper.app.meta.id.pref", data.optString("app_meta_id"));
        store.putString("rw_epaper_app.logo.pref", config.logoUrl);
        store.putString("master_analytics_pref", config.masterAnalyticsId);
        store.putString("epaper.interstistial_ad_pref", config.interstitialAdId);
        store.putString("guest_User_Url_pref", config.guestUserUrl);
        store.putString("logged_In_UserUrl_pref", config.loggedInUserUrl);
        store.putString("post_Api_Url_pref", config.postApiUrl);
        store.putString("epaper_Cache_Url_pref", config.epaperCacheUrl);
        store.putString("epaper_Chunks_Cache_Url_pref", config.epaperChunksCacheUrl);
        store.putString("infinite_Meta_Url_pref", config.infiniteMetaUrl);
        store.putString("title_Tracker_Url_pref", config.trackUrl);
        store.putBoolean("rw_ads_enabled_pref", config.adsEnabled);
        store.putBoolean("rating_enabled_pref", config.ratingEnabled);
        store.putBoolean("is_content_paid_pref", config.contentPaid);
    }
}
