/*
 * Shows a list of selectable interest chips using the item_city_selection layout, where each row's
 * look comes from its Item's `selected` flag and the "nightmode" preference. The caller supplies
 * the list and a Context through `updateList`, which redraws every row. Tapping a row flips that
 * Item's `selected` flag inside the given list, restyles only that row's views, and hands the
 * whole list to the optional listener. Selection state therefore lives in the caller's Item
 * objects rather than in the adapter.
 */
package com.lanrinia.android.interest.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ItemCitySelectionBinding
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.userflow.model.Item

class InterestSelectionAdapter (private val listener: InterestItemClickListener? = null) :
    RecyclerView.Adapter<InterestSelectionAdapter.ViewHolder>(){
    /**
     * Stays null until `updateList` runs; getItemCount then reports 0 rows.
     */
    private var list: List<Item>? = null

    /**
     * Used only to resolve the red tint for selected icons; while it is null, selected icons get
     * no tint.
     */
    private var applicationContext: Context?= null

    /**
     * Replaces the whole list by reference and rebinds all rows; passing null empties the adapter.
     */
    fun updateList(list: List<Item>?,applicationContext: Context) {
        this.list=list
        this.applicationContext=applicationContext
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
     return list?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_city_selection,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            // getOrNull means a position outside the list binds nothing and leaves the holder's
            // old content in place.
            it.getOrNull(position)?.let { item ->
                holder.binding.cityName.text=item.name
                if(item.selected){
                    holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#FF0000"))
                    holder.binding.icon.setBackgroundResource(R.drawable.userflow_right)
                    applicationContext?.let {
                        it.resources?.let {resources ->
                            val red=resources.getColor(R.color.red)
                            holder.binding.icon.setColorFilter(red)
                        }
                    }
                }else{
                    // The preference is read on every bind, so a night-mode change shows up on
                    // rows as they are rebound.
                    if(SharedPrefManager.read("nightmode", false)) {
                        holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_night_unselected)
                        holder.binding.cityName.setTextColor(Color.parseColor("#ffffff"))
                        holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus_night_mode)
                    }
                    else{
                        holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                        holder.binding.cityName.setTextColor(Color.parseColor("#444444"))
                        holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus)

                    }
                }
                // The bound position is stored on the row so the click handler can read it back to
                // find the matching Item in the list.
                holder.binding.row.tag = position
                holder.binding.row.setOnClickListener { v ->
                    val layout = v as LinearLayout
                    // Tapping a selected item returns it to the unselected look for the current
                    // mode; tapping any other item applies the red selected look. Only this
                    // holder's views change, and no notify call is made.
                    if (list?.get(layout.tag as Int)?.selected == true) {
                        if(SharedPrefManager.read("nightmode", false)) {
                            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_night_unselected)
                            holder.binding.cityName.setTextColor(Color.parseColor("#ffffff"))
                            holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus_night_mode)
                        }
                        else{
                            holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                            holder.binding.cityName.setTextColor(Color.parseColor("#444444"))
                            holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus)

                        }
                        // Removes the red tint set while selected, which would otherwise stay on
                        // the plus icon.
                        holder.binding.icon.clearColorFilter()
                        list?.get(layout.tag as Int)?.selected = false
                    } else {
                        holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                        holder.binding.cityName.setTextColor(Color.parseColor("#FF0000"))
                        list?.get(layout.tag as Int)?.selected = true
                        holder.binding.icon.setBackgroundResource(R.drawable.userflow_right)
                        applicationContext?.resources?.let { holder.binding.icon.setColorFilter(it.getColor(R.color.red)) }
                    }
                    // The listener receives the entire list with its updated flags, not just the
                    // tapped item, so the receiver can collect every selected entry at once.
                    listener?.onItemClick(list)

                }
            }
        }
    }


    /**
     * Inner so it can reach the adapter's members; it holds the row binding that both binding and
     * click handling restyle.
     */
    inner class ViewHolder(val binding: ItemCitySelectionBinding):RecyclerView.ViewHolder(binding.root)


    /**
     * Callback fired after every tap, once the tapped item's flag has already been changed.
     */
    interface InterestItemClickListener {
        fun onItemClick(item: List<Item>?)
    }
}
