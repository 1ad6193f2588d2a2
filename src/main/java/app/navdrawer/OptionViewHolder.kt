/*
 * Shows a PurchaseOption's title and reports a tap to the sheet that owns the list. Type 1 calls
 * the requester's onSuccess and type 2 calls onFailure, and both then dismiss the sheet. Any other
 * type does nothing. A null listener ignores taps, and a listener that is not a
 * PurchaseOptionsSheet fails the cast.
 */
package app.navdrawer

import android.view.View
import android.widget.TextView
import android.wl.paidlib.R
import androidx.recyclerview.widget.RecyclerView
import app.config.PurchaseOption
import app.config.PurchaseOptionsSheet

class OptionViewHolder(val adapter: OptionsAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    fun bind(position: Int) {
        // The items list must hold PurchaseOption entries for this cast.
        val item = adapter.items[position] as PurchaseOption
        itemView.findViewById<TextView>(R.id.optionTitle).text = item.title

        // The lambda captures this bind's position and item.
        itemView.setOnClickListener { onOptionClicked(adapter, position, item, it) }
    }

    companion object {
        private fun onOptionClicked(adapter: OptionsAdapter, position: Int, item: PurchaseOption, view: View?) {
            adapter.listener?.let {
                val c = it as PurchaseOptionsSheet
                when (item.type) {
                    1 -> {
                        c.requester?.onSuccess()
                        c.dismiss()
                    }
                    2 -> {
                        c.requester?.onFailure()
                        c.dismiss()
                    }
                }
            }
        }
    }

}
