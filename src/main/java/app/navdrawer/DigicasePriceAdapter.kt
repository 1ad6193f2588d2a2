/*
 * Shows one price card for each ProductItem in one row's nested list. The card at selectedPosition
 * gets the selected background. A tap reports the card's position to selectionListener. Moving the
 * highlight needs the owner to change selectedPosition and call notifyDataSetChanged, as
 * DigicaseSelectionListener does.
 */
package app.navdrawer

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.wl.paidlib.R

import androidx.recyclerview.widget.RecyclerView

import app.model.ProductItem

class DigicasePriceAdapter (
    private val context: Context,
    private val digicasesArrayList: ArrayList<ProductItem>,
    @JvmField var selectedPosition: Int
) : RecyclerView.Adapter<DigicaseItemViewHolder>() {

    /**
     * Must be set before any card is tapped, because onItemClick dereferences it with !!.
     */
    var selectionListener: ValueListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigicaseItemViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_digicase_group_item, parent, false)
        return DigicaseItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DigicaseItemViewHolder, position: Int) {
        // Duration "0" shows "Latest Issue", "1" shows "1 Month", and any other value, such as
        // "6", shows "6 Months".
        if(digicasesArrayList[position].digicaseDuration=="0"){
            holder.titleText.text ="Latest Issue"
        } else if(digicasesArrayList[position].digicaseDuration=="1"){
            holder.titleText.text = digicasesArrayList[position].digicaseDuration +" Month"
        }else {
            holder.titleText.text = digicasesArrayList[position].digicaseDuration +" Months"
        }
        holder.priceText.text = with(digicasesArrayList[position]){
            // Amounts are in hundredths, so 49900 shows as 499.0. An empty or null grossAmount or
            // taxRate becomes 0. A non-numeric string throws while parsing.
            val amount = amount/100f
            val netamount = netAmount/100f
            val grossAmount = if(grossAmount!="" && grossAmount!=null) grossAmount.toFloat()/100f else 0f
            var gstTaxRate = if(taxRate!="" && taxRate!=null) taxRate.toInt() else 0
            val currencyForDigiCase: String = currency
            // Only "USD", in any case, gives a dollar sign. An empty or other currency gives the
            // rupee sign.
            val currencySymbol: String =  if(TextUtils.isEmpty(currencyForDigiCase)==false && currencyForDigiCase.equals("USD", ignoreCase = true)) "\$" else "\u20B9"

            // A discount shows when amount is above netAmount: the old amount struck through in
            // red, then grossAmount in green. With amount 49900, netAmount 39900 and grossAmount
            // "47082", this shows "₹499.0" struck through, then " ₹ 470.82".
            if(amount>netamount){
                val oldPrice = SpannableString( currencySymbol + amount)
                val newPrice = SpannableString(" $currencySymbol $grossAmount")
                val gSTApplicable = SpannableString("\n(including $gstTaxRate% GST)")

                oldPrice.setSpan(StrikethroughSpan(), 0, oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                oldPrice.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 0, oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                newPrice.setSpan(ForegroundColorSpan(Color.parseColor("#008000")), 0, newPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                TextUtils.concat(oldPrice,newPrice)
            } else {
                TextUtils.concat(SpannableString(currencySymbol + amount))
            }
        }

        // The position captured is the one at bind time.
        holder.itemView.rootView.setOnClickListener { view -> onItemClick(position,view) }
        holder.titleText.setTextColor(Color.parseColor("#000000"))
        if(selectedPosition==position){
            holder.mainLayout.background = context.getDrawable(R.drawable.selected_digi_bg)
        } else {
            holder.mainLayout.background = context.getDrawable(R.drawable.tags_bg)
        }
    }

    override fun getItemCount(): Int {
        return digicasesArrayList.size
    }

    private fun onItemClick(adapterPosition: Int, view: View) {
        selectionListener!!.onValueChanged(adapterPosition)
    }

}
