/*
 * Looks up every view of a digicase group row once, when the holder is built, so binding does not
 * search the row again. DigicaseGroupAdapter sets these fields' text, visibility, listeners and
 * nested adapters.
 */
package app.navdrawer

import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.wl.paidlib.R

import androidx.recyclerview.widget.RecyclerView

class DigicaseGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleText: TextView = itemView.findViewById(R.id.digicase_title_text_view)
    val descriptionText: TextView = itemView.findViewById(R.id.digicase_description_text_view)
    val buyButton: Button = itemView.findViewById(R.id.digicase_buy_button)

    /**
     * These nested lists get a new layout manager and adapter on each bind.
     */
    val oneTimeRecycler: RecyclerView = itemView.findViewById(R.id.recyOnce)
    val subscribeRecycler: RecyclerView = itemView.findViewById(R.id.recySubscribe)

    val subscribeLabel: TextView = itemView.findViewById(R.id.tvSubscribe)
    val subscribeButton: Button = itemView.findViewById(R.id.btnBuySubscribe)
    val buyOnceLabel: TextView = itemView.findViewById(R.id.tvBuyOnce)

    /**
     * The adapter only ever hides these spinners.
     */
    val buyOnceSpinner: Spinner = itemView.findViewById(R.id.spinnerBuyOnce)
    val subscribeSpinner: Spinner = itemView.findViewById(R.id.spinnerSubscribe)
}
