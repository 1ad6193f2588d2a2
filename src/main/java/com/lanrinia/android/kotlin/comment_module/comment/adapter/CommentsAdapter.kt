/*
 * Shows a list of comment Results in a RecyclerView, filling each row with the author name,
 * relative time, text, like and dislike counts and reply count. It sends row taps to an optional
 * CommentsItemListener; with no listener, taps do nothing. The whole list is replaced through
 * updateList, which redraws every row.
 */
package com.lanrinia.android.kotlin.comment_module.comment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.wl.paidlib.helper.Helper
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.databinding.CommentsItemBinding
import com.lanrinia.android.kotlin.comment_module.comment.model.Result
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce

class CommentsAdapter(private val onItemClick: CommentsItemListener? = null) : RecyclerView.Adapter<CommentsAdapter.BindingViewHolder>(){
    /**
     * Null until updateList runs, so getItemCount reports zero and no row is bound before then.
     */
    private var list: List<Result>? = null

    /**
     * Replaces the whole list and redraws every row, without comparing old and new items.
     */
    fun updateList(list: List<Result>) {
        this.list = list
        notifyDataSetChanged()
    }

    class BindingViewHolder(val itemBinding: CommentsItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemBinding: CommentsItemBinding =
            CommentsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = list?.get(position)
        holder.itemBinding.tvCommentUserName.text=item?.userData?.name
        holder.itemBinding.tvTime.text=item?.addedOn?.let { Helper.getTimeAgoString(it) }
        holder.itemBinding.tvCommentDesc.text=item?.content
        holder.itemBinding.tvLike.text=item?.emoticonData?.likes.toString()
        holder.itemBinding.tvDislike.text=item?.emoticonData?.dislikes.toString()
        holder.itemBinding.tvShare.text=item?.totalReplies.toString()

        // Both this reply view and replyContainer call onReplyClick, but only this one is not
        // wrapped in clickWithDebounce.
        holder.itemBinding.reply.setOnClickListener{
            onItemClick?.onReplyClick(item)
        }
                holder.itemBinding.likeContainer.clickWithDebounce {
                    // Sent only when the comment has an id: likeContainer sends emoticon id 11 and
                    // dislikeContainer sends 21.
                    item?.id?.let { onItemClick?.onLikeDislikeBtnClick(11, it) }
                }

        holder.itemBinding.flag.clickWithDebounce {
            onItemClick?.onFlagBtnClick(item)
        }
                holder.itemBinding.dislikeContainer.clickWithDebounce {
                    item?.id?.let { onItemClick?.onLikeDislikeBtnClick(21, it) }
                }
        holder.itemBinding.replyContainer.clickWithDebounce {
            onItemClick?.onReplyClick(item)
        }

    }

    override fun getItemCount(): Int {
       return list?.size?:0
    }


     /**
      * Reply and flag callbacks get the whole row item, which may be null, while like and dislike
      * get only ids.
      */
     interface CommentsItemListener {
        fun onReplyClick(item: Result?)
        fun onLikeDislikeBtnClick(emoticonId:Int,commentId: Int)
        fun onFlagBtnClick(item: Result?)
    }
}
