/*
 * Holds the publisher configuration as one process-wide object: getInstance creates it lazily
 * under the class lock, and getConfig returns that same object. Every field is public and mutable,
 * and callers assign and read the fields directly. Strings start as null, except listingType, and
 * booleans start as false. Code that reads a value before the config is filled therefore sees
 * these defaults.
 */
package app.config;

import android.content.Context;

/**
 * The publisher configuration the library runs with, filled by auth.AuthLauncher from the
 * publisher's config document (and by ReadwhereLibrary.setTempData). theme, appTheme and
 * themeConfig are the same theme.
 */
public final class AppConfig {
    /**
     * Created on the first getInstance call and kept for the life of the process; nothing in this
     * class resets it.
     */
    private static AppConfig instance;

    public Context context;
    public PreferenceStore preferenceStore;
    public ThemeConfig themeConfig;
    public ThemeConfig theme;
    public ThemeConfig appTheme;

    public String publisherId;
    public String whiteLabelId;
    public String wl;
    public String wlKey;
    public String pubSlug;
    public String appName;
    public String logoUrl;
    public String epaperUrl;
    public String appLinkUrl;
    public String viewerDir;
    /**
     * Starts as "" rather than null, so string comparisons on it work before the config is filled.
     */
    public String listingType = "";
    public String analyticsId;
    public String masterAnalyticsId;
    public String bannerAdsId;
    public String interstitialAdId;
    public String guestUserUrl;
    public String loggedInUserUrl;
    public String postApiUrl;
    public String epaperCacheUrl;
    public String epaperChunksCacheUrl;
    public String infiniteMetaUrl;
    public String trackUrl;
    public String googleClientId;
    public String facebookAppId;

    public boolean loginEnabled;
    public boolean offlineEnabled;
    public boolean showCart;
    public boolean hdEnabled;
    public boolean hdViewerEnabled;
    public boolean contentPaid;
    public boolean adsEnabled;
    public boolean adsEnabledByApi;
    public boolean ratingEnabled;
    public boolean locationCheckEnabled;
    public boolean PAYU_AVAILABLE;
    public boolean PLAYSTORE_DIGITAL_CURATION;

    public boolean tempDataSet;
    public boolean tempDataFlag;
    public String token;
    public String clientToken;
    public String session;

    /**
     * Private, so the object handed out by getInstance is the only instance.
     */
    private AppConfig() {
    }

    /**
     * synchronized keeps two threads that call at the same moment from each building their own
     * instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static AppConfig getConfig() {
        return getInstance();
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getBannerAdsId() {
        return bannerAdsId;
    }

    /**
     * Reads the same bannerAdsId field as getBannerAdsId; both names share one value.
     */
    public String getBannerAdUnitId() {
        return bannerAdsId;
    }
}
