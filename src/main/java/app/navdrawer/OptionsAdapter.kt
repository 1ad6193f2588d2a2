/*
 * Lists purchase options and creates an OptionViewHolder for each row. The holder reads its entry
 * back from items and, on a tap, goes through listener, so items must contain PurchaseOptions.
 */
package app.navdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.wl.paidlib.R
import androidx.recyclerview.widget.RecyclerView

class OptionsAdapter(val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by OptionViewHolder only when a row is tapped; while it is null, taps do nothing.
     */
    var listener: OptionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_bottom_options_view, parent, false)
        return OptionViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as OptionViewHolder
        vh.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
