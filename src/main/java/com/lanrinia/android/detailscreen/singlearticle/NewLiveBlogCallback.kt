/*
 * Turns a fetched live blog feed into one HTML page and shows it in the given WebView. onResponse
 * wraps each entry in an article element, places the entries in a feed container with a script
 * that forwards share-facebook clicks to the "fb" bridge, and loads the page with day or night
 * styling and the chosen font size. onFailure hides the WebView, while an unusable response leaves
 * it as it was.
 */
package com.lanrinia.android.detailscreen.singlearticle

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.lanrinia.android.detailscreen.liveblog.LiveBlogDataModel
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Renders the entries of a live blog feed into the live blog WebView, newest first as served,
 * with the same page and share links as the feed form of SingleArticleDetail.getLiveBlogData.
 */
class NewLiveBlogCallback(
    private val webView: WebView?,
    private val url: String,
    private val context: Context,
    private val isNightMode: Boolean,
    private val fontSize: Int,
    private val singlePostArticleList: SinglePostArticleList?
) : Callback<LiveBlogDataModel> {

    override fun onResponse(call: Call<LiveBlogDataModel>, response: Response<LiveBlogDataModel>) {
        val entries = response.body()?.entries
        // An unsuccessful response, a null body, a null or empty entry list, or no WebView all
        // return here without changing visibility.
        if (!response.isSuccessful || entries.isNullOrEmpty() || webView == null) {
            return
        }
        var liveBlogResponse = ""
        for (entry in entries) {
            // Entries keep the order the feed sends them. A null socialshare becomes an empty
            // share div, but a null time_markup, heading or content is written by string
            // concatenation as the text null.
            liveBlogResponse += ("<article class=\"liveblog-entry\"><div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">" + entry.time_markup + "</span></div><div class=\"liveblog-entry-heading\">" + entry.heading + "</div><div class=\"liveblog-entry-content\">" + entry.content + "\n\t</div>\n<div class=\"liveblog-entry-share\">" + (entry.socialshare ?: "") + "</div></div></div></article>\n")
        }
        // The inline script depends on the jQuery file loaded in the page head and on the "fb"
        // interface added before loading.
        val liveBlogData = "\t<div class=\"wp-site-blocks\">\n\t<div id=\"wpcom-liveblog-container\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" +
                liveBlogResponse + "<script>\$(\".share-facebook\").click(function(){ fb.performClick(); })</script></div></div></div>\n\t\t</div>\n"
        // Night mode changes only the stylesheet file and the font colour.
        val css = if (isNightMode) "liveblog_nightmode.css" else "liveblog.css"
        // The body font size is fontSize in px, so 18 gives font-size:18px, while line-height
        // stays 28px whatever the size.
        val page = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/$css\"/>\n" +
                "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px;font-size:${fontSize}px} b{font-family: 'NHaasGroteskDSPro';} h2{font-family: 'NHaasGroteskDSPro';}</style></head><body><font color=\"" +
                (if (isNightMode) "white" else "black") + "\">" + liveBlogData + "</font></body></html>"

        webView.visibility = View.VISIBLE
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // This is added before loadDataWithBaseURL so the page's script can already call
        // fb.performClick.
        webView.addJavascriptInterface(FeedFbBridge(context, singlePostArticleList), "fb")
        // Link routing needs the article activity itself; with any other context the WebView keeps
        // whatever client it already had.
        if (context is SingleArticleDetail) {
            webView.webViewClient = FeedWebViewClient(context)
        }
        webView.loadDataWithBaseURL("https://twitter.com", page, "text/html", "UTF-8", null)
    }

    override fun onFailure(call: Call<LiveBlogDataModel>, t: Throwable) {
        webView?.visibility = View.GONE
    }
}
