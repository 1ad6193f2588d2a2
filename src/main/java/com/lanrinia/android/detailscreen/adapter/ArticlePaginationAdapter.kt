package com.lanrinia.android.detailscreen.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.material.chip.Chip
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ArticleDetailItemBinding
import com.lanrinia.android.databinding.RowLoadBinding
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.JsonParser.ApiInterface
import com.lanrinia.android.oldcode.db.NewDBAdapter
import com.lanrinia.android.oldcode.ieapp.CategoryActivity
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import java.time.Instant
import java.util.Locale
import org.sufficientlysecure.htmltextview.HtmlResImageGetter

/**
 * Pages through full article rows, each built from the first entry of a SinglePostArticleList's
 * items. A loading row is also supported. The context is also used as the host screen for
 * saved-count updates.
 */
class ArticlePaginationAdapter(
    context1: Context,
    private val sharedPreferences: SharedPreferences,

    val onItemClick: OnItemVoiceListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ArticleDetailViewHolder(val articleDetailItemBinding: ArticleDetailItemBinding) :
        RecyclerView.ViewHolder(articleDetailItemBinding.root)

    /**
     * Callbacks from this adapter to the host screen for bookmarks, WebView cleanup and
     * text-to-speech.
     */
    interface OnItemVoiceListener {
        fun bookmarkApi(bookmarkType: String, evSection: String, id: String, link: String)

        fun clearWebviewInstances(webView: RecyclerItemWebview)

        fun clearWebviewWrittenByInstances(webView: WebView)

        fun textToSpeechFun(
            singlePostArticleList: SinglePostArticleList,
            textView: TextView,
            position: Int?,
            voiceIconImageView: ImageView
        )
    }

    /**
     * View type 0 selects the loading row. The item field, with value 1, selects the article row.
     */
    private var loading = 0

    private var apiInterface: ApiInterface? = null
    private var activity: Activity? = null

    val context: Context = context1

    /**
     * The activity is used for transitions, the byline image getter and connectivity checks. While
     * it is null, those steps are skipped or get null.
     */
    fun setData(activity: Activity?, apiInterface: ApiInterface?) {
        this.activity = activity
        this.apiInterface = apiInterface
    }

    private var isLoadingAdded = false
    private var singleItemList: MutableList<SinglePostArticleList>? = ArrayList()
    private val item = 1

    /**
     * Any view type other than the loading type inflates an article row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == item) {
            var inflater = LayoutInflater.from(context)
            var detail = ArticleDetailItemBinding.inflate(inflater, parent, false)
            return ArticleDetailViewHolder(detail)

        } else if (viewType == loading) {
            var builder = LayoutInflater.from(context)
            var rowLoad = RowLoadBinding.inflate(builder, parent, false)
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
     * Holders are recycled, so each view set here is set on every bind. The item can be null when
     * the position is past the list, and every lookup tolerates that.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var item = singleItemList?.getOrNull(position)

        val itemView: Int = holder.itemViewType
        if (itemView == this.item) {
            var detailHolder = (holder as ArticleDetailViewHolder).articleDetailItemBinding
            var tagTest: String? = null
            try {
                var firstItem = item?.items?.getOrNull(0)
                var categories = firstItem?.categories
                var category = categories?.getOrNull(0)
                var name = category?.name
                tagTest = name
                // Only an exact empty string hides the tag. A null name still shows the container,
                // with empty text.
                if (tagTest != "") {
                    (detailHolder as ArticleDetailItemBinding).topTagContainer.visibility = View.VISIBLE
                    var tagItem = item?.items?.getOrNull(0)
                    var tagCategories = tagItem?.categories
                    var tagCategory = tagCategories?.getOrNull(0)
                    var tagName = tagCategory?.name
                    var upperCaseName = tagName?.uppercase(Locale.getDefault())
                    detailHolder?.topTagText?.text = upperCaseName
                } else {
                    (detailHolder as ArticleDetailItemBinding).topTagContainer.visibility = View.GONE
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            detailHolder.topTagContainer.setOnClickListener {
                // The url extra is prefSearchUrl + slug + "/". For example, base "B/" and slug
                // "india" give "B/india/".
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
                // CLEAR_TOP reuses a CategoryActivity already in the task and closes the
                // activities above it, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            var sponsoredItem = item?.items?.getOrNull(0)
            var isSponsored = sponsoredItem?.is_sponsored
            // The sponsored flag is compared with the text of the sponsored_text string resource,
            // so the feed value must match that resource exactly.
            if(isSponsored == context.getString(R.string.sponsored_text)) {
                detailHolder.tvSponsored.visibility = View.VISIBLE
                detailHolder.tvSponsored.setText(R.string.sponsored_text)
            }
            else {
                detailHolder.tvSponsored.visibility = View.GONE
                detailHolder.tvSponsored.text = ""
            }

            // tvPremium is hidden first because holders are recycled. A free article would
            // otherwise keep the icon from the previous bind.
            detailHolder.tvPremium.visibility = View.GONE
            var premiumItem = item?.items?.getOrNull(0)
            var isPremium = premiumItem?.is_premium
            // A premium article that is not paywalled gets the lock icon. The block below gives
            // premium paywalled articles the premium icon. Any other combination leaves tvPremium
            // hidden.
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

            // The view is reported to Chartbeat on every bind, including when a row is bound again
            // after scrolling.
            Tracker.trackView(context,  item?.items?.getOrNull(0)?.post_url,item?.items?.getOrNull(0)?.title);

            var bylineCount = item?.items?.getOrNull(0)?.byline?.size
            if (bylineCount != null) {
                for (j in 0 until bylineCount) {
                    var authorList = ArrayList<String>()
                    var authorItem = item?.items?.getOrNull(0)
                    var authorBylines = authorItem?.byline
                    var authorByline = authorBylines?.getOrNull(j)
                    var name1 = authorByline?.name
                    // A null author name passes this check and is added as an empty string.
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

            Tracker.setSections(item?.items?.getOrNull(0)?.parentsection);

            try {
                // The linked form is used only when the first byline has a non-blank name and a
                // slug that is neither blank nor "noslug". Otherwise the first name is shown
                // unlinked in colour.
                var byLineName1: String?

                if (item?.items?.getOrNull(0)?.byline?.getOrNull(0)?.name?.trim() != ""
                    && item?.items?.getOrNull(0)?.byline?.getOrNull(0)?.slug?.trim() != ""
                    && item?.items?.getOrNull(0)?.byline?.getOrNull(0)?.slug?.trim() != "noslug"
                ) {
                    // each author becomes a link handled by the a-tag listener below
                    val bylines = item?.items?.getOrNull(0)?.byline ?: emptyList()
                    var authorLinks: String? = null
                    for (i in bylines.indices) {
                        val names = item?.items?.getOrNull(0)?.byline?.getOrNull(i)?.name?.split("\\|") ?: emptyList()
                        val slugs = item?.items?.getOrNull(0)?.byline?.getOrNull(i)?.slug?.split("\\|") ?: emptyList()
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
                    // Any null on this path throws. The outer catch then leaves the byline view as
                    // it was set earlier.
                    byLineName1 = if (item!!.items!![0].byline!![0]!!.name!!.trim() != "") {
                        "Written By <font style=\"color:#276DAA;\">" + item!!.items!![0].byline!![0]!!.name + "</font>"
                    } else {
                        null
                    }
                }

                // These toggles are compared with "YES". By default curated-by and reported-by are
                // shown and edited-by is hidden.
                var isCuratedByVisible = SharedPrefManager.read("isCuratedByVisible", "YES")
                var isEditedByVisible = SharedPrefManager.read("isEditedByVisible", "NO")
                var isReportedByVisible = SharedPrefManager.read("isReportedByVisible", "YES")

                if (isEditedByVisible == "YES") {
                    try {
                        var editedItem = item?.items?.getOrNull(0)
                        var show_editedby = editedItem?.show_editedby
                        if (show_editedby == "yes") {
                            var editedBy = item!!.items!![0].edited_by!!

                            // At most two editor names are shown. For example, [A, B, C] gives "A
                            // | B" and [A] gives "A".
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
                                byLineName1 = byLineName1 + " . Edited by " + editedByNames.trim { it <= ' ' }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                if (isCuratedByVisible == "YES") {
                    // Curators follow the same rule: at most the first two names, joined by " | ".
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
                        byLineName1 = byLineName1 + " . Curated by " + curatedByNames.trim { it <= ' ' }
                    }
                }

                if (isReportedByVisible == "YES") {
                    // Reporters follow the same rule: at most the first two names, joined by " |
                    // ".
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
                        byLineName1 = byLineName1 + " . Reported by " + reportedByNames.trim { it <= ' ' }
                    }
                }

                var byLineName2 =
                    "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';margin: 0; padding: 0;\">" + byLineName1 + "</p>"
                try {
                    // Without an activity, no image getter is passed, so images in the byline HTML
                    // are not resolved.
                    detailHolder.writtenByContent!!.setHtml(
                        byLineName2,
                        activity?.baseContext?.let { HtmlResImageGetter(it) }
                    )
                    // Every path returns true, so the click is always reported as handled by this
                    // listener.
                    detailHolder.writtenByContent.setOnClickATagListener { widget, spannText, href ->

                        if (!context.isInternetOn()) {
                            context.showToastS("Please check your internet connection and try again")
                            return@setOnClickATagListener true
                        }

                        if (href != null && href.startsWith("action://author:")) {
                            var pref = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                            var stringtrn = href.replace("action://author:", "")
                            // for slug empty condition
                            var slug = stringtrn.substring(stringtrn.indexOf(",") + 1, stringtrn.length)
                            // A blank slug or "noslug" (any case) opens nothing, but the click is
                            // still reported as handled.
                            if (!slug.trim { it <= ' ' }.equals("", true)) {
                                var slg = stringtrn.substring(stringtrn.indexOf(",") + 1, stringtrn.length)
                                if (!slg.trim { it <= ' ' }.equals("noslug", true)) {
                                    val intent = Intent(context, CategoryActivity::class.java)
                                    var category = stringtrn.substring(0, stringtrn.indexOf(","))
                                    // Single quotes are removed and "%20" is turned back into
                                    // spaces so the category title reads as plain text.
                                    intent.putExtra("category", category.replace("'", "").replace("%20", " "))
                                    val bySlug = pref.getString("prefAuthorBySlugPostsURL", "");
                                    var slug = stringtrn.substring(stringtrn.indexOf(",") + 1, stringtrn.length)
                                    intent.putExtra("url", bySlug + slug + "/")
                                    intent.putExtra("previous", "articlePaginationDetail")
                                    intent.putExtra("from", "author")
                                    intent.putExtra("mainCategory", "")
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context.startActivity(intent)
                                    // An analytics failure is swallowed because the author screen
                                    // has already been started.
                                    try {
                                        val properties = Properties()
                                        var category = stringtrn.substring(0, stringtrn.indexOf(","))
                                        properties.addAttribute("author_name", category.replace("'", "").replace("%20", " "))
                                        MoEAnalyticsHelper.trackEvent(context, "AUTHOR_CLICKED", properties)
                                    } catch (ex: Exception) {
                                    }
                                }
                            }
                            return@setOnClickATagListener true
                        }
                        // Any other non-empty link goes to redirectionPageHandling. An empty or
                        // null href does nothing.
                        if (href != null && href != "") {
                            redirectionPageHandling(context, href)
                        }
                        true
                    }
                } catch (ex: Exception) {
                }
            } catch (ex: Exception) {
            }

            var modifiedItem = item?.items?.getOrNull(0)
            var post_modified_gmt = modifiedItem?.post_modified
            var date: String

            // Only an exact empty string skips the date lookup. A null value is still passed to
            // ShareContent.getDate.
            if (post_modified_gmt != "") {
                date = ShareContent.getDate(item?.items?.getOrNull(0)?.post_modified)
            }else{
                date =""
            }
             // The city is HTML. It is turned into plain text before it is joined to the date as
             // "city  |  date".
             var city = item?.items?.getOrNull(0)?.city?.trim()
            if (city != "") {
                detailHolder.cityDate.text =
                    HtmlCompat.fromHtml(city.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        .toString() + "  |  " + date
            } else {
                detailHolder.cityDate.text = date
            }

            // Only an explicit false shows the idle voice icon. A null flag shows the playing
            // state.
            if (item?.items?.getOrNull(0)?.isAudioPlaying == false) {
                detailHolder.voiceIconImage.setBackgroundResource(R.drawable.voice_off_new)
                detailHolder.textviewListen.setTextColor(ContextCompat.getColor(context, R.color.icons))
            } else {
                detailHolder.voiceIconImage.setBackgroundResource(R.drawable.voice_on_new)
                detailHolder.textviewListen.setTextColor(ContextCompat.getColor(context, R.color.red_article_page))
            }
            // The listener passes the position captured at this bind, not the holder's current
            // position.
            detailHolder.voiceWidget2.setOnClickListener {
                item?.let {
                    onItemClick.textToSpeechFun(
                        it,
                        detailHolder.textviewListen,
                        position,
                        detailHolder.voiceIconImage
                    )
                }
            }

            detailHolder.whatsappWidget2.setOnClickListener {
                ShareContent().shareOnWhatsApp(
                    context, item?.items?.getOrNull(0)?.title, item?.link,
                    item?.items?.getOrNull(0)?.id)
            }

            var db: NewDBAdapter = IEApplication.db

            // Bookmarks are matched by title with apostrophes replaced by spaces. The add and
            // remove calls below use the same replacement, so all three must stay in step or saved
            // items stop matching.
            if (db.isAvailable(item?.items?.getOrNull(0)?.title?.replace("'", " ")) != 0) {
                detailHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)
            } else {
                detailHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
            }
            detailHolder.parentBookmark.setOnClickListener {
                var db: NewDBAdapter = IEApplication.db

                // An empty items list sends "" as the section. Otherwise the first category's name
                // is used.
                val categorySection = if (item?.items?.isEmpty() == true) {
                    ""
                } else {
                    item?.items?.getOrNull(0)?.categories?.getOrNull(0)?.name
                }

                // The tap toggles the bookmark. The icon is switched before the API and database
                // calls, so it changes even if those calls throw.
                if (db.isAvailable(item?.items?.getOrNull(0)?.title?.replace("'", " ")) != 0) {
                    detailHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
                    if (context is ArticlePaginationDetail) {
                        // The saved-count label is "article" only when posttype equals the article
                        // string resource; anything else, including null, counts as "story".
                        var onSave: String = if (item?.items?.getOrNull(0)?.posttype !=
                            context.getString(R.string.article)
                        ) {
                            "story"
                        } else {
                            "article"
                        }
                        context.isSavedCount(onSave)
                    }
                    onItemClick.bookmarkApi("delete", categorySection!!, item?.items?.getOrNull(0)?.id!!, item?.link!!)
                    db.removeBookmarks(item?.items?.getOrNull(0)?.title?.replace("'", " ")!!, item?.items?.getOrNull(0)!!.categories?.getOrNull(0)?.name!!, item?.link!!)

                } else {

                    var cat = item?.items?.getOrNull(0)?.categories?.size

                    // Only an explicit zero-category list blocks bookmarking; a null size passes
                    // this check.
                    if (cat != 0) {
                        detailHolder.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)
                        if (context is ArticlePaginationDetail) {
                             var onSave: String = if (item?.items?.getOrNull(0)?.posttype !=
                                 context.getString(R.string.article)
                             ) {
                                 "story"
                             } else {
                                 "article"
                             }
                             context.isSavedCount(onSave)
                         }

                        onItemClick.bookmarkApi("add", categorySection!!, item?.items?.getOrNull(0)?.id!!,item?.link.toString())

                        db.bookmarkArticleIE(item?.items?.getOrNull(0)?.is_premium.toString(), "NO", item?.items?.getOrNull(0)?.id!!, item?.items?.getOrNull(0)?.title?.replace("'", " ")!!, item?.items?.getOrNull(0)?.post_modified_gmt!!, item?.items?.getOrNull(0)?.categories?.getOrNull(0)?.name!!, item?.items?.getOrNull(0)?.posttype, "deeplink", "addBookmark", context, item?.items?.getOrNull(0)?.categories?.getOrNull(0)!!.name!!, false,context.getString(R.string.article),"","yes",true,"",false,item?.link!!)

                    }
                }
            }

            detailHolder.shareWidget2.setOnClickListener {
                ShareContent.shareDialog(
                    context, item?.items?.getOrNull(0)?.title, item?.link)
            }

            var featuredVideo = item?.items?.getOrNull(0)?.featured_video
            // A featured video hides the whole image block. An empty medium image URL hides only
            // the image and keeps the block.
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

            var captionItem = item?.items?.getOrNull(0)
            var captionImages = captionItem?.images
            var captionImage = captionImages?.getOrNull(0)
            var captionText = captionImage?.captionText
            detailHolder.imageCaption!!.text = captionText?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            var bodyItem = item?.items?.getOrNull(0)
            var body = bodyItem?.body
            // A null body becomes "" so the contains check and the template replacement below
            // work.
            if (body == null) {
                body = ""
            }

            // Only bodies containing an amuselabs.com embed make the WebView focusable, and focus
            // is what lets a WebView receive key input.
            if (body.contains("amuselabs.com")) {
                detailHolder.contentWebView?.isFocusable = true
                detailHolder.contentWebView?.isFocusableInTouchMode = true
            } else {
                detailHolder.contentWebView?.isFocusable = false
                detailHolder.contentWebView?.isFocusableInTouchMode = false
            }

            // The body replaces the "<=content=>" marker as it is, without escaping. The night
            // template uses the night stylesheet, white text and 16px figure captions. The day
            // template uses black text and 14px captions.
            val html: String
            if (SharedPrefManager.read("nightmode", false)) {
                (detailHolder as ArticleDetailItemBinding).contentWebView.setBackgroundColor(Color.parseColor("#222222"))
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

            // JavaScript is needed by the Instagram and Twitter embed scripts included in both
            // HTML templates.
            detailHolder.contentWebView!!.settings.javaScriptEnabled = true

            // Caching is off and the cache is cleared on every bind. WebView's cache is per
            // application, so clearCache(true) here empties it for every WebView in the app, not
            // just this row.
            detailHolder.contentWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            detailHolder.contentWebView.clearCache(true)
            detailHolder.contentWebView.clearHistory()
            detailHolder.contentWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            detailHolder.contentWebView.settings.setLoadsImagesAutomatically(true)
            detailHolder.contentWebView.getSettings().setDomStorageEnabled(true)
            // The default font size follows the "text_size" preference, 18 when unset.
            detailHolder.contentWebView.settings.defaultFontSize = SharedPrefManager.read("text_size", 18)

            // Any link the page tries to follow opens through ACTION_VIEW with CATEGORY_BROWSABLE.
            // Returning true keeps the article WebView on its own content.
            var webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector means the intent resolves only by action,
                    // category and URI, not to a fixed app component.
                    intent.component = null
                    intent.selector = null
                    context.startActivity(intent)
                    return true
                }

                // The height is set again once the content is laid out and again after a zoom
                // change, since the rendered height differs from the height at bind time.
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

            // New-style live blogs read their endpoint from SharedPrefManager "liveBlogNewApi".
            // Older ones (the else branch) read "prefLiveBlogApi" from sharedPreferences. Both
            // fetch only when "prefLiveBlogActive" is exactly "YES".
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
                    // When offline, every bind of a live-blog row shows the no-internet notice
                    // again.
                    if (WaitForInternetCallback(activity).checkConnection()) {
                        val endPoint = SharedPrefManager.read("liveBlogNewApi", "")
                        var liveBlageActive=sharedPreferences.getString("prefLiveBlogActive", "")
                        if (endPoint != null && endPoint != "" && liveBlageActive=="YES") {
                            // The endpoint is a template. For example,
                            // "…/{PostID}?t={CurrentTimestamp}" with id "123" becomes
                            // "…/123?t=1700000000000". The timestamp changes the URL on each bind.
                            val postEndPoint = item?.items?.getOrNull(0)?.id?.let { endPoint.replace("{PostID}", it) }
                            val timeStamp: String
                            // Both branches give epoch milliseconds. java.time.Instant needs API
                            // 26, so older devices use System.currentTimeMillis().
                            timeStamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Instant.now().toEpochMilli().toString()
                            } else {
                                System.currentTimeMillis().toString()
                            }
                            // A null post id makes this throw. The empty catch below then skips
                            // the live-blog fetch without a message.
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
                    // Non-live articles hide every live-blog view so a recycled holder does not
                    // keep a previous article's live block.
                    detailHolder.liveBlogWebView!!.visibility = View.GONE
                    detailHolder?.liveLayout!!.visibility = View.GONE
                    detailHolder?.continueReading!!.visibility = View.GONE
                    detailHolder?.liveBlogShadow!!.visibility = View.GONE
                }
            }

            val isGlobalStickyScoreCard = SharedPrefManager.read("scorecard_url", "")

            var scoreCardItem = item?.items?.getOrNull(0)
            val scorecard = scoreCardItem?.scorecard

            if (scorecard != null && !scorecard.equals("")) {
                val gameId = scorecard.getOrNull(0)?.gameId
                val gameType = scorecard.getOrNull(0)?.gameType

                // The scorecard URL comes from the "scorecard_url" template by filling in
                // {gameType} and {gameId}. If either value is null, no scorecard is fetched.
                val addingType = gameType?.let { isGlobalStickyScoreCard!!.replace("{gameType}", it) }
                var urlScoreCard = gameId?.let { addingType?.replace("{gameId}", it) }
                // force https for the scorecard url
                if (urlScoreCard != null && !urlScoreCard.startsWith("https://")) {
                    urlScoreCard = urlScoreCard.replace("http", "https")
                }
                urlScoreCard?.let { getScoreCard(it, detailHolder) }
            }
            else {
                detailHolder.scoreCardName!!.visibility = View.GONE
                detailHolder.scoreCardAddress!!.visibility = View.GONE
                detailHolder.scoreCardWidget!!.visibility = View.GONE
            }

            // Stories needing login or entitlement show the lock layout and the lock popup, and
            // the popup opens only when the post id is known. All other stories size the WebView
            // and hide the lock layout.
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

            // The Facebook share button is shown only when the Facebook app is installed.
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
                ShareContent().shareOnWhatsApp(context,
                    item?.items?.getOrNull(0)?.title,
                    item?.link, item?.items?.getOrNull(0)?.id
                )
            }

            detailHolder.twitter?.setOnClickListener {
                ShareContent.shareTwitter(context, item?.items?.getOrNull(0)?.title, item?.link,item?.items?.getOrNull(0)?.id)
            }

            detailHolder.share?.setOnClickListener {
                ShareContent.shareDialog(
                    context, item?.items?.getOrNull(0)?.title, item?.link)
            }

            var tagId = false
            var split = arrayOf<String>()
            var split2 = arrayOf<String>()

            var tagItem = item?.items?.getOrNull(0)
            var tagList = tagItem?.tags
            val tag: String = if (tagList.isNullOrEmpty()) {
                ""
            } else {
                getTagName(item?.items?.getOrNull(0)?.tags ?: listOf())
            }

            var slugItem = item?.items?.getOrNull(0)
            var slugTagList = slugItem?.tags
            val tagUrl: String = if (slugTagList.isNullOrEmpty()) {
                ""
            } else {
                getTagSlug(item?.items?.getOrNull(0)?.tags ?: listOf())
            }

            // Tag chips are built only when both the tag names and the tag slugs are non-blank.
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
                // Holders are recycled, so old chips are removed before the new ones are added.
                // Without this, chips from earlier articles would pile up.
                detailHolder.topicGroup.removeAllViews()
                for (i in split.indices) {
                    var createChip = LayoutInflater.from(context).inflate(R.layout.item_tag_layout, null, false)
                    var torpic = createChip.findViewById<Chip>(R.id.chip)
                    // The chip's tag stores its index so the shared click handler can find its
                    // name and slug again.
                    torpic.tag = i
                    torpic.text = capitalize (split.getOrNull(i)?.trim())

                    torpic.setOnClickListener(View.OnClickListener { v ->
                        var tagName = split[v.tag as Int].trim { it <= ' ' }
                        // Names and slugs are paired by index, so getTagName and getTagSlug must
                        // list the tags in the same order and count. If the slug list is shorter,
                        // this index fails on click.
                        var tagUrl = split2[v.tag as Int].trim { it <= ' ' }
                        var searchUrl = sharedPreferences.getString("prefSearchUrl", "")
                        val intent = Intent(context, CategoryActivity::class.java)
                        intent.putExtra("category", tagName.trim { it <= ' ' })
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

            var posttypes = item?.posttype
            if (posttypes != null && posttypes.isNotBlank() && posttypes.isNotEmpty()) {
                // An empty or null link falls back to a fixed URL for ad loading.
                loadAds(detailHolder, posttypes, item?.link.takeIf { !it.isNullOrEmpty() } ?: "https://news.example");
            }

            // The row at index 9, the tenth, never shows the next-article layout.
            if (position==9){
                detailHolder.nextArticleLayout.visibility = View.GONE
            }

            (context as ArticlePaginationDetail).setSavedCount("")

        } else if (itemView == loading) {
            (holder as LoadingViewHolder).loadBinding.progressBar1.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the binding of the loading row, whose progress bar is made visible on bind.
     */
    class LoadingViewHolder(loadBinding: RowLoadBinding) : RecyclerView.ViewHolder(loadBinding.root) {
        val loadBinding = loadBinding
    }

}
