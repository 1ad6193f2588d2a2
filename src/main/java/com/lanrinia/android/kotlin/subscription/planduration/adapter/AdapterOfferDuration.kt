/*
 * Shows a list of Product entries as selectable rows. Each row shows a badge when the product is
 * most popular, and a filled check with a highlighted background when it is selected. Data arrives
 * only through updateData, which replaces the list and redraws every row. A click never changes
 * selection here. It hands the whole list and the row position to the listener, which then has to
 * set the flags and call updateData again.
 */
package com.lanrinia.android.kotlin.subscription.planduration.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.R
import com.lanrinia.android.databinding.PlanDurationItemBinding
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.Product

class AdapterOfferDuration(private val listener: AdapterOfferDurationItemClickListener? = null) : RecyclerView.Adapter<AdapterOfferDuration.BindingViewHolder>() {

    /**
     * This is nullable and starts empty, so getItemCount reports 0 until the first updateData
     * call.
     */
    private var list: List<Product>? = ArrayList()

    fun updateData(list: List<Product>) {
        this.list = list
        // Every row is rebound, because one click can change the selected look of two rows: the
        // old choice and the new one.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {

        val binding: PlanDurationItemBinding =
            PlanDurationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BindingViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {

        // A null list or a null entry falls through to the else branches, giving no badge and an
        // unselected row.
        val data = list?.get(position)

        if (data?.isMostPopular == true) {
            holder.itemBinding.bestOffer.visibility = View.VISIBLE
        } else {
            holder.itemBinding.bestOffer.visibility = View.GONE
        }

        // A null isSelected counts as unselected.
        if (data?.isSelected == true) {
            holder.itemBinding.checkbox.setImageResource(R.drawable.right_inside_circle)
            holder.itemBinding.parentLayout.setBackgroundResource(R.drawable.offer_type_item_background)
        } else {
            holder.itemBinding.checkbox.setImageResource(R.drawable.blank_circle)
            holder.itemBinding.parentLayout.setBackgroundResource(R.drawable.offer_item_normal_background)
        }

        // The lambda keeps the position from this bind. It stays valid because every selection
        // change goes through updateData, which rebinds all rows.
        holder.itemBinding.parentView.setOnClickListener {
            listener?.onItemClick(list, position)
        }
    }


    inner class BindingViewHolder(val itemBinding: PlanDurationItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    interface AdapterOfferDurationItemClickListener {
        fun onItemClick(list: List<Product>?, position: Int)
    }

}
