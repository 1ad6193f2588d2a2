/*
 * Loads a chain of single-article pages for a paging list, where each page holds the items of one
 * article and links to the next article through the first item's next_post value. For each load it
 * fetches the comments and the article, builds an ad request, and reports the article to a
 * metering endpoint. Depending on the metering result it then posts either to a notifier endpoint
 * or to a paywall endpoint, and writes what comes back onto the first item. The storyId and
 * loadedPages fields change with every load and carry state from one call to the next. After ten
 * loads the chain stops.
 */
package com.lanrinia.android.kotlin.detailpage.viewmodel

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import coil.network.HttpException

import com.google.android.gms.ads.AdRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanrinia.android.detailscreen.model.Item
import com.lanrinia.android.detailscreen.model.SinglePostArticlemodel
import com.lanrinia.android.kotlin.comment_module.comment.model.GetComment
import com.lanrinia.android.kotlin.network.KApiInterface
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util

import java.io.IOException
import java.net.URLEncoder

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

import retrofit2.Response

/**
 * The url is the article base URL that a story id is appended to. storyId is the id used when the
 * first load has no key. After every load it holds the next_post value of the article just
 * fetched.
 */
class NewsListPageSource @Inject constructor(
    val apiInterface: KApiInterface,
    private val url: String,
    private var storyId: String
) : PagingSource<Int, Item>() {
    /**
     * This is both the key assumed when the first load has none and the marker that decides
     * whether a page gets a prevKey.
     */
    private var DEFAULT_PAGE_INDEX = 0
    /**
     * Counts the pages this instance has returned. It is never reset, so a fresh instance is
     * needed to load ten more pages.
     */
    private var loadedPages: Int = 0
    /**
     * Gets a key near the anchor from a neighbouring page. It uses that page's prevKey plus one,
     * or its nextKey minus one if there is no prevKey. For example, a closest page with prevKey
     * 500 gives a refresh key of 501. With no anchor it returns null.
     */
    override fun getRefreshKey(state: PagingState<Int, Item>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    /**
     * Each call loads one whole article as one page. Only the first item of that page is decorated
     * with ad, metering, paywall and comment data.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Item> {
        try {
            val position = params.key ?: DEFAULT_PAGE_INDEX
            // An explicit key replaces storyId. The first load, which has no key, keeps the id
            // given to the constructor.
            params.key?.let { storyId = it.toString() }
            val newsResponse: Response<SinglePostArticlemodel>
            val commentResponse: Deferred<Response<GetComment>>

            // Appends the id and a trailing slash to the base URL. For example, base ".../" with
            // id "123" gives ".../123/".
            val newsUrl = url + storyId + "/"
            val commentUrl =
                "https://comment-engine.news.example/api/comment/article/$storyId/"
            commentResponse = coroutineScope {
                async {
                    apiInterface.getCommentResponse(commentUrl)
                }
            }
            newsResponse = apiInterface.getNewsList(newsUrl)
            val articleList = newsResponse.body()?.list?.getOrNull(0)
            val articleData: List<Item> = newsResponse.body()?.list?.getOrNull(0)?.items ?: emptyList()

            // Moves storyId to the next article here, so storyId refers to the next article from
            // this point on. If there are no items, it becomes the string "null".
            storyId = articleData.getOrNull(0)?.next_post.toString()

            val id = articleData.getOrNull(0)?.id.toString()
            val premium = articleData.getOrNull(0)?.is_premium.toString()
            val paywall = articleData.getOrNull(0)?.is_paywall.toString()
            val section = articleData.getOrNull(0)?.ev_section.toString()
            val category = articleData.getOrNull(0)?.ev_category.toString()
            val title = articleData.getOrNull(0)?.title.toString()
            val article_url = articleList?.link.toString()

            // This local url shadows the constructor property, so reassigning it never changes the
            // base URL used by later loads. A missing link falls back to the site root.
            var url: String = articleData.getOrNull(0)?.link.toString()
            if (url.isEmpty()) url = "https://news.example" else {
                url = articleData.getOrNull(0)?.link?: "https://news.example"
            }
            val adUrl = url


            val adRequest = coroutineScope {
                async {
                    val item = articleData.getOrNull(0)
                    val adRequest1: AdRequest = AdRequest.Builder().setContentUrl(adUrl).build()
                    adRequest1
                }
            }
            val content_type = "article"
            val tags = ""
            // Attaches the built ad request to the first item, if there is one.
            val b = adRequest.await()
            articleData.getOrNull(0)?.adRequest1 = b
            // Builds the metering query from the first item's fields and stored preference values.
            // Only section, category, title and article_url are URL-encoded. The other values go
            // into the query as they are.
            val str =
                SharedPrefManager.read("EVOLOK_METERING_URL", "") +
                        "?articleId=" + storyId+
                        "&premium=" + Util.checkIfPremium(premium) +
                        "&premium_paywall=" + Util.checkIfPaywall(paywall) +
                        "&site=The Daily Herald" +
                        "&section=" + URLEncoder.encode(section, "UTF-8") +
                        "&category=" + URLEncoder.encode(category, "UTF-8") +
                        "&content_type=" + content_type +
                        "&channel=ANDROID_MOBILE_APP"+
                        "&title=" + URLEncoder.encode(title, "UTF-8") +
                        "&article_url=" + URLEncoder.encode(article_url, "UTF-8") +
                        "&ev_ss=" + SharedPrefManager.read(
                    "EVOLOK_SSO_MAIN_SESSION_ID",
                    ""
                ) +
                        "&ev_sid=" + SharedPrefManager.read(
                    "EVOLOK_EV_SID",
                    ""
                ) +
                        "&ev_did=" + SharedPrefManager.read(
                    "EVOLOK_EV_DID",
                    ""
                ) +
                        "&geo=" + SharedPrefManager.read(
                    "geo_country_name",
                    ""
                ) +
                        "&geostate=" + SharedPrefManager.read(
                    "geo_state_name",
                    ""
                ) +
                        "&geocity=" + SharedPrefManager.read(
                    "geo_city_name",
                    ""
                ) +
                        "&app_version=67.0" +
                        "&tags=" + tags

            val evolokdatasend = apiInterface.sendDataToEvolok(str)
            var displayOn = ""
            val evolokResponseBody = evolokdatasend.body()
            // displayOn stays empty unless the body is a JSON object with a "result" key. An empty
            // displayOn takes the else branch below.
            if (evolokResponseBody != null && evolokResponseBody.isJsonObject()) {
                val jsonObject = evolokResponseBody.asJsonObject
                if (jsonObject.has("result")) {
                    displayOn = jsonObject["result"].asString
                    articleData.getOrNull(0)?.evlockDataCallResponse = displayOn
                }
            }
            if (displayOn == "REQUIRE_LOGIN") {

            }

            // When access is allowed, the stored comma-separated segments, count and max are
            // posted to the notifier endpoint. The result is only logged and does not change the
            // page.
            if (displayOn == "ALLOW_ACCESS") {
                val list: String =
                    SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", "")
                val count: String =
                    SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", "")
                val total: String =
                    SharedPrefManager.read("EVOLOK_ARTICLES_MAX", "")
                // An empty stored string splits into one empty segment, so the array is never
                // empty here.
                val list0Array: List<String> =
                    list.split(",")
                val segments = JsonArray()
                for (s in list0Array) {
                    segments.add(s)
                }
                // The count and total are sent as strings because they are read from preferences
                // as stored.
                val bodyObject = JsonObject()
                bodyObject.addProperty("count", count)
                bodyObject.addProperty("total", total)
                bodyObject.add("segments", segments)
                bodyObject.addProperty("brand", "DailyHerald")
                bodyObject.addProperty("groupName", "myNotification")
                bodyObject.addProperty("loggedIn", Util.checkIfLoggedIn())
                val notifierData = bodyObject.toString()
                val body =
                    notifierData.toRequestBody("application/json".toMediaTypeOrNull())
                val string = SharedPrefManager.read(
                    "EVOLOK_NOTIFIER_URL",
                    ""
                ) + "?ev_did=" +
                        SharedPrefManager.read(
                            "EVOLOK_EV_DID",
                            ""
                        ) + "&ev_sid=" +
                        SharedPrefManager.read(
                            "EVOLOK_EV_SID",
                            ""
                        )

                val notifierData1 = apiInterface.getEvolokNotifier(string, body)
                if (notifierData1.code() == 200) {
                    Log.d("MyTag", "Successful")
                } else {
                    Log.d("MyTag", "Failed")
                }
            } else {
                // Any result other than ALLOW_ACCESS, including an empty one, posts to the paywall
                // endpoint and may receive story content.
                var displayed: String = SharedPrefManager.read(
                    "EVOLOK_ARTICLES_SEGMENT",
                    ""
                )
                val display1: List<String> =
                    displayed.split(",".toRegex())
                // Drop trailing empty segments
                var list0atrrayonvert: Array<String> = emptyArray<String>()
                if (display1.isNotEmpty()) {
                    val it: ListIterator<String> = display1.listIterator(display1.size)
                    var nonEmptyElementFound = false
                    while (it.hasPrevious()) {
                        if (it.previous().length != 0) {
                            nonEmptyElementFound = true
                            break
                        }
                    }
                    if (nonEmptyElementFound) list0atrrayonvert =
                        display1.subList(0, it.nextIndex() + 1).toTypedArray<String>()
                }

                // The segments array is opened before the loop and closed after it. The following
                // keys have to come after endArray so they belong to the outer object.
                val jsonStringer = JSONStringer()
                jsonStringer
                    .`object`()
                    .key("displayOn").value(displayOn)
                    .key("segments").array()
                for (s in list0atrrayonvert) jsonStringer.value(s)
                jsonStringer.endArray()
                    .key("brand").value("DailyHerald")
                    .key("groupName").value("myNotification")
                    .key("loggedIn").value(Util.checkIfLoggedIn())
                    .endObject()
                val part5: RequestBody = jsonStringer.toString()
                    .toRequestBody(
                        "application/json".toMediaTypeOrNull()
                    )
                // The paywall URL is the notifier URL with "/notifier" changed to "/paywall", plus
                // the same device and session query parameters.
                displayed =
                    SharedPrefManager.read(
                        "EVOLOK_NOTIFIER_URL",
                        ""
                    ).replace(
                        "/notifier",
                        "/paywall"
                    ) +
                            "?ev_did=" +
                            SharedPrefManager.read(
                                "EVOLOK_EV_DID",
                                ""
                            ) +
                            "&ev_sid=" +
                            SharedPrefManager.read(
                                "EVOLOK_EV_SID",
                                ""
                            )
                val evolokResponse = apiInterface.getEvolokNotifier(displayed, part5)
                // A response code other than 200 leaves the item without story content.
                if (evolokResponse.code() == 200) {
                    val mData1 = evolokResponse.body()
                    // A null, empty or malformed body, or a missing "content" key, leaves content
                    // empty, so no story content is set.
                    val jsonObject = try {
                        JSONObject(mData1?.string() ?: "")
                    } catch (e: JSONException) {
                        JSONObject()
                    }
                    val content = jsonObject.optString("content")
                    if (content != "") {
                        // The storyType comes from the metering response's result, not from the
                        // paywall response.
                        val storyType = evolokResponseBody?.asJsonObject?.get("result")?.asString
                        storyType == "ALLOW_ACCESS"
                        articleData.getOrNull(0)?.storyType = storyType ?: ""
                        articleData.getOrNull(0)?.storyContent = content
                    }
                }
            }
            // The comment request has to finish before the page is returned.
            val comment = commentResponse.await()
            // Replaces the first item's link with the article-level link.
            articleData.getOrNull(0)?.link = articleList?.link.toString()
            // A null comment body leaves getComment unset.
            comment.body()?.let { articleData.getOrNull(0)?.getComment = it }
            // Counted only on success. Loads that fail do not use up any of the ten pages.
            ++loadedPages
            // prevKey is this article's own id, except on the first page. nextKey is the next_post
            // id, and it is null when there are no items, which skips the toInt() on "null", or on
            // the tenth load.
            return LoadResult.Page(
                data = articleData,
                prevKey = if (position == DEFAULT_PAGE_INDEX) null else id.toInt(),
                nextKey = if (articleData.isEmpty() || loadedPages == 10) null else storyId.toInt()
            )



        } catch (e: IOException) {
            // Only IOException and the imported HttpException become LoadResult.Error. Any other
            // exception leaves load as thrown.
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }
}
