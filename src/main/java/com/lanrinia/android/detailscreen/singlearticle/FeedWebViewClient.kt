package com.lanrinia.android.detailscreen.singlearticle

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Links tapped in a live blog built from feed entries open through the article's own link
 * routing instead of loading in the live blog view.
 */
class FeedWebViewClient(private val singleArticle: SingleArticleDetail) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        singleArticle.redirectionPageHandling(singleArticle, url)
        return true
    }
}
