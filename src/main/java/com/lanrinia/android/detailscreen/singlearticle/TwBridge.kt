package com.lanrinia.android.detailscreen.singlearticle

import android.content.Context
import android.webkit.JavascriptInterface
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.oldcode.utility.ShareContent

/**
 * The live blog page's "tw" object: its Twitter share icons share the article.
 */
class TwBridge(private val context: Context, private val article: SinglePostArticleList?) {
    @JavascriptInterface
    fun performClick() {
        ShareContent.shareTwitter(context, article?.items?.getOrNull(0)?.title, article?.link, article?.items?.getOrNull(0)?.id)
    }
}
