package com.lanrinia.android.detailscreen.adapter

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.databinding.ArticleDetailItemBinding
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.oldcode.utility.ShareContent

class ArticlePaginationAdapter(
    private val onItemClick: OnItemVoiceListener,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var filteredList = ArrayList<SinglePostArticleList>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val userViewHolder = ArticleDetailItemBinding.bind(holder.itemView)
        // getOrNull gives null instead of throwing when position is past the end of filteredList.
        val list: SinglePostArticleList? = filteredList.getOrNull(position)

        // Reads the article aloud unless it is locked for non-subscribers
        userViewHolder.root.setOnClickListener {
            Log.d("MyTag", "Item Click")
            // A null list or storyType fails all three comparisons, so missing data is treated as
            // unlocked and passed on as null. Only these three exact strings block playback.
            if (list?.storyType != "REQUIRE_LOGIN" && list?.storyType != "REQUIRE_ENTITLEMENT" && list?.storyType != "REQUIRE_LOGIN_WITH_ENTITLEMENT"
            ) {
                onItemClick.textToSpeechFun(
                    list,
                    userViewHolder.textviewListen,
                    position,
                    userViewHolder.voiceIconImage
                )
            } else {
                Toast.makeText(
                    context,
                    "You need to be a subscriber",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        userViewHolder.ivWhatsapp.setOnClickListener {
            // Shares the first item's second image thumbnail. Any missing level passes null rather
            // than throwing.
            ShareContent.shareWhatsappWithDynamicLink(
                list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage,
                list?.items?.getOrNull(0)?.introduction,
                context,
                list?.items?.getOrNull(0)?.title,
                list?.link,
                list?.items?.getOrNull(0)?.id
            )
        }
    }
}
