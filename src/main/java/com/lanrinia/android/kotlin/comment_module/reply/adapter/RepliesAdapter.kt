/*
 * Shows a list of Result replies in a RecyclerView, with one RepliesItemBinding row each. The list
 * starts null and is replaced as a whole by updateList, which redraws every row; until then
 * getItemCount reports zero. onBindViewHolder fills in the name, relative time, content and like
 * and dislike counts. It then attaches debounced click handlers that pass an emoticon id and the
 * reply's id to the optional listener.
 */
package com.lanrinia.android.kotlin.comment_module.reply.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.wl.paidlib.helper.Helper
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.databinding.RepliesItemBinding
import com.lanrinia.android.kotlin.comment_module.reply.model.Result
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce

class RepliesAdapter(val onItemClick: ReplyItemListener? = null) : RecyclerView.Adapter<RepliesAdapter.BindingViewHolder>() {

    /**
     * Null until the first updateList call; each later call replaces the reference.
     */
    private var list: List<Result>? = null

    interface ReplyItemListener {
        fun onLikeDislikeBtnClick(emoticonId: Int, commentId: Int)
    }

    fun updateList(list: List<Result>) {
        this.list = list
        // Every row is refreshed, because the old and new lists are never compared.
        notifyDataSetChanged()
    }

    class BindingViewHolder(val itemBinding: RepliesItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = RepliesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Looked up once per bind and captured by both click lambdas below, so a click reports the
        // reply bound to that row at bind time.
        val result = list?.get(position)

        with(holder) {
            with(itemBinding) {

                userName.text = result?.userData?.name
                // getTimeAgoString runs only when addedOn is present; otherwise the time text is
                // cleared.
                time.text = result?.addedOn?.run {
                    Helper.getTimeAgoString(this)
                }
                commentDesc.text = result?.content

                // toString on a null Int gives the text "null", so a missing emoticonData shows
                // that word rather than a blank.
                tvLike.text = result?.emoticonData?.likes.toString()
                tvDislike.text = result?.emoticonData?.dislikes.toString()

            }
        }

        // Emoticon id 11 is sent for the like button
        holder.itemBinding.likeContainer.clickWithDebounce {
            val commentId = result?.id
            // Nothing fires when the reply has no id or no listener was passed to the constructor.
            commentId?.let {
                 onItemClick?.onLikeDislikeBtnClick(11, it)
            }
        }

        // Emoticon id 21 is sent for the dislike button
        holder.itemBinding.dislikeContainer.clickWithDebounce {
            val commentId = result?.id
            commentId?.let {
                onItemClick?.onLikeDislikeBtnClick(21, it)
            }
        }
    }

    override fun getItemCount(): Int {
        // let runs even on null, and the elvis turns a null list into zero rows.
        return list?.size.let { it ?: 0 }
    }
}
