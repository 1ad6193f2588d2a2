package com.lanrinia.android.oldcode.parser;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.UserAgentInterceptor;
import com.lanrinia.android.oldcode.JsonParser.ApiInterface;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.parseMenu.Menu;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParser {

    /**
     * Receives true only after every category table below has been rewritten. It receives false
     * when the request fails, when the app-version insert throws, or when any step of the main
     * block throws. No call is made for a non-200 response, a null body or a missing splashscreen
     * block.
     */
    public interface CallbackMenu{ void onDataLoaded(boolean val); }

    /*** retofit api and parsing  ***/


    // FOR MENU
    public static void parseCategoryFromFeed(final CallbackMenu callbackMenu, final Context context){
        // Build a OkHTTP client
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Only the connect timeout is raised. Read and write timeouts keep OkHttp's defaults.
        client.connectTimeout(30, TimeUnit.SECONDS);  // wait on the client to connect to the web service
        // The interceptor applies to every request made through this client.
        client.addInterceptor(new UserAgentInterceptor());
        // Build a retrofit instance that parses the response
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://menu-feed.example/app-feed-2018/live/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The relative path is resolved against the base URL, which Retrofit requires to end in
        // "/".
        Call<Menu> call = retrofit.create(ApiInterface.class).getMenu("menu.json");
        // The call runs off the calling thread. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so all the storage work below runs there.
        call.enqueue(new Callback<Menu>() {
            @Override
            public void onResponse(Call<Menu> call, Response<Menu> response) {
                // Only an exact 200 is parsed. Other 2xx codes are ignored, like errors.
                if (response.code() == 200 && response.body() != null) {
                    Menu obj = response.body();

                    // The whole menu is cached as JSON first. It stays stored even if every later
                    // step fails.
                    SharedPrefManager.write("menu", new Gson().toJson(obj));

                    // This runs before the splashscreen check, so it happens for any 200 response
                    // with a body.
                    getLanguageApiResponse(obj.getLanguage().getLanguage_api());

                    ArrayList<CategoriesBean> cArray = new ArrayList<>();
                    ArrayList<CategoriesBean> cArrayCities = new ArrayList<>();
                    ArrayList<CategoriesBean> cArrayPhotos = new ArrayList<>();
                    ArrayList<CategoriesBean> cArrayVideos = new ArrayList<>();

                    // These flags make sure each grouped key (city, photos, videos, audio) adds
                    // only one header row to the category list. Sublists from every section
                    // sharing that key still build up in their own lists.
                    int cityF = 0;
                    int photosF = 0;
                    int videosF = 0;
                    int audioF = 0;

                    // Everything below depends on the splashscreen block. Without it, only the
                    // cached "menu" JSON and the language call above happen.
                    if (obj.getSplashscreen() != null) {

                        try {
                            // This runs before any setting is stored. If it fails, the response is
                            // dropped entirely and false is reported.
                            IEApplication.db.insertAppVersion(obj.getSplashscreen().getAosVersion());
                        } catch (Exception e) {
                            callbackMenu.onDataLoaded(false);
                            e.printStackTrace();
                            return;
                        }

                        // Notification center visibility stays "visible" when the flag can't be read
                        String notificationGone = "visible";
                        try {
                            // Only "YES" (any case) keeps the notification center visible. Any
                            // other value, including an empty one, hides it.
                            if (obj.getSplashscreen().getNotificationCenterEnable().equalsIgnoreCase("YES")) {
                                notificationGone = "visible";
                            } else {
                                notificationGone = "gone";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Bookmarks

                        try {
                            // One try covers every read of the nested feed objects (election
                            // widget, liveblog, show/hide, user journey, base API calls,
                            // scorecard, detail, visual stories). A null in any of them stops all
                            // later writes and the table rebuild, and reports false. Values
                            // already written under SharedPrefManager before that point are kept.
                            SharedPrefManager.write("bookmarkMigrationApi", obj.getSplashscreen().getBookmark_migrate());
                            //Save Bookmark API
                            SharedPrefManager.write("bookmarkSaveApi", obj.getSplashscreen().getPostBookmarkUrl());
                            //Remove Bookmark API
                            SharedPrefManager.write("bookmarkRemoveApi", obj.getSplashscreen().getPostBookmarkUrl());
                            //Get Bookmark API
                            SharedPrefManager.write("bookmarkGetApi", obj.getSplashscreen().getGetBookmarkUrlWithLimit());

                            //Election Widget URl
                            SharedPrefManager.write("electionUrl", obj.getElectionWidget().getElectionurl());
                            SharedPrefManager.write("electionFieldUrl", obj.getElectionWidget().getElectionurl());
                            SharedPrefManager.write("electionDetailScreenUrl", obj.getElectionWidget().getElectionDetailScreenUrl());
                            SharedPrefManager.write("isElectionWidgetEnable", "NO");

                            // The null check guards the Boolean unboxing. A missing flag is stored
                            // as "NO".
                            if (obj.getElectionWidget().getElectionFieldEnable() != null && obj.getElectionWidget().getElectionFieldEnable() == true) {
                                SharedPrefManager.write("isElectionFieldEnable", "YES");
                            }else {
                                SharedPrefManager.write("isElectionFieldEnable", "NO");
                            }

                            //LiveBlog API New
                            SharedPrefManager.write("liveBlogNewApi", obj.getLiveblog().getLiveBlogApiNew());

                            //Article Page Detail's Visibility Set
                            SharedPrefManager.write("isBylineVisible", obj.getShowHide().getByLine());
                            SharedPrefManager.write("isEditedByVisible", obj.getShowHide().getEditedBy());
                            SharedPrefManager.write("isReportedByVisible", obj.getShowHide().getReportedBy());
                            SharedPrefManager.write("isCuratedByVisible", obj.getShowHide().getCuratedBy());
                            SharedPrefManager.write("isAgencyByVisible", obj.getShowHide().getAgencyBy());
                            SharedPrefManager.write("isInputByVisible", obj.getShowHide().getInputBy());
                            SharedPrefManager.write("isPrintWebAuthorVisible", obj.getShowHide().getPrintWebAuthor());
                            SharedPrefManager.write("isHiddenAuthorVisible", obj.getShowHide().getHiddenAuthor());

                            SharedPrefManager.write("is_login_skip_enable", obj.getSplashscreen().getSkipLoginEnable());
                            SharedPrefManager.write("sso_user_central_token", obj.getSplashscreen().getSsoUserCentralToken());
                            SharedPrefManager.write("ssoUserSubscription", obj.getSplashscreen().getSsoUserSubscription());
                            SharedPrefManager.write("uaUserSubscription", obj.getSplashscreen().getUaUserSubscription());
                            SharedPrefManager.write("isNotificationVisible", notificationGone);

                            SharedPrefManager.write("isUserJourneyEnable", obj.getUserJourney().getUserJourneyActive());
                            SharedPrefManager.write("userJourneyApi", obj.getUserJourney().getUserJourneyApi());

                            // This is a separate preferences file from the SharedPrefManager
                            // store. Readers of the keys written through this editor must open
                            // "pref_parsing".
                            SharedPreferences pref = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);


                            SharedPrefManager.write("EVOLOK_SSO_MY_ORDER_URL", obj.getSplashscreen().getEvolokSSOMyOrderURL());
                            SharedPrefManager.write("EVOLOK_SSO_REDIRECT_URL", obj.getSplashscreen().getEvolokSSORedirectUrl());
                            SharedPrefManager.write("EVOLOK_SSO_DIGITAL_REDIRECT_URL", obj.getSplashscreen().getEvolokSSODigitalRedirectUrl());
                            SharedPrefManager.write("EVOLOK_SOCIAL_REDIRECT_URL", obj.getSplashscreen().getEvolokSocialRedirectUrl());
                            SharedPrefManager.write("EVOLOK_NOTIFIER_URL", obj.getSplashscreen().getEvolokNotifierUrl());
                            SharedPrefManager.write("EVOLOK_GET_TOKEN", obj.getSplashscreen().getEvolokGetToken());
                            SharedPrefManager.write("EVOLOK_SSO_USE", obj.getSplashscreen().getUseEvolokSSO());
                            SharedPrefManager.write("EVOLOK_SSO_URL", obj.getSplashscreen().getEvolokSSOUrl());
                            SharedPrefManager.write("EVOLOK_METERING_URL", obj.getSplashscreen().getEvolokMeteringUrl());
                            SharedPrefManager.write("UA_GEO_IP_URL", obj.getSplashscreen().getUaGeoIpUrl());

                            SharedPrefManager.write("indian_express_server", obj.getBaseAPICalls().getLanriNiaServer());

                            SharedPrefManager.write("scorecard_url", obj.getScorecard().getScorecard_api());

                            String cdnAppServerBaseUrl = obj.getBaseAPICalls().getCdnAppServer();
                            String lanriNiaServerBaseUrl = obj.getBaseAPICalls().getLanriNiaServer();
                            String epaperServerBaseUrl = obj.getBaseAPICalls().getEpaperServer();
                            String mobileAppServerBaseUrl = obj.getBaseAPICalls().getMobileAppsServer();

                            String epaper_server_time = obj.getSplashscreen().getePaperServerTime();
                            String epaper_end_time = obj.getSplashscreen().getePaperEndTime();
                            String epaper_start_time = obj.getSplashscreen().getePaperStartTime();
                            String epaper_highlight = obj.getSplashscreen().getePaperHighlight();
                            String epaper_api_key = obj.getSplashscreen().getEpaperAPIKey();
                            String show_plans = obj.getSplashscreen().getShowPlanButton();
                            String sunday_plan_id = obj.getSplashscreen().getSundayPlanId();
                            String ie100IssueID = obj.getSplashscreen().getIE100IssueID();
                            String defaultPreviousDays = obj.getSplashscreen().getDefaultPreviousIssueDays();
                            String epaper_sdk_base_url = obj.getSplashscreen().getEpaperSDKBaseUrl();
                            String sso_redirect_url = obj.getSplashscreen().getSsoRedirectUrl();
                            String ssp_base_url = obj.getSplashscreen().getSsoBaseUrl();

                            String ap2 = obj.getSplashscreen().getAp2();
                            String ap1 = obj.getSplashscreen().getAp1();
                            String lpap = obj.getSplashscreen().getLpap();
                            String hpap = obj.getSplashscreen().getHpap();
                            String ads_android = obj.getSplashscreen().getAdsAndroid();
                            // A trailing "/" is appended. For example, "notify" becomes "notify/".
                            String notification_widget = obj.getAppNotificationWidget().getNotification_api() + "/";

                            //HOME SCREEN SET UP
                            List<String> customHomeList = obj.getCustomizeUserTopics();
                            List<String> defaultHomeList = obj.getDefaultTopics();

                            String sHomeFeedSequence = obj.getSplashscreen().getHomeFeedSequence();
                            Boolean forceUpdate = obj.getSplashscreen().getForceupdate();
                            String notification_url = obj.getSplashscreen().getNotificationCenterURL();

                            // Only the first path segment of each relative API is kept, and the
                            // result ends in "/". For example, server "S" with relativeAPI
                            // "article/get" gives "S/article/". A relativeAPI that starts with "/"
                            // gives "S//".
                            String sinlgePostURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getArticle().getRelativeAPI().split("/")[0] + "/";
                            String galleryURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getPhoto().getRelativeAPI().split("/")[0] + "/";
                            String videoURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getVideo().getRelativeAPI().split("/")[0] + "/";
                            String singlepodcastURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getAudio().getRelativeAPI().split("/")[0] + "/";
                            String searchURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getSearch().getRelativeAPI().split("/")[0] + "/";
                            String relatedVideoURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getRelated().getRelativeAPI().split("/")[0] + "/";
                            String authorURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getAuthor().getRelativeAPI().split("/")[0] + "/";
                            String authorbySLUGURL = lanriNiaServerBaseUrl + "/" + obj.getDetail().getAuthorbyslug().getRelativeAPI().split("/")[0] + "/";
                            String liveBlogApi = obj.getLiveblog().getLiveblogApi();
                            String liveBlogActive = obj.getLiveblog().getLiveblogActive();
                            String aboutusURL = obj.getSplashscreen().getAboutUsURL();
                            String privacyURL = obj.getSplashscreen().getPrivacyURL();
                            String termsURL = obj.getSplashscreen().getTermsURL();
                            String authorsAPIUrl= obj.getSplashscreen().getAuthorsAPIUrl();

                            // Nothing put on this editor reaches the "pref_parsing" file until
                            // apply() below. If an exception is thrown before then, none of these
                            // keys change.
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("PREF_HOME_FEED_SEQUENCE", sHomeFeedSequence);

                            StringBuilder sDefaultTopics = new StringBuilder();
                            StringBuilder sCustomizeTopics = new StringBuilder();

                            // Every topic is followed by a comma, including the last one. For
                            // example, ["a","b"] gives "a,b,", and an empty list gives "".
                            for (int i = 0; i < defaultHomeList.size(); i++) {
                                sDefaultTopics.append(defaultHomeList.get(i)).append(",");
                            }
                            for (int i = 0; i < customHomeList.size(); i++) {
                                sCustomizeTopics.append(customHomeList.get(i)).append(",");
                            }

                            editor.putString("PREF_DEFAULT_TOPICS", sDefaultTopics.toString());

                            editor.putString("prefCustomHome", mobileAppServerBaseUrl);
                            editor.putString("prefGalleryUrl", galleryURL);
                            editor.putString("prefRelatedVideoUrl", relatedVideoURL);
                            editor.putString("prefSingleVideoUrl", videoURL);
                            editor.putString("prefSinglepostUrl", sinlgePostURL);
                            editor.putString("prefSinglepodcastUrl", singlepodcastURL);
                            editor.putString("prefSearchUrl", searchURL);
                            editor.putString("prefRelatedUrl", relatedVideoURL);
                            editor.putString("prefAuthorProfileURL", authorURL);
                            editor.putString("prefAuthorBySlugPostsURL", authorbySLUGURL);
                            editor.putString("prefLiveBlogApi", liveBlogApi);
                            editor.putString("prefLiveBlogActive", liveBlogActive);
                            editor.putString("prefAboutus", aboutusURL);
                            editor.putString("prefPrivacy", privacyURL);
                            editor.putString("prefTermsconditions", termsURL);
                            editor.putString("notificationUrl", notification_url);
                            // putBoolean unboxes forceUpdate, so a missing forceupdate flag throws
                            // here. The editor is then never applied, and control jumps to the
                            // outer catch.
                            editor.putBoolean("force_app_update", forceUpdate);
                            editor.putString("widget_url", notification_widget);
                            editor.putString("ads_android_url", ads_android);
                            editor.putString("hpap_url", hpap);
                            editor.putString("lpap_url", lpap);
                            editor.putString("ap1_url", ap1);
                            editor.putString("ap2_url", ap2);
                            editor.putString("PREF_SSP_BASE_URL", ssp_base_url);
                            editor.putString("PREF_SSO_REDIRECT_URL", sso_redirect_url);
                            editor.putString("PREF_EPAPER_SDK_BASE_URL", epaper_sdk_base_url);
                            editor.putString("PREF_DEFAULT_PREVIOUS_DAY_ISSUES", defaultPreviousDays);
                            editor.putString("PREF_IE100_ISSUE_ID", ie100IssueID);
                            editor.putString("PREF_SUNDAY_PLAN_ID", sunday_plan_id);
                            editor.putString("PREF_SHOW_PLAN_BUTTON", show_plans);
                            editor.putString("PREF_EPAPER_API_KEY", epaper_api_key);
                            editor.putString("ads_lite_android_url", obj.getSplashscreen().getAdsLiteAndroid());
                            editor.putString("PREF_EPAPER_HIGHLIGHT", epaper_highlight);
                            editor.putString("PREF_EPAPER_START_TIME", epaper_start_time);
                            editor.putString("PREF_EPAPER_END_TIME", epaper_end_time);
                            editor.putString("PREF_EPAPER_SERVER_TIME", epaper_server_time);
                            editor.putString("PREF_SSO_ORDER_URL", obj.getSplashscreen().getSsoMyOrderURL());
                            editor.putString("PREF_HOME_BREAKING_URL", obj.getSplashscreen().getHomeBreaking());
                            editor.putString("PREF_VISUAL_STORY_ENABLE", obj.getVisualStories().getVisualActive());
                            editor.putString("PREF_VISUAL_STORY_URL", obj.getVisualStories().getVisualApi());
                            editor.putString("PREF_UA_API_URL", obj.getSplashscreen().getUaAPIUrl());
                            editor.putString("PREF_authorsAPIUrl",authorsAPIUrl);
                            editor.putString("PREF_FOLLOW_TITLE",obj.getSplashscreen().getFollowTitle());
                            editor.putString("PREF_FOLLOW_DESC",obj.getSplashscreen().getFollowDesc());
                            editor.putString("PREF_MY_NEWS_TITLE",obj.getSplashscreen().getMyNewsTitle());
                            // apply() updates the in-memory values at once and writes to disk in
                            // the background.
                            editor.apply();


                            SharedPrefManager.write("ad_lite_plan_enable",obj.getSplashscreen().getAdLiteEnable());
                            SharedPrefManager.write("welcome_popup_json_url",obj.getSplashscreen().getAdLiteWelcomePopup());


                            //==> iFrame Widget
                            if(obj.getiFrameWidget()!=null){
                                SharedPrefManager.write("isIFrameEnable",obj.getiFrameWidget().getiFrameEnable());
                                SharedPrefManager.write("iFrameUrl",obj.getiFrameWidget().getiFrameUrl());
                                SharedPrefManager.write("iFrameRedirectionUrl",obj.getiFrameWidget().getiFrameRedirectionUrl());
                                // The height is stored as text, so readers must parse it back.
                                SharedPrefManager.write("iFrameHeight",String.valueOf(obj.getiFrameWidget().getiFrameHeight()));
                            }

                            //User Tracking Url

                            if (obj.getUserTracking() != null) {
                                SharedPrefManager.write("userInterestSave", obj.getUserTracking().getUserInterestSave());
                                SharedPrefManager.write("userInterestFetch", obj.getUserTracking().getUserInterestFetch());                                    }

                            // The UI strings have their own try. A failure part-way keeps the
                            // strings already written, skips the rest, and lets parsing continue.
                            try {
                                SharedPrefManager.write("PREMIUM_HELP_SUBHEADER",obj.getUiString().getHelpSubHeader());
                                SharedPrefManager.write("PREMIUM_HELP_DESC",obj.getUiString().getHelpDesc());
                                SharedPrefManager.write("PREMIUM_HELP_HEADER",obj.getUiString().getHelpHeader());


                                SharedPrefManager.write("PREMIUM_ALREADY_USER_DESC",obj.getUiString().getAlreadyUserDesc());
                                SharedPrefManager.write("PREMIUM_ALREADY_USER_TITLE",obj.getUiString().getAlreadyUserTitle());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNIN_DESC",obj.getUiString().getThanksSigninDesc());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNIN_TITLE",obj.getUiString().getThanksSigninTitle());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNUP_DESC",obj.getUiString().getThanksSignupDesc());
                                SharedPrefManager.write("PREMIUM_THANKS_SIGNUP_TITLE",obj.getUiString().getThanksSignupTitle());

                                SharedPrefManager.write("PREMIUM_TEXT",obj.getUiString().getPremiumText());
                                // The margin is stored as text, like the iFrame height.
                                SharedPrefManager.write("PREMIUM_MARGIN",String.valueOf(obj.getUiString().getPremiumMargin()));
                                SharedPrefManager.write("PREMIUM_SIGNUP_TITLE",obj.getUiString().getSignupTitle());
                                SharedPrefManager.write("PREMIUM_SIGNUP_DESC",obj.getUiString().getSignupDesc());
                                SharedPrefManager.write("PREMIUM_ALREADY_MEMBER",obj.getUiString().getAlreadyMember());
                                SharedPrefManager.write("PREMIUM_LOGIN_TITLE",obj.getUiString().getLoginTitle());
                                SharedPrefManager.write("PREMIUM_LOGIN_DESC",obj.getUiString().getLoginDesc());
                                SharedPrefManager.write("PREMIUM_NOT_MEMBER",obj.getUiString().getNotMember());

                                SharedPrefManager.write("PREMIUM_OTP_TITLE",obj.getUiString().getOtpTitle());
                                SharedPrefManager.write("PREMIUM_OTP_DESC",obj.getUiString().getOtpDesc());
                                SharedPrefManager.write("PREMIUM_OTP_ISSUE",obj.getUiString().getOtpIssue());

                                SharedPrefManager.write("PREMIUM_FP_TITLE",obj.getUiString().getFpTitle());
                                SharedPrefManager.write("PREMIUM_FP_DESC",obj.getUiString().getFpDesc());
                                SharedPrefManager.write("PREMIUM_HAVE_CREDENTIALS",obj.getUiString().getHaveCredentials());

                            }catch (Exception e){
                            }


                            // Each section's URL prefix depends on its base API. cdnAppServer adds
                            // topStories, epaperServer adds the listing, and lanriNiaServer
                            // adds the listing unless it is a webview. Any other base gets the
                            // bare CDN base.
                            for (int i = 0; i < obj.getSections().size(); i++) {
                                String sCatName = "";
                                String sCatUrl = "";

                                CategoriesBean categoriesBean = new CategoriesBean();
                                sCatName = obj.getSections().get(i).getName();


                                String key = obj.getSections().get(i).getKey();

                                // getBaseAPI() must be non-null for every section. A null here
                                // throws and aborts the whole rebuild.
                                if (obj.getSections().get(i).getBaseAPI().equalsIgnoreCase("cdnAppServer")) {
                                    sCatUrl = cdnAppServerBaseUrl + obj.getSections().get(i).getTopStories();
                                }else if (obj.getSections().get(i).getBaseAPI().equalsIgnoreCase("epaperServer")) {
                                    sCatUrl = epaperServerBaseUrl + obj.getSections().get(i).getListing();
                                }else if (obj.getSections().get(i).getBaseAPI().equalsIgnoreCase("lanriNiaServer")) {
                                    // For webview sections, the listing is used as a full URL with
                                    // no server prefix.
                                    if(key.equalsIgnoreCase("webview")) {
                                        sCatUrl = obj.getSections().get(i).getListing();
                                    }else {
                                        if (obj.getSections().get(i).getWebview() != null && obj.getSections().get(i).getWebview().equalsIgnoreCase("yes")) {
                                            sCatUrl = obj.getSections().get(i).getListing();
                                        }else {
                                            sCatUrl = lanriNiaServerBaseUrl + obj.getSections().get(i).getListing();
                                        }
                                    }
                                }else {
                                    sCatUrl = cdnAppServerBaseUrl;
                                }


                                // Sections whose key fails isKeyExistInMenu are skipped, along
                                // with all their sub-items.
                                if (isKeyExistInMenu(obj.getMenu(), key)) {
                                    if (key.equalsIgnoreCase("city")) {
                                        if (cityF == 0) {
                                            cityF = 1;
                                            // The city header gets a fixed label and an empty URL.
                                            // Its entries are the sub-items stored in the city
                                            // table.
                                            categoriesBean.setsCategory("City News");
                                            categoriesBean.setsUrl("");
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }
                                        for (int k = 0; k < obj.getSections().get(i).getSubList().size(); k++) {

                                            CategoriesBean categoriesBean1 = new CategoriesBean();
                                            categoriesBean1.setsCategory(obj.getSections().get(i).getSubList().get(k).getName());
                                            // Sub-item URLs always use the lanriNiaServer
                                            // base, whatever the parent section's base API is.
                                            categoriesBean1.setsUrl(lanriNiaServerBaseUrl + obj.getSections().get(i).getSubList().get(k).getListing());

                                            cArrayCities.add(categoriesBean1);

                                        }

                                    } else if (key.equalsIgnoreCase("photos")) {
                                        if (photosF == 0) {
                                            photosF = 1;
                                            categoriesBean.setsCategory("Photo Gallery");
                                            categoriesBean.setsUrl("");
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }
                                        for (int k = 0; k < obj.getSections().get(i).getSubList().size(); k++) {
                                            CategoriesBean categoriesBean1 = new CategoriesBean();

                                            categoriesBean1.setsCategory(obj.getSections().get(i).getSubList().get(k).getName());
                                            categoriesBean1.setsUrl(lanriNiaServerBaseUrl + obj.getSections().get(i).getSubList().get(k).getListing());
                                            cArrayPhotos.add(categoriesBean1);
                                        }

                                    } else if (key.equalsIgnoreCase("videos")) {
                                        if (videosF == 0) {
                                            videosF = 1;
                                            // Unlike the city and photos headers, the videos
                                            // header keeps the section's own name.
                                            categoriesBean.setsCategory(sCatName);
                                            categoriesBean.setsUrl("");
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }

                                        for (int k = 0; k < obj.getSections().get(i).getSubList().size(); k++) {
                                            CategoriesBean categoriesBean1 = new CategoriesBean();
                                            categoriesBean1.setsCategory(obj.getSections().get(i).getSubList().get(k).getName());
                                            categoriesBean1.setsUrl(lanriNiaServerBaseUrl + obj.getSections().get(i).getSubList().get(k).getListing());
                                            cArrayVideos.add(categoriesBean1);
                                        }

                                    } else if (sCatName.toLowerCase().startsWith("Audio")) {
                                        if (audioF == 0) {
                                            audioF = 1;
                                            categoriesBean.setsCategory("Audio");
                                            categoriesBean.setsUrl(sCatUrl);
                                            categoriesBean.setKey(key);
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }
                                    }else {


                                        try {

                                            categoriesBean.setsCategory(sCatName);
                                            categoriesBean.setsUrl(sCatUrl);
                                            categoriesBean.setKey(key);
                                            categoriesBean.setWebview(obj.getSections().get(i).getWebview());
                                            categoriesBean.setColor("");
                                            categoriesBean.setIcon("");
                                            cArray.add(categoriesBean);
                                        }catch (Exception e){}
                                    }
                                }
                            }


                            ArrayList<CategoriesBean> arrayList = new ArrayList<>();
                            try {
                                // A null top menu throws here, but this catch is local, so the
                                // category tables below are still rebuilt.
                                if (obj.getTopMenu().size() > 0) {
                                    for (int i = 0; i < obj.getTopMenu().size(); i++) {
                                        CategoriesBean categoriesBean = new CategoriesBean();
                                        // Names, keys and listings are trimmed before storage.
                                        // Keys are also trimmed before being compared.
                                        categoriesBean.setsCategoryName(obj.getTopMenu().get(i).getName().trim());

                                        if(obj.getTopMenu().get(i).getWebview()!=null){
                                            categoriesBean.setWebview(obj.getTopMenu().get(i).getWebview().trim());
                                        }

                                        // A "webview" key, or a webview flag of "yes", means the
                                        // listing is already a full URL.
                                        if(obj.getTopMenu().get(i).getKey().trim().equalsIgnoreCase("webview")){
                                            categoriesBean.setsUrl(obj.getTopMenu().get(i).getListing().trim());
                                        }else {
                                            if (obj.getTopMenu().get(i).getWebview() != null && obj.getTopMenu().get(i).getWebview().trim().equalsIgnoreCase("yes")) {
                                                categoriesBean.setsUrl(obj.getTopMenu().get(i).getListing().trim());
                                            }else {
                                                categoriesBean.setsUrl(lanriNiaServerBaseUrl + obj.getTopMenu().get(i).getListing().trim());
                                            }
                                        }
                                        // The item's key travels in the isSelected field. It fills
                                        // the same argument slot as "home" does for the Top News
                                        // row.
                                        categoriesBean.setIsSelected(obj.getTopMenu().get(i).getKey().trim());

                                        if(obj.getTopMenu().get(i).getTopStories()!=null){
                                            // Top stories get a "/" between the base and the path,
                                            // but the listing above is joined directly. For
                                            // example, base "S" with listing "/india" gives
                                            // "S/india", and topStories "india" also gives
                                            // "S/india".
                                            categoriesBean.setTopStories(lanriNiaServerBaseUrl + "/" + obj.getTopMenu().get(i).getTopStories());
                                        }else{
                                            categoriesBean.setTopStories("");
                                        }

                                        arrayList.add(categoriesBean);
                                    }

                                    // The top-link table is replaced only when the feed gave at
                                    // least one top-menu item. Otherwise the old rows stay.
                                    if (arrayList.size() > 0) {
                                        IEApplication.db.deleteCategoryDataToplinks("toplink_topic");
                                        // "Top News" is always the first top-link row, built from
                                        // the first section's top stories. With no sections, the
                                        // index throws after the table has already been cleared.
                                        // That exception is caught just below, so the category
                                        // tables still get rebuilt.
                                        IEApplication.db.insertToplinksMenu("toplink_topic", "Top News", cdnAppServerBaseUrl + obj.getSections().get(0).getTopStories(), "home", "", "no");
                                        for (int k = 0; k < arrayList.size(); k++) {
                                            IEApplication.db.insertToplinksMenu("toplink_topic", arrayList.get(k).getsCategoryName(), arrayList.get(k).getsUrl(), arrayList.get(k).getIsSelected(),arrayList.get(k).getTopStories(),arrayList.get(k).getWebview());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Any exception during the table rebuild reports false. Tables
                            // rewritten before the failure keep their new rows.
                            try {
                                if (cArray.size() > 0) {

                                    // The old rows are cleared only when the new list has entries.
                                    // An empty section list leaves the previous categories in
                                    // place.
                                    IEApplication.db.deleteCategoryData();
                                    for (int i = 0; i < cArray.size(); i++) {
                                        if(cArray.get(i).getKey().equalsIgnoreCase("notification-center")) {
                                            // This reads back the value written under
                                            // "isNotificationVisible" earlier in this response, so
                                            // that write must stay ahead of this loop. When the
                                            // value is "gone", the notification-center row is left
                                            // out of the category table.
                                            if (!SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
                                                IEApplication.db.insertCategory(cArray.get(i).getsCategory().trim(), cArray.get(i).getsUrl(), cArray.get(i).getKey(),cArray.get(i).getWebview());
                                            }
                                        } else {
                                            IEApplication.db.insertCategory(cArray.get(i).getsCategory().trim(), cArray.get(i).getsUrl(), cArray.get(i).getKey(),cArray.get(i).getWebview());
                                        }
                                    }
                                }
                                // Each sublist table (city, photos, videos) is replaced only when
                                // new entries exist for it. The sub-item beans never get a key
                                // set, so the key passed for them is whatever a new CategoriesBean
                                // holds.
                                if (cArrayCities.size() > 0) {
                                    IEApplication.db.deleteCities("city");
                                    for (int i = 0; i < cArrayCities.size(); i++) {
                                        IEApplication.db.insertCities("city", cArrayCities.get(i).getsCategory(), cArrayCities.get(i).getsUrl(), cArrayCities.get(i).getKey());
                                    }

                                }
                                if (cArrayPhotos.size() > 0) {
                                    IEApplication.db.deleteCities("photos");

                                    for (int i = 0; i < cArrayPhotos.size(); i++) {
                                        IEApplication.db.insertCities("photos", cArrayPhotos.get(i).getsCategory(), cArrayPhotos.get(i).getsUrl(), cArrayPhotos.get(i).getKey());
                                    }

                                }
                                if (cArrayVideos.size() > 0) {
                                    IEApplication.db.deleteCities("videos");

                                    for (int i = 0; i < cArrayVideos.size(); i++) {
                                        IEApplication.db.insertCities("videos", cArrayVideos.get(i).getsCategory(), cArrayVideos.get(i).getsUrl(), cArrayVideos.get(i).getKey());
                                    }

                                }

                                // This is the only success signal, and it is reached only after
                                // every table write above.
                                callbackMenu.onDataLoaded(true);
                            } catch (Exception e) {
                                callbackMenu.onDataLoaded(false);
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            callbackMenu.onDataLoaded(false);
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Retrofit also lands here when the body can't be converted by Gson, not only on
            // network errors.
            @Override
            public void onFailure(Call<Menu> call, Throwable t) {
                // something went completely south (like no internet connection)
                callbackMenu.onDataLoaded(false);
            }
        });
    }
}
