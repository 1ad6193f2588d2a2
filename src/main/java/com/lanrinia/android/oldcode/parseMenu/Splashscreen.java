/*
 * Serves as the Gson target for a large configuration object: each field maps one JSON key through
 * @SerializedName, and the class adds no logic, so all parsing, defaults and checks fall to
 * callers. Nearly every value is kept as a String, even where the content is a flag, a time, a
 * count or an id; only forceupdate is a Boolean and versioncode an Integer. The fields are
 * declared in two runs with a block of getters between them. This changes nothing for Gson or
 * Java, because binding goes by annotation and field order affects neither.
 */
package com.lanrinia.android.oldcode.parseMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and data serialized before the change then fails to read
 * back with InvalidClassException.
 */
public class Splashscreen implements Serializable
{

/**
 * The field keeps the underscore from its JSON key, and its accessors getBookmark_migrate and
 * setBookmark_migrate follow the same spelling. These are ordinary Java names, so renaming them
 * needs no change to the annotation.
 */
@SerializedName("bookmark_migrate")
@Expose
private String bookmark_migrate;
@SerializedName("post_bookmarkUrl")
@Expose
private String postBookmarkUrl;

/**
 * The field name starts with "get", so its getter is getGetBookmarkUrlWithLimit. Tools that infer
 * properties from getter names therefore see a property called getBookmarkUrlWithLimit, not
 * bookmarkUrlWithLimit.
 */
@SerializedName("get_bookmarkUrlWithLimit")
@Expose
private String getBookmarkUrlWithLimit;

/**
 * Kept as a String even though it acts as a switch: Gson stores a JSON true or false here as the
 * text "true" or "false". Callers must therefore compare strings rather than test a boolean, and
 * an absent key gives null, not false.
 */
@SerializedName("skipLoginEnable")
@Expose
private String skipLoginEnable;

@SerializedName("ssoUserCentralToken")
@Expose
private String ssoUserCentralToken;

@SerializedName("ssoUserSubscription")
@Expose
private String ssoUserSubscription;
@SerializedName("uaUserSubscription")
@Expose
private String uaUserSubscription;
/**
 * This field starts with a capital letter, while notificationCenterURL further down does not. The
 * two are bound to different keys and must not be merged by a rename.
 */
@SerializedName("NotificationCenterEnable")
@Expose
private String NotificationCenterEnable;
@SerializedName("aboutUsURL")
@Expose
private String aboutUsURL;
@SerializedName("privacyURL")
@Expose
private String privacyURL;
@SerializedName("termsURL")
@Expose
private String termsURL;
@SerializedName("NotificationCenterURL")
@Expose
private String notificationCenterURL;
/**
 * This field and those that follow, down to the uaAPIUrl key, are plain Strings. Nothing here
 * builds or validates a URL, so a malformed value reaches the caller unchanged.
 */
@SerializedName("evolokMeteringUrl")
@Expose
private String evolokMeteringUrl;
@SerializedName("evolokPaywallUrl")
@Expose
private String evolokPaywallUrl;
@SerializedName("evolokSSOUrl")
@Expose
private String evolokSSOUrl;
@SerializedName("evolokGetToken")
@Expose
private String evolokGetToken;
@SerializedName("evolokSubscriptionRedirectUrl")
@Expose
private String evolokSubscriptionRedirectUrl;
@SerializedName("evolokSocialRedirectUrl")
@Expose
private String evolokSocialRedirectUrl;
@SerializedName("evolokNotifierUrl")
@Expose
private String evolokNotifierUrl;
@SerializedName("evolokSSORedirectUrl")
@Expose
private String evolokSSORedirectUrl;
@SerializedName("evolokSSODigitalRedirectUrl")
@Expose
private String evolokSSODigitalRedirectUrl;
@SerializedName("evolokSSOMyOrderURL")
@Expose
private String evolokSSOMyOrderURL;
@SerializedName("evolokAppleSignIn")
@Expose
private String evolokAppleSignIn;
/**
 * Also a String, so any test against it compares text; null means the key was absent.
 */
@SerializedName("useEvolokSSO")
@Expose
private String useEvolokSSO;
@SerializedName("uaAPIUrl")
@Expose
private String uaAPIUrl;
@SerializedName("uaGeoIpUrl")
@Expose
private String uaGeoIpUrl;

@SerializedName("authorEmailText")
@Expose
private String authorEmailText;
@SerializedName("authorsAPIUrl")
@Expose
private String authorsAPIUrl;
@SerializedName("followTitle")
@Expose
private String followTitle;
@SerializedName("followDesc")
@Expose
private String followDesc;
@SerializedName("myNewsTitle")
@Expose
private String myNewsTitle;

@SerializedName("adLiteEnable")
@Expose
private String adLiteEnable;

/**
 * These sso fields are keys separate from the similarly named SSO fields above, each with its own
 * getter, so setting one group leaves the other untouched.
 */
@SerializedName("ssoBaseUrl")
@Expose
private String ssoBaseUrl;
@SerializedName("ssoRedirectUrl")
@Expose
private String ssoRedirectUrl;
@SerializedName("ssoMyOrderURL")
@Expose
private String ssoMyOrderURL;

@SerializedName("epaperSDKBaseUrl")
@Expose
private String epaperSDKBaseUrl;
@SerializedName("epaperAPIKey")
@Expose
private String epaperAPIKey;
/**
 * Stored as text. A caller that needs a number must parse it: Integer.parseInt("7") gives 7, but a
 * missing key gives null, which parseInt rejects with NumberFormatException.
 */
@SerializedName("defaultPreviousIssueDays")
@Expose
private String defaultPreviousIssueDays;
@SerializedName("IE100IssueID")
@Expose
private String iE100IssueID;

@SerializedName("sundayPlanId")
@Expose
private String sundayPlanId;
@SerializedName("showPlanButton")
@Expose
private String showPlanButton;

@SerializedName("ePaperHighlight")
@Expose
private String ePaperHighlight;

/**
 * The start, end and server times are three independent strings with no format fixed here.
 * Comparing the raw strings orders them correctly only when all three share one fixed-width,
 * ordered layout: "09:00" sorts before "17:00", but "9:00" sorts after "17:00". Otherwise the
 * caller must parse them first.
 */
@SerializedName("ePaperStartTime")
@Expose
private String ePaperStartTime;

@SerializedName("ePaperEndTime")
@Expose
private String ePaperEndTime;

@SerializedName("ePaperServerTime")
@Expose
private String ePaperServerTime;

/**
 * The getters for this field and the five declared after the getter block come before those
 * fields. Java allows this because a method body may name a field declared later in the class.
 */
@SerializedName("adsIOS")
@Expose
private String adsIOS;

public String getAdsIOS() {
return adsIOS;
}

public void setAdsIOS(String adsIOS) {
this.adsIOS = adsIOS;
}

public String getAdsAndroid() {
return adsAndroid;
}

public void setAdsAndroid(String adsAndroid) {
this.adsAndroid = adsAndroid;
}

public String getAdsLiteIOS() {
return adsLiteIOS;
}

public void setAdsLiteIOS(String adsLiteIOS) {
this.adsLiteIOS = adsLiteIOS;
}

public String getAdsLiteAndroid() {
return adsLiteAndroid;
}

public void setAdsLiteAndroid(String adsLiteAndroid) {
this.adsLiteAndroid = adsLiteAndroid;
}

public String getAdsHuawei() {
return adsHuawei;
}

public void setAdsHuawei(String adsHuawei) {
this.adsHuawei = adsHuawei;
}

public String getAdLiteWelcomePopup() {
return adLiteWelcomePopup;
}

public void setAdLiteWelcomePopup(String adLiteWelcomePopup) {
this.adLiteWelcomePopup = adLiteWelcomePopup;
}

@SerializedName("adsAndroid")
@Expose
private String adsAndroid;
@SerializedName("adsLiteIOS")
@Expose
private String adsLiteIOS;
@SerializedName("adsLiteAndroid")
@Expose
private String adsLiteAndroid;
@SerializedName("adsHuawei")
@Expose
private String adsHuawei;
@SerializedName("adLiteWelcomePopup")
@Expose
private String adLiteWelcomePopup;
@SerializedName("cssIOS")
@Expose
private String cssIOS;
@SerializedName("cssIOSNight")
@Expose
private String cssIOSNight;
@SerializedName("cssUpdateTime")
@Expose
private String cssUpdateTime;

@SerializedName("home_breaking")
@Expose
private String homeBreaking;
@SerializedName("home_feed_sequence")
@Expose
private String homeFeedSequence;
@SerializedName("hpap")
@Expose
private String hpap;
@SerializedName("lpap")
@Expose
private String lpap;
@SerializedName("ap1")
@Expose
private String ap1;
@SerializedName("ap2")
@Expose
private String ap2;
/**
 * A boxed Boolean: an absent key leaves null, so writing if (getForceupdate()) throws
 * NullPointerException on unboxing, while Boolean.TRUE.equals(getForceupdate()) does not. Gson
 * also reads a quoted "true" into this field, because its boolean adapter parses a JSON string.
 */
@SerializedName("forceupdate")
@Expose
private Boolean forceupdate;
/**
 * A boxed Integer with the same null rule as forceupdate. Gson accepts a number or a numeric
 * string such as "42", but a value with a fraction, such as 1.5, or one outside int range fails
 * the parse with JsonSyntaxException.
 */
@SerializedName("versioncode")
@Expose
private Integer versioncode;
/**
 * Unlike versioncode, the version values are text, and comparing them as strings puts "10" before
 * "9". A caller must split them and compare the parts as numbers.
 */
@SerializedName("ios_version")
@Expose
private String iosVersion;
@SerializedName("aos_version")
@Expose
private String aosVersion;

public String getBookmark_migrate() {
return bookmark_migrate;
}

public void setBookmark_migrate(String bookmark_migrate) {
this.bookmark_migrate = bookmark_migrate;
}

public String getPostBookmarkUrl() {
return postBookmarkUrl;
}

public void setPostBookmarkUrl(String postBookmarkUrl) {
this.postBookmarkUrl = postBookmarkUrl;
}

public String getGetBookmarkUrlWithLimit() {
return getBookmarkUrlWithLimit;
}

public void setGetBookmarkUrlWithLimit(String getBookmarkUrlWithLimit) {
this.getBookmarkUrlWithLimit = getBookmarkUrlWithLimit;
}

public String getSkipLoginEnable() {
return skipLoginEnable;
}

public void setSkipLoginEnable(String skipLoginEnable) {
this.skipLoginEnable = skipLoginEnable;
}

public String getSsoUserCentralToken() {
return ssoUserCentralToken;
}

public void setSsoUserCentralToken(String ssoUserCentralToken) {
this.ssoUserCentralToken = ssoUserCentralToken;
}

public String getSsoUserSubscription() {
return ssoUserSubscription;
}

public void setSsoUserSubscription(String ssoUserSubscription) {
this.ssoUserSubscription = ssoUserSubscription;
}

public String getUaUserSubscription() {
return uaUserSubscription;
}

public void setUaUserSubscription(String uaUserSubscription) {
this.uaUserSubscription = uaUserSubscription;
}

public String getNotificationCenterEnable() {
return NotificationCenterEnable;
}

public void setNotificationCenterEnable(String NotificationCenterEnable) {
this.NotificationCenterEnable = NotificationCenterEnable;
}

public String getAboutUsURL() {
return aboutUsURL;
}

public void setAboutUsURL(String aboutUsURL) {
this.aboutUsURL = aboutUsURL;
}

public String getPrivacyURL() {
return privacyURL;
}

public void setPrivacyURL(String privacyURL) {
this.privacyURL = privacyURL;
}

public String getTermsURL() {
return termsURL;
}

public void setTermsURL(String termsURL) {
this.termsURL = termsURL;
}

public String getNotificationCenterURL() {
return notificationCenterURL;
}

public void setNotificationCenterURL(String notificationCenterURL) {
this.notificationCenterURL = notificationCenterURL;
}

public String getEvolokMeteringUrl() {
return evolokMeteringUrl;
}

public void setEvolokMeteringUrl(String evolokMeteringUrl) {
this.evolokMeteringUrl = evolokMeteringUrl;
}

public String getEvolokPaywallUrl() {
return evolokPaywallUrl;
}

public void setEvolokPaywallUrl(String evolokPaywallUrl) {
this.evolokPaywallUrl = evolokPaywallUrl;
}

public String getEvolokSSOUrl() {
return evolokSSOUrl;
}

public void setEvolokSSOUrl(String evolokSSOUrl) {
this.evolokSSOUrl = evolokSSOUrl;
}

public String getEvolokGetToken() {
return evolokGetToken;
}

public void setEvolokGetToken(String evolokGetToken) {
this.evolokGetToken = evolokGetToken;
}

public String getEvolokSubscriptionRedirectUrl() {
return evolokSubscriptionRedirectUrl;
}

public void setEvolokSubscriptionRedirectUrl(String evolokSubscriptionRedirectUrl) {
this.evolokSubscriptionRedirectUrl = evolokSubscriptionRedirectUrl;
}

public String getEvolokSocialRedirectUrl() {
return evolokSocialRedirectUrl;
}

public void setEvolokSocialRedirectUrl(String evolokSocialRedirectUrl) {
this.evolokSocialRedirectUrl = evolokSocialRedirectUrl;
}

public String getEvolokNotifierUrl() {
return evolokNotifierUrl;
}

public void setEvolokNotifierUrl(String evolokNotifierUrl) {
this.evolokNotifierUrl = evolokNotifierUrl;
}

public String getEvolokSSORedirectUrl() {
return evolokSSORedirectUrl;
}

public void setEvolokSSORedirectUrl(String evolokSSORedirectUrl) {
this.evolokSSORedirectUrl = evolokSSORedirectUrl;
}

public String getEvolokSSODigitalRedirectUrl() {
return evolokSSODigitalRedirectUrl;
}

public void setEvolokSSODigitalRedirectUrl(String evolokSSODigitalRedirectUrl) {
this.evolokSSODigitalRedirectUrl = evolokSSODigitalRedirectUrl;
}

public String getEvolokSSOMyOrderURL() {
return evolokSSOMyOrderURL;
}

public void setEvolokSSOMyOrderURL(String evolokSSOMyOrderURL) {
this.evolokSSOMyOrderURL = evolokSSOMyOrderURL;
}

public String getEvolokAppleSignIn() {
return evolokAppleSignIn;
}

public void setEvolokAppleSignIn(String evolokAppleSignIn) {
this.evolokAppleSignIn = evolokAppleSignIn;
}

public String getUseEvolokSSO() {
return useEvolokSSO;
}

public void setUseEvolokSSO(String useEvolokSSO) {
this.useEvolokSSO = useEvolokSSO;
}

public String getUaAPIUrl() {
return uaAPIUrl;
}

public void setUaAPIUrl(String uaAPIUrl) {
this.uaAPIUrl = uaAPIUrl;
}

public String getUaGeoIpUrl() {
return uaGeoIpUrl;
}

public void setUaGeoIpUrl(String uaGeoIpUrl) {
this.uaGeoIpUrl = uaGeoIpUrl;
}

public String getAuthorEmailText() {
return authorEmailText;
}

public void setAuthorEmailText(String authorEmailText) {
this.authorEmailText = authorEmailText;
}

public String getAuthorsAPIUrl() {
return authorsAPIUrl;
}

public void setAuthorsAPIUrl(String authorsAPIUrl) {
this.authorsAPIUrl = authorsAPIUrl;
}

public String getFollowTitle() {
return followTitle;
}

public void setFollowTitle(String followTitle) {
this.followTitle = followTitle;
}

public String getFollowDesc() {
return followDesc;
}

public void setFollowDesc(String followDesc) {
this.followDesc = followDesc;
}

public String getMyNewsTitle() {
return myNewsTitle;
}

public void setMyNewsTitle(String myNewsTitle) {
this.myNewsTitle = myNewsTitle;
}

public String getSsoBaseUrl() {
return ssoBaseUrl;
}

public void setSsoBaseUrl(String ssoBaseUrl) {
this.ssoBaseUrl = ssoBaseUrl;
}

public String getSsoRedirectUrl() {
return ssoRedirectUrl;
}

public void setSsoRedirectUrl(String ssoRedirectUrl) {
this.ssoRedirectUrl = ssoRedirectUrl;
}

public String getSsoMyOrderURL() {
return ssoMyOrderURL;
}

public void setSsoMyOrderURL(String ssoMyOrderURL) {
this.ssoMyOrderURL = ssoMyOrderURL;
}

public String getEpaperSDKBaseUrl() {
return epaperSDKBaseUrl;
}

public void setEpaperSDKBaseUrl(String epaperSDKBaseUrl) {
this.epaperSDKBaseUrl = epaperSDKBaseUrl;
}

public String getEpaperAPIKey() {
return epaperAPIKey;
}

public void setEpaperAPIKey(String epaperAPIKey) {
this.epaperAPIKey = epaperAPIKey;
}

public String getDefaultPreviousIssueDays() {
return defaultPreviousIssueDays;
}

public void setDefaultPreviousIssueDays(String defaultPreviousIssueDays) {
this.defaultPreviousIssueDays = defaultPreviousIssueDays;
}

public String getIE100IssueID() {
return iE100IssueID;
}

public void setIE100IssueID(String iE100IssueID) {
this.iE100IssueID = iE100IssueID;
}

public String getSundayPlanId() {
return sundayPlanId;
}

public void setSundayPlanId(String sundayPlanId) {
this.sundayPlanId = sundayPlanId;
}

public String getShowPlanButton() {
return showPlanButton;
}

public void setShowPlanButton(String showPlanButton) {
this.showPlanButton = showPlanButton;
}

public String getePaperHighlight() {
return ePaperHighlight;
}

public void setePaperHighlight(String ePaperHighlight) {
this.ePaperHighlight = ePaperHighlight;
}

public String getePaperStartTime() {
return ePaperStartTime;
}

public void setePaperStartTime(String ePaperStartTime) {
this.ePaperStartTime = ePaperStartTime;
}

public String getePaperEndTime() {
return ePaperEndTime;
}

public void setePaperEndTime(String ePaperEndTime) {
this.ePaperEndTime = ePaperEndTime;
}

public String getePaperServerTime() {
return ePaperServerTime;
}

public void setePaperServerTime(String ePaperServerTime) {
this.ePaperServerTime = ePaperServerTime;
}

public String getCssIOS() {
return cssIOS;
}

public void setCssIOS(String cssIOS) {
this.cssIOS = cssIOS;
}

public String getCssIOSNight() {
return cssIOSNight;
}

public void setCssIOSNight(String cssIOSNight) {
this.cssIOSNight = cssIOSNight;
}

public String getCssUpdateTime() {
return cssUpdateTime;
}

public void setCssUpdateTime(String cssUpdateTime) {
this.cssUpdateTime = cssUpdateTime;
}

public String getAdLiteEnable() {
return adLiteEnable;
}

public void setAdLiteEnable(String adLiteEnable) {
this.adLiteEnable = adLiteEnable;
}

public String getHomeBreaking() {
return homeBreaking;
}

public void setHomeBreaking(String homeBreaking) {
this.homeBreaking = homeBreaking;
}

public String getHomeFeedSequence() {
return homeFeedSequence;
}

public void setHomeFeedSequence(String homeFeedSequence) {
this.homeFeedSequence = homeFeedSequence;
}

public String getHpap() {
return hpap;
}

public void setHpap(String hpap) {
this.hpap = hpap;
}

public String getLpap() {
return lpap;
}

public void setLpap(String lpap) {
this.lpap = lpap;
}

public String getAp1() {
return ap1;
}

public void setAp1(String ap1) {
this.ap1 = ap1;
}

public String getAp2() {
return ap2;
}

public void setAp2(String ap2) {
this.ap2 = ap2;
}

public Boolean getForceupdate() {
return forceupdate;
}

public void setForceupdate(Boolean forceupdate) {
this.forceupdate = forceupdate;
}

public Integer getVersioncode() {
return versioncode;
}

public void setVersioncode(Integer versioncode) {
this.versioncode = versioncode;
}

public String getIosVersion() {
return iosVersion;
}

public void setIosVersion(String iosVersion) {
this.iosVersion = iosVersion;
}

/**
 * Like every getter in this class, it returns the stored reference, which is null when the key was
 * missing from the JSON.
 */
public String getAosVersion() {
return aosVersion;
}

public void setAosVersion(String aosVersion) {
this.aosVersion = aosVersion;
}

}
