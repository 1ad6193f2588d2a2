/*
 * Shows a list of `Item` cities as tappable rows that switch between a selected look and an
 * unselected look. Selected rows get a red border and a check icon; unselected rows use a day or
 * night palette chosen by the `nightmode` flag in `SharedPrefManager`. The caller passes the list
 * and a context to `updateList`, which redraws every row. A tap flips that item's `selected` flag
 * in place, restyles the row and sends the whole list to `CityItemClickListener`. The adapter
 * keeps a reference to the caller's list, so selection changes are visible to the caller.
 */
package com.lanrinia.android.userjourneycity.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanrinia.android.R
import com.lanrinia.android.databinding.ItemCitySelectionBinding
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.userflow.model.Item

class CitySelectionAdapter(private val listener: CityItemClickListener? = null) :
    RecyclerView.Adapter<CitySelectionAdapter.ViewHolder>() {
    /**
     * Stays null until `updateList` is called; until then `getItemCount` returns 0 and nothing is
     * bound.
     */
    private var userCityList: List<Item>? = null
    /**
     * Used only to resolve `R.color.red` for the selected icon tint; when it is null the tint step
     * is skipped.
     */
    private var context: Context? = null
    fun updateList(list: List<Item>?, applicationContext: Context) {
        this.userCityList = list
        this.context= applicationContext
        // Full refresh with no diffing, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return userCityList?.size ?: 0
    }

    inner class ViewHolder(val binding: ItemCitySelectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCitySelectionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_city_selection, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // `getOrNull` means a position outside the current list binds nothing rather than
        // throwing.
        userCityList?.getOrNull(position)?.let {
            holder.binding.cityName.text = it.name

            if (it.selected) {
                holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                holder.binding.cityName.setTextColor(Color.parseColor("#FF0000"));
                holder.binding.icon.setBackgroundResource(R.drawable.userflow_right)
                val color =  context?.resources?.getColor(R.color.red)
                color?.let { it1 -> holder.binding.icon.setColorFilter(it1) }
            } else {
                // Night mode is read on every bind and defaults to false, which gives the day
                // palette.
                if (SharedPrefManager.read("nightmode", false)){
                    holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_night_unselected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#ffffff"));
                    holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus_night_mode)
                    holder.binding.icon.setColorFilter(Color.parseColor("#ffffff"))
                }else {
                    holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#444444"));
                    holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus)
                    holder.binding.icon.setColorFilter(Color.parseColor("#646262"))
                }
            }
            // The click handler finds its item through this tag instead of capturing `position` in
            // the lambda.
            holder.binding.row.tag = position
            // Toggles the selection of the tapped city and notifies the listener
            holder.binding.row.setOnClickListener { view: View ->
                val row = view as LinearLayout
                // A tap on a selected item clears it, and any other tap selects it. For example,
                // tag 2 with `selected == true` gets the unselected styling and `selected =
                // false`.
                if (userCityList?.get(row.tag as Int) !== null && userCityList?.get(row.tag as Int)?.selected == true) {
                    if (SharedPrefManager.read("nightmode", false)){
                        holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_night_unselected)
                        holder.binding.cityName.setTextColor(Color.parseColor("#ffffff"));
                        holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus_night_mode)
                        holder.binding.icon.setColorFilter(Color.parseColor("#ffffff"))
                    }else {
                        holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#444444"));
                    holder.binding.icon.setBackgroundResource(R.drawable.userflow_plus)
                    holder.binding.icon.setColorFilter(Color.parseColor("#646262"))
                    }

                    // Writing the flag back to the shared list keeps the new state when the row is
                    // rebound later.
                    userCityList?.get(row.tag as Int)?.selected = false
                } else {
                    holder.binding.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected)
                    holder.binding.cityName.setTextColor(Color.parseColor("#FF0000"));
                    userCityList?.get(row.tag as Int)?.selected = true
                    holder.binding.icon.setBackgroundResource(R.drawable.userflow_right)
                    val color =  context?.resources?.getColor(R.color.red)
                    color?.let { it1 -> holder.binding.icon.setColorFilter(it1) }
                }
                // The listener receives the entire list, not the tapped item, so it must scan the
                // `selected` flags itself.
                listener?.onItemClick(userCityList)
            }
        }
    }

    /**
     * Implemented by the host so it can react to every selection toggle.
     */
    interface CityItemClickListener {
        fun onItemClick(item: List<Item>?)
    }

}
