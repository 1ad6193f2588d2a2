/*
 * Shows a vertical list of articles that starts with the story named by the intent and grows by
 * one article per fetch. onCreate wires the list, bottom bar and speech engine, then requests the
 * first story. Each accepted article goes through addArticle, which records it as the last one,
 * sends it to metering, and either adds a loading footer or marks the end. loadMoreItems follows
 * the last article's next_post id. The speech fields are shared by textToSpeechFun, speech's
 * completion listener and onPause, and all three reset the same row icon and label.
 */
package com.lanrinia.android.detailscreen.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityDetailScreenBinding
import com.lanrinia.android.detailscreen.RetrofitClient
import com.lanrinia.android.detailscreen.adapter.ArticlePaginationAdapter
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.model.SinglePostArticlemodel
import com.lanrinia.android.detailscreen.singlearticle.speechText
import com.lanrinia.android.detailscreen.texttospeech.TextToSpeechManager
import com.lanrinia.android.detailscreen.utillcall.EvolokApi
import com.lanrinia.android.detailscreen.webview.RecyclerItemWebview
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.oldcode.JsonParser.ApiInterface
import com.lanrinia.android.oldcode.parser.JsonParser
import com.lanrinia.android.oldcode.utility.Constants
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.Locale
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opens the article given as the "storyID" extra and lets the reader scroll on to the next
 * articles, each fetched through the previous one's next_post, up to ten rows.
 */
@AndroidEntryPoint
class ArticlePaginationDetail : Hilt_ArticlePaginationDetail(), ArticlePaginationAdapter.OnItemVoiceListener {

    /**
     * Set in onCreate before anything else reads it; the response callbacks also use it.
     */
    lateinit var binding: ActivityDetailScreenBinding

    /**
     * isLoading is true only while a loadMoreItems request is in flight. Once isLastPage is set to
     * true, this class never sets it back to false.
     */
    var isLoading = false
    var isLastPage = false

    // The row whose article is being read aloud, with its icon and label, so the scroll listener
    // can stop the speech once that row leaves the screen.
    var position: Int? = null
    var tempImageView: ImageView? = null
    var tempTextview: TextView? = null
    var speakingArticle: SinglePostArticleList? = null
    var textToSpeechManager: TextToSpeechManager? = null

    /**
     * Counts finished utterances for the current reading; speech compares it with the chunk count,
     * and every stop path resets it to 0.
     */
    private var utteranceCount = 0
    private var apiInterface: ApiInterface? = null
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var adapter: ArticlePaginationAdapter
    /**
     * Fallback base URL, used when the stored prefSinglepostUrl is null or empty; the story id and
     * a slash are appended to it.
     */
    private var singlePostUrl = "https://news.example/wp-json/wp/v3/single/"
    private var lastArticle: SinglePostArticleList? = null
    /**
     * Articles accepted so far, the first one included. Together with maxArticles it caps the
     * list: after the tenth article, isLastPage is set and no footer is added.
     */
    private var articleCount = 0
    private val maxArticles = 10

    /**
     * The order matters: the binding must exist before the toolbar, list and bottom bar are set
     * up, and the adapter receives apiInterface, so the client is created first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_screen)
        setSupportActionBar(binding.detailScreenToolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        textToSpeechManager = TextToSpeechManager(this)
        textToSpeechManager?.setLanguage(Locale("en", "IN"))
        // A pitch and rate of 0.8 are both below the engine's normal value of 1.0.
        textToSpeechManager?.setPitch("0.8".toFloat())
        textToSpeechManager?.setSpeechRate("0.8".toFloat())

        sharedPreferences = getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
        // A stored empty string counts as missing, so the request URL always starts with a
        // non-empty base.
        singlePostUrl = sharedPreferences.getString("prefSinglepostUrl", "").takeUnless { it.isNullOrEmpty() } ?: singlePostUrl
        // A missing extra becomes an empty id, and the request then goes to the base URL plus a
        // slash.
        val storyId = intent.getStringExtra("storyID") ?: ""

        // If getClient returns null, apiInterface stays null and every request made below through
        // ?. is skipped.
        apiInterface = RetrofitClient.getClient()?.create(ApiInterface::class.java)

        adapter = ArticlePaginationAdapter(this, sharedPreferences, this)
        adapter.setData(this, apiInterface)
        val linearLayoutManager = SpeedyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview.layoutManager = linearLayoutManager
        binding.recyclerview.adapter = adapter
        binding.recyclerview.addOnScrollListener(ArticlePaginationDetailScrollListener(linearLayoutManager, this))

        setBottomBar()

        // With no connection, no request is made, the network error view replaces the spinner and
        // the list stays empty.
        if (!isInternetOn()) {
            binding.progressBar.visibility = View.GONE
            binding.networkError.visibility = View.VISIBLE
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        // Every fetch uses the same URL form of base, id and trailing slash; for example, story
        // 123 becomes base + "123/".
        apiInterface?.getSinglePostData("$singlePostUrl$storyId/")?.enqueue(object : Callback<SinglePostArticlemodel> {
            override fun onResponse(call: Call<SinglePostArticlemodel>, response: Response<SinglePostArticlemodel>) {
                binding.progressBar.visibility = View.GONE
                // Only the first entry of the body's list is used; a null body or an empty list
                // gives null.
                val article = response.body()?.list?.getOrNull(0)
                // Like the single article screen, an unpublished or sponsored-international story
                // is not shown in the app.
                if (!response.isSuccessful || article == null || article.items.isEmpty()
                    || article.post_status != "publish"
                    || article.items[0].categories?.getOrNull(0)?.slug == "sponsored-international"
                ) {
                    // When any check fails, nothing is added and lastArticle stays null, so
                    // loadMoreItems ends paging without a request.
                    binding.noArticle.visibility = View.VISIBLE
                    return
                }
                addArticle(article)
            }

            override fun onFailure(call: Call<SinglePostArticlemodel>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                // A transport failure is shown as a network error, the same as being offline.
                binding.networkError.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Fetches the article after the last one shown, through its next_post id.
     */
    fun loadMoreItems() {
        // A missing or empty next_post, or no article yet, ends paging without sending a request.
        val nextId = lastArticle?.items?.getOrNull(0)?.next_post
        if (nextId.isNullOrEmpty()) {
            isLastPage = true
            return
        }
        // Set before enqueue and cleared in both callbacks, so it stays true for the whole
        // request.
        isLoading = true
        apiInterface?.getSinglePostData("$singlePostUrl$nextId/")?.enqueue(object : Callback<SinglePostArticlemodel> {
            override fun onResponse(call: Call<SinglePostArticlemodel>, response: Response<SinglePostArticlemodel>) {
                // The footer added by the previous addArticle is removed first, so the next
                // article takes its place as the last row.
                adapter.removeLoadingFooter()
                isLoading = false
                val article = response.body()?.list?.getOrNull(0)
                // Unlike the first load, this check does not look at response.isSuccessful or the
                // sponsored category; a missing or unpublished article simply ends paging.
                if (article == null || article.items.isEmpty() || article.post_status != "publish") {
                    isLastPage = true
                    return
                }
                addArticle(article)
            }

            override fun onFailure(call: Call<SinglePostArticlemodel>, t: Throwable) {
                adapter.removeLoadingFooter()
                isLoading = false
                // A network failure here also ends paging for the rest of this screen's life.
                isLastPage = true
            }
        })
    }

    /**
     * Must run after any loading footer has been removed, since the row index below counts every
     * adapter item.
     */
    private fun addArticle(article: SinglePostArticleList) {
        lastArticle = article
        articleCount++
        adapter.addAll(mutableListOf(article))
        // The new article is the last row at this point. The first article gives itemCount 1 and
        // row 0; after its footer is removed, the second gives itemCount 2 and row 1.
        meterArticle(article, adapter.itemCount - 1)
        // On the tenth article articleCount becomes 10, so isLastPage is set and no footer is
        // added; the same happens earlier if next_post is missing or empty.
        if (articleCount >= maxArticles || article.items[0].next_post.isNullOrEmpty()) {
            isLastPage = true
        } else {
            adapter.addLoadingFooter()
        }
    }

    /**
     * Reports the article to the metering service. When access is not allowed, the paywall
     * notifier's content marks the row as locked, and the adapter shows the lock popup for it.
     */
    private fun meterArticle(article: SinglePostArticleList, row: Int) {
        // Only the article's first item supplies the id, flags, section, category and title that
        // are sent; a null is_premium or is_paywall is sent as an empty string.
        val mainObj = article.items[0]
        EvolokApi.evolokDataCall(
            { isSuccess: Boolean, response: JsonElement? ->
                if (isSuccess && response != null) {
                    // The result is compared with string resources, not with fixed text.
                    var result = response.asJsonObject["result"].asString
                    // A login requirement that also needs an entitlement is turned into its own
                    // result before the checks below.
                    if (result == getString(R.string.require_login) && response.asJsonObject["requireEntitlement"]?.asBoolean == true) {
                        result = getString(R.string.require_login_with_entitlement)
                    }
                    if (result == getString(R.string.allow_access)) {
                        // When access is allowed, only the stored article count, maximum and
                        // segment are passed on; the reply is ignored and the row is not touched.
                        EvolokApi.evolokDataNotifier(
                            { _: Boolean, _: Response<ResponseBody>? -> },
                            SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""),
                            SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""),
                            SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", "")
                        )
                    } else {
                        // Any other result requests paywall content for that result and the stored
                        // segment.
                        EvolokApi.evolokGetDataNotifierPaywall(
                            { isSuccessResponse: Boolean, paywallResponse: Response<ResponseBody>? ->
                                try {
                                    if (isSuccessResponse && paywallResponse?.code() == 200) {
                                        // The row changes only for an HTTP 200 reply whose JSON
                                        // has a non-empty content string. An empty body, bad JSON
                                        // or a missing key throws, and the catch leaves the row as
                                        // it was.
                                        val content = JSONObject(paywallResponse.body()?.string() ?: "").getString("content")
                                        if (content != "") {
                                            article.storyType = result
                                            article.storyContent = content
                                            // Redraws the row index captured in addArticle, which
                                            // now carries the new storyType and storyContent.
                                            adapter.notifyItemChanged(row)
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            },
                            result,
                            SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", "")
                        )
                    }
                }
            },
            applicationContext, mainObj.id, mainObj.is_premium ?: "", mainObj.is_paywall ?: "", mainObj.ev_section,
            mainObj.ev_category, mainObj.title, article.link,
            getString(R.string.content_type_article), ""
        )
    }

    /**
     * Each tab button stores its target under pref_follow_redirection and closes this screen; any
     * error from opening the e-paper is swallowed.
     */
    private fun setBottomBar() {
        binding.bottomBar.home.setOnClickListener { followRedirection("home") }
        binding.bottomBar.yourSave.setOnClickListener { followRedirection("bookmark") }
        binding.bottomBar.notification.setOnClickListener { followRedirection("notification") }
        binding.bottomBar.menu.setOnClickListener { followRedirection("settings") }
        binding.bottomBar.epaper.setOnClickListener {
            try {
                ShareContent.ePaper(this)
            } catch (e: Exception) {
            }
        }
        setSavedCount("")
    }

    /**
     * The tab name is written before finish, so it is already stored by the time this activity
     * closes.
     */
    private fun followRedirection(tab: String) {
        SharedPrefManager.write("pref_follow_redirection", tab)
        finish()
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * While "stopLoadNextApi" is "YES" (the default) the badge shows the local bookmark count;
     * otherwise the cached server count, moved by one for "inserted" or "removed".
     */
    fun setSavedCount(from: String) {
        val count: Int
        // stopLoadNextApi is read with a default of YES, so while it has never been written the
        // local database count is shown.
        if (SharedPrefManager.read("stopLoadNextApi", "YES") == "YES") {
            count = IEApplication.db.getCount()
        } else {
            // For example, a cached count of 4 with "inserted" becomes 5, is written back and is
            // shown; with "" the count is only read.
            var countOnline = SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0").toInt()
            if (from == "inserted") {
                countOnline++
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, countOnline.toString())
            } else if (from == "removed") {
                countOnline--
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, countOnline.toString())
            }
            count = countOnline
        }
        // A count of zero or below hides the badge instead of showing a number.
        if (count > 0) {
            binding.bottomBar.savedCount.text = "$count"
            binding.bottomBar.savedCount.visibility = View.VISIBLE
        } else {
            binding.bottomBar.savedCount.visibility = View.GONE
        }
    }

    /**
     * Called after a story or article row is saved or removed: the badge shows the new count.
     */
    fun isSavedCount(type: String) {
        // type is not used; every call just redraws the badge from the current counts.
        setSavedCount("")
    }

    override fun bookmarkApi(bookmarkType: String, evSection: String, id: String, link: String) {
        val bearerToken = "Bearer ${SharedPrefManager.read("centralToken", "")}"
        // The badge changes before either request is sent, and the callbacks passed below ignore
        // the result.
        setSavedCount(if (bookmarkType == "save") "inserted" else "removed")
        if (bookmarkType == "save") {
            val userBookmarkSaveApi = SharedPrefManager.read(
                "bookmarkSaveApi",
                "https://user-activity.news.example/user-activity/v1/bookmark/"
            )
            // For a save, id must parse as an Int, or parseInt throws before any request is sent.
            val bookmarkSaveData = BookmarkSaveModel(2, Integer.parseInt(id), "ANDROID", "test_page_TEST", evSection)
            JsonParser.saveBookmarkApi({ _ -> }, bearerToken, userBookmarkSaveApi, bookmarkSaveData)
        } else {
            val userBookmarkRemoveApi = SharedPrefManager.read(
                "bookmarkRemoveApi",
                "https://user-activity.news.example/user-activity/v1/bookmark/"
            )
            // Removal sends the id as a string together with the article link.
            val bookmarkRemoveData = BookmarkRemoveModel(2, id, "news", "TEXT", link)
            JsonParser.removeBookmarkApi({ _ -> }, bearerToken, userBookmarkRemoveApi, bookmarkRemoveData)
        }
    }

    /**
     * The WebView is destroyed here and must not be used afterwards.
     */
    override fun clearWebviewInstances(webView: RecyclerItemWebview) {
        webView.clearCache(true)
        webView.clearHistory()
        webView.destroy()
    }

    override fun clearWebviewWrittenByInstances(webView: WebView) {
        webView.clearHistory()
        webView.destroy()
    }

    /**
     * Works as one toggle for the whole screen. While anything is speaking, a tap only stops it
     * and resets the row that started it, even when the tap comes from another row; otherwise the
     * tapped row starts reading.
     */
    override fun textToSpeechFun(
        singlePostArticleList: SinglePostArticleList,
        textView: TextView,
        position: Int?,
        voiceIconImageView: ImageView
    ) {
        if (textToSpeechManager?.isSpeaking == true) {
            textToSpeechManager?.stop()
            tempImageView?.setBackgroundResource(R.drawable.voice_off_new)
            tempTextview?.setTextColor(ContextCompat.getColor(this, R.color.icons))
            speakingArticle?.items?.getOrNull(0)?.isAudioPlaying = false
            this.position = null
            utteranceCount = 0
        } else {
            voiceIconImageView.setBackgroundResource(R.drawable.voice_on_new)
            textView.setTextColor(ContextCompat.getColor(this, R.color.red_article_page))
            val item = singlePostArticleList.items.getOrNull(0) ?: return
            item.isAudioPlaying = true
            this.position = position
            tempImageView = voiceIconImageView
            tempTextview = textView
            speakingArticle = singlePostArticleList
            // The title and introduction are wrapped in p tags so they are marked as paragraphs
            // like the body text.
            speech("<p>${item.title}</p><p>${item.introduction}</p>" + item.body)
        }
    }

    private fun speech(text: String) {
        val string = speechText(text)

        try {
            // Chunks end at each </p>, and trailing empty pieces are dropped; for example,
            // "<p>A</p><p>B</p>" splits into "<p>A" and "<p>B", two chunks.
            val newtext = string.split("</p>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (line in newtext) {
                val params = HashMap<String, String>()
                // Each chunk's own text serves as its utterance id, so two identical chunks share
                // an id.
                params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = line
                // fromHtml strips the markup, so the engine receives plain text.
                textToSpeechManager?.speak("" + HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY), params)
            }
            // The listener is set after the speak calls, and it tracks progress through
            // utteranceCount rather than through the ids.
            textToSpeechManager?.setListener(object : UtteranceProgressListener() {
                override fun onStart(s: String) {
                }

                override fun onDone(s: String) {
                    // When the count reaches the chunk total, for example on the second onDone
                    // with two chunks, the row is reset on the UI thread, since these callbacks do
                    // not arrive on it.
                    utteranceCount++
                    if (newtext.size == utteranceCount) {
                        runOnUiThread {
                            tempTextview?.setTextColor(ContextCompat.getColor(this@ArticlePaginationDetail, R.color.icons))
                            tempImageView?.setBackgroundResource(R.drawable.voice_off_new)
                            speakingArticle?.items?.getOrNull(0)?.isAudioPlaying = false
                            utteranceCount = 0
                        }
                    }
                }

                override fun onError(s: String) {
                }
            })
        } catch (exception: Exception) {
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Redraws the badge each time the screen returns to the front.
        setSavedCount("")
    }

    /**
     * Speech stops whenever the screen leaves the front, and the row's icon and label return to
     * idle; position is left unchanged.
     */
    override fun onPause() {
        if (textToSpeechManager?.isSpeaking == true) {
            textToSpeechManager?.stop()
            tempTextview?.setTextColor(ContextCompat.getColor(this, R.color.icons))
            tempImageView?.setBackgroundResource(R.drawable.voice_off_new)
            speakingArticle?.items?.getOrNull(0)?.isAudioPlaying = false
            utteranceCount = 0
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop and then shutdown release the speech engine, so textToSpeechManager must not be
        // used after this.
        textToSpeechManager?.stop()
        textToSpeechManager?.shutdown()
    }
}
