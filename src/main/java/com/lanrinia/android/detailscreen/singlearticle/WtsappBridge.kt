package com.lanrinia.android.detailscreen.singlearticle

import android.content.Context
import android.webkit.JavascriptInterface
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.oldcode.utility.ShareContent

/**
 * The live blog page's "wtsapp" object: its WhatsApp share icons share the article.
 */
class WtsappBridge(private val context: Context, private val article: SinglePostArticleList?) {
    @JavascriptInterface
    fun performClick() {
        ShareContent.shareWhatsapp(context, article?.items?.getOrNull(0)?.title, article?.link, article?.items?.getOrNull(0)?.id)
    }
}
