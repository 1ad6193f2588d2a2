/*
 * Shows one web page inside the app's WebView and picks its setup from the "category" and "url"
 * intent extras. onCreate wires a bottom bar whose tabs store a redirect key and close the screen,
 * then installs a WebViewClient that routes some links elsewhere and adds a webview=true query
 * flag to the rest. For the two subscription categories it clears or sets cookies before loading,
 * and it installs a WebChromeClient whose pop-up windows get their own link routing that can open
 * article, video, podcast or photo screens. onResume refreshes the login label and the saved-items
 * badge on each return.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ie.bean.CategoriesBean;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebPage extends AppCompatActivity {
    android.webkit.WebView webView;
    /**
     * Page address from the intent, with "#webview" removed; the HTTP auth handler compares
     * request hosts against it.
     */
    String url = "";
    /**
     * Category extra; onCreate's three-way branch depends on it, and the plain case uses it as the
     * screen title and analytics name.
     */
    String cat = "";
    TextviewGraphic category;
    TextView savedCount;
    ProgressBar progressBar;
    LinearLayout backLayout, menu;
    LinearLayout search, notification, home, yourSaves, epaper;
    LinearLayout bottom_navigation_bar;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    private Context mContext = null;
    /**
     * Filled from the login_credential preferences the first time a thank-you page is seen; email
     * is preferred, mobile is the fallback.
     */
    String userId = "";
    /**
     * These three are taken from the thank-you URL's query pieces and sent with the
     * NEW_SUBSCRIPTIONS events.
     */
    String productName = "";
    String productPrice = "";
    String transId = "";
    ArrayList<CategoriesBean> categoryList = null;
    ImageView ivLogo, epaper_top;

    /**
     * Loads the categories from IEApplication.db and drops the first one whose trimmed name equals
     * "breaking", ignoring case. The loop stops right after the removal, so the index shift never
     * causes an element to be skipped. onCreate calls this before progressBar is looked up, so the
     * null check in the catch block keeps a failure from throwing a second time.
     */
    void getCategory() {
        try {
            categoryList = new ArrayList<CategoriesBean>();

            // The empty list built on the line above is immediately replaced by the database
            // result.
            categoryList = IEApplication.db.retriveCategory();
            // Remove the breaking news category

            for (int ci = 0; ci < categoryList.size(); ci++) {
                String cat = categoryList.get(ci).getsCategory();
                if ("breaking".equalsIgnoreCase(cat.trim())) {
                    categoryList.remove(ci);
                    break;
                }
            }
        } catch (Exception e) {
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.webpage);
        // Runs before any view is bound, so the fields used by getCategory are still null at this
        // point.
        getCategory();

        bottom_navigation_bar = (LinearLayout) findViewById(R.id.bottom_navigation_bar);
        bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
        // The last bottom tab reads as settings for a logged-in user and as login otherwise;
        // onResume repeats this check so the label follows a login made on another screen.
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        savedCount = (TextView) findViewById(R.id.savedCount);
        search = (LinearLayout) findViewById(R.id.search);
        search.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);


        notification = (LinearLayout) findViewById(R.id.notification);
        // A stored "gone" hides the notification tab; any other value, including the empty
        // default, shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
            notification.setVisibility(View.GONE);
        } else {
            notification.setVisibility(View.VISIBLE);
        }
        // Each bottom tab below writes its name under pref_follow_redirection and then finishes
        // this screen. The value stays in preferences for whatever code reads that key after this
        // screen closes.
        notification.setOnClickListener(v -> {

            SharedPrefManager.write("pref_follow_redirection", "notification");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext, epaper_top);

        home.setOnClickListener(v -> {

            SharedPrefManager.write("pref_follow_redirection", "home");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        // Any exception thrown while opening the e-paper is swallowed, so a failed open does
        // nothing.
        epaper.setOnClickListener(v -> {
            try {
                ShareContent.ePaper(mContext);
            } catch (Exception e) {

            }
        });

        yourSaves.setOnClickListener(v -> {

            SharedPrefManager.write("pref_follow_redirection", "bookmark");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });
        menu.setOnClickListener(v -> {

            SharedPrefManager.write("pref_follow_redirection", "settings");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        });

        category = (TextviewGraphic) findViewById(R.id.menuText);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        // The back arrow closes without animation and sets
        // BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK, the same steps the hardware back key takes
        // in onKeyUp.
        backLayout.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }

        });

        webView = (android.webkit.WebView) findViewById(R.id.webview);
        // Cache is cleared and JavaScript plus DOM storage are enabled before any page loads, for
        // every category.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        // This client handles the main WebView. Pop-up windows opened in the subscription modes
        // get their own clients, created in onCreateWindow below.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                // Hides the spinner once the first page finishes; later loads leave it hidden.
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpAuthRequest(android.webkit.WebView view, HttpAuthHandler handler, String host, String realm) {
                // Only the host of the page this screen was opened for gets the credentials.
                if (host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    // Passes the same fixed user name and password string for every matching host.
                    handler.proceed("test", "HTTP_AUTH_PASSWORD");
                } else {
                    handler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final String url) {
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);

                // This link only closes the screen.
                if (url.equalsIgnoreCase("https://links.news.example/3vLG")) {
                    finish();
                    overridePendingTransition(0, 0);
                } else if (url.equalsIgnoreCase("https://news.example/plus/today-newsstand/")) {
                    // Opens a fresh WebPage on the order page and closes this one. When
                    // EVOLOK_SSO_USE is "no" (also the default), the URL comes from
                    // PREF_SSO_ORDER_URL with category "subscription". Otherwise it comes from
                    // EVOLOK_SSO_MY_ORDER_URL with category "evolok_subscription", which selects
                    // the matching cookie setup in onCreate.
                    try {
                        Intent i = new Intent(mContext, WebPage.class);
                        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                            i.putExtra("url", mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE).getString("PREF_SSO_ORDER_URL", ""));
                            i.putExtra("category", "subscription");
                        } else {
                            i.putExtra("url", SharedPrefManager.read("EVOLOK_SSO_MY_ORDER_URL", ""));
                            i.putExtra("category", "evolok_subscription");
                        }
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } catch (Exception e) {

                    }
                } else if (url.equalsIgnoreCase("mailto:subscriptions@news.example")) {
                    // Hands the mail link to an outside app through ACTION_VIEW and keeps the
                    // WebView where it is.
                    Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(_Intent);
                    return true;
                } else {
                    // A thank-you page counts as a finished purchase and is reported once to
                    // MoEHelper and once to Firebase Analytics, each inside its own try block so
                    // that one failing does not stop the other. The page still loads afterwards.
                    if (url.contains("/thank-you/")) {
                        SharedPreferences setting = getSharedPreferences("login_credential", MODE_PRIVATE);
                        if (userId.equalsIgnoreCase("")) {
                            userId = setting.getString("user_email", "");
                        }
                        if (userId.equalsIgnoreCase("")) {
                            userId = setting.getString("user_mobile", "");
                        }
                        // Splitting on '&' with a limit of 5 gives at most five pieces, and the
                        // fifth keeps any later '&'. For
                        // "…/thank-you/?productName=Gold&productPrice=99&transId=T1?webview=true"
                        // the pieces become productName "Gold", productPrice "99" and transId
                        // "T1", because "?webview=true" is stripped from the transaction id.
                        String[] bits = url.split("&", 5);
                        for (String bit : bits) {
                            if (bit.contains("productName=")) {
                                // The first piece still carries the path and '?', so it is cut at
                                // "productName=" before that prefix is removed.
                                productName = bit.substring(bit.indexOf("productName="));
                                productName = productName.replace("productName=", "");
                            } else if (bit.contains("productPrice=")) {
                                productPrice = bit;
                                productPrice = productPrice.replace("productPrice=", "");
                            } else if (bit.contains("transId=")) {
                                transId = bit;
                                transId = transId.replace("transId=", "");
                                transId = transId.replace("?webview=true", "");
                            }

                        }

                        try {
                            Properties properties = new Properties();
                            properties.addAttribute("OS", "ANDROID_MOBILE_APP")
                                    .addAttribute("userId", userId)
                                    .addAttribute("productName", productName)
                                    .addAttribute("productPrice", productPrice)
                                    .addAttribute("transId", transId);
                            MoEHelper.getInstance(mContext).trackEvent("NEW_SUBSCRIPTIONS", properties);
                        } catch (Exception e) {

                        }

                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("OS", "ANDROID_MOBILE_APP");
                            bundle.putString("userId", userId);
                            bundle.putString("productName", productName);
                            bundle.putString("productPrice", productPrice);
                            bundle.putString("transId", transId);
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                            firebaseAnalytics.logEvent("NEW_SUBSCRIPTIONS", bundle);
                        } catch (Exception e) {

                        }

                    }

                    // Adds the flag with '&' when a query already exists and with '?' otherwise:
                    // "p?a=1" becomes "p?a=1&webview=true" and "p" becomes "p?webview=true". Links
                    // that already contain the flag load unchanged.
                    if (!url.contains("webview=true")) {
                        String loadUrl = url + (url.contains("?") ? "&webview=true" : "?webview=true");
                        view.loadUrl(loadUrl);
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        });

        // The URL is read before cat is tested, so every branch below loads the cleaned address.
        if (getIntent() != null) {
            cat = getIntent().getStringExtra("category");
            url = getIntent().getStringExtra("url");
            if (url != null)
                url = url.replace("#webview", "");

            // The SSO subscription mode hides the bottom bar, shows the logo, and wipes saved form
            // data, web storage, cookies, cache, history and SSL choices. It then plants session
            // cookies, so the page sees only the stored session.
            if (cat.equalsIgnoreCase("evolok_subscription")) {
                bottom_navigation_bar.setVisibility(View.GONE);
                category.setText("");
                ivLogo.setVisibility(View.VISIBLE);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);

                webView.getSettings().setSaveFormData(false);

                webView.clearCache(true);

                WebStorage.getInstance().deleteAllData();
                // API 21 and later remove and flush cookies directly on CookieManager. Older
                // versions need a CookieSyncManager started, cleared and synced around the
                // removal.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    android.webkit.CookieManager.getInstance().removeAllCookies(null);
                    android.webkit.CookieManager.getInstance().flush();
                } else {
                    CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
                    cookieSyncMngr.startSync();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    cookieSyncMngr.stopSync();
                    cookieSyncMngr.sync();
                }
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.clearSslPreferences();

                String redirectURL = "";
                String redirectUrlDomain = "";
                // The cookie domain is the host of PREF_SSO_REDIRECT_URL. If the stored value is
                // empty or malformed, new URL throws, the host stays empty, and the spinner is
                // hidden.
                try {
                    SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                    redirectURL = pref.getString("PREF_SSO_REDIRECT_URL", "");
                    java.net.URL aURL = new URL(redirectURL);
                    redirectUrlDomain = aURL.getHost();
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
                }
                // A leading dot makes the cookies cover the host and its subdomains. With an empty
                // host the domain is just ".".
                redirectUrlDomain = ".".concat(redirectUrlDomain);

                CookieSyncManager.createInstance(this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();

                String ex_ss = SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID", "");
                String ev_ss = SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID", "");
                // Expiry values are epoch milliseconds stored as strings. When none is stored, the
                // default is now plus 86400000 ms, which is 24 hours.
                String ex_ss_expires = SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID_EXPIRY", String.valueOf(System.currentTimeMillis() + 86400000L));
                String ev_ss_expires = SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID_EXPIRY", String.valueOf(System.currentTimeMillis() + 86400000L));

                Date exSsDate = new Date(Long.parseLong(ex_ss_expires));
                Date evSsDate = new Date(Long.parseLong(ev_ss_expires));

                // Cookie expiry dates are written in GMT. For example, 0 ms would format as "Thu,
                // Jan 1, 1970 12:00:00 AM GMT".
                SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d, yyyy hh:mm:ss a z");
                format.setTimeZone(TimeZone.getTimeZone("GMT"));

                ex_ss_expires = format.format(exSsDate);
                ev_ss_expires = format.format(evSsDate);

                cookieManager.setCookie(url, "ex_ss=" + ex_ss + "; domain=" + redirectUrlDomain + "; path=/; secure; SameSite=None; expires=" + ex_ss_expires);
                cookieManager.setCookie(url, "ev_ss=" + ev_ss + "; domain=" + redirectUrlDomain + "; path=/; secure; SameSite=None; expires=" + ev_ss_expires);
                // The channel cookie reuses the ex_ss expiry.
                cookieManager.setCookie(url, "channel=ANDROID_MOBILE_APP; domain=" + redirectUrlDomain + "; path=/; secure; SameSite=None; expires=" + ex_ss_expires);

                CookieSyncManager.getInstance().sync();
                // Multiple-window support is needed for onCreateWindow below to be called when the
                // page opens a new window.
                webView.getSettings().setSupportMultipleWindows(true);

                // The order inside onCreateWindow matters. The new WebView is attached and set on
                // the transport before sendToTarget, so the pending window loads into it, and
                // returning true tells WebView that a window was supplied.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                        android.webkit.WebView newWebView = new android.webkit.WebView(mContext);
                        newWebView.getSettings().setJavaScriptEnabled(true);
                        newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                        newWebView.getSettings().setSupportMultipleWindows(true);
                        view.addView(newWebView);
                        android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(newWebView);
                        resultMsg.sendToTarget();
                        newWebView.setWebViewClient(new WebViewClient() {


                            @Override
                            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final String url) {
                                // Pop-up links on the site's own hosts never load in the pop-up.
                                // The subscribe page goes to an outside app, and any other link
                                // opens a new SSO-mode WebPage, which re-plants the cookies.
                                if (url.startsWith("https://news.example") || url.startsWith("https://vipgo.news.example")) {
                                    if (progressBar.getVisibility() == View.VISIBLE)
                                        progressBar.setVisibility(View.GONE);
                                    if (url.equalsIgnoreCase("https://news.example/subscribe/")) {
                                        Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(_Intent);
                                    } else {
                                        try {
                                            Intent i = new Intent(mContext, WebPage.class);
                                            i.putExtra("url", url);
                                            i.putExtra("category", "evolok_subscription");
                                            startActivity(i);
                                            overridePendingTransition(0, 0);
                                        } catch (Exception e) {
                                            if (progressBar.getVisibility() == View.VISIBLE)
                                                progressBar.setVisibility(View.GONE);
                                        }
                                    }
                                    return true;
                                } else {

                                    // Mail, terms and sister-site links are exact matches and go
                                    // to an outside app. The first two comparisons ignore case;
                                    // the rest are case-sensitive.
                                    if (url.equalsIgnoreCase("mailto:subscriptions@news.example") || url.equalsIgnoreCase("https://news.example/terms-and-conditions") || url.equalsIgnoreCase("https://vipgo.news.example/terms-and-conditions") || url.equals("https://tamil.news.example/") || url.equals("https://bengali.news.example/") || url.equals("https://malayalam.news.example/") || url.equals("https://www.paper-one.example/") || url.equals("https://www.paper-two.example/")) {
                                        if (progressBar.getVisibility() == View.VISIBLE)
                                            progressBar.setVisibility(View.GONE);
                                        Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(_Intent);
                                        return true;
                                    } else if (url.startsWith("https://share.news.example/")) {
                                        // Share links also go to an outside app, with
                                        // FLAG_ACTIVITY_CLEAR_TOP added.
                                        Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        _Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(_Intent);
                                        return true;

                                    } else {
                                        if (progressBar.getVisibility() == View.VISIBLE)
                                            progressBar.setVisibility(View.GONE);
                                        if (!url.equalsIgnoreCase("") && URLUtil.isValidUrl(url)) {
                                            String token = "";
                                            String contentType = "";
                                            // The content id follows the last '-' of the slug, otherwise the last path segment is used
                                            String slugPath = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
                                            token = slugPath.substring(slugPath.lastIndexOf("-") + 1);
                                            if (token.length() > 5 && Util.isNumeric(token)) {
                                            } else {
                                                String[] bits = url.split("/");
                                                token = bits[bits.length - 1];
                                            }
                                            // The content type comes from the first path marker
                                            // found, in this order: audio, videos, photos,
                                            // article. A URL with none of them leaves the type
                                            // empty and goes to the fallback screen.
                                            if (url.contains("/audio")) {
                                                contentType = "podcasts";
                                            } else if (url.contains("/videos") || url.contains("/news-video")) {
                                                contentType = "videos";
                                                if (token.length() > 5 && Util.isNumeric(token)) {

                                                } else {
                                                    // For videos with no usable token, every run of
                                                    // digits in the whole URL is scanned and the last
                                                    // run longer than five digits becomes the token. A
                                                    // URL with no such run keeps the earlier token and
                                                    // fails the check below.
                                                    Pattern p = Pattern.compile("\\d+");
                                                    Matcher m = p.matcher(url);
                                                    while (m.find()) {
                                                        if (m.group().length() > 5)
                                                            token = m.group();
                                                    }
                                                }
                                            } else if (url.contains("/photos") || url.contains("/picture-gallery")) {
                                                contentType = "photos";
                                            } else if (url.contains("/article")) {
                                                contentType = "articles";
                                            }
                                            // A native screen opens only when a type was found and
                                            // the token has more than five characters and is
                                            // numeric. Anything else goes to the app's WebView
                                            // screen in the else branch.
                                            if (!(contentType.equalsIgnoreCase("") || token == null || token.equalsIgnoreCase("")) && (token.length() > 5 && Util.isNumeric(token))) {
                                                try {
                                                    String getSinglePostApi = "", getPhotoGalleryUrl = "";
                                                    switch (contentType.toLowerCase()) {
                                                        case "article":
                                                        case "articles":
                                                            // Tokens longer than int range make parseInt throw.
                                                            // The catch below swallows this, so nothing opens
                                                            // for that link.
                                                            int id4 = Integer.parseInt(token);
                                                            Intent MNPIntent4 = new Intent(getApplicationContext(), SingleArticlePage.class).putExtra("id", id4).putExtra("from", "Notification Center").putExtra("source", "Notification Center");
                                                            startActivity(MNPIntent4);
                                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                            break;
                                                        case "video":
                                                        case "videos":
                                                            Intent y = new Intent(getApplicationContext(), VideoDetailPage.class);
                                                            y.putExtra("from", "video_notification_moengage").putExtra("source", "video_notification_moengage").putExtra("section", "video_notification_moengage");
                                                            // Videos pass the token as a string, so they have no
                                                            // int limit.
                                                            y.putExtra("videoId", token);
                                                            startActivity(y);
                                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                            break;
                                                        case "audio":
                                                        case "podcast":
                                                        case "podcasts":
                                                            int podCastId = Integer.parseInt(token);
                                                            Intent PCPIntent4 = new Intent(getApplicationContext(), MyPodcast.class).putExtra("id", podCastId).putExtra("from", "audio_notification_moengage").putExtra("source", "audio_notification_moengage");
                                                            startActivity(PCPIntent4);
                                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                            break;
                                                        case "photo":
                                                        case "photos":
                                                            SharedPreferences pref = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                                            // The photo link is built from prefSinglepostUrl
                                                            // when it is set, else from prefGalleryUrl, followed
                                                            // by the token and '/'. For example, base "g/" and
                                                            // token "123456" give "g/123456/".
                                                            getSinglePostApi = pref.getString("prefSinglepostUrl", "");
                                                            if (getSinglePostApi == null || getSinglePostApi.equalsIgnoreCase("")) {
                                                                pref = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                                                                getPhotoGalleryUrl = pref.getString("prefGalleryUrl", "");
                                                            }

                                                            Intent PGIntent4 = new Intent(getApplicationContext(), PhotoGalleryDetail.class)
                                                                    .putExtra("category", token)
                                                                    .putExtra("categoryMain", contentType)
                                                                    .putExtra("link", ((getSinglePostApi != null && !getSinglePostApi.equalsIgnoreCase("")) ? getSinglePostApi : getPhotoGalleryUrl) + token + "/")
                                                                    .putExtra("photoId", token)
                                                                    .putExtra("from", "Notification Center").putExtra("source", "Notification Center")
                                                                    .putExtra("KEY_GA_SOURCE", "Notification Center");
                                                            startActivity(PGIntent4);
                                                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                                            break;
                                                    }
                                                } catch (Exception e) {

                                                }
                                            } else {
                                                Intent i = new Intent(getApplicationContext(), WebView.class);
                                                i.putExtra("url", url);
                                                startActivity(i);
                                                overridePendingTransition(0, 0);
                                            }
                                        } else {
                                            // Empty or invalid URLs are loaded into the pop-up
                                            // itself.
                                            view.loadUrl(url);
                                            return false;
                                        }
                                    }

                                }
                                return true;
                            }


                        });
                        return true;
                    }
                });
                webView.loadUrl(url);
            } else if (cat.equalsIgnoreCase("subscription")) {
                category.setText("");
                SharedPreferences setting = getSharedPreferences("login_credential", MODE_PRIVATE);
                String redirectUrlDomain = "";
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);

                webView.getSettings().setSaveFormData(false);

                webView.clearCache(true);

                try {
                    String redirectURL = "";
                    SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                    // The domain is the host of PREF_SSP_BASE_URL. A bad or empty value leaves it
                    // empty, so isHostWithin returns false and the page URL gets no token cookie.
                    redirectURL = pref.getString("PREF_SSP_BASE_URL", "");
                    java.net.URL aURL = new URL(redirectURL);
                    redirectUrlDomain = aURL.getHost();
                } catch (Exception e) {

                }
                CookieSyncManager.createInstance(this);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                String bearerToken = setting.getString("bearer_token", "");
                // The token cookie is set on the page URL only when its host falls under that
                // domain.
                if (isHostWithin(url, redirectUrlDomain)) {
                    cookieManager.setCookie(url, "access_token=" + bearerToken);
                }
                cookieManager.setCookie(redirectUrlDomain, "access_token=" + bearerToken);
                cookieManager.setCookie(url, "get_brand_domain_from_referrer_=news.example");
                CookieSyncManager.getInstance().sync();
                webView.getSettings().setSupportMultipleWindows(true);

                // Pop-ups here send sister-site and share links to an outside app. Every other
                // link is loaded into the pop-up itself.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                        android.webkit.WebView newWebView = new android.webkit.WebView(mContext);
                        newWebView.getSettings().setJavaScriptEnabled(true);
                        newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                        newWebView.getSettings().setSupportMultipleWindows(true);
                        view.addView(newWebView);
                        android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport) resultMsg.obj;
                        transport.setWebView(newWebView);
                        resultMsg.sendToTarget();
                        newWebView.setWebViewClient(new WebViewClient() {


                            @Override
                            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final String url) {
                                if (url.equals("https://tamil.news.example/") || url.equals("https://bengali.news.example/") || url.equals("https://malayalam.news.example/") || url.equals("https://www.paper-one.example/") || url.equals("https://www.paper-two.example/")) {
                                    if (progressBar.getVisibility() == View.VISIBLE)
                                        progressBar.setVisibility(View.GONE);
                                    Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(_Intent);
                                    return true;
                                } else if (url.startsWith("https://share.news.example/")) {
                                    Intent _Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(_Intent);
                                    return true;

                                } else {
                                    if (progressBar.getVisibility() == View.VISIBLE)
                                        progressBar.setVisibility(View.GONE);
                                    view.loadUrl(url);
                                    return false;

                                }
                            }


                        });
                        return true;
                    }
                });
                webView.loadUrl(url);
            } else {
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
                category.setText(cat);
                webView.loadUrl(url);
                try {
                    // The two share categories are reported under their own names. Every other
                    // category is reported with a "Menu:" prefix, for example "Menu:Sports".
                    if (cat.equalsIgnoreCase("G-plus Share") || cat.equalsIgnoreCase("Fb Share"))
                        Util.getInstance().sendScreensGAFirebase(mContext, cat, null, null, null);
                    else
                        Util.getInstance().sendScreensGAFirebase(mContext, "Menu:".concat(cat), null, null, null);
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Returns true only when the page's host equals the domain or ends with '.' plus the domain,
     * ignoring case. With domain "b.c", host "a.b.c" matches but "ab.c" does not. A null page, a
     * null or empty domain, or a URL with no host gives false.
     */
    private static boolean isHostWithin(String pageUrl, String domain) {
        if (pageUrl == null || domain == null || domain.isEmpty())
            return false;
        String host = Uri.parse(pageUrl).getHost();
        if (host == null)
            return false;
        host = host.toLowerCase();
        String base = domain.toLowerCase();
        return host.equals(base) || host.endsWith("." + base);
    }

    @Override
    public boolean onKeyUp(int keyCoder, KeyEvent event) {
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }
        }
        return super.onKeyUp(keyCoder, event);
    }

    @Override
    public void onResume() {

        // Clickability of the bottom tabs is restored on every resume.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if (SharedPrefManager.read("user_login_status", false)) {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        } else
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        try {
            // The badge shows the saved-item count only when it is above zero. Zero, or any
            // database error, hides it.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(String.valueOf("" + IEApplication.db.getCount()));
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCount.setVisibility(View.GONE);
        }

        super.onResume();
    }


}
