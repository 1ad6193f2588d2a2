/*
 * Finds each part of a Digicase row once, when the holder is created, so DigicaseAdapter can fill
 * the row by field on every bind. The ids must exist in item_digicase_view_new, the layout
 * DigicaseAdapter inflates.
 */
package app.navdrawer

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.wl.paidlib.R
import androidx.recyclerview.widget.RecyclerView

class DigicaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val coverImage: ImageView = itemView.findViewById(R.id.digicase_image_view)
    val titleText: TextView = itemView.findViewById(R.id.digicase_title_text_view)
    val descriptionText: TextView = itemView.findViewById(R.id.digicase_description_text_view)
    val publicationsText: TextView = itemView.findViewById(R.id.digicase_publications_text_view)
    val amountText: TextView = itemView.findViewById(R.id.digicase_amount_text_view)
    val detailsButton: Button = itemView.findViewById(R.id.view_digicase_details_button)
    /**
     * Its label, enabled state and red text are reset on each bind.
     */
    val buyButton: Button = itemView.findViewById(R.id.digicase_buy_button)
    /**
     * Shown or hidden by the adapter according to the item's availability.
     */
    val renewText: TextView = itemView.findViewById(R.id.digicaseRenewTV)
}
