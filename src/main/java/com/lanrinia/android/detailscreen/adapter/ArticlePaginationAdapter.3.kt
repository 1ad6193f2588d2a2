package com.lanrinia.android.detailscreen.adapter

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ArticleDetailItemBinding
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.parser.JsonParser
import com.lanrinia.android.oldcode.utility.Util
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

// Holds the bookmark click handling: it saves or removes an article from bookmarks, sends
// analytics events, and notifies the item click listener.
class ArticlePaginationAdapter(
    val context: Context,
    val onItemClick: OnItemVoiceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are callbacks the hosting screen supplies. bookmarkApi receives "save" or "remove"
     * from the bookmark click.
     */
    interface OnItemVoiceListener {
        fun bookmarkApi(bookmarkType: String, evSection: String, id: String, link: String)
        fun textToSpeechFun(singlePostArticleList: SinglePostArticleList, textView: TextView, position: Int?, voiceIconImageView: ImageView)
        fun clearWebviewInstances(webView: RecyclerItemWebview)
        fun clearWebviewWrittenByInstances(webView: WebView)
    }

    /**
     * The extension is private to this companion. It reads context and onItemClick from the
     * adapter it is called on.
     */
    companion object {
        /*Toggles the bookmark state of the article and reports it to analytics and the listener*/
        private fun ArticlePaginationAdapter.onBookmarkClick(
            list: SinglePostArticleList?,
            userViewHolder: ArticleDetailItemBinding,
            view: View
        ) {
            // Offline clicks return before the icon, the database or analytics are touched, so the
            // saved state stays as it was.
            if(!context.isInternetOn()){
                context.showToastS("Please check your internet connection and try again")
                return
            }
            // The title, with apostrophes turned into spaces, is the key for the bookmark lookup,
            // the insert and the removal. All three must build it the same way. A missing first
            // item gives an empty key.
            val title = list?.items?.getOrNull(0)?.title?.replace("'", " ")?:""
            // A nonzero result from isAvailable means the article is already saved, so this click
            // removes it; otherwise the click saves it.
            val isBookmarked = (IEApplication.db.isAvailable(title) != 0)
            if (!isBookmarked) {

                userViewHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)

                // An empty or missing first category name gives "". Any exception while reading it
                // also falls back to "".
                var prnt_categoryName = try {
                    if (list?.items?.getOrNull(0)?.categories?.getOrNull(0)?.name != "") list?.items?.getOrNull(
                        0
                    )?.categories?.getOrNull(0)?.name?.trim() ?: "" else ""
                } catch (e: Exception) {
                    ""
                }
                var append = ""
                val author = list?.items?.getOrNull(0)?.byline
                // Only the first two byline entries are kept, joined by " | ". Names A, B and C
                // give "A | B", a single name gives "A", and an empty or null byline leaves "".
                if (author?.isNotEmpty() == true) {
                    if (author!!.size >= 2) {
                        append = author[0].name + " | " + author[1].name
                    } else {
                        append = author[0].name
                    }



                }
                var append2 = ""
                val authorSlug = list?.items?.getOrNull(0)?.byline
                // Slugs follow the same two-entry rule as the names above.
                if (authorSlug?.isNotEmpty() == true) {
                    if (authorSlug!!.size >= 2) {
                        append2 = authorSlug[0].slug + " | " + authorSlug[1].slug
                    } else {
                        append2 = authorSlug[0].slug

                    }



                }
                var tagName = ""
                val tags = list?.items?.getOrNull(0)?.tags
                if (tags?.isNotEmpty() == true) {
                    tagName = getTagName(tags)
                }

                var slug = ""
                val tagSlug = list?.items?.getOrNull(0)?.tags
                if (tagSlug?.isNotEmpty() == true) {
                    slug = getTagSlug(tagSlug)
                }
                val agency= list?.items?.getOrNull(0)?.agency

                val curatedBy= list?.items?.getOrNull(0)?.curated_by
                // Curated, edited and reported credits use the same two-name join, or "" when the
                // list is null or empty.
                val by_curatedBy= if(curatedBy?.isNotEmpty() == true){
                    if(curatedBy!!.size>=2){
                       curatedBy[0].name+" | "+curatedBy[1].name
                    }else
                        curatedBy[0].name

                }else{
                    ""
                }
                val  edited_By= list?.items?.getOrNull(0)?.edited_by
                val  by_editedBy= if(edited_By?.isNotEmpty() == true){
                    if(edited_By!!.size>=2){
                        edited_By[0].name+" | "+edited_By[1].name
                    }else
                        edited_By[0].name
                }else{
                    ""
                }
                val reported= list?.items?.getOrNull(0)?.reported_by
                val  reported_by= if(reported?.isNotEmpty() == true){
                    if(reported!!.size>=2){
                        reported[0].name+" | "+reported[1].name
                    }else
                        reported[0].name
                }else{
                    ""
                }
                val score= list?.items?.getOrNull(0)?.scorecard
                // Only the first scorecard entry is used, joined as gameId&gameType; for example
                // "g1" and "t1" give "g1&t1".
                val gameIdGameType= if(score?.isNotEmpty() == true){
                    score[0].gameId+ "&" + score[0].gameType
                }else{
                    ""
                }
                // Arguments are positional and must follow the parameter order of
                // insertStroyRowBookmark. The joined byline names and the joined byline slugs are
                // each passed in two positions. The first image supplies the medium image and the
                // second image the thumbnail.
                IEApplication.db.insertStroyRowBookmark(
                    list?.items?.getOrNull(0)?.ev_section,
                    list?.items?.getOrNull(0)?.ev_category,
                    list?.items?.getOrNull(0)?.is_premium,
                    list?.items?.getOrNull(0)?.is_paywall,
                    list?.items?.getOrNull(0)?.images?.getOrNull(0)?.mediumImage,
                    list?.items?.getOrNull(0)?.is_sponsored,
                    list?.items?.getOrNull(0)?.featured_video,
                    append,
                    title,
                    list?.link,
                    JsonParser.getDate(list?.items?.getOrNull(0)?.post_modified),
                    append,
                    Util.getFinalBlog(
                        list?.items?.getOrNull(0)?.liveblog,
                        list?.items?.getOrNull(0)?.liveblog_new
                    ),
                    list?.items?.getOrNull(0)?.images?.getOrNull(0)?.mediumImage,
                    list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage,
                    list?.items?.getOrNull(0)?.body,
                    prnt_categoryName,
                    "bookmark",
                    list?.items?.getOrNull(0)?.id,
                    list?.items?.getOrNull(0)?.rating,
                    append2,
                    list?.items?.getOrNull(0)?.city,
                    list?.items?.getOrNull(0)?.introduction,
                    list?.items?.getOrNull(0)?.open_in_browser,
                    agency,
                    by_curatedBy,
                    by_editedBy,
                    reported_by,
                    tagName,
                    slug,
                    gameIdGameType,
                    append2
                    )
                // Analytics failures are swallowed so that the listener callback below still runs
                // after the row has been written.
                try {
                    Util.getInstance().sendEventGAFirebase(
                        context,
                        list?.posttype,
                        "SAVE",
                        list?.items?.getOrNull(0)?.id
                    )
                    val properties = Properties()
                    properties.addAttribute("article_id", list?.items?.getOrNull(0)?.id)
                    properties.addAttribute(
                        "article_publish_date",
                        list?.items?.getOrNull(0)?.post_modified
                    )
                    properties.addAttribute("article_headline", list?.items?.getOrNull(0)?.title)
                    properties.addAttribute(
                        "article_tags",
                        list?.items?.getOrNull(0)?.tags?.getOrNull(0)?.name
                    )
                    properties.addAttribute(
                        "article_category",
                        list?.items?.getOrNull(0)?.parentsection
                    )
                    properties.addAttribute(
                        "author",
                        list?.items?.getOrNull(0)?.postauthor?.getOrNull(0)?.name
                    )
                    properties.addAttribute("source", "Article Page")
                    properties.addAttribute("article_url", list?.items?.getOrNull(0)?.post_url)
                    properties.addAttribute(
                        "article_premium_type",
                        list?.items?.getOrNull(0)?.is_premium
                    )
                    properties.addAttribute(
                        "article_paywall_type",
                        list?.items?.getOrNull(0)?.is_paywall
                    )
                    MoEAnalyticsHelper.trackEvent(context, "ARTICLE_SAVED", properties)
                } catch (e: java.lang.Exception) {

                }
                // The listener is told only when the first item has an id. A missing section or
                // link is sent as "".
                list?.items?.getOrNull(0)?.id?.let {
                    onItemClick.bookmarkApi("save", list.items?.getOrNull(0)?.ev_section?:"",
                        it, list.link?:"")
                }
            } else {
                userViewHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
                IEApplication.db.removeBookmark(title)
                // This event adds article_subcategory and leaves out source, unlike the save
                // event. Failures here are swallowed, as on the save path.
                try {
                    val properties = Properties()
                    properties.addAttribute("article_id", list?.items?.getOrNull(0)?.id)
                    properties.addAttribute(
                        "article_publish_date",
                        list?.items?.getOrNull(0)?.post_modified
                    )
                    properties.addAttribute("article_headline", list?.items?.getOrNull(0)?.title)
                    properties.addAttribute(
                        "article_tags",
                        list?.items?.getOrNull(0)?.tags?.getOrNull(0)?.name
                    )
                    properties.addAttribute(
                        "article_category",
                        list?.items?.getOrNull(0)?.parentsection
                    )
                    properties.addAttribute(
                        "article_subcategory",
                        list?.items?.getOrNull(0)?.childsection
                    )
                    properties.addAttribute(
                        "author",
                        list?.items?.getOrNull(0)?.postauthor?.getOrNull(0)?.name
                    )
                    properties.addAttribute("article_url", list?.items?.getOrNull(0)?.post_url)
                    properties.addAttribute(
                        "article_premium_type",
                        list?.items?.getOrNull(0)?.is_premium
                    )
                    properties.addAttribute(
                        "article_paywall_type",
                        list?.items?.getOrNull(0)?.is_paywall
                    )
                    MoEAnalyticsHelper.trackEvent(context, "ARTICLE_REMOVED_FROM_SAVED", properties)
                } catch (e: java.lang.Exception) {

                }

                list?.items?.getOrNull(0)?.id?.let {
                    onItemClick.bookmarkApi("remove", list.items?.getOrNull(0)?.ev_section?:"",
                        it, list.link?:""
                    )
                }
            }
        }
    }

}
