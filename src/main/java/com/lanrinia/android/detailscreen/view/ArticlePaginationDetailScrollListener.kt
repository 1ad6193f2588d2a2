/*
 * Drives the article detail screen's list on each scroll event, doing three independent checks in
 * order: it asks the detail screen to load another page when the last visible row reaches a fixed
 * distance from the end, it stops text-to-speech and restores the speaking item's icon and text
 * colour once the row at `detail.position` leaves the visible range, and it hides or shows the
 * bottom navigation bar by scroll direction. All state it reads or changes (loading and last-page
 * flags, speech manager, temporary views, binding) lives on `ArticlePaginationDetail`, which is
 * also passed as the Context for colour lookup.
 */
package com.lanrinia.android.detailscreen.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.R
import com.lanrinia.android.oldcode.utility.Util

class ArticlePaginationDetailScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val detail: ArticlePaginationDetail
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
        if (!detail.isLoading && !detail.isLastPage) {
            // With exactly two items, loading fires only when the last visible position is 0,
            // meaning just the first row shows.
            if (totalItemCount == 2 && linearLayoutManager.findLastVisibleItemPosition() == totalItemCount - 2) {
                detail.loadMoreItems()
            }
            // With three or more items, loading fires when the last visible position is third from
            // the end, e.g. 10 items triggers at position 7.
            if (totalItemCount >= 3 && linearLayoutManager.findLastVisibleItemPosition() == totalItemCount - 3) {
                detail.loadMoreItems()
            }
        }
        if (detail.position != null) {
            // Stop playing audio if the item position is not within the visible range
            if (detail.position !in firstVisibleItemPosition..lastVisibleItem) {
                val tempImageView = detail.tempImageView
                tempImageView?.setBackgroundResource(R.drawable.voice_off_new)

                val tempTextView = detail.tempTextview
                tempTextView?.setTextColor(ContextCompat.getColor(detail, R.color.icons))

                // Clears the playing flag on the speaking article's first item; this block repeats
                // on every scroll event while the row stays out of view.
                detail.speakingArticle?.items?.get(0)?.isAudioPlaying = false
                if (detail.textToSpeechManager != null && detail.textToSpeechManager!!.isSpeaking) {
                    detail.textToSpeechManager?.stop()
                }
            }
        }
        // A positive dy hides the bar and a negative dy shows it, while dy of 0 leaves it
        // unchanged; the isShown checks keep the slide animation from restarting on each event.
        if(dy > 0) {
            if(detail.binding.bottomNavigationBar.isShown) {
                Util.slideDown(detail.binding.bottomNavigationBar)
            }
        } else if(dy < 0 ) {
            if(!detail.binding.bottomNavigationBar.isShown) {
                Util.slideUp(detail.binding.bottomNavigationBar)
            }
        }
    }

}
