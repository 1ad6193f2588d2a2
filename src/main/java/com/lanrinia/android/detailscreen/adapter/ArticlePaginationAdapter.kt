/*
 * Renders each loaded article as one full-page RecyclerView row. It takes the first entry of a
 * SinglePostArticleList and turns it into the headline, byline, body WebView, live-blog strip,
 * scorecard, tag chips, ads, and the share, bookmark and comment controls. The host must pass its
 * Activity and ApiInterface through setData before rows bind, and feeds pages through addAll;
 * addLoadingFooter and removeLoadingFooter wrap a placeholder row that getItemViewType tells apart
 * from article rows. Each bind reads shared preferences and SharedPrefManager flags for night
 * mode, text size, credit lines and subscription state, then wires listeners that open other
 * screens, external intents, analytics events and OnItemVoiceListener callbacks. Links tapped in
 * the byline go through redirectionPageHandling, and bookmark taps go through onBookmarkClick,
 * which keeps the local database and the host's bookmark API in step.
 */
package com.lanrinia.android.detailscreen.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.ads.AdSize
import com.google.android.material.chip.Chip
import com.google.gson.JsonElement
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.UserAgentInterceptor
import com.lanrinia.android.databinding.ArticleDetailItemBinding
import com.lanrinia.android.databinding.RowLoadBinding
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.model.Tag
import com.lanrinia.android.detailscreen.singlearticle.NewLiveBlogCallback
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.kotlin.comment_module.comment.view.CommentsFragment
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.JsonParser.ApiInterface
import com.lanrinia.android.oldcode.db.NewDBAdapter
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.ieapp.CategoryActivity
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage
import com.lanrinia.android.oldcode.ieapp.WebPage
import com.lanrinia.android.oldcode.ieapp.model.ScoreCardModel
import com.lanrinia.android.oldcode.parser.JsonParser
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.ShowAd
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import java.time.Instant
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlResImageGetter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps no article state beyond singleItemList and the footer flag. The context must be an
 * ArticlePaginationDetail, because every article bind ends by casting it to one. It must also be a
 * FragmentActivity when the comments sheet opens. Either cast throws ClassCastException for any
 * other host.
 */
class ArticlePaginationAdapter(
    context1: Context,
    private val sharedPreferences: SharedPreferences,

    val onItemClick: OnItemVoiceListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder for an article row; every view the bind touches is reached through the generated
     * binding rather than looked up by id.
     */
    class ArticleDetailViewHolder(val articleDetailItemBinding: ArticleDetailItemBinding) :
        RecyclerView.ViewHolder(articleDetailItemBinding.root)

    /**
     * Callbacks into the host for work the adapter hands off: the server-side bookmark call,
     * releasing WebViews, and text-to-speech for a row.
     */
    interface OnItemVoiceListener {
        /**
         * Called by onBookmarkClick with bookmarkType "save" or "remove", the item's ev_section
         * (empty when missing), the article id and the page link (empty when missing).
         */
        fun bookmarkApi(bookmarkType: String, evSection: String, id: String, link: String)

        fun clearWebviewInstances(webView: RecyclerItemWebview)

        fun clearWebviewWrittenByInstances(webView: WebView)

        /**
         * Called from the listen button, but only for stories whose storyType is not one of the
         * three locked values. It passes the row's item, the listen label, the adapter position
         * captured at bind time and the voice icon.
         */
        fun textToSpeechFun(
            singlePostArticleList: SinglePostArticleList,
            textView: TextView,
            position: Int?,
            voiceIconImageView: ImageView
        )
    }

    /**
     * View type returned for the loading footer row. It differs from item (1), so
     * onCreateViewHolder and onBindViewHolder can tell the placeholder from an article.
     */
    private var loading = 0

    /**
     * Filled only by setData. getScoreCard does nothing while this is null, because its call is
     * made through a safe call.
     */
    private var apiInterface: ApiInterface? = null
    /**
     * Used for screen transitions, the byline image getter's base context and the connection check
     * before live-blog requests; all of these tolerate or pass along null.
     */
    private var activity: Activity? = null

    /**
     * Used for inflation, resources, intents, toasts and analytics in every row. Because the
     * listeners use this field rather than the view's context, the same host receives every
     * navigation.
     */
    val context: Context = context1

    /**
     * Must run before rows bind so the score card request and the activity-based calls have their
     * targets; either argument may be null, and the matching features then stay inert.
     */
    fun setData(activity: Activity?, apiInterface: ApiInterface?) {
        this.activity = activity
        this.apiInterface = apiInterface
    }

    /**
     * True while the last list entry is the empty placeholder added by addLoadingFooter.
     * getItemViewType reports loading for the last position only while this is set.
     */
    private var isLoadingAdded = false
    /**
     * Backing list of pages, one row per entry. Each bind reads the article from index 0 of the
     * entry's items list.
     */
    private var singleItemList: MutableList<SinglePostArticleList>? = ArrayList()
    /**
     * View type for article rows. onBindViewHolder declares a local named item that hides this
     * field, so there it is reached as this.item.
     */
    private val item = 1

    /**
     * Only the loading type (0) gets the progress row. Article rows and any unexpected view type
     * both inflate the article layout, so an unknown type still yields a usable holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == item) {
            var inflater = LayoutInflater.from(context)
            var detail = ArticleDetailItemBinding.inflate(inflater, parent, false)
            return ArticleDetailViewHolder(detail)

        } else if (viewType == loading) {
            var inflater = LayoutInflater.from(context)
            var rowLoad = RowLoadBinding.inflate(inflater, parent, false)
            return LoadingViewHolder(rowLoad)

        } else {
            var inflater = LayoutInflater.from(context)
            var detail = ArticleDetailItemBinding.inflate(inflater, parent, false)
            return ArticleDetailViewHolder(detail)
        }
    }

    @SuppressLint("HardwareIds", "UseCompatLoadingForDrawables", "ObsoleteSdkInt",
        "SetTextI18n", "SetJsEnabled"
    )
    /**
     * Reads everything from the first element of the row's items list, using getOrNull so that a
     * missing article yields nulls rather than index errors. It then sets each view and rebinds
     * every listener. Holders are recycled, so most views are set in both directions; for example,
     * tvSponsored is hidden and its text cleared when the item is not sponsored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Null when the position is out of range. The listeners below capture this item and the
        // bind position, so a tap acts on the article that was bound, not on whatever the list
        // holds later.
        var item = singleItemList?.getOrNull(position)

        val itemView: Int = holder.itemViewType
        if (itemView == this.item) {
            var detailHolder = (holder as ArticleDetailViewHolder).articleDetailItemBinding
            var tagTest: String? = null
            // The label is the first category of the first article; any exception while reading it
            // is only logged, and the listener below is still attached.
            try {
                var firstItem = item?.items?.getOrNull(0)
                var categories = firstItem?.categories
                var category = categories?.getOrNull(0)
                var name = category?.name
                tagTest = name
                if (tagTest != "") {
                    detailHolder.topTagContainer.visibility = View.VISIBLE
                    var tagItem = item?.items?.getOrNull(0)
                    var tagCategories = tagItem?.categories
                    var tagCategory = tagCategories?.getOrNull(0)
                    var tagName = tagCategory?.name
                    var upperCaseName = tagName?.uppercase(Locale.getDefault())
                    detailHolder?.topTagText?.text = upperCaseName
                } else {
                    detailHolder.topTagContainer.visibility = View.GONE
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            detailHolder.topTagContainer.setOnClickListener {
                // Builds the listing URL as prefSearchUrl plus the trimmed category slug plus "/".
                // For example, slug " sports " gives prefSearchUrl followed by "sports/".
                // CLEAR_TOP brings back a CategoryActivity that is already in the task instead of
                // stacking another one.
                var searchUrl = sharedPreferences.getString("prefSearchUrl", "")
                val intent = Intent(context, CategoryActivity::class.java)
                var firstItem = item?.items?.getOrNull(0)
                var categories = firstItem?.categories
                var category = categories?.getOrNull(0)
                var name = category?.name
                var trim = name?.trim()
                intent.putExtra("category", trim)
                var slugItem = item?.items?.getOrNull(0)
                var slugCategories = slugItem?.categories
                var slugCategory = slugCategories?.getOrNull(0)
                var slug = slugCategory?.slug
                var trim1 = slug?.trim()
                intent.putExtra("url", searchUrl + trim1 + "/")
                intent.putExtra("from", "Category tag")
                intent.putExtra("mainCategory", "")
                intent.putExtra("previous", "articlePaginationDetail")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            // The sponsored badge appears only when is_sponsored equals the sponsored_text string
            // resource exactly; any other value, including null, hides it and clears its text.
            var sponsoredItem = item?.items?.getOrNull(0)
            var isSponsored = sponsoredItem?.is_sponsored
            if(isSponsored == context.getString(R.string.sponsored_text)) {
                detailHolder.tvSponsored.visibility = View.VISIBLE
                detailHolder.tvSponsored.setText(R.string.sponsored_text)
            }
            else {
                detailHolder.tvSponsored.visibility = View.GONE
                detailHolder.tvSponsored.text = ""
            }

            // The badge starts hidden, and the two checks below choose its icon. When is_premium
            // is "yes", is_paywall "no" shows the lock icon and is_paywall "yes" shows the premium
            // icon. Every other pair of values leaves the badge hidden.
            detailHolder.tvPremium.visibility = View.GONE
            var premiumItem = item?.items?.getOrNull(0)
            var isPremium = premiumItem?.is_premium
            if(isPremium == "yes") {
                var paywallItem = item?.items?.getOrNull(0)
                var isPremium = paywallItem?.is_paywall
                if(isPremium == "no") {
                    detailHolder.tvPremium.visibility = View.VISIBLE
                    detailHolder.tvPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium_lock, 0, 0, 0);
                }
            }
            var premiumItem1 = item?.items?.getOrNull(0)
            var isPremium1 = premiumItem1?.is_premium
            if(isPremium1 == "yes") {
                var paywallItem = item?.items?.getOrNull(0)
                var isPremium = paywallItem?.is_paywall
                if(isPremium == "yes") {
                    detailHolder.tvPremium.visibility = View.VISIBLE
                    detailHolder.tvPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium, 0, 0, 0);
                }
            }

            var titleItem = item?.items?.getOrNull(0)
            var title = titleItem?.title
            detailHolder.title!!.text = title

            var introItem = item?.items?.getOrNull(0)
            var description = introItem?.introduction
            detailHolder.description!!.text = description

            // Reports the page view to the Chartbeat tracker with the article's post_url and
            // title, once per bind, so a row that binds again is reported again.
            Tracker.trackView(context,  item?.items?.getOrNull(0)?.post_url,item?.items?.getOrNull(0)?.title);

            // Each pass through this loop builds a list from the current byline entry, leaving out
            // an entry whose name is exactly empty, and hands that list to Tracker.setAuthors.
            var bylineCount = item?.items?.getOrNull(0)?.byline?.size
            if (bylineCount != null) {
                for (j in 0 until bylineCount) {
                    var authorList = ArrayList<String>()
                    var authorItem = item?.items?.getOrNull(0)
                    var authorBylines = authorItem?.byline
                    var authorByline = authorBylines?.getOrNull(j)
                    var name1 = authorByline?.name
                    if (name1 != "") {
                        var authorItem = item?.items?.getOrNull(0)
                        var authorBylines = authorItem?.byline
                        var authorByline = authorBylines?.getOrNull(j)
                        var name1 = authorByline?.name
                        authorList.add(name1 ?: "")
                    }
                    Tracker.setAuthors(authorList);
                }
            }

            // The tracker section is the article's parentsection, as sent on each bind.
            Tracker.setSections(item?.items?.getOrNull(0)?.parentsection);

            // Builds the byline HTML from the author, editor, curator and reporter parts. An
            // exception from the forced unwraps, for example an article with no byline entries,
            // ends in the empty catch at the bottom and leaves writtenByContent as it was.
            try {
                var byLineName1: String?

                if (item?.items?.getOrNull(0)?.byline?.getOrNull(0)?.name?.trim() != ""
                    && item?.items?.getOrNull(0)?.byline?.getOrNull(0)?.slug?.trim() != ""
                    && item?.items?.getOrNull(0)?.byline?.getOrNull(0)?.slug?.trim() != "noslug"
                ) {
                    // each author becomes a link handled by the a-tag listener below
                    val bylines = item?.items?.getOrNull(0)?.byline ?: emptyList()
                    var authorLinks: String? = null
                    for (i in bylines.indices) {
                        val names = item?.items?.getOrNull(0)?.byline?.getOrNull(i)?.name?.split("|") ?: emptyList()
                        val slugs = item?.items?.getOrNull(0)?.byline?.getOrNull(i)?.slug?.split("|") ?: emptyList()
                        val authorTitle = setTitleCase(names[0].trim { it <= ' ' })
                        val authorSlug = slugs[0].trim { it <= ' ' }
                        val authorLink = "<a href='action://author:" + authorTitle + "," + authorSlug + "'>" +
                                setTitleCase(names[0].trim { it <= ' ' }) + "</a>"
                        authorLinks = if (authorLinks != null) {
                            authorLinks + ", " + authorLink
                        } else {
                            authorLink
                        }
                    }
                    byLineName1 = "Written By " + authorLinks
                } else {
                    // Without a usable first slug, the first author's name is shown as colored
                    // text with no link. An empty name leaves the byline null, so the credit parts
                    // below start without a leading separator.
                    byLineName1 = if (item!!.items!![0].byline!![0]!!.name!!.trim() != "") {
                        "Written By <font style=\"color:#276DAA;\">" + item!!.items!![0].byline!![0]!!.name + "</font>"
                    } else {
                        null
                    }
                }

                // Stored switches for the extra credit lines. When unset, the curated and reported
                // credits are shown and the edited credit is hidden; each must equal "YES" exactly
                // to show its part.
                var isCuratedByVisible = SharedPrefManager.read("isCuratedByVisible", "YES")
                var isEditedByVisible = SharedPrefManager.read("isEditedByVisible", "NO")
                var isReportedByVisible = SharedPrefManager.read("isReportedByVisible", "YES")

                if (isEditedByVisible == "YES") {
                    try {
                        var editedItem = item?.items?.getOrNull(0)
                        var show_editedby = editedItem?.show_editedby
                        if (show_editedby == "yes") {
                            var editedBy = item!!.items!![0].edited_by!!

                            // At most two editor names are used, joined by " | "; a third or later
                            // entry is ignored. Any exception here is caught locally, so the
                            // curated and reported parts still run.
                            val editedByNames = if (editedBy.isNotEmpty()) {
                                if (editedBy.size >= 2) {
                                    editedBy[0]!!.name + " | " + editedBy[1]!!.name
                                } else {
                                    editedBy[0]!!.name!!
                                }
                            } else {
                                ""
                            }
                            if (editedByNames.trim { it <= ' ' } != "") {
                                // Appends " . " only when something came before. For example,
                                // "Written By X" becomes "Written By X . Edited by A | B", while
                                // an empty byline gives just "Edited by A | B".
                                byLineName1 = (if (byLineName1 != null) byLineName1 + " . " else "") + "Edited by " + editedByNames.trim { it <= ' ' }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                if (isCuratedByVisible == "YES") {
                    // Same two-name rule as the edited credit; an empty or missing curated_by list
                    // adds nothing to the line.
                    val curatedByNames = if (item?.items?.getOrNull(0)?.curated_by?.isNotEmpty() == true) {
                        var curatedBy = item!!.items!![0].curated_by!!
                        if (curatedBy.size >= 2) {
                            curatedBy[0]!!.name + " | " + curatedBy[1]!!.name
                        } else {
                            curatedBy[0]!!.name!!
                        }
                    } else {
                        ""
                    }
                    if (curatedByNames.trim { it <= ' ' } != "") {
                        byLineName1 = (if (byLineName1 != null) byLineName1 + " . " else "") + "Curated by " + curatedByNames.trim { it <= ' ' }
                    }
                }

                if (isReportedByVisible == "YES") {
                    // Reported credits always come last, after the edited and curated ones, so
                    // this order of blocks fixes the order of the parts in the final line.
                    val reportedByNames = if (item?.items?.getOrNull(0)?.reported_by?.isNotEmpty() == true) {
                        var reportedBy = item!!.items!![0].reported_by!!
                        if (reportedBy.size >= 2) {
                            reportedBy[0]!!.name + " | " + reportedBy[1]!!.name
                        } else {
                            reportedBy[0]!!.name!!
                        }
                    } else {
                        ""
                    }
                    if (reportedByNames.trim { it <= ' ' } != "") {
                        byLineName1 = (if (byLineName1 != null) byLineName1 + " . " else "") + "Reported by " + reportedByNames.trim { it <= ' ' }
                    }
                }

                // Wraps the whole credit line in a small grey paragraph; a null byline still
                // produces an empty paragraph, so the view is always given markup.
                var byLineName2 =
                    "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';margin: 0; padding: 0;\">" + (byLineName1 ?: "") + "</p>"
                try {
                    // The image getter is built from the activity's base context, so it is null
                    // when setData received no activity.
                    detailHolder.writtenByContent!!.setHtml(
                        byLineName2,
                        activity?.baseContext?.let { HtmlResImageGetter(it) }
                    )
                    // Handles taps on any anchor in the byline. Author links open that author's
                    // listing, and every other non-empty link goes to redirectionPageHandling.
                    // Returning true marks each tap as handled, including the offline case that
                    // only shows a toast.
                    detailHolder.writtenByContent.setOnClickATagListener { widget, spannText, href ->

                        if (!context.isInternetOn()) {
                            context.showToastS("Please check your internet connection and try again")
                            return@setOnClickATagListener true
                        }

                        if (href != null && href.startsWith("action://author:")) {
                            var pref = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                            // Splits the payload at the first comma, so "News Desk,news-desk"
                            // gives category "News Desk" and slug "news-desk". An empty slug or
                            // "noslug" (in any letter case) opens nothing but still consumes the
                            // tap.
                            var authorNameAndSlug = href.replace("action://author:", "")
                            // for slug empty condition
                            var slug = authorNameAndSlug.substring(authorNameAndSlug.indexOf(",") + 1, authorNameAndSlug.length)
                            if (!slug.trim { it <= ' ' }.equals("", true)) {
                                var slg = authorNameAndSlug.substring(authorNameAndSlug.indexOf(",") + 1, authorNameAndSlug.length)
                                if (!slg.trim { it <= ' ' }.equals("noslug", true)) {
                                    val intent = Intent(context, CategoryActivity::class.java)
                                    var category = authorNameAndSlug.substring(0, authorNameAndSlug.indexOf(","))
                                    // Apostrophes are removed and "%20" becomes a space in the
                                    // name sent to the listing screen and to analytics.
                                    intent.putExtra("category", category.replace("'", "").replace("%20", " "))
                                    // The author listing URL is the pref_parsing value
                                    // prefAuthorBySlugPostsURL, followed by the slug and a
                                    // trailing slash.
                                    val bySlug = pref.getString("prefAuthorBySlugPostsURL", "");
                                    var slug = authorNameAndSlug.substring(authorNameAndSlug.indexOf(",") + 1, authorNameAndSlug.length)
                                    intent.putExtra("url", bySlug + slug + "/")
                                    intent.putExtra("previous", "articlePaginationDetail")
                                    intent.putExtra("from", "author")
                                    intent.putExtra("mainCategory", "")
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context.startActivity(intent)
                                    try {
                                        // The AUTHOR_CLICKED event is sent after startActivity,
                                        // and its errors are swallowed, so they do not undo the
                                        // navigation.
                                        val properties = Properties()
                                        var category = authorNameAndSlug.substring(0, authorNameAndSlug.indexOf(","))
                                        properties.addAttribute("author_name", category.replace("'", "").replace("%20", " "))
                                        MoEAnalyticsHelper.trackEvent(context, "AUTHOR_CLICKED", properties)
                                    } catch (ex: Exception) {
                                    }
                                }
                            }
                            return@setOnClickATagListener true
                        }
                        if (href != null && href != "") {
                            redirectionPageHandling(context, href)
                        }
                        true
                    }
                } catch (ex: Exception) {
                }
            } catch (ex: Exception) {
            }

            // An empty post_modified gives an empty date; any other value, null included, is
            // formatted by ShareContent.getDate.
            var modifiedItem = item?.items?.getOrNull(0)
            var post_modified_gmt = modifiedItem?.post_modified
            var date: String

            if (post_modified_gmt != "") {
                date = ShareContent.getDate(item?.items?.getOrNull(0)?.post_modified)
            }else{
                date =""
            }
             // City and date are joined with "  |  ", so a city "Delhi" shows as "Delhi  |  "
             // followed by the date. The city passes through HTML parsing first, which drops
             // markup and decodes entities. An empty city shows only the date.
             var city = item?.items?.getOrNull(0)?.city?.trim()
            if (city != "") {
                detailHolder.cityDate.text =
                    HtmlCompat.fromHtml(city.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        .toString() + "  |  " + date
            } else {
                detailHolder.cityDate.text = date
            }

            // Only an explicit false selects the off icon and neutral label color; true or null
            // select the on icon with the red label.
            if (item?.items?.getOrNull(0)?.isAudioPlaying == false) {
                detailHolder.voiceIconImage.setBackgroundResource(R.drawable.voice_off_new)
                detailHolder.textviewListen.setTextColor(ContextCompat.getColor(context, R.color.icons))
            } else {
                detailHolder.voiceIconImage.setBackgroundResource(R.drawable.voice_on_new)
                detailHolder.textviewListen.setTextColor(ContextCompat.getColor(context, R.color.red_article_page))
            }
            // Stories with any of the three locked storyType values never start text-to-speech;
            // the reader sees a toast instead.
            detailHolder.voiceWidget2.setOnClickListener {
                if (item?.storyType == "REQUIRE_LOGIN" || item?.storyType == "REQUIRE_ENTITLEMENT" || item?.storyType == "REQUIRE_LOGIN_WITH_ENTITLEMENT") {
                    Toast.makeText(context, "You need to be a subscriber", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                item?.let {
                    onItemClick.textToSpeechFun(
                        it,
                        detailHolder.textviewListen,
                        position,
                        detailHolder.voiceIconImage
                    )
                }
            }

            // The WhatsApp share sends the same title, link, id, thumbnail and summary as the
            // other share buttons, but records no analytics event.
            detailHolder.whatsappWidget2.setOnClickListener {
                shareWhatsapp(item, this, it)
            }

            // A row counts as bookmarked when isAvailable returns nonzero for the title with
            // apostrophes replaced by spaces. onBookmarkClick uses the same key to insert and
            // remove.
            var db: NewDBAdapter = IEApplication.db

            if (db.isAvailable(item?.items?.getOrNull(0)?.title?.replace("'", " ")) != 0) {
                detailHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)
            } else {
                detailHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
            }
            detailHolder.parentBookmark.setOnClickListener {
                // The tap toggles the bookmark in the database and through the host's bookmark
                // API, then the host refreshes its saved count.
                onBookmarkClick(item, detailHolder, it)
                if (context is ArticlePaginationDetail) {
                    // Any posttype other than the article string resource, null included, is
                    // reported to the host as "story".
                    var onSave: String = if (item?.items?.getOrNull(0)?.posttype !=
                        context.getString(R.string.article)
                    ) {
                        "story"
                    } else {
                        "article"
                    }
                    context.isSavedCount(onSave)
                }
            }

            detailHolder.shareWidget2.setOnClickListener {
                shareWithAnalytics(item, this, it)
            }

            // One listener serves both comment buttons. It opens CommentsFragment with the article
            // id, page link and title, using empty strings for any that are missing.
            val openComments = View.OnClickListener {
                CommentsFragment.newInstance(item?.items?.getOrNull(0)?.id ?: "", item?.link ?: "", item?.items?.getOrNull(0)?.title ?: "")
                    .show((context as FragmentActivity).supportFragmentManager, "comments")
            }
            detailHolder.readComments.setOnClickListener(openComments)
            detailHolder.postComments.setOnClickListener(openComments)

            // A featured video hides the whole image block. Otherwise the image view is hidden
            // only when mediumImage is exactly empty; a null URL still goes to Glide.
            var featuredVideo = item?.items?.getOrNull(0)?.featured_video
            if (featuredVideo == "yes") {
                detailHolder.articleImageLayout!!.visibility = View.GONE
            } else {
                detailHolder.articleImageLayout!!.visibility = View.VISIBLE
                var imageItem = item?.items?.getOrNull(0)
                var images = imageItem?.images
                var image = images?.getOrNull(0)
                var mediumImage = image?.mediumImage
                if (mediumImage == "") {
                    detailHolder.articleImage!!.visibility = View.GONE
                } else {
                    detailHolder.articleImage!!.visibility = View.VISIBLE
                    var loadItem = item?.items?.getOrNull(0)
                    var loadImages = loadItem?.images
                    var loadImage = loadImages?.getOrNull(0)
                    var mediumImage2 = loadImage?.mediumImage
                    Glide.with(context).load(mediumImage2).into(detailHolder.articleImage)
                }
            }

            // Caption HTML is shown as styled text; a null caption sets null and so clears the
            // view.
            var captionItem = item?.items?.getOrNull(0)
            var captionImages = captionItem?.images
            var captionImage = captionImages?.getOrNull(0)
            var captionText = captionImage?.captionText
            detailHolder.imageCaption!!.text = captionText?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            var bodyItem = item?.items?.getOrNull(0)
            var body = bodyItem?.body
            // The body defaults to empty, so the template replacement below always gets a string.
            if (body == null) {
                body = ""
            }

            // Bodies containing amuselabs.com make the WebView focusable, so content embedded from
            // there can take key input; every other body leaves the WebView unfocusable.
            if (body.contains("amuselabs.com")) {
                detailHolder.contentWebView?.isFocusable = true
                detailHolder.contentWebView?.isFocusableInTouchMode = true
            } else {
                detailHolder.contentWebView?.isFocusable = false
                detailHolder.contentWebView?.isFocusableInTouchMode = false
            }

            val html: String
            // Both templates put the body in place of the <=content=> marker. Night mode swaps the
            // stylesheet, sets a dark WebView background and white text, and uses 16px figure
            // captions instead of 14px and a different link color.
            if (SharedPrefManager.read("nightmode", false)) {
                detailHolder.contentWebView.setBackgroundColor(Color.parseColor("#222222"))
                html =
                    "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" + "\tdisplay: block;\n" + "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" + "\tfont-size: 16px;\n" + "\tline-height: 20px;\n" + "\tfont-weight: 400;\n" + "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>".replace(
                        "<=content=>",
                        body
                    )
            } else {
                html =
                    "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" + "    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n" + "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" + "\tdisplay: block;\n" + "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" + "\tfont-size: 14px;\n" + "\tline-height: 20px;\n" + "\tfont-weight: 400;\n" + "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>".replace(
                        "<=content=>",
                        body
                    )
            }

            // JavaScript is turned on for the embed scripts the template loads. Caching is off,
            // and the cache and history are cleared on each bind, so content from an earlier bind
            // of a recycled WebView is not served again.
            detailHolder.contentWebView!!.settings.javaScriptEnabled = true

            detailHolder.contentWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            detailHolder.contentWebView.clearCache(true)
            detailHolder.contentWebView.clearHistory()
            detailHolder.contentWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            detailHolder.contentWebView.settings.setLoadsImagesAutomatically(true)
            detailHolder.contentWebView.getSettings().setDomStorageEnabled(true)
            // The default font size follows the stored text_size preference and is 18 when unset,
            // the same value passed to the live-blog requests.
            detailHolder.contentWebView.settings.defaultFontSize = SharedPrefManager.read("text_size", 18)

            // Every navigation from inside the body leaves the WebView: the URL goes to an
            // external VIEW intent, and returning true stops the WebView from loading it itself.
            // Clearing the component and selector leaves the intent to be resolved only by its
            // action, data and BROWSABLE category.
            var webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    context.startActivity(intent)
                    return true
                }

                // The body wrapper is reset to full size after each page load and after each zoom
                // change.
                override fun onPageFinished(view: WebView, url: String) {
                    setHeightForWidget(detailHolder)
                }
                 override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                    super.onScaleChanged(view, oldScale, newScale)
                    setHeightForWidget(detailHolder)
                }
            }
            detailHolder.contentWebView!!.webViewClient = webViewClient
            detailHolder.contentWebView!!.loadDataWithBaseURL(html)

            // Articles marked liveblog_new use the newer endpoint and hand the response to
            // NewLiveBlogCallback. Articles marked only liveblog use the older endpoint below.
            // Both show the ripple and a debounced continue-reading button that opens
            // SingleArticleDetail and marks the story read on the home screen.
            if (item?.items?.getOrNull(0)?.liveblog_new == "yes") {
                Glide.with(context).load(R.raw.live_ripple).into(detailHolder.liveRipple)
                detailHolder.liveLayout!!.visibility = View.VISIBLE
                detailHolder.continueReading!!.clickWithDebounce {
                    val intent = Intent(context, SingleArticleDetail::class.java)
                    intent.putExtra("storyID", item?.items?.getOrNull(0)?.id)
                    context.startActivity(intent)

                    HomePageActivity.setArticleRead(item?.items?.getOrNull(0)?.id)
                }
                try {
                    // The live request runs only when online, when an endpoint is stored and when
                    // prefLiveBlogActive is "YES". When offline, the no-internet notice is shown
                    // instead.
                    if (WaitForInternetCallback(activity).checkConnection()) {
                        val endPoint = SharedPrefManager.read("liveBlogNewApi", "")
                        var liveBlageActive=sharedPreferences.getString("prefLiveBlogActive", "")
                        if (endPoint != null && endPoint != "" && liveBlageActive=="YES") {
                            // The endpoint is a template: {PostID} becomes the article id and
                            // {CurrentTimestamp} the current epoch milliseconds. For example, id
                            // 123456 and time 1000 turn ".../{PostID}?t={CurrentTimestamp}" into
                            // ".../123456?t=1000". A null id leaves postEndPoint null, and the
                            // forced unwrap then throws into the empty catch.
                            val postEndPoint = item?.items?.getOrNull(0)?.id?.let { endPoint.replace("{PostID}", it) }
                            val timeStamp: String
                            // Both branches give epoch milliseconds as a decimal string, so the
                            // URL has the same format on every API level.
                            timeStamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Instant.now().toEpochMilli().toString()
                            } else {
                                System.currentTimeMillis().toString()
                            }
                            val liveBlogUrl = postEndPoint!!.replace("{CurrentTimestamp}", timeStamp)

                            getNewLiveBlogData(
                                liveBlogUrl,
                                item,
                                SharedPrefManager.read("nightmode", false),
                                SharedPrefManager.read("text_size", 18),
                                detailHolder.liveBlogWebView,
                                detailHolder.continueReading,
                                detailHolder.liveBlogShadow,
                                detailHolder.continueReadingTxt
                            )
                        }
                } else {
                    ShareContent.showNoInternet(context)
                }
                } catch (ex: Exception) {
                }

             } else {
                var liveBlogItem = item?.items?.getOrNull(0)
                var liveblog = liveBlogItem?.liveblog

                // The older live blog reads its endpoint from the adapter's own preferences
                // (prefLiveBlogApi) rather than SharedPrefManager, but applies the same activation
                // and connection checks.
                if (liveblog == "yes") {
                    Glide.with(context)
                        .load(R.raw.live_ripple)
                        .into(detailHolder.liveRipple)
                    detailHolder.liveLayout!!.visibility = View.VISIBLE
                    detailHolder.continueReading!!.clickWithDebounce {
                        val intent = Intent(context, SingleArticleDetail::class.java)
                        intent.putExtra("storyID", item?.items?.getOrNull(0)?.id)
                        context.startActivity(intent)

                        HomePageActivity.setArticleRead(item?.items?.getOrNull(0)?.id)
                    }
                    try {
                        if (WaitForInternetCallback(activity).checkConnection()) {
                            val endPoint = sharedPreferences.getString("prefLiveBlogApi", "")
                            var liveBlageActive=sharedPreferences.getString("prefLiveBlogActive", "")
                            if (endPoint != null && endPoint != "" && liveBlageActive=="YES") {
                                // Same placeholder filling as for the newer endpoint, but here a
                                // null id skips the request through the safe calls instead of
                                // throwing.
                                val postEndPoint = item?.items?.getOrNull(0)?.id?.let { endPoint.replace("{PostID}", it) }
                                val timeStamp: String
                                timeStamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Instant.now().toEpochMilli().toString()
                                } else {
                                    System.currentTimeMillis().toString()
                                }
                                val liveBlogUrl = postEndPoint?.replace("{CurrentTimestamp}", timeStamp)
                                liveBlogUrl?.let {
                                    getLiveBlogData(
                                        it,
                                        item,
                                        SharedPrefManager.read("nightmode", false),
                                        SharedPrefManager.read("text_size", 18),
                                        detailHolder.liveBlogWebView,
                                        detailHolder.continueReading,
                                        detailHolder.liveBlogShadow,
                                        detailHolder.continueReadingTxt
                                    )
                                }
                            }
                        } else {
                            ShareContent.showNoInternet(context)
                        }
                    } catch (ex: Exception) {
                    }
                } else {
                    // Articles that are not live hide every live-blog view, which an earlier bind
                    // of this recycled row may have shown.
                    detailHolder.liveBlogWebView!!.visibility = View.GONE
                    detailHolder?.liveLayout!!.visibility = View.GONE
                    detailHolder?.continueReading!!.visibility = View.GONE
                    detailHolder?.liveBlogShadow!!.visibility = View.GONE
                }
            }

            // The stored URL template has {gameType} and {gameId} placeholders, filled from the
            // first scorecard entry. For example, gameType "test" and gameId "42" turn
            // ".../{gameType}/{gameId}" into ".../test/42".
            val isGlobalStickyScoreCard = SharedPrefManager.read("scorecard_url", "")

            var scoreCardItem = item?.items?.getOrNull(0)
            val scorecard = scoreCardItem?.scorecard

            if (scorecard != null && !scorecard.equals("")) {
                val gameId = scorecard.getOrNull(0)?.gameId
                val gameType = scorecard.getOrNull(0)?.gameType

                val addingType = gameType?.let { isGlobalStickyScoreCard!!.replace("{gameType}", it) }
                var urlScoreCard = gameId?.let { addingType?.replace("{gameId}", it) }
                // force https for the scorecard url
                if (urlScoreCard != null && !urlScoreCard.startsWith("https://")) {
                    urlScoreCard = urlScoreCard.replaceFirst(Regex("^http://"), "https://")
                }
                // getScoreCard fills and shows the score views only when its request succeeds; a
                // missing id or type gives a null URL and no request.
                urlScoreCard?.let { getScoreCard(it, detailHolder) }
            }
            else {
                detailHolder.scoreCardName!!.visibility = View.GONE
                detailHolder.scoreCardAddress!!.visibility = View.GONE
                detailHolder.scoreCardWidget!!.visibility = View.GONE
            }

            // Locked stories show the paywall overlay and shorten the body wrapper through
            // showLockPopup. Open stories restore the full-size wrapper and hide the overlay.
            when (item?.storyType) {

                "REQUIRE_ENTITLEMENT", "REQUIRE_LOGIN", "REQUIRE_LOGIN_WITH_ENTITLEMENT" -> {
                   detailHolder?.evolokMainLayout!!.visibility = View.VISIBLE
                    detailHolder?.llWebviewHeight!!.visibility = View.VISIBLE
                    var lockItem = item?.items?.getOrNull(0)
                    var lockId = lockItem?.id
                    if (lockId != null) {
                        showLockPopup(item?.storyContent,detailHolder,lockId)
                    }
                }
                else -> {
                    setHeightForWidget(detailHolder)
                    detailHolder.llWebviewHeight!!.visibility = View.VISIBLE
                    detailHolder?.evolokMainLayout!!.visibility = View.GONE
                }
            }

            // The Facebook button is shown only when that app is installed; its listener is
            // attached in both cases.
            if (ShareContent.isFacebookInstalled(context)) {
                detailHolder.fb?.visibility = View.VISIBLE
            } else {
                detailHolder.fb?.visibility = View.GONE
            }
            detailHolder.fb?.setOnClickListener {
                ShareContent.shareOnFacebook(
                    context, item?.items?.getOrNull(0)?.title, item?.link,item?.items?.getOrNull(0)?.id)
            }

            detailHolder.whatsapp?.setOnClickListener {
                shareWhatsapp(item, this, it)
            }

            detailHolder.twitter?.setOnClickListener {
                ShareContent.shareTwitter(context, item?.items?.getOrNull(0)?.title, item?.link,item?.items?.getOrNull(0)?.id)
            }

            detailHolder.share?.setOnClickListener {
                shareLink(item, this, it)
            }

            // Tags become chips only when both the joined names and the joined slugs are
            // non-blank. Both strings are split on "|", so chip i pairs name i with slug i.
            var tagId = false
            var split = arrayOf<String>()
            var split2 = arrayOf<String>()

            var tagItem = item?.items?.getOrNull(0)
            var tagList = tagItem?.tags
            val tag: String = if (tagList.isNullOrEmpty()) {
                ""
            } else {
                // For example, tags India and World give "India | World", which splits into "India
                // " and " World"; each piece is trimmed where it is used.
                getTagName(item?.items?.getOrNull(0)?.tags ?: listOf())
            }

            var slugItem = item?.items?.getOrNull(0)
            var slugTagList = slugItem?.tags
            val tagUrl: String = if (slugTagList.isNullOrEmpty()) {
                ""
            } else {
                getTagSlug(item?.items?.getOrNull(0)?.tags ?: listOf())
            }

            if (tag.trim { it <= ' ' } != "") {
                tagId = if (tagUrl.trim { it <= ' ' } != "") {
                    split = Regex("\\|").split(tag, 0).toTypedArray()
                    split2 = Regex("\\|").split(tagUrl, 0).toTypedArray()
                    true
                } else {
                    false
                }
            }

            detailHolder.tagId.text = "TAGS:"
            if (tagId) {
                detailHolder.tagId.visibility = View.VISIBLE
                // Old chips are removed first, because the group may still hold chips from an
                // earlier bind of this holder.
                detailHolder.topicGroup.removeAllViews()
                for (i in split.indices) {
                    var createChip = LayoutInflater.from(context).inflate(R.layout.item_tag_layout, null, false)
                    var tagChip = createChip.findViewById<Chip>(R.id.chip)
                    // The chip's view tag stores its index, and the click listener reads it back
                    // to pick the name and slug at that index.
                    tagChip.tag = i
                    tagChip.text = capitalize (split.getOrNull(i)?.trim())

                    tagChip.setOnClickListener(View.OnClickListener { v ->
                        var tagName = split[v.tag as Int].trim { it <= ' ' }
                        var tagUrl = split2[v.tag as Int].trim { it <= ' ' }
                        var searchUrl = sharedPreferences.getString("prefSearchUrl", "")
                        val intent = Intent(context, CategoryActivity::class.java)
                        intent.putExtra("category", tagName.trim { it <= ' ' })
                        // The listing URL is prefSearchUrl plus the trimmed tag slug and a slash,
                        // built the same way as for the category label.
                        intent.putExtra("url", searchUrl + tagUrl.trim { it <= ' ' } + "/")
                        intent.putExtra("from", "Hash tag")
                        intent.putExtra("mainCategory", "")
                        intent.putExtra("previous", "articlePaginationDetail")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(intent)
                        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                    })

                    detailHolder.topicGroup.addView(createChip)

                }

            } else {
                detailHolder.tagId.visibility = View.GONE
            }

            // Ads load only for a non-blank posttype on the page entry (not on the inner article).
            // A missing or empty link is replaced by a fixed URL before it is passed to loadAds as
            // adUrl.
            var posttypes = item?.posttype
            if (posttypes != null && posttypes.isNotBlank() && posttypes.isNotEmpty()) {
                loadAds(detailHolder, posttypes, item?.link.takeIf { !it.isNullOrEmpty() } ?: "https://news.example");
            }

            // Only the row at index 9 hides its next-article layout.
            if (position==9){
                detailHolder.nextArticleLayout.visibility = View.GONE
            }

            (context as ArticlePaginationDetail).setSavedCount("")

        } else if (itemView == loading) {
            (holder as LoadingViewHolder).loadBinding.progressBar1.visibility = View.VISIBLE
        }
    }

    /**
     * Holder for the placeholder row; binding it only makes its progress bar visible.
     */
    class LoadingViewHolder(loadBinding: RowLoadBinding) : RecyclerView.ViewHolder(loadBinding.root) {
        val loadBinding = loadBinding
    }

    // ==========================================
    // Click & Share Handlers
    // ==========================================

    private fun shareWithAnalytics(list: SinglePostArticleList?, adapter: ArticlePaginationAdapter, view: View) {
        // Shares use the second image's thumbnail (index 1) and the introduction as the summary;
        // missing values are passed on as null.
        val imgUrl = list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage
        val summary = list?.items?.getOrNull(0)?.introduction

        ShareContent.shareWithDynamicLink(
            imgUrl, summary, adapter.context,
            list?.items?.getOrNull(0)?.title,
            list?.link,
            list?.items?.getOrNull(0)?.id
        )

        // After the share is handed off, an ARTICLE_SHARED event records the id, date, headline,
        // section, URL, and premium and paywall flags. Analytics errors are swallowed.
        try {
            val properties = Properties()
            properties.addAttribute("article_id", list?.items?.getOrNull(0)?.id)
            properties.addAttribute("article_publish_date", list?.items?.getOrNull(0)?.post_modified)
            properties.addAttribute("article_headline", list?.items?.getOrNull(0)?.title)
            properties.addAttribute("article_category", list?.items?.getOrNull(0)?.parentsection)
            properties.addAttribute("article_url", list?.items?.getOrNull(0)?.post_url)
            properties.addAttribute("article_premium_type", list?.items?.getOrNull(0)?.is_premium)
            properties.addAttribute("article_paywall_type", list?.items?.getOrNull(0)?.is_paywall)
            MoEAnalyticsHelper.trackEvent(adapter.context, "ARTICLE_SHARED", properties)
        } catch (e : Exception) {

        }
    }

    /**
     * Same payload as shareWithAnalytics, but sent through the WhatsApp share path and without an
     * analytics event.
     */
    private fun shareWhatsapp(list: SinglePostArticleList?, adapter: ArticlePaginationAdapter, view: View) {
        val imgUrl = list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage
        val summary = list?.items?.getOrNull(0)?.introduction

        ShareContent.shareWhatsappWithDynamicLink(
            imgUrl, summary, adapter.context,
            list?.items?.getOrNull(0)?.title,
            list?.link,
            list?.items?.getOrNull(0)?.id
        )
    }

    /**
     * Same dynamic-link share as shareWithAnalytics without the analytics event; the adapter
     * argument only supplies the context.
     */
    private fun shareLink(list: SinglePostArticleList?, adapter: ArticlePaginationAdapter, view: View) {
        val imgUrl = list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage
        val summary = list?.items?.getOrNull(0)?.introduction

        ShareContent.shareWithDynamicLink(
            imgUrl, summary, adapter.context,
            list?.items?.getOrNull(0)?.title,
            list?.link,
            list?.items?.getOrNull(0)?.id
        )
    }

    // ==========================================
    // Ads & Layout Calls
    // ==========================================

    private fun loadAds(userViewHolder: ArticleDetailItemBinding, postType: String, adUrl: String) {
        // Slot 0 is the top banner, loaded for every reader unless that slot's ad code is "off"; a
        // null code skips it.
        if (ShowAd.getAdCodeArticlePage(postType, 0) != "off") {
            val adCodeTopBanner: String? = ShowAd.getAdCodeArticlePage(postType, 0)
            val adSize = AdSize.BANNER
            if (adCodeTopBanner != null) {
                userViewHolder.adViewTopSticky?.setAdUnitIdAndSize(adCodeTopBanner, adSize, adUrl)
            }
        }

        // Medium rectangles at slots 1 and 2 load only for readers with none of the digital, combo
        // or epaper flags, and subscribers get both views hidden. A code that is null, empty or
        // "off" skips its slot.
        if (!SharedPrefManager.read("isDigitalActive", false) &&
            !SharedPrefManager.read("isComboActive", false) &&
            !SharedPrefManager.read("isEpaperActive", false)
        ) {
            val adCodeMediumRectangle: String? = ShowAd.getAdCodeArticlePage(postType, 1)
            if (adCodeMediumRectangle != null && adCodeMediumRectangle != "" && adCodeMediumRectangle != "off") {
                val adSize = AdSize.MEDIUM_RECTANGLE
                userViewHolder.adViewFirstMediumRectangle?.setAdUnitIdAndSize(adCodeMediumRectangle, adSize, adUrl)
            }

            val adCodeMediumRectangle2: String? = ShowAd.getAdCodeArticlePage(postType, 2)
            if (adCodeMediumRectangle2 != null && adCodeMediumRectangle2 != "" && adCodeMediumRectangle2 != "off") {
                val adSize = AdSize.MEDIUM_RECTANGLE
                userViewHolder.adViewSecondMediumRectangle?.setAdUnitIdAndSize(adCodeMediumRectangle2, adSize, adUrl)
            }
        } else {
            userViewHolder.adViewFirstMediumRectangle?.setVisibility(View.GONE)
            userViewHolder.adViewSecondMediumRectangle?.setVisibility(View.GONE)
        }
    }

    /**
     * Restores the body wrapper to match its parent in both directions, undoing the fixed height
     * that showLockPopup sets. Exceptions, for example missing layout params, are only logged.
     */
    private fun setHeightForWidget(userViewHolder: ArticleDetailItemBinding) {
        try {
            val params = userViewHolder.llWebviewHeight.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            userViewHolder.llWebviewHeight.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the paywall overlay for a locked story, using the CMS JSON in storyContent; null or
     * empty content returns at once. The wrapper is cut to PREMIUM_MARGIN dp plus 50 px. For
     * example, 150 dp on a screen with density 2.0 is 300 px, which gives a 350 px wrapper and a
     * 300 px shadow.
     */
    private fun showLockPopup(content: String?, userViewHolder: ArticleDetailItemBinding, storyId: String) {
        if (content == null || content == "") {
            return
        }

        userViewHolder.evolokMainLayout.setVisibility(View.VISIBLE)

        // PREMIUM_MARGIN must hold a whole number, because parseInt runs outside the try below.
        val bottomMarginSetCms = SharedPrefManager.read("PREMIUM_MARGIN", "150")
        val height = Integer.parseInt(bottomMarginSetCms)

        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(), context.resources.displayMetrics
        ).toInt()

        val params = userViewHolder.llWebviewHeight.layoutParams
        params.height = px + 50
        userViewHolder.llWebviewHeight.layoutParams = params

        userViewHolder.evolokShadow.layoutParams.height = px

        try {
            // The keys type, h1, h2, CTA1 and AlreadyLoggedin are all required. A missing key
            // throws JSONException before any text is set or the click handler is attached.
            val candidate = JSONObject(content)
            val type = candidate.getString("type")
            val cms_h1 = candidate.getString("h1")
            val cms_h2 = candidate.getString("h2")
            val cms_CTA1 = candidate.getString("CTA1")
            val cms_logged_in = candidate.getString("AlreadyLoggedin")

            // An empty field keeps whatever text the layout already shows.
            if (cms_h1 != null && cms_h1 != "") {
                userViewHolder.evolokTV1.setText(cms_h1)
            }
            if (cms_h2 != null && cms_h2 != "") {
                userViewHolder.evolokTV2.setText(cms_h2)
            }
            if (cms_CTA1 != null && cms_CTA1 != "") {
                userViewHolder.evolokTV3.setText(cms_CTA1)
            }
            if (cms_logged_in != null && cms_logged_in != "") {
                userViewHolder.evolokTV4.setText(cms_logged_in)
            }

            if (SharedPrefManager.read("nightmode", false)) {
                userViewHolder.notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector_night)
            } else {
                userViewHolder.notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector)
            }

            if (type == context.getString(R.string.type_subscribe)) {
                userViewHolder.bottomlayout.setVisibility(View.GONE)
            } else {
                userViewHolder.bottomlayout.setVisibility(View.VISIBLE)
            }

            // Decides the final state of the bottom layout: it is hidden only for a logged-in
            // reader on a subscribe_digital blocker and shown in every other case.
            if (Util.checkIfLoggedIn() && type == context.getString(R.string.subscribe_digital)) {
                userViewHolder.bottomlayout.setVisibility(View.GONE)
            } else {
                userViewHolder.bottomlayout.setVisibility(View.VISIBLE)
            }

            // Tapping the overlay routes by type. subscribe_digital goes to intentCall with the
            // digital redirect URL, and type_subscribe with the general redirect URL. Any other
            // type opens EvolokSignIn for this story and logs a blocker click.
            userViewHolder.evolokMainLayout.setOnClickListener { v ->
                if (type == context.getString(R.string.subscribe_digital)) {
                    var digital_url = ""
                    try {
                        digital_url = SharedPrefManager.read("EVOLOK_SSO_DIGITAL_REDIRECT_URL", "")
                    } catch (e: Exception) {
                        // Ignored
                    }

                    if (digital_url != null) {
                        intentCall(context, digital_url, type, storyId)
                    }
                } else if (type == context.getString(R.string.type_subscribe)) {
                    var epaper_url = ""
                    try {
                        epaper_url = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")
                    } catch (e: Exception) {
                        // Ignored
                    }

                    if (epaper_url != null) {
                        intentCall(context, epaper_url, type, storyId)
                    }
                } else {
                    val loginIntent = Intent(context, EvolokSignIn::class.java)
                    loginIntent.putExtra("from", "FROM_ARTICLE")
                    loginIntent.putExtra("storyID", storyId)
                    context.startActivity(loginIntent)

                    try {
                        val properties = Properties()
                        properties
                            .addAttribute("Premium_content", "Subscription Now")
                            .addAttribute("Sign up", "Blocker Clicked")
                        MoEAnalyticsHelper.trackEvent(context, "ARTICLE_DETAIL", properties)
                    } catch (e : Exception) {

                    }

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses where a blocker tap leads. A logged-in reader on a digital blocker goes to the
     * general redirect URL when digital (without combo) or epaper is active, and otherwise to an
     * in-app WebPage for ssoUrl. A logged-out reader goes to sign-in, and any other logged-in case
     * opens ssoUrl externally. The analytics event fires only after startActivity returns, and all
     * exceptions are swallowed.
     */
    private fun intentCall(context: Context, ssoUrl: String?, type: String?, storyId: String?) {
        try {
            var myIntent: Intent
            if (Util.checkIfLoggedIn() && type == context.getString(R.string.subscribe_digital)) {
                // User is logged in and type is digital subscribe
                if (!SharedPrefManager.read("isComboActive", false) && SharedPrefManager.read("isDigitalActive", false)) {
                    myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")))
                } else if (SharedPrefManager.read("isEpaperActive", false)) {
                    myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")))
                } else {
                    myIntent = Intent(context, WebPage::class.java)
                    myIntent.putExtra("url", ssoUrl)
                    myIntent.putExtra("category", "evolok_subscription")
                }
            } else if (!Util.checkIfLoggedIn()) {
                // User is not logged in
                myIntent = Intent(context, EvolokSignIn::class.java)
                myIntent.putExtra("from", "FROM_ARTICLE")
                myIntent.putExtra("storyID", storyId)
            } else {
                // Other cases
                myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(ssoUrl))
            }

            context.startActivity(myIntent)
            val properties = Properties()
            properties.addAttribute("Subscription Now", "Blocker Clicked")
            MoEAnalyticsHelper.trackEvent(context, "ARTICLE_DETAIL", properties)

        } catch (e: Exception) {
            // Ignored
        }
    }

    /**
     * Fetches the older live-blog feed through a Retrofit client built for each call, with a 30
     * second connect timeout and the app's user-agent interceptor.
     */
    private fun getLiveBlogData(
        liveBlogUrl: String,
        singlePostArticleList: SinglePostArticleList?,
        isNightMode: Boolean,
        fontSize: Int,
        webviewLiveBlog: RecyclerItemWebview,
        continueReading: LinearLayout,
        liveBlogShadow: ImageView,
        continueReadingTxt: TextView
    ) {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(UserAgentInterceptor())
        // The full liveBlogUrl is the request path; the base URL is its host root, since Retrofit
        // rejects a base URL whose path does not end in '/'.
        Retrofit.Builder().baseUrl(liveBlogUrl.toHttpUrl().resolve("/")!!).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiInterface::class.java).getLiveBlogData(liveBlogUrl)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                }
            })
    }

    /**
     * Uses the same per-call client and host-root base URL as getLiveBlogData, but for the newer
     * feed. NewLiveBlogCallback receives the live-blog WebView, the URL, the night mode flag, the
     * font size and the page entry along with the response.
     */
    private fun getNewLiveBlogData(
        liveBlogUrl: String,
        singlePostArticleList: SinglePostArticleList?,
        isNightMode: Boolean,
        fontSize: Int,
        webviewLiveBlog: RecyclerItemWebview,
        continueReading: LinearLayout,
        liveBlogShadow: ImageView,
        continueReadingTxt: TextView
    ) {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(UserAgentInterceptor())
        // toHttpUrl throws on a malformed URL; both callers in the bind wrap this call in a try.
        Retrofit.Builder().baseUrl(liveBlogUrl.toHttpUrl().resolve("/")!!).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiInterface::class.java).getNewLiveBlogData(liveBlogUrl)
            .enqueue(NewLiveBlogCallback(webviewLiveBlog, liveBlogUrl, context, isNightMode, fontSize, singlePostArticleList))
    }

    /**
     * Routes a link tapped in the byline. Links on the app's own site become native screens when a
     * 6 to 9 digit story id and a known path type are found; other site links open in a web page
     * or a browser, and any other link opens externally. Every exception, including a missing app
     * for the intent, is swallowed.
     */
    fun redirectionPageHandling(context: Context, myUrl: String?) {
        try {
            if (!context.isInternetOn()) {
                context.showToastS("Please check your internet connection and try again")
                return
            }
            if (myUrl != null && myUrl.startsWith("https://lanrinia.com/")) {
                var url: String = myUrl
                // The webview flag is removed before parsing, so it cannot become part of the
                // extracted id.
                if (url.contains("?webview=true")) {
                    url = url.replace("?webview=true", "")
                }
                // The story id is expected as a 6 to 9 digit number in the link
                var storyId = url.substring(url.lastIndexOf("-") + 1, url.length - 1)
                if (storyId.length !in 6..9 || !Util.isNumeric(storyId)) {
                    // Second guess: the last path segment. A trailing slash makes that segment
                    // empty, so it fails the check as well.
                    val parts = url.split("/").toTypedArray()
                    storyId = parts[parts.size - 1]
                }
                if (storyId.length !in 6..9 || !Util.isNumeric(storyId)) {
                    // Last resort: every digit run is scanned, and the last one with 6 to 9 digits
                    // wins. For example, runs 12 and 123456 leave 123456.
                    val matcher = Pattern.compile("\\d+").matcher(url)
                    while (matcher.find()) {
                        val group = matcher.group()
                        if (group.length in 6..9) {
                            storyId = group!!
                        }
                    }
                }
                // Words in the path choose the screen. The newsstand page opens the e-paper
                // directly and yields no category, so it then follows the fallback branch below
                // too.
                val category = when {
                    url == "https://lanrinia.com/express-plus/today-newsstand/" -> {
                        ShareContent.ePaper(context)
                        ""
                    }
                    url.contains("/audio/") -> "podcasts"
                    url.contains("/videos/") || url.contains("/news-video/") -> "videos"
                    url.contains("/photos/") || url.contains("/picture-gallery") -> "photos"
                    url.contains("/article/") -> "articles"
                    else -> ""
                }
                // The id check repeats the 6 to 9 digit rule; a link without a category or a valid
                // id falls through to the web handling.
                if (category.isNotEmpty() && category != ""
                    && storyId.isNotEmpty() && storyId != ""
                    && storyId.length > 5 && storyId.length < 10 && Util.isNumeric(storyId)
                ) {
                    when (category.lowercase(Locale.getDefault())) {
                        "articles" -> {
                            val intent = Intent(context, SingleArticleDetail::class.java)
                            intent.putExtra("storyID", storyId)
                            context.startActivity(intent)
                            HomePageActivity.setArticleRead(storyId)
                        }
                        "photos" -> {
                            val intent = Intent(context, PhotoGalleryDetail::class.java).putExtra("category", storyId)
                                .putExtra("categoryMain", "Photos").putExtra("link", url).putExtra("photoId", storyId)
                                .putExtra("from", "In Article").putExtra("source", "In Article")
                                .putExtra("KEY_GA_SOURCE", "In Article")
                            context.startActivity(intent)
                        }
                        "videos" -> {
                            val intent = Intent(context, VideoDetailPage::class.java).putExtra("videoId", storyId)
                                .putExtra("from", "In Article").putExtra("source", "In Article")
                                .putExtra("section", "In Article")
                            context.startActivity(intent)
                        }
                        "podcasts" -> {
                            // The podcast request uses prefSinglepodcastUrl plus the id plus "/"
                            // as its base URL, passes an empty string to getSinglePadCastItem, and
                            // hands the result to RedirectionPageCallback with the context.
                            val sharedPreferences = context.getSharedPreferences("pref_parsing", 0)
                            val builder = OkHttpClient.Builder()
                            builder.connectTimeout(30, TimeUnit.SECONDS)
                            builder.addInterceptor(UserAgentInterceptor())
                            val retrofit = Retrofit.Builder()
                                .baseUrl(sharedPreferences.getString("prefSinglepodcastUrl", "") + storyId + "/")
                                .client(builder.build())
                                .addConverterFactory(GsonConverterFactory.create()).build()
                            val service = retrofit.create(ApiInterface::class.java)
                            val singlePadCastItem: Call<SinglePadCastRoot> = service.getSinglePadCastItem("")
                            singlePadCastItem.enqueue(RedirectionPageCallback(context))
                        }
                        else -> {
                        }
                    }
                } else {
                    // Newsletter pages always open outside the app, before the webview flag is
                    // added.
                    if (url.startsWith("https://lanrinia.com/newsletters/")) {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        return
                    }
                    // Every other site page gets ?webview=true appended, once only.
                    if (!url.contains("?webview=true")) {
                        url = "$url?webview=true"
                    }
                    // Subscription pages depend on login. A logged-in reader with digital-only
                    // access (no combo) or with epaper access goes straight to the stored redirect
                    // URL, because && binds tighter than ||. Other logged-in readers get the
                    // in-app subscription WebPage, and logged-out readers get a plain WebPage.
                    if (url.startsWith("https://lanrinia.com/subscribe/")) {
                        if (SharedPrefManager.read("user_login_status", false)) {
                            if (!SharedPrefManager.read("isComboActive", false)
                                && SharedPrefManager.read("isDigitalActive", false)
                                || SharedPrefManager.read("isEpaperActive", false)
                            ) {
                                context.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", ""))
                                    )
                                )
                            } else {
                                val intent = Intent(context, WebPage::class.java)
                                intent.putExtra("url", url)
                                intent.putExtra("category", "evolok_subscription")
                                context.startActivity(intent)
                            }
                        } else {
                            val intent = Intent(context, WebPage::class.java)
                            intent.putExtra("url", url)
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    }
                }
            } else {
                // Links off the app's site go to the system as a plain VIEW intent.
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(myUrl)))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Joins tag names with " | ", so [India, World] gives "India | World"; an empty list gives "".
     */
    fun getTagName(tags: List<Tag>): String {
        val stringBuilder = StringBuilder()

        for (i in tags.indices) {
            when (i) {
                0 -> stringBuilder.append(tags[i].name)
                else -> stringBuilder.append(" | ").append(tags[i].name)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Slug counterpart of getTagName in the same order, so the split positions line up with the
     * names.
     */
    fun getTagSlug(tags: List<Tag>): String {
        val stringBuilder = StringBuilder()
        for (i in tags.indices) {
            when (i) {
                0 -> stringBuilder.append(tags[i].slug)
                else -> stringBuilder.append(" | ").append(tags[i].slug)
            }
        }
        return stringBuilder.toString()
    }



    /**
     * Counts the loading placeholder too while it is present.
     */
    override fun getItemCount(): Int {
        return singleItemList?.size ?: 0
    }

    /**
     * Appends a non-null page and notifies the index of the last entry.
     */
    private fun add(mc: SinglePostArticleList?) {
        if (mc != null) {
            singleItemList?.add(mc)
        }
        notifyItemInserted((singleItemList?.size ?: 0) - 1)
    }

    /**
     * Sends one insertion notice per page rather than a single range notice.
     */
    fun addAll(moveResults: MutableList<SinglePostArticleList>) {
        for (result in moveResults) {
            this.add(result)
        }
    }

   

    /**
     * Appends an empty SinglePostArticleList as the placeholder. The flag is set first so that
     * getItemViewType already reports loading for that position.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(SinglePostArticleList())
    }

    /**
     * Removes the last entry, which is taken to be the placeholder. On an empty list the position
     * is -1 and removeAt throws, so call this only after addLoadingFooter.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = (singleItemList?.size ?: 0) - 1
        getItem(position)
        singleItemList?.removeAt(position)
        notifyItemRemoved(position)
    }

    private fun getItem(position: Int): SinglePostArticleList? {
        return singleItemList?.getOrNull(position)
    }

    /**
     * Only the last position is the loading row, and only while isLoadingAdded is true; every
     * other position is an article row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == (singleItemList?.size ?: 0) - 1 && isLoadingAdded) loading else item
    }

    /**
     * Capitalizes each space-separated word and lowercases the rest. For example, "NEWS  DESK"
     * splits into NEWS, an empty word and DESK, and becomes "News  Desk". Trailing empty words are
     * dropped, and a leading space yields an empty result.
     */
    private fun setTitleCase(string: String?): String? {
        return string?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.let {
            val stringBuilder = StringBuilder()
            if (it.isNotEmpty() && it[0].isNotEmpty()) {
                stringBuilder.append(
                    Character.toUpperCase(it[0][0])
                ).append(it[0].subSequence(1, it[0].length).toString().lowercase(Locale.getDefault()))

                for (i in 1 until it.size) {
                    stringBuilder.append(" ")
                    // consecutive spaces leave empty words behind
                    if (it[i].isNotEmpty()) {
                        stringBuilder.append(
                            Character.toUpperCase(it[i][0])
                        ).append(it[i].subSequence(1, it[i].length).toString().lowercase(Locale.getDefault()))
                    }
                }
            }
            stringBuilder.toString()
        }
    }

    /**
     * Uppercases only the first character and leaves the rest as it is, so "world cup" gives
     * "World cup"; null and empty input are returned unchanged.
     */
    private fun capitalize(str: String?): String? {
        if (str == null || str.isEmpty()) {
            return str
        }
        return str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
    }

    /**
     * Requests score data through the ApiInterface from setData. On success, the first match fills
     * the series, venue, both teams and the result line, and the score views become visible;
     * failures change nothing.
     */
    private fun getScoreCard(newUrl: String, useritem_viewHolder: ArticleDetailItemBinding) {
        val call_async: Call<ScoreCardModel>? = apiInterface?.getScoreCardDetail(newUrl)
        call_async?.enqueue(object : Callback<ScoreCardModel> {
            override fun onResponse(call: Call<ScoreCardModel>, response: Response<ScoreCardModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val match = response.body()?.matches?.getOrNull(0)
                    useritem_viewHolder.scoreCardName.visibility = View.VISIBLE
                    useritem_viewHolder.scoreCardName.text = match?.seriesName
                    useritem_viewHolder.scoreCardAddress.visibility = View.VISIBLE
                    useritem_viewHolder.scoreCardAddress.text = match?.venueName
                    useritem_viewHolder.scoreCardWidget.visibility = View.VISIBLE
                    useritem_viewHolder.team1Name.text = match?.participants?.getOrNull(0)?.nameEng
                    useritem_viewHolder.team1Score.text = match?.participants?.getOrNull(0)?.value
                    useritem_viewHolder.team2Name.text = match?.participants?.getOrNull(1)?.nameEng
                    useritem_viewHolder.team2Score.text = match?.participants?.getOrNull(1)?.value
                    // A numeric eventDay adds a day number. For example, status Live, day 3, event
                    // 1st Test and sub-status Stumps give "Live ( Day 3 - 1st Test ) Stumps";
                    // otherwise the line is "Live (1st Test) Stumps".
                    useritem_viewHolder.matchResult.text = if (Util.isNumeric(match?.eventDay ?: "")) {
                        match?.eventStatus + " ( Day " + match?.eventDay + " - " + match?.eventName + " ) " + match?.eventSubStatus
                    } else {
                        match?.eventStatus + " (" + match?.eventName + ") " + match?.eventSubStatus
                    }
                }
            }

            override fun onFailure(call: Call<ScoreCardModel>, t: Throwable) {
            }
        })
    }

    /**
     * Returns the given text, or an empty string for null.
     */
    fun getSocialShare(socialShare: String?): String {
        return socialShare ?: ""
    }

    /**
     * Holds onBookmarkClick as an extension on the adapter, so it reads the adapter's context,
     * listener and tag helpers as a member would.
     */
    companion object {
        /*Toggles the bookmark state of the article and reports it to analytics and the listener*/
        private fun ArticlePaginationAdapter.onBookmarkClick(
            list: SinglePostArticleList?,
            userViewHolder: ArticleDetailItemBinding,
            view: View
        ) {
            // Offline taps change nothing: the icon, the database and the server stay as they
            // were.
            if(!context.isInternetOn()){
                context.showToastS("Please check your internet connection and try again")
                return
            }
            // The title with apostrophes replaced by spaces is the bookmark key for lookup, insert
            // and removal, the same key the bind uses to pick the icon.
            val title = list?.items?.getOrNull(0)?.title?.replace("'", " ")?:""
            val isBookmarked = (IEApplication.db.isAvailable(title) != 0)
            if (!isBookmarked) {

                // The icon changes before the insert, so the tap shows at once.
                userViewHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)

                // The parent category is the trimmed first category name, and is empty when it is
                // missing or when reading it throws.
                var prnt_categoryName = try {
                    if (list?.items?.getOrNull(0)?.categories?.getOrNull(0)?.name != "") list?.items?.getOrNull(
                        0
                    )?.categories?.getOrNull(0)?.name?.trim() ?: "" else ""
                } catch (e: Exception) {
                    ""
                }
                // Author names and slugs keep at most the first two entries, joined by " | ".
                var append = ""
                val author = list?.items?.getOrNull(0)?.byline
                if (author?.isNotEmpty() == true) {
                    if (author!!.size >= 2) {
                        append = author[0].name + " | " + author[1].name
                    } else {
                        append = author[0].name
                    }



                }
                var append2 = ""
                val authorSlug = list?.items?.getOrNull(0)?.byline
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

                // Curated, edited and reported credits follow the same two-entry rule and are
                // empty when their list is missing.
                val curatedBy= list?.items?.getOrNull(0)?.curated_by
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
                // The score reference is stored as gameId&gameType, for example "42&test"; it is
                // empty without a scorecard.
                val score= list?.items?.getOrNull(0)?.scorecard
                val gameIdGameType= if(score?.isNotEmpty() == true){
                    score[0].gameId+ "&" + score[0].gameType
                }else{
                    ""
                }
                // Stores the article row with its body. append and append2 each fill two of the
                // columns, and the liveblog flags are merged by Util.getFinalBlog.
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
                // Analytics runs after the insert, so its errors cannot undo the saved row; they
                // are swallowed, and the server call still follows.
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
                // The server bookmark call needs an article id; without one, only the local row
                // and the icon change.
                list?.items?.getOrNull(0)?.id?.let {
                    onItemClick.bookmarkApi("save", list.items?.getOrNull(0)?.ev_section?:"",
                        it, list.link?:"")
                }
            } else {
                // Removal deletes by the same title key, then sends the matching analytics event
                // and the "remove" call to the host.
                userViewHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
                IEApplication.db.removeBookmark(title)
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
