/*
 * Holds one configuration record decoded by Gson from a JSON object, one field per key, which the
 * rest of the app reads back through plain getters. Each field's @SerializedName string is the
 * exact JSON key, so the Java name can differ from the key, as when ios_version fills iosVersion.
 * Nearly every value, including flags, day counts and times, arrives as a String, so callers do
 * their own parsing and comparison. Gson writes the fields directly rather than calling the
 * setters, and any key missing from the JSON leaves its field null.
 */
package com.ie.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Suppresses unused-member warnings, since fields written reflectively by Gson do not count as
 * used; it changes nothing at runtime. Because the class is Serializable and declares no
 * serialVersionUID, the JVM derives one from the class structure, so adding or removing a field
 * makes previously serialized copies unreadable.
 */
@SuppressWarnings("unused")
public class Splashscreen implements Serializable {

    @SerializedName("adsIOS")
    @Expose
    private String adsIOS;
    @SerializedName("adsAndroid")
    @Expose
    private String adsAndroid;
    @SerializedName("adsHuawei")
    @Expose
    private String adsHuawei;
    /**
     * The evolok* and sso* families are stored side by side as independent strings. Nothing in
     * this class relates them or picks one over the other, and useEvolokSSO further down is also
     * just text.
     */
    @SerializedName("evolokSSORedirectUrl")
    @Expose
    private String evolokSSORedirectUrl;
    @SerializedName("evolokSSODigitalRedirectUrl")
    @Expose
    private String evolokSSODigitalRedirectUrl;
    @SerializedName("evolokSocialRedirectUrl")
    @Expose
    private String evolokSocialRedirectUrl;
    @SerializedName("evolokSubscriptionRedirectUrl")
    @Expose
    private String evolokSubscriptionRedirectUrl;
    /**
     * Stored as a String, so any numeric use needs the caller to parse it and to cope with null
     * when the key is absent or with text that is not a number.
     */
    @SerializedName("defaultPreviousIssueDays")
    @Expose
    private String defaultPreviousIssueDays;
    @SerializedName("evolokSSOUrl")
    @Expose
    private String evolokSSOUrl;
    @SerializedName("evolokNotifierUrl")
    @Expose
    private String evolokNotifierUrl;
    @SerializedName("evolokMeteringUrl")
    @Expose
    private String evolokMeteringUrl;
    @SerializedName("evolokPaywallUrl")
    @Expose
    private String evolokPaywallUrl;
    @SerializedName("evolokSSOMyOrderURL")
    @Expose
    private String evolokSSOMyOrderURL;
    @SerializedName("evolokAppleSignIn")
    @Expose
    private String evolokAppleSignIn;
    @SerializedName("evolokGetToken")
    @Expose
    private String evolokGetToken;
    /**
     * Enable-style switches such as this one, adLiteEnable and NotificationCenterEnable are
     * Strings, not Booleans. The JSON text is kept exactly as received, so callers compare text,
     * and a null check has to come first because a missing key leaves null.
     */
    @SerializedName("taboolaEnable")
    @Expose
    private String taboolaEnable;
    @SerializedName("termsURL")
    @Expose
    private String termsURL;
    @SerializedName("privacyURL")
    @Expose
    private String privacyURL;
    @SerializedName("aboutUsURL")
    @Expose
    private String aboutUsURL;
    /**
     * The JSON key ios_version fills iosVersion. A payload key spelled iosVersion would not match
     * and would be skipped, because Gson drops unknown keys without raising an error.
     */
    @SerializedName("ios_version")
    @Expose
    private String iosVersion;
    /**
     * Kept as text, so putting versions in order needs parsing: a plain string comparison places
     * "10.0" before "9.0".
     */
    @SerializedName("aos_version")
    @Expose
    private String aosVersion;
    /**
     * The JSON key begins with capitals, IE100IssueID, while the field begins lower-case; only the
     * annotation links the two.
     */
    @SerializedName("IE100IssueID")
    @Expose
    private String iE100IssueID;
    /**
     * Boxed Boolean, so a key that is absent or null in the JSON leaves it null. Auto-unboxing
     * that null, as in an if on getForceupdate(), throws NullPointerException.
     */
    @SerializedName("forceupdate")
    @Expose
    private Boolean forceupdate;
    /**
     * Boxed Integer, null when the key is absent. Gson reads it as a JSON number, and a value such
     * as 1.5 or one outside int range fails the whole parse rather than just this field.
     */
    @SerializedName("versioncode")
    @Expose
    private Integer versioncode;
    /**
     * The capitalised field name matches its JSON key, NotificationCenterEnable, so the Java name
     * and the wire name are the same here.
     */
    @SerializedName("NotificationCenterEnable")
    @Expose
    private String NotificationCenterEnable;

    /**
     * Here the capitalised JSON key NotificationCenterURL maps to a lower-camel field, unlike
     * NotificationCenterEnable just above.
     */
    @SerializedName("NotificationCenterURL")
    @Expose
    private String notificationCenterURL;
    @SerializedName("myNewsTitle")
    @Expose
    private String myNewsTitle;
    @SerializedName("followTitle")
    @Expose
    private String followTitle;
    @SerializedName("followDesc")
    @Expose
    private String followDesc;
    @SerializedName("showPlanButton")
    @Expose
    private String showPlanButton;

    /**
     * The four ePaper values are raw strings in whatever format the JSON supplies. Any time
     * parsing, or any comparison against ePaperServerTime, is up to the caller.
     */
    @SerializedName("ePaperStartTime")
    @Expose
    private String ePaperStartTime;
    @SerializedName("ePaperEndTime")
    @Expose
    private String ePaperEndTime;
    @SerializedName("ePaperHighlight")
    @Expose
    private String ePaperHighlight;
    @SerializedName("ePaperServerTime")
    @Expose
    private String ePaperServerTime;

    @SerializedName("uaGeoIpUrl")
    @Expose
    private String uaGeoIpUrl;
    @SerializedName("uaUserSubscription")
    @Expose
    private String uaUserSubscription;
    @SerializedName("uaAPIUrl")
    @Expose
    private String uaAPIUrl;

    @SerializedName("ssoUserSubscription")
    @Expose
    private String ssoUserSubscription;
    @SerializedName("ssoUserCentralToken")
    @Expose
    private String ssoUserCentralToken;
    @SerializedName("ssoRedirectUrl")
    @Expose
    private String ssoRedirectUrl;
    @SerializedName("ssoBaseUrl")
    @Expose
    private String ssoBaseUrl;
    @SerializedName("ssoMyOrderURL")
    @Expose
    private String ssoMyOrderURL;


    /**
     * Stored as plain text, and like every other field it is included when this object goes
     * through Java serialization.
     */
    @SerializedName("epaperSDKBaseUrl")
    @Expose
    private String epaperSDKBaseUrl;
    @SerializedName("epaperAPIKey")
    @Expose
    private String epaperAPIKey;
    @SerializedName("authorsAPIUrl")
    @Expose
    private String authorsAPIUrl;


    //Lite ads
    @SerializedName("adsLiteAndroid")
    @Expose
    private String adsLiteAndroid;
    @SerializedName("adsLiteIOS")
    @Expose
    private String adsLiteIOS;
    @SerializedName("adLiteWelcomePopup")
    @Expose
    private String adLiteWelcomePopup;
    @SerializedName("adLiteEnable")
    @Expose
    private String adLiteEnable;

    /**
     * ap1, ap2, hpap and lpap use JSON keys identical to their field names, and each is copied
     * through as an uninterpreted string.
     */
    @SerializedName("ap1")
    @Expose
    private String ap1;

    @SerializedName("ap2")
    @Expose
    private String ap2;

    @SerializedName("hpap")
    @Expose
    private String hpap;

    @SerializedName("lpap")
    @Expose
    private String lpap;

    /**
     * Raw text from the payload. cssUpdateTime is stored in a separate field, and nothing in this
     * class ties the two together.
     */
    @SerializedName("cssIOS")
    @Expose
    private String cssIOS;

    @SerializedName("cssIOSNight")
    @Expose
    private String cssIOSNight;

    @SerializedName("authorEmailText")
    @Expose
    private String authorEmailText;

    @SerializedName("sundayPlanId")
    @Expose
    private String sundayPlanId;

    @SerializedName("useEvolokSSO")
    @Expose
    private String useEvolokSSO;


    @SerializedName("cssUpdateTime")
    @Expose
    private String cssUpdateTime;



    /**
     * home_feed_sequence maps to homeFeedSequence. The value stays a single string, so splitting
     * it into items is left to whoever reads it.
     */
    @SerializedName("home_feed_sequence")
    @Expose
    private String homeFeedSequence;



    /**
     * Another snake_case key mapped to a camelCase field; only the annotation string has to match
     * the payload.
     */
    @SerializedName("home_breaking")
    @Expose
    private String homeBreaking;



    /**
     * Getters only return the stored field. Because Gson bypasses accessors, logic added here,
     * such as defaults or trimming, would change what app code sees but not what is loaded from
     * JSON.
     */
    public String getAboutUsURL() {
        return aboutUsURL;
    }

    public String getAdLiteEnable() {
        return adLiteEnable;
    }

    public String getAdLiteWelcomePopup() {
        return adLiteWelcomePopup;
    }

    public String getAdsAndroid() {
        return adsAndroid;
    }

    public String getAdsHuawei() {
        return adsHuawei;
    }

    public String getAdsIOS() {
        return adsIOS;
    }

    public String getAdsLiteAndroid() {
        return adsLiteAndroid;
    }

    public String getAdsLiteIOS() {
        return adsLiteIOS;
    }


    public String getHpap() {
        return hpap;
    }
    public String getLpap() {
        return lpap;
    }

    public String getAosVersion() {
        return aosVersion;
    }

    public String getCssIOS() {
        return cssIOS;
    }

    public String getCssIOSNight() {
        return cssIOSNight;
    }

    public String getAuthorsAPIUrl() {
        return authorsAPIUrl;
    }

    public String getAuthorEmailText() {
        return authorEmailText;
    }


    public String getCssUpdateTime() {
        return cssUpdateTime;
    }

    public String getDefaultPreviousIssueDays() {
        return defaultPreviousIssueDays;
    }

    public String getEpaperAPIKey() {
        return epaperAPIKey;
    }

    public String getEpaperSDKBaseUrl() {
        return epaperSDKBaseUrl;
    }

    public String getEvolokSSODigitalRedirectUrl() {
        return evolokSSODigitalRedirectUrl;
    }

    public String getEvolokSSORedirectUrl() {
        return evolokSSORedirectUrl;
    }

    public String getFollowDesc() {
        return followDesc;
    }

    public String getFollowTitle() {
        return followTitle;
    }

    public Boolean getForceupdate() {
        return forceupdate;
    }

    public String getIE100IssueID() {
        return iE100IssueID;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public String getMyNewsTitle() {
        return myNewsTitle;
    }

    public String getNotificationCenterEnable() {
        return NotificationCenterEnable;
    }

    public String getShowPlanButton() {
        return showPlanButton;
    }
    public String getEvolokSSOUrl() {
        return evolokSSOUrl;
    }

    public String getEvolokNotifierUrl() {
        return evolokNotifierUrl;
    }
    public String getEvolokMeteringUrl() {
        return evolokMeteringUrl;
    }

    public String getEvolokPaywallUrl() {
        return evolokPaywallUrl;
    }

    public String getEvolokSSOMyOrderURL() {
        return evolokSSOMyOrderURL;
    }

    public String getEvolokAppleSignIn() {
        return evolokAppleSignIn;
    }

    public String getEvolokGetToken() {
        return evolokGetToken;
    }

    public String getSundayPlanId() {
        return sundayPlanId;
    }



    public String getEvolokSocialRedirectUrl() {
        return evolokSocialRedirectUrl;
    }

    public String getEvolokSubscriptionRedirectUrl() {
        return evolokSubscriptionRedirectUrl;
    }

    public String getTaboolaEnable() {
        return taboolaEnable;
    }

    public String getTermsURL() {
        return termsURL;
    }

    public String getUseEvolokSSO() {
        return useEvolokSSO;
    }


    public String getHomeBreaking() {
        return homeBreaking;
    }

    public String getHomeFeedSequence() {
        return homeFeedSequence;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public String getNotificationCenterURL() {
        return notificationCenterURL;
    }


    /**
     * Setters let code build or edit the record in memory. They do no validation, so null and
     * empty strings are stored exactly as given.
     */
    public void setAboutUsURL(String aboutUsURL) {
        this.aboutUsURL = aboutUsURL;
    }

    public void setAdLiteEnable(String adLiteEnable) {
        this.adLiteEnable = adLiteEnable;
    }

    public void setAdLiteWelcomePopup(String adLiteWelcomePopup) {
        this.adLiteWelcomePopup = adLiteWelcomePopup;
    }


    public void setAdsAndroid(String adsAndroid) {
        this.adsAndroid = adsAndroid;
    }

    public void setAdsHuawei(String adsHuawei) {
        this.adsHuawei = adsHuawei;
    }

    public void setAdsIOS(String adsIOS) {
        this.adsIOS = adsIOS;
    }

    public void setAdsLiteAndroid(String adsLiteAndroid) {
        this.adsLiteAndroid = adsLiteAndroid;
    }

    public void setAdsLiteIOS(String adsLiteIOS) {
        this.adsLiteIOS = adsLiteIOS;
    }

    public void setAosVersion(String aosVersion) {
        this.aosVersion = aosVersion;
    }

    public void setAuthorEmailText(String authorEmailText) {
        this.authorEmailText = authorEmailText;
    }

    public void setAuthorsAPIUrl(String authorsAPIUrl) {
        this.authorsAPIUrl = authorsAPIUrl;
    }

    public void setCssIOS(String cssIOS) {
        this.cssIOS = cssIOS;
    }

    public void setCssIOSNight(String cssIOSNight) {
        this.cssIOSNight = cssIOSNight;
    }

    public void setCssUpdateTime(String cssUpdateTime) {
        this.cssUpdateTime = cssUpdateTime;
    }

    public void setDefaultPreviousIssueDays(String defaultPreviousIssueDays) {
        this.defaultPreviousIssueDays = defaultPreviousIssueDays;
    }

    public void setEpaperAPIKey(String epaperAPIKey) {
        this.epaperAPIKey = epaperAPIKey;
    }

    public void setEpaperSDKBaseUrl(String epaperSDKBaseUrl) {
        this.epaperSDKBaseUrl = epaperSDKBaseUrl;
    }

    public void setEvolokSSODigitalRedirectUrl(String evolokSSODigitalRedirectUrl) {
        this.evolokSSODigitalRedirectUrl = evolokSSODigitalRedirectUrl;
    }

    public void setEvolokSSORedirectUrl(String evolokSSORedirectUrl) {
        this.evolokSSORedirectUrl = evolokSSORedirectUrl;
    }

    public void setFollowDesc(String followDesc) {
        this.followDesc = followDesc;
    }

    public void setFollowTitle(String followTitle) {
        this.followTitle = followTitle;
    }

    public void setForceupdate(Boolean forceupdate) {
        this.forceupdate = forceupdate;
    }

    public void setHomeBreaking(String homeBreaking) {
        this.homeBreaking = homeBreaking;
    }

    public void setHomeFeedSequence(String homeFeedSequence) {
        this.homeFeedSequence = homeFeedSequence;
    }

    public void setHpap(String hpap) {
        this.hpap = hpap;
    }

    public void setIE100IssueID(String iE100IssueID) {
        this.iE100IssueID = iE100IssueID;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setLpap(String lpap) {
        this.lpap = lpap;
    }

    public void setMyNewsTitle(String myNewsTitle) {
        this.myNewsTitle = myNewsTitle;
    }

    /**
     * The parameter is lower-case while the field is capitalised, so the plain assignment reaches
     * the field without needing this.
     */
    public void setNotificationCenterEnable(String notificationCenterEnable) {
        NotificationCenterEnable = notificationCenterEnable;
    }

    public void setShowPlanButton(String showPlanButton) {
        this.showPlanButton = showPlanButton;
    }

    public void setEvolokAppleSignIn(String evolokAppleSignIn) {
        this.evolokAppleSignIn = evolokAppleSignIn;
    }

    public void setEvolokGetToken(String evolokGetToken) {
        this.evolokGetToken = evolokGetToken;
    }

    public void setEvolokMeteringUrl(String evolokMeteringUrl) {
        this.evolokMeteringUrl = evolokMeteringUrl;
    }

    public void setEvolokNotifierUrl(String evolokNotifierUrl) {
        this.evolokNotifierUrl = evolokNotifierUrl;
    }

    public void setEvolokPaywallUrl(String evolokPaywallUrl) {
        this.evolokPaywallUrl = evolokPaywallUrl;
    }

    public void setEvolokSSOMyOrderURL(String evolokSSOMyOrderURL) {
        this.evolokSSOMyOrderURL = evolokSSOMyOrderURL;
    }

    public void setEvolokSSOUrl(String evolokSSOUrl) {
        this.evolokSSOUrl = evolokSSOUrl;
    }

    public void setSundayPlanId(String sundayPlanId) {
        this.sundayPlanId = sundayPlanId;
    }

    public void setUseEvolokSSO(String useEvolokSSO) {
        this.useEvolokSSO = useEvolokSSO;
    }

    /**
     * Named get plus the unchanged field name, so the lower-case e remains. Gson works on fields,
     * so these method names have no effect on JSON mapping.
     */
    public String getePaperEndTime() {
        return ePaperEndTime;
    }

    public String getePaperHighlight() {
        return ePaperHighlight;
    }

    public String getePaperServerTime() {
        return ePaperServerTime;
    }

    public String getePaperStartTime() {
        return ePaperStartTime;
    }

    public String getUaGeoIpUrl() {
        return uaGeoIpUrl;
    }

    public void setUaGeoIpUrl(String uaGeoIpUrl) {
        this.uaGeoIpUrl = uaGeoIpUrl;
    }

    public void setUaUserSubscription(String uaUserSubscription) {
        this.uaUserSubscription = uaUserSubscription;
    }

    public void setUaAPIUrl(String uaAPIUrl) {
        this.uaAPIUrl = uaAPIUrl;
    }

    public String getUaUserSubscription() {
        return uaUserSubscription;
    }

    public String getUaAPIUrl() {
        return uaAPIUrl;
    }

    public void setePaperEndTime(String ePaperEndTime) {
        this.ePaperEndTime = ePaperEndTime;
    }

    public void setePaperHighlight(String ePaperHighlight) {
        this.ePaperHighlight = ePaperHighlight;
    }

    public void setePaperServerTime(String ePaperServerTime) {
        this.ePaperServerTime = ePaperServerTime;
    }

    public void setePaperStartTime(String ePaperStartTime) {
        this.ePaperStartTime = ePaperStartTime;
    }

    public void setNotificationCenterURL(String notificationCenterURL) {
        this.notificationCenterURL = notificationCenterURL;
    }

    public String getSsoUserSubscription() {
        return ssoUserSubscription;
    }

    public String getSsoUserCentralToken() {
        return ssoUserCentralToken;
    }

    public String getSsoRedirectUrl() {
        return ssoRedirectUrl;
    }

    public String getSsoBaseUrl() {
        return ssoBaseUrl;
    }

    public String getSsoMyOrderURL() {
        return ssoMyOrderURL;
    }



    public void setSsoBaseUrl(String ssoBaseUrl) {
        this.ssoBaseUrl = ssoBaseUrl;
    }

    /**
     * The parameter is spelled sSOMyOrderURL while the field is ssoMyOrderURL. The differing names
     * let the assignment reach the field, and the explicit this. is kept anyway.
     */
    public void setSsoMyOrderURL(String sSOMyOrderURL) {
        this.ssoMyOrderURL = sSOMyOrderURL;
    }

    public void setSsoRedirectUrl(String ssoRedirectUrl) {
        this.ssoRedirectUrl = ssoRedirectUrl;
    }

    public void setSsoUserCentralToken(String ssoUserCentralToken) {
        this.ssoUserCentralToken = ssoUserCentralToken;
    }

    public void setSsoUserSubscription(String ssoUserSubscription) {
        this.ssoUserSubscription = ssoUserSubscription;
    }

    public void setEvolokSocialRedirectUrl(String evolokSocialRedirectUrl) {
        this.evolokSocialRedirectUrl = evolokSocialRedirectUrl;
    }

    public void setEvolokSubscriptionRedirectUrl(String evolokSubscriptionRedirectUrl) {
        this.evolokSubscriptionRedirectUrl = evolokSubscriptionRedirectUrl;
    }

    public void setTaboolaEnable(String taboolaEnable) {
        this.taboolaEnable = taboolaEnable;
    }

    public void setTermsURL(String termsURL) {
        this.termsURL = termsURL;
    }



    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }


    /**
     * Passing null is allowed and gives the same state as a missing JSON key, with the same
     * unboxing risk described for the field.
     */
    public void setVersioncode(Integer versioncode) {
        this.versioncode = versioncode;
    }

    public Integer getVersioncode() {
        return versioncode;
    }

    public void setAp1(String ap1) {
        this.ap1 = ap1;
    }

    public void setAp2(String ap2) {
        this.ap2 = ap2;
    }

    public String getAp1() {
        return ap1;
    }

    public String getAp2() {
        return ap2;
    }
}
