/*
 * Shows a screen that renders a fixed inline HTML snippet in a WebView, with a back area that
 * closes the activity. The settings turn on JavaScript, DOM storage, file access and plugins, and
 * prefer cached content over the network.
 */
package com.lanrinia.android.oldcode.ieapp;

import com.lanrinia.android.R;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class TestAdWebview extends AppCompatActivity {

    android.webkit.WebView webView;
    LinearLayout backLayout;

    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        setContentView(R.layout.webpage);
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(view -> {
            finish();
        });

        webView = findViewById(R.id.webview);
        // All settings are applied before the load call, so the page renders with them in place.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Just set the value to high
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLoadWithOverviewMode(true);

        String data = "<html><head><script async src=\"=\"></script></head><body>" + "Child prodigy Lydian Nadhaswaram on his sights on a journey to the moon to play Beethoven\u2019s Moonlight Sonata." + "</body></html>";
        // The snippet is loaded straight from the string as UTF-8 HTML, with empty base and
        // history URLs.
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }
}
