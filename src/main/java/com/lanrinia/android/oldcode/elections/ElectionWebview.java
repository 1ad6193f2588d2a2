/*
 * Shows the page named by the intent's "url" extra in a WebView, under a header labelled with its
 * "category" extra. A bottom bar opens HomePageActivity, SavedArticles, SettingsActivity or the
 * e-paper action. The WebViewClient hides the spinner when a page finishes and blocks link
 * navigation, so only the page loaded in onCreate appears. Each launching button disables itself
 * on first tap to stop duplicate launches, and onResume re-enables them and refreshes the
 * saved-count badge.
 */
package com.lanrinia.android.oldcode.elections;

import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SavedArticles;
import com.lanrinia.android.oldcode.ieapp.SettingsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.Util;

public class ElectionWebview extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;
    private Context mContext = null;
    TextviewGraphic category;
    /**
     * Replaced from the intent in onCreate; it becomes null if the "url" extra is missing.
     */
    String url = "";
    /**
     * home, yourSaves and menu double as one-shot guards through their clickable flag.
     */
    LinearLayout home,epaper,yourSaves, menu,search,backLayout;
    TextView savedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.webpage);
        savedCount = (TextView) findViewById(R.id.savedCount);
        search = (LinearLayout) findViewById(R.id.search);
        search.setVisibility(View.GONE);

        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);
        home.setOnClickListener(view -> onHomeClick(view));
        epaper.setOnClickListener(view -> onEpaperClick(view));
        yourSaves.setOnClickListener(view -> onYourSavesClick(view));
        menu.setOnClickListener(view -> onMenuClick(view));
        category = (TextviewGraphic) findViewById(R.id.menuText);
        backLayout =  findViewById(R.id.backLayout);
        backLayout.setOnClickListener(view -> onBackClick(view));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // MULTIPLY tints the indeterminate spinner toward the given red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient(){
            // The spinner is shown only in onCreate, so hiding it here after the first page means
            // later loads show no progress.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                progressBar.setVisibility(View.GONE);

            }
            // Returning true marks every navigation as handled, so a tapped link loads neither
            // here nor in another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                return true;
            }
        });

        if(getIntent() != null){
            category.setText(getIntent().getStringExtra("category"));
            category.setTextColor(Color.parseColor("#FFFF0700"));
            url = getIntent().getStringExtra("url");
            // The spinner is shown before loadUrl so it covers the first load.
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
        // Any exception from the tracker call is swallowed, so it cannot abort onCreate after the
        // page has started loading.
        try {
            Util.getInstance().setTracker(this,"election links ");
        }catch (Exception e){

        }

    }

    public void onHomeClick(View view){
        // A second tap is ignored until onResume makes the button clickable again.
        if(home.isClickable()) {
            home.setClickable(false);
            Intent intent = new Intent(mContext, HomePageActivity.class);
            // CLEAR_TOP closes activities above an existing HomePageActivity in the task instead
            // of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    public void onEpaperClick(View view) {
        // Errors are ignored, so a failed e-paper launch leaves the user here with no message.
        try {
            ShareContent.ePaper(this);
        } catch (Exception e) {
        }
    }

    public void onYourSavesClick(View view){
        if(yourSaves.isClickable()) {
            yourSaves.setClickable(false);
            Intent intent = new Intent(mContext, SavedArticles.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }
    public void onMenuClick(View view){
        if(menu.isClickable()) {
            menu.setClickable(false);
            Intent intent = new Intent(mContext, SettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    public void onBackClick(View view){
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the screen without checking WebView history, and super.onKeyUp still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Re-arms the buttons that disabled themselves when they launched another screen.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        try {
            // The badge appears only for a positive count; any exception hides it as though the
            // count were zero.
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText(IEApplication.db.getCount() + "");
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }catch (Exception e){
            savedCount.setVisibility(View.GONE);
        }
        super.onResume();
    }

}
