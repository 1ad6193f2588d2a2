/*
 * A WebView subclass whose three constructors all apply the same settings, so instances inflated
 * from XML behave the same as ones built in code.
 */
package com.lanrinia.android.detailscreen.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class RecyclerItemWebview extends WebView {

    public RecyclerItemWebview(Context context) {
        super(context);
        initDefaultSetting();
    }

    public RecyclerItemWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultSetting();
    }

    public RecyclerItemWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultSetting();
    }

    private void initDefaultSetting() {
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached copies, so
        // reloaded content is downloaded again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        this.setWebChromeClient(new WebChromeClient());
        // Navigation callbacks are handled by RecyclerWebviewClient.
        this.setWebViewClient(new RecyclerWebviewClient());
    }
    public void load(String url) {
        this.loadUrl(url);
    }

    public void loadDataWithBaseURL(String data) {
        // HTML snippets load against a fixed https base URL, so relative links and scripts resolve
        // from that origin.
        loadDataWithBaseURL("https://twitter.com", data, "text/html", "UTF-8", "");
    }

}
