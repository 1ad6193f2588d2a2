/*
 * Handles taps in one row's one-time price list, keeping that row's stored choice, card highlight
 * and buy-button label in step.
 */
package app.navdrawer

import app.model.DigicaseGroup

class DigicaseSelectionListener(val digicaseGroupAdapter: DigicaseGroupAdapter, val position:Int, val adapter: DigicasePriceAdapter, val digicaseGroup: DigicaseGroup, val holder: DigicaseGroupViewHolder) :
    ValueListener {

    /**
     * value is the tapped card's index. It is stored for the row, the highlight moves, and the
     * button label follows the bind's rule: an available, non-featured choice reads "Renew", any
     * other reads "Buy".
     */
    override fun onValueChanged(value: Int) {
        digicaseGroupAdapter.oneTimeSelections[position] = value
        adapter.selectedPosition = value
        adapter.notifyDataSetChanged()
        var selectedPos = digicaseGroupAdapter.oneTimeSelections[position]!!

        if(digicaseGroup.oneTimeDigicases[selectedPos].available && !digicaseGroup.oneTimeDigicases[selectedPos].featured) {
            holder.buyButton.text = "Renew"
        } else {
            holder.buyButton.text = "Buy"
        }
    }
}
