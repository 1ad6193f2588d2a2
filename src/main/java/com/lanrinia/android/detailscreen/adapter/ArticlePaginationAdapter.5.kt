package com.lanrinia.android.detailscreen.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.UserAgentInterceptor
import com.lanrinia.android.databinding.ArticleDetailItemBinding
import com.lanrinia.android.databinding.RowLoadBinding
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.model.Tag
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.JsonParser.ApiInterface
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage
import com.lanrinia.android.oldcode.ieapp.WebPage
import com.lanrinia.android.oldcode.ieapp.model.ScoreCardModel
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Adapter for the article detail pager. Each row is an article, and a trailing empty entry acts as
 * the loading footer while isLoadingAdded is true. The host gets voice, bookmark and webview
 * cleanup callbacks through OnItemVoiceListener.
 */
class ArticlePaginationAdapter(
    val liveBlogList: ArrayList<LiveBlogListItem>?,
    private val context: Context,
    private var fontSize: Int,
    private var isNightMode: Boolean,
    singleItemList: MutableList<SinglePostArticleList>,
    private val onItemVoiceListener: OnItemVoiceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   var singleItemList: MutableList<SinglePostArticleList>? = null


    private var isLoadingAdded = false



    private var loading: Int = 0

    private var apiInterface: ApiInterface? = null

    private val sharedPreferences = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
    private val item = 0

    /**
     * Holds the caller's list itself, not a copy, so later add and remove calls change that same
     * list.
     */
    init {
        this.singleItemList = singleItemList
    }

    private fun getLiveBlogData(
        liveBlogUrl: String,
        singlePostArticleList: SinglePostArticleList,
        isNightMode: Boolean,
        fontSize: Int,
        webviewLiveBlog: RecyclerItemWebview,
        continueReading: LinearLayout,
        liveBlogShadow: ImageView,
        continueReadingTxt: TextView
    ) {
        // A new client is built for each call, with a 30 second connect timeout and the app's user
        // agent header.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(UserAgentInterceptor())
        // liveBlogUrl serves as both base URL and request path. Retrofit rejects a base URL whose
        // path does not end in '/', so the link must end with one.
        Retrofit.Builder().baseUrl(liveBlogUrl).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiInterface::class.java).getLiveBlogData(liveBlogUrl)
            .enqueue(object : Callback<LiveBlogModel> {
                override fun onResponse(call: Call<LiveBlogModel>, response: Response<LiveBlogModel>) {
                }

                override fun onFailure(call: Call<LiveBlogModel>, t: Throwable) {
                }
            })
    }

    private fun getNewLiveBlogData(
        liveBlogUrl: String,
        singlePostArticleList: SinglePostArticleList,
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
        Retrofit.Builder().baseUrl(liveBlogUrl).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiInterface::class.java).getNewLiveBlogData(liveBlogUrl)
            .enqueue(object : Callback<NewLiveBlogModel> {
                override fun onResponse(call: Call<NewLiveBlogModel>, response: Response<NewLiveBlogModel>) {
                }

                override fun onFailure(call: Call<NewLiveBlogModel>, t: Throwable) {
                }
            })
    }

    fun redirectionPageHandling(context: Context, myUrl: String?) {
        try {
            // Connectivity is checked before anything else. When offline, only the toast appears
            // and no screen opens.
            if (!context.isInternetOn()) {
                context.showToastS("Please check your internet connection and try again")
                return
            }
            // Only links on this host are routed inside the app. Every other link goes to
            // whichever app handles ACTION_VIEW.
            if (myUrl != null && myUrl.startsWith("https://lanrinia.com/")) {
                var url: String = myUrl
                // The webview marker is stripped so it cannot affect id parsing or category
                // matching. It is added back below for links that stay on the web.
                if (url.contains("?webview=true")) {
                    url = url.replace("?webview=true", "")
                }
                // The story id is expected as a 6 to 9 digit number in the link
                var storyId = url.substring(url.lastIndexOf("-") + 1, url.length - 1)
                // If the slice after the last '-' is not 6 to 9 digits, the last path segment is
                // tried instead. For a link ending in '/', that segment is empty.
                if (storyId.length !in 6..9 || !Util.isNumeric(storyId)) {
                    val parts = url.split("/").toTypedArray()
                    storyId = parts[parts.size - 1]
                }
                if (storyId.length !in 6..9 || !Util.isNumeric(storyId)) {
                    // Scans every run of digits in the link. Each 6 to 9 digit run overwrites the
                    // previous one, so the last such run wins. If none qualifies, storyId keeps
                    // its failing value.
                    val matcher = Pattern.compile("\\d+").matcher(url)
                    while (matcher.find()) {
                        val group = matcher.group()
                        if (group.length in 6..9) {
                            storyId = group!!
                        }
                    }
                }
                // Checks run in this order, so a link containing both "/audio/" and "/videos/" is
                // treated as a podcast. The newsstand link opens the e-paper and yields an empty
                // category.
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
                // The same 6 to 9 digit rule as above. An empty or unknown category, or an invalid
                // id, sends the link down the web branch.
                if (category.isNotEmpty() && category != ""
                    && storyId.isNotEmpty() && storyId != ""
                    && storyId.length > 5 && storyId.length < 10 && Util.isNumeric(storyId)
                ) {
                    when (category.lowercase(Locale.getDefault())) {
                        "articles" -> {
                            val intent = Intent(context, SingleArticleDetail::class.java)
                            intent.putExtra("storyID", storyId)
                            context.startActivity(intent)
                            // The story is recorded as read right after its screen is launched.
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
                            val sharedPreferences = context.getSharedPreferences("pref_parsing", 0)
                            val builder = OkHttpClient.Builder()
                            builder.connectTimeout(30, TimeUnit.SECONDS)
                            builder.addInterceptor(UserAgentInterceptor())
                            // Base URL is the stored podcast prefix plus the id plus '/'. For
                            // example, id 1234567 gives "<prefix>1234567/". The trailing '/' is
                            // what Retrofit requires.
                            val retrofit = Retrofit.Builder()
                                .baseUrl(sharedPreferences.getString("prefSinglepodcastUrl", "") + storyId + "/")
                                .client(builder.build())
                                .addConverterFactory(GsonConverterFactory.create()).build()
                            val service = retrofit.create(ApiInterface::class.java)
                            val singlePadCastItem: Call<SinglePadCastRoot> = service.getSinglePadCastItem("")
                            singlePadCastItem.enqueue(object : Callback<SinglePadCastRoot> {
                                override fun onResponse(call: Call<SinglePadCastRoot>, response: Response<SinglePadCastRoot>) {
                                }

                                override fun onFailure(call: Call<SinglePadCastRoot>, t: Throwable) {
                                }
                            })
                        }
                        else -> {
                        }
                    }
                } else {
                    // Newsletter links return before the webview marker is appended, so they open
                    // without it.
                    if (url.startsWith("https://lanrinia.com/newsletters/")) {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        return
                    }
                    if (!url.contains("?webview=true")) {
                        url = "$url?webview=true"
                    }
                    if (url.startsWith("https://lanrinia.com/subscribe/")) {
                        if (SharedPrefManager.read("user_login_status", false)) {
                            // && binds tighter than ||, so this reads as (no combo and digital) or
                            // e-paper. A logged-in user matching it is sent to the stored SSO
                            // redirect URL. Any other logged-in user gets WebPage with the
                            // evolok_subscription category.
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
                            // Logged-out users see the subscribe page in WebPage with no category
                            // extra.
                            val intent = Intent(context, WebPage::class.java)
                            intent.putExtra("url", url)
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    }
                }
            } else {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(myUrl)))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Joins tag names with " | ", for example ["Politics", "Delhi"] gives "Politics | Delhi". An
     * empty list gives "".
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
     * Same joining rule as getTagName, applied to slugs.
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



    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return singleItemList?.size ?: 0
    }

    /**
     * Null entries are never stored in the list.
     */
    private fun add(mc: SinglePostArticleList?) {
        if (mc != null) {
            singleItemList?.add(mc)
        }
        notifyItemInserted((singleItemList?.size ?: 0) - 1)
    }

    fun addAll(moveResults: MutableList<SinglePostArticleList>) {
        for (result in moveResults) {
            this.add(result)
        }
    }

   

    /**
     * The footer is an empty SinglePostArticleList placed last. It must be removed with
     * removeLoadingFooter before real items are appended, or it stays in the middle of the list.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(SinglePostArticleList())
    }

    /**
     * Removes whatever is last. Call this only after addLoadingFooter, otherwise a real article is
     * dropped, and an empty list has no index to remove.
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

    override fun getItemViewType(position: Int): Int {
        // Only the last position, and only while the footer flag is set, reports the loading type.
        return if (position == (singleItemList?.size ?: 0) - 1 && isLoadingAdded) loading else item
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest, so
     * "hello WORLD" gives "Hello World". Trailing empty tokens are dropped. Null input gives null.
     */
    private fun setTitleCase(string: String?): String? {
        return string?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.let {
            val stringBuilder = StringBuilder()
            // A leading space makes the first token empty, and then the result is "".
            if (it[0].isNotEmpty()) {
                stringBuilder.append(
                    Character.toUpperCase(it[0][0])
                ).append(it[0].subSequence(1, it[0].length).toString().lowercase(Locale.getDefault()))

                for (i in 1 until it.size) {
                    stringBuilder.append(" ")
                        .append(
                            Character.toUpperCase(it[i][0])
                        ).append(it[i].subSequence(1, it[i].length).toString().lowercase(Locale.getDefault()))
                }
            }
            stringBuilder.toString()
        }
    }

    /**
     * Only the first character changes, so "india gate" gives "India gate". Null and empty strings
     * are returned as they are.
     */
    private fun capitalize(str: String?): String? {
        if (str == null || str.isEmpty()) {
            return str
        }
        return str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
    }

    private fun getScoreCard(newUrl: String, useritem_viewHolder: ArticleDetailItemBinding) {
        val call_async: Call<ScoreCardModel>? = apiInterface?.getScoreCardDetail(newUrl)
        call_async?.enqueue(object : Callback<ScoreCardModel> {
            override fun onResponse(call: Call<ScoreCardModel>, response: Response<ScoreCardModel>) {
            }

            override fun onFailure(call: Call<ScoreCardModel>, t: Throwable) {
            }
        })
    }

    fun getSocialShare(socialShare: String?): String {
        return socialShare ?: ""
    }

    class ArticleDetailViewHolder(val articleDetailItemBinding: ArticleDetailItemBinding) : RecyclerView.ViewHolder(articleDetailItemBinding.root)
    class LoadingViewHolder(val loadBinding: RowLoadBinding) : RecyclerView.ViewHolder(loadBinding.root)


    /**
     * Implemented by the host screen, which owns text-to-speech, bookmarking and the webview
     * lifecycle for rows.
     */
    interface OnItemVoiceListener {
        fun textToSpeechFun(
            singlePostArticleList: SinglePostArticleList,
            textView: TextView,
            position: Int?,
            voiceIconImageView: ImageView
        )

        fun bookmarkApi(
            bookmarkType: String,
            evSection: String,
            id: String,
            link: String
        )

        fun clearWebviewInstances(webView: RecyclerItemWebview)

        fun clearWebviewWrittenByInstances(webView: WebView)
    }
}
