package com.lanrinia.android.detailscreen.singlearticle

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Links tapped in the article body open through the article's own link routing instead of
 * loading in the article view.
 */
class ArticleWebViewClient(private val singleArticle: SingleArticleDetail) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        singleArticle.redirectionPageHandling(singleArticle, url)
        return true
    }
}
