/*
 * Handles the Retrofit response for a podcast lookup by turning each returned item into an Intent
 * for MyPodcast and starting it. onResponse walks the body's list entries and, inside each, their
 * items, copying each item's fields into string-keyed extras. The Context given at construction is
 * the only shared state; it both builds and starts every Intent. onFailure does nothing.
 */
package com.lanrinia.android.detailscreen.adapter

import android.content.Context
import android.content.Intent
import com.lanrinia.android.oldcode.ieapp.MyPodcast
import com.lanrinia.android.oldcode.singlePodcst.SinglePadCastRoot
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RedirectionPageCallback(private val context: Context) : Callback<SinglePadCastRoot> {
    override fun onResponse(
        call: Call<SinglePadCastRoot>, response: Response<SinglePadCastRoot>
    ) {
        // Only an exact 200 with a body goes on; other success codes such as 204 and every error
        // response end the call with no effect.
        if (response.code() == 200 && response.body() != null) {
            val rootObj = response.body()
            // A null or empty list yields 0 here, so nothing is launched.
            if ((rootObj?.list?.size ?: 0) > 0) {
                for (i in 0 until (rootObj?.list?.size ?: 0)) {
                    if ((rootObj?.list?.getOrNull(i)?.items?.size ?: 0) > 0) {
                        for (j in 0 until (rootObj?.list?.getOrNull(i)?.items?.size ?: 0)) {

                            var JVObj = rootObj?.list?.getOrNull(i)?.items?.getOrNull(j)

                            // Any exception while building or starting this item's Intent is
                            // caught and ignored, and the loop moves on to the next item.
                            try {
                                val intent_details =
                                    Intent(
                                        context,
                                        MyPodcast::class.java
                                    )
                                intent_details.putExtra(
                                    "podcastUrl",
                                    JVObj?.podcastUrl
                                )
                                // With null or empty images, neither bigImage nor thumbnail is
                                // put, so the receiving screen finds those extras absent.
                                if (null != JVObj?.images
                                    && JVObj?.images?.size!! > 0) {
                                    // bigImage comes from the first image's mediumImage.
                                    if (JVObj?.images!![0].mediumImage != null) intent_details.putExtra(
                                        "bigImage",
                                        JVObj?.images!![0].mediumImage
                                    )
                                    // The thumbnail is taken from the second image, when there is one
                                    if (JVObj?.images!!.size > 1
                                        && JVObj?.images!![1].thumbImage != null) intent_details.putExtra(
                                        "thumbnail",
                                        JVObj?.images!![1].thumbImage
                                    )
                                }
                                intent_details.putExtra(
                                    "title",
                                    JVObj?.title
                                )
                                intent_details.putExtra(
                                    "date",
                                    JVObj?.postModified
                                )
                                intent_details.putExtra(
                                    "link",
                                    JVObj?.postUrl
                                )
                                intent_details.putExtra(
                                    "content",
                                    JVObj?.body
                                )
                                intent_details.putExtra(
                                    "showcategory",
                                    JVObj?.parentsection
                                )
                                intent_details.putExtra("episodeNumber", JVObj?.episode)
                                intent_details.putExtra("podcastId", JVObj?.id)
                                // These extras are the same for every item and do not depend on
                                // the response.
                                intent_details.putExtra("category", "podcast_priority")
                                intent_details.putExtra("from", "podcast")
                                intent_details.putExtra("source", "#webview")
                                intent_details.putExtra("position", 1)
                                // startActivity runs once per item. For example, a body with two
                                // list entries of three items each starts six activities, in list
                                // order and then item order.
                                context.startActivity(intent_details)
                            } catch (e: Exception) {

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Network or conversion failures are dropped, with no retry and no message.
     */
    override fun onFailure(call: Call<SinglePadCastRoot>, t: Throwable) {}
}
