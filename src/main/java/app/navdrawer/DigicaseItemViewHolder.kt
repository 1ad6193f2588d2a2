/*
 * Holds a price card's title, price and container, found once per holder, for DigicasePriceAdapter
 * to fill.
 */
package app.navdrawer

import android.view.View
import android.widget.TextView
import android.wl.paidlib.R

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class DigicaseItemViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(R.id.tvTitle)
    val priceText: TextView = itemView.findViewById(R.id.tvPrice)
    /**
     * Its background swaps between the selected and unselected drawables.
     */
    val mainLayout: ConstraintLayout = itemView.findViewById(R.id.clMain)
}
