/*
 * Returns false for every URL, so the WebView loads each link itself and none is handed to another
 * app.
 */
package com.lanrinia.android.detailscreen.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the row's WebView.
 */
public class RecyclerWebviewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
