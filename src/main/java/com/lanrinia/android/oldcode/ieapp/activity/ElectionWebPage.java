/*
 * Shows an election section in a full-screen WebView under the app's bottom navigation bar, and
 * decides where each link the page follows should go. onCreate wires the bar's buttons, sets up
 * the WebView and its client, then loads the "url" extra with the "category" extra as the title.
 * The client's shouldOverrideUrlLoading pulls a numeric id out of audio, article, election and
 * photo links and opens the matching native screen. It reloads other http links in the WebView
 * with a webview=true query marker and hands any other scheme to an outside app. The home, saved
 * and menu buttons disable themselves on the first tap, and onResume enables them again.
 */
package com.lanrinia.android.oldcode.ieapp.activity;

import com.lanrinia.android.oldcode.ieapp.BaseActivity;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.R;

public class ElectionWebPage extends AppCompatActivity {
    WebView webView;

    TextviewGraphic titleText;

    LinearLayout homeLayout, savedLayout, epaperLayout, menuLayout, notificationLayout, backLayout, searchLayout;
    TextView savedCountView;

    private ProgressBar progressBar;


    /**
     * Both are filled from the launching intent in onCreate and stay null if those extras are
     * absent. category also becomes the title and is passed to the photo screen as categoryMain.
     */
    String url = "", category = "";
    /**
     * Accepts an optional minus sign, digits, then an optional dot followed by digits. "9876543"
     * and "-12.5" match, but "12." and "" do not.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal
    }

    private void onNotificationClick(View v) {
        ShareContent.bottomNavigationNotification(ElectionWebPage.this);
    }

    private void openHome(View v) {
        // The clickable flag stops a quick double tap from starting the screen twice.
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running home screen and closes the screens above it.
        if (homeLayout.isClickable()) {
            homeLayout.setClickable(false);
            Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    private void openEpaper(View v) {
        // Any exception from opening the e-paper is caught and ignored, so the tap cannot crash
        // this screen.
        try {
            ShareContent.ePaper(ElectionWebPage.this);
        } catch (Exception e) {

        }
    }

    private void openSavedArticles(View v) {
        if (savedLayout.isClickable()) {
            savedLayout.setClickable(false);
            Intent i = new Intent(getApplicationContext(), SavedArticles.class);
            startActivity(i);
            overridePendingTransition(0, 0);
        }

    }

    private void openSettings(View v) {
        if (menuLayout.isClickable()) {
            menuLayout.setClickable(false);
            Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }


    /**
     * Takes the same steps as the back key in onKeyUp, so the button and the key leave the same
     * static flag set.
     */
    private void onBackClick(View v) {
        finish();
        overridePendingTransition(0, 0);
        try {
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window goes full screen before the layout is set, which hides the status bar for
        // this page.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.webpage);
        LinearLayout bottomLinearLayout = (LinearLayout) findViewById(R.id.bottom_navigation_bar);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        ImageView bottomCatImage = (ImageView) findViewById(R.id.bottomCatImage);
        TextviewRobotoRegular bottomCatText = (TextviewRobotoRegular) findViewById(R.id.bottomCatText);

        savedCountView = (TextView) findViewById(R.id.savedCount);


        searchLayout = findViewById(R.id.search);

        searchLayout.setVisibility(View.GONE);

        notificationLayout = (LinearLayout) findViewById(R.id.notification);

        notificationLayout.setOnClickListener(v -> onNotificationClick(v));

        homeLayout = findViewById(R.id.home);
        savedLayout = (LinearLayout) findViewById(R.id.your_save);
        epaperLayout = (LinearLayout) findViewById(R.id.epaper);
        menuLayout = (LinearLayout) findViewById(R.id.menu);

        ImageView ivEpaper = findViewById(R.id.iv_Epaper);

        // The stored flag defaults to "no". Any other value, in any letter case, counts as
        // subscribed and clears the e-paper icon to transparent.
        String isPay = SharedPrefManager.read("is_user_subscribed", "no");
        if (!isPay.equalsIgnoreCase("no")) {
            ivEpaper.setImageResource(android.R.color.transparent);
        }
        ImageView ivEpaperTop = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(this, ivEpaperTop);


        homeLayout.setOnClickListener(v -> openHome(v));
        epaperLayout.setOnClickListener(v -> openEpaper(v));
        savedLayout.setOnClickListener(v -> openSavedArticles(v));
        menuLayout.setOnClickListener(v -> openSettings(v));

        titleText = (TextviewGraphic) findViewById(R.id.menuText);

        ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);

        backLayout.setOnClickListener(v -> onBackClick(v));


        webView = (WebView) findViewById(R.id.webview);
        // Passing true also drops the disk cache, so pages are fetched again rather than served
        // from earlier visits.
        webView.clearCache(true);

        // The page's own scripts need JavaScript, and they need DOM storage for anything they keep
        // in local storage.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Every HTTP auth challenge is cancelled, so a page that asks for a login fails
            // instead of prompting.
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                handler.cancel();
            }

            public void onPageFinished(WebView view, String url) {
                // The bar is shown at the first load and on each followed link. It is hidden here,
                // or earlier when a link leaves for a native screen or an outside app.
                progressBar.setVisibility(View.GONE);
            }

            // Every path returns true, so WebView never navigates on its own. Each link is either
            // handed off or loaded again through loadUrl.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                String tempTestURL = url;
                String productId = "", foundFrom = "";

                // Only the exact "?webview=true" form is stripped, so that the id parsing below
                // sees the bare path. A marker added with "&" stays in the URL.
                if (tempTestURL.contains("?webview=true")) {
                    tempTestURL = tempTestURL.replace("?webview=true", "");
                }
                String[] segments;
                // String.split drops trailing empty strings, so both ".../audio/12345" and
                // ".../audio/12345/" yield "12345".
                if (tempTestURL.trim().contains("/audio/")) {
                    segments = tempTestURL.split("/");
                    productId = segments[segments.length - 1];
                    foundFrom = "audio";
                } else if (tempTestURL.trim().contains("/article/") || tempTestURL.trim().contains("/elections/")) {
                    // Takes the text after the last hyphen, less a trailing slash;
                    // ".../article/india/some-story-9876543/" yields "9876543".
                    productId = tempTestURL.substring(tempTestURL.lastIndexOf("-") + 1, tempTestURL.endsWith("/") ? tempTestURL.length() - 1 : tempTestURL.length());
                    foundFrom = "article";
                } else if (tempTestURL.trim().contains("/photos/")) {
                    // Photo ids use the same after-last-hyphen rule as articles:
                    // ".../photos/some-gallery-8765432/" yields "8765432".
                    productId = tempTestURL.substring(tempTestURL.lastIndexOf("-") + 1, tempTestURL.endsWith("/") ? tempTestURL.length() - 1 : tempTestURL.length());
                    foundFrom = "photo";
                } else {
                    productId = "";
                    foundFrom = "";
                }


                // The id must be non-blank, longer than four characters and numeric. "1234"
                // therefore takes the web branch, while "12345" opens a native screen.
                if (!productId.trim().equalsIgnoreCase("") && productId.length() > 4 && ElectionWebPage.isNumeric(productId)) {
                    if (!foundFrom.equalsIgnoreCase("")) {
                        // Known content type: open it in the native screen.
                        Intent i;
                        if (foundFrom.equalsIgnoreCase("article")) {

                            progressBar.setVisibility(View.GONE);
                            // The article screen gets the id as an int, and both its "from" and
                            // "source" extras are "In Article".
                            i = new Intent(getApplicationContext(), SingleArticlePage.class).putExtra("id", Integer.parseInt(productId)).putExtra("from", "In Article").putExtra("source", "In Article");
                        } else if (foundFrom.equalsIgnoreCase("photo")) {
                            progressBar.setVisibility(View.GONE);
                            // The photo screen receives the id twice, as "category" and as
                            // "photoId", along with the link after the marker is stripped.
                            i = new Intent(getApplicationContext(), PhotoGalleryDetail.class);
                            i.putExtra("category", productId);
                            i.putExtra("categoryMain", category);
                            i.putExtra("link", tempTestURL);
                            i.putExtra("photoId", productId);
                            i.putExtra("from", "In Article");
                            i.putExtra("source", "In Article");
                            i.putExtra("KEY_GA_SOURCE", "In Article");
                        } else if (foundFrom.equalsIgnoreCase("audio")) {

                            progressBar.setVisibility(View.GONE);
                            // The audio id is trimmed before it is parsed, and the screen is
                            // tagged "Dynamic Article" rather than "In Article".
                            i = new Intent(getApplicationContext(), AudioDetailActivity.class).putExtra("id", Integer.parseInt(productId.trim())).putExtra("from", "Dynamic Article");
                        }
                        else {
                            return true;
                        }

                        startActivity(i);
                        overridePendingTransition(0, 0);
                        return true;

                    } else {
                        if (!tempTestURL.contains("webview=true"))
                            tempTestURL = tempTestURL + (tempTestURL.contains("?") ? "&" : "?") + "webview=true";
                        view.loadUrl(tempTestURL);
                        return true;
                    }
                } else {
                    // Links that are not native content are reloaded here with the marker
                    // appended, and returning true stops WebView from loading the unmarked URL on
                    // its own. Other schemes (tel:, mailto:) go to the app that handles them.
                    if (!tempTestURL.startsWith("http")) {
                        // A non-http link such as "tel:123" is opened with ACTION_VIEW. The bar is
                        // hidden first because the WebView will not finish a load for it.
                        progressBar.setVisibility(View.GONE);
                        try {
                            // If no installed app handles the scheme, the
                            // ActivityNotFoundException is ignored and the tap does nothing.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tempTestURL)));
                        } catch (ActivityNotFoundException e) {
                        }
                        return true;
                    }
                    if (!tempTestURL.contains("webview=true"))
                        tempTestURL = tempTestURL + (tempTestURL.contains("?") ? "&" : "?") + "webview=true";
                    view.loadUrl(tempTestURL);
                    return true;
                }

            }
        });


        if (getIntent() != null) {
            category = getIntent().getStringExtra("category");
            url = getIntent().getStringExtra("url");

            if (url != null) {
                // "#webview" is removed before loading, and a null url skips the replace.
                url = url.replace("#webview", "");
            }

            progressBar.setVisibility(View.VISIBLE);
            titleText.setText(category);
            webView.loadUrl(url);
            try {
                // Sends the screen name "Menu:" plus the category, so a null category gives
                // "Menu:null". Any error from the analytics call is ignored.
                Util.getInstance().sendScreensGAFirebase(ElectionWebPage.this, "Menu:" + category, null, null, null);
            } catch (Exception ex) {

            }
        }


    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // On the back key the screen closes without an exit animation and sets the static
            // resume flag. super.onKeyUp still runs afterward.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {

                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // These buttons were disabled by their own taps in openHome, openSavedArticles and
        // openSettings, so coming back to this screen makes them usable again.
        homeLayout.setClickable(true);
        savedLayout.setClickable(true);
        menuLayout.setClickable(true);

        try {
            // The badge shows the saved-article count only when it is above zero. If reading the
            // database throws, the badge is hidden.
            if (IEApplication.db.getCount() > 0) {
                savedCountView.setText(IEApplication.db.getCount() + "");
                savedCountView.setVisibility(View.VISIBLE);
            } else {
                savedCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            savedCountView.setVisibility(View.GONE);
        }

        super.onResume();
    }

}
