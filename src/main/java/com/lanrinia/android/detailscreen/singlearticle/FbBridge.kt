package com.lanrinia.android.detailscreen.singlearticle

import android.content.Context
import android.webkit.JavascriptInterface
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.oldcode.utility.ShareContent

/**
 * The live blog page's "fb" object: its Facebook share icons share the article.
 */
class FbBridge(private val context: Context, private val article: SinglePostArticleList?) {
    @JavascriptInterface
    fun performClick() {
        ShareContent.shareOnFacebook(context, article?.items?.getOrNull(0)?.title, article?.link, article?.items?.getOrNull(0)?.id)
    }
}
