/*
 * Shows question-and-answer rows in a RecyclerView, with each answer hidden until its arrow is
 * tapped. updateData replaces the whole backing list and redraws every row. onBindViewHolder fills
 * both texts, resets the row to collapsed, and installs a click handler that toggles the answer
 * with a 300 ms fade. Whether a row is expanded is held only in the answer view's visibility, so
 * it is not kept when a row is rebound or new data arrives.
 */
package com.lanrinia.android.kotlin.subscription.planpage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ItemFaqBinding
import com.lanrinia.android.kotlin.subscription.planpage.model.FaqModel

class AdapterFaq(private val listener: AdapterFaqItemClickListener? =null) : RecyclerView.Adapter<AdapterFaq.BindingViewHolder>() {

    /**
     * Nullable but starts empty; getItemCount treats null as zero rows.
     */
    private var list: MutableList<FaqModel>? = ArrayList()

    /**
     * Builds a new mutable list from the argument, so later edits to the caller's list do not
     * reach the adapter without another call.
     */
    fun updateData(list:List<FaqModel>){
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }



    inner class BindingViewHolder(val itemBinding: ItemFaqBinding): RecyclerView.ViewHolder(itemBinding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model  = list?.get(position)
        holder.itemBinding.questionTextview.text  = model?.question
        holder.itemBinding.answerTextview.text = model?.answer
        // A recycled holder starts collapsed, whatever state its previous row was left in.
        holder.itemBinding.answerTextview.animate().cancel()
        holder.itemBinding.answerTextview.visibility = View.GONE
        holder.itemBinding.answerTextview.translationY = 0f
        holder.itemBinding.answerTextview.alpha = 1f
        holder.itemBinding.arrowImageview.setBackgroundResource(R.drawable.baseline_keyboard_arrow_up_24)

        holder.itemBinding.arrowImageview.setOnClickListener {
            // The answer's current visibility picks the direction: a visible answer collapses, and
            // a gone one expands.
            if (holder.itemBinding.answerTextview.visibility == View.VISIBLE) {
                holder.itemBinding.arrowImageview.setBackgroundResource(R.drawable.baseline_keyboard_arrow_up_24)
                holder.itemBinding.answerTextview.animate().translationYBy(0f).alpha(0f).setDuration(300).setInterpolator(AccelerateInterpolator())
                        .withEndAction {
                            holder.itemBinding.answerTextview.visibility = View.GONE
                            holder.itemBinding.answerTextview.translationY = 0f
                            holder.itemBinding.answerTextview.alpha = 1f
                        }.start()
            }else{
                holder.itemBinding.arrowImageview.setBackgroundResource(R.drawable.baseline_keyboard_arrow_down_24)
                // The view is made visible at zero alpha before animating, so the fade-in starts
                // from transparent instead of appearing at full opacity first.
                holder.itemBinding.answerTextview.visibility = View.VISIBLE
                holder.itemBinding.answerTextview.alpha = 0f
                holder.itemBinding.answerTextview.animate().translationYBy(0f).alpha(1f).setDuration(300).setInterpolator(AccelerateInterpolator()).start()
            }

        }


    }




    interface AdapterFaqItemClickListener {
        fun onItemClick()
    }
}
