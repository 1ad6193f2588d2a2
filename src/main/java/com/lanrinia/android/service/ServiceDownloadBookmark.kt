/*
 * Runs a one-shot bookmark sync as a foreground service. A start intent carrying an API URL and
 * bearer token launches a coroutine on the main dispatcher, which shows a notification and fetches
 * one page through Retrofit on the IO dispatcher. It then stores each bookmark, writes counts to
 * shared preferences and broadcasts progress to the app's own package. Success, empty result, HTTP
 * failure and exception each end by broadcasting ACTION_BOOKMARK_FETCH_COMPLETE with an
 * isDownloadSuccessful flag and stopping the service. totalCount and downloadCount persist for the
 * life of the instance, so a second start before destruction adds to the earlier counts.
 */
package com.lanrinia.android.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanrinia.android.R
import com.lanrinia.android.UserAgentInterceptor
import com.lanrinia.android.kotlin.bookmark.model.BookmarkFetchingModel
import com.lanrinia.android.oldcode.JsonParser.ApiInterface
import com.lanrinia.android.oldcode.utility.Constants
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ServiceDownloadBookmark : Service() {

    /**
     * Assigned in onCreate, which Android runs before any onStartCommand, so the launches in
     * downloadBookmark always find it initialised.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Kept as text because it goes straight into broadcasts and preferences; stays "0" until a
     * non-empty page has been processed in this instance.
     */
    private var totalCount: String = "0"
    private var downloadCount: Int = 0
    private var from: String = ""

    /**
     * Parent of every coroutine launched here, so cancelling it in onDestroy cancels all running
     * syncs; as a supervisor, one failing child does not cancel its siblings.
     */
    private val job = SupervisorJob()
    /**
     * Each fetch builds a new client from this shared builder, so every request gets the 30-second
     * connect timeout and the user-agent interceptor.
     */
    val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(UserAgentInterceptor())

    /**
     * Returning null makes the service start-only; it cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("MyTag", "Service Created ")
        // The main dispatcher keeps startForeground and the broadcasts on the main thread, while
        // fetchBookmarkList moves the blocking request to IO.
        scope = CoroutineScope(Dispatchers.Main + job)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val action = intent.action
            val url = intent.getStringExtra("fetchingBookmarkApi")
            val token = intent.getStringExtra("bearerToken")
            // A missing extra becomes the text "null" here rather than a null value.
            from = intent.getStringExtra("from").toString()

            if (action == ACTION_START_FOREGROUND_SERVICE_DOWNLOAD_BOOKMARKS) {
                Log.d("MyTag", "Action Download Bookmarks")
                // If either extra is absent, no coroutine is launched and no notification is
                // shown.
                if (token != null && url != null) {
                    // Each start requests only page 0 with 20 items.
                    downloadBookmark(token, url, 0, 20)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun downloadBookmark(
        token: String,
        fetchingBookmarkApi: String,
        page: Int = 0,
        limit: Int
    ) {
        // This coroutine only calls downloadBookmarkCoroutine, which launches its own child in the
        // same scope, so this outer one finishes at once.
        scope.launch {
            downloadBookmarkCoroutine(token, fetchingBookmarkApi, page, limit)
        }
    }

    private fun stopForegroundService(isRemoveForegroundNotification: Boolean) {
        Log.d("MyTag", "Stop foreground service.")
        // Every caller passes true, so the sync notification is removed as the service stops.
        stopForeground(isRemoveForegroundNotification)
        stopSelf()
    }

    private fun downloadBookmarkCoroutine(
        bearerToken: String,
        fetchingBookmarkApi: String,
        page: Int,
        limit: Int
    ) {
        scope.launch {
            try {
                // Show the foreground sync notification
                val notificationBuilder = NotificationCompat.Builder(applicationContext, Constants.CHANNEL_ID2)
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext, 0, Intent(), PendingIntent.FLAG_IMMUTABLE
                )

                notificationBuilder
                    .setSmallIcon(R.drawable.ie_icon)
                    .setContentTitle("Syncing Bookmarks")
                    .setContentText("Syncing Bookmarks in progress")
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setChannelId(Constants.CHANNEL_ID2)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setVibrate(LongArray(0))

                // The service is promoted to the foreground, under notification id 4, before the
                // network call begins.
                startForeground(4, notificationBuilder.build())
                val restResponse = fetchBookmarkList(
                    "$fetchingBookmarkApi&page=$page&limit=$limit",
                    bearerToken
                )

                if (!restResponse.isSuccessful) {
                    // API failed
                    val intent = Intent("ACTION_BOOKMARK_FETCH_COMPLETE")
                    intent.putExtra("isDownloadSuccessful", false)

                    applicationContext.sendBroadcast(
                        Intent(intent).apply {
                            // Setting the package limits delivery to receivers inside this app.
                            `package` = applicationContext.packageName
                        }
                    )
                    stopForegroundService(true)
                    return@launch
                }

                val responseBody = restResponse.body()
                val dataList = responseBody?.bookmark

                // A missing body or an empty list counts as a successful sync; the broadcast
                // carries whatever totalCount the instance already held.
                if (responseBody == null || dataList.isNullOrEmpty()) {
                    val intent = Intent("ACTION_BOOKMARK_FETCH_COMPLETE")
                    intent.putExtra("isDownloadSuccessful", true)

                    SharedPrefManager.read("isMigrationDone", "YES")
                    SharedPrefManager.write(Constants.IS_BOOKMARKS_FETCHED_FROM_API, true)

                    intent.putExtra("bookmarkCount", totalCount)

                    applicationContext.sendBroadcast(
                        Intent(intent).apply {
                            `package` = applicationContext.packageName
                        }
                    )

                    stopForegroundService(true)
                    return@launch
                }

                Log.d("MyTag", "Data is $page Data Size ${dataList.size}} ->$dataList")

                // Running total for this instance; it is never reset, so repeated starts
                // accumulate.
                downloadCount += dataList.size

                var intent = Intent("ACTION_BOOKMARK_FETCH_START")
                intent.putExtra("downloadedCount", downloadCount.toString())
                applicationContext.sendBroadcast(
                    Intent(intent).apply {
                        `package` = applicationContext.packageName
                    }
                )


                for (i in dataList.indices) {
                    ShareContent.insertBookmarkDetailFromApi(
                        dataList[i].imageUrl,
                        applicationContext,
                        dataList[i].title,
                        dataList[i].url,
                        dataList[i].publishedOn,
                        dataList[i].imageUrl,
                        dataList[i].imageUrl,
                        dataList[i].postType,
                        dataList[i].id.toString()
                    )
                }
                // The total comes from the server's count, not from the number of items stored
                // from this page.
                totalCount = responseBody.totalCount.toString()

                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, totalCount)
                // Stores the last zero-based page index for a total count at 20 per page; a total
                // of 45 stores 2.
                SharedPrefManager.write(
                    Constants.BOOKMARKS_PAGES_COUNT,
                    calculateUpperBound(responseBody.totalCount, 20)
                )

                SharedPrefManager.read("isMigrationDone", "YES")

                SharedPrefManager.write(Constants.IS_BOOKMARKS_FETCHED_FROM_API, true)
                intent = Intent("ACTION_BOOKMARK_FETCH_COMPLETE")
                intent.putExtra("isDownloadSuccessful", true)
                intent.putExtra("bookmarkCount", totalCount)

                applicationContext.sendBroadcast(
                    Intent(intent).apply {
                        `package` = applicationContext.packageName
                    }
                )
                stopForegroundService(true)


            } catch (throwable: Exception) {
                // Catches errors from URL parsing, the request and the inserts. Because a
                // coroutine cancellation from onDestroy is also an Exception, a cancelled sync
                // broadcasts failure as well.
                Log.e("fetchingBookmarkList", "=====>>>> fetchingBookmarkList onFailure : ${throwable.message}")
                val intent = Intent("ACTION_BOOKMARK_FETCH_COMPLETE")
                intent.putExtra("isDownloadSuccessful", false)
                applicationContext.sendBroadcast(
                    Intent(intent).apply {
                        `package` = applicationContext.packageName
                    }
                )
                stopForegroundService(true)
            }
        }
    }

    override fun onDestroy() {
        // Cancels every running sync coroutine before the service is torn down.
        job.cancel()
        stopSelf()
        super.onDestroy()
    }

    companion object {
        const val ACTION_START_FOREGROUND_SERVICE_DOWNLOAD_BOOKMARKS =
            "ACTION_START_FOREGROUND_SERVICE_DOWNLOAD_BOOKMARKS"
    }
    /**
     * execute() blocks the calling thread, so the whole build-and-call runs on the IO dispatcher,
     * and the Response is returned without throwing on HTTP error codes.
     */
    private suspend fun fetchBookmarkList(
        fetchingBookmarkApi: String,
        bearerToken: String
    ): Response<BookmarkFetchingModel> = withContext(Dispatchers.IO) {
        // The full URL (with its query) is the request's @Url; the base is its host root, as
        // Retrofit takes only a base URL whose path ends in '/'.
        Retrofit.Builder()
            .baseUrl(fetchingBookmarkApi.toHttpUrl().resolve("/")!!)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
            .fetchingBookmarkApi(bearerToken, fetchingBookmarkApi)
            .execute()
    }

    /**
     * Returns ceil(dividend/divisor) - 1, the highest zero-based page index: 45/20 = 2.25 becomes
     * 3 - 1 = 2, and 40/20 = 2.0 becomes 1. Any dividend up to the divisor, including zero and
     * negatives, returns 0.
     */
    private fun calculateUpperBound(dividend: Int, divisor: Int): Int {
        if (dividend <= divisor) return 0
        val quotient = dividend.toDouble() / divisor.toDouble()
        val upperBound = Math.ceil(quotient).toInt() - 1
        return upperBound
    }


}
