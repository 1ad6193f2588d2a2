/*
 * Shows a bottom sheet that offers payment routes for one purchase, along with its title and
 * price. onCreateView inflates the layout. onViewCreated then wires the close button, builds the
 * option list from two AppConfig flags and hands it to an OptionsAdapter whose click listener is
 * this sheet. The title, price, currency and subscription flag come in through the constructor and
 * are only read once the view exists.
 */
package app.config

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.wl.paidlib.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navdrawer.OptionClickListener
import app.navdrawer.OptionsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PurchaseOptionsSheet(
    val requester: PaymentCallback,
    private val price: Float,
    private val title: String,
    private val currency: String,
    private val isSub:Boolean
) : BottomSheetDialogFragment(), OptionClickListener{

    private lateinit var optionsAdapter: OptionsAdapter
    /**
     * Filled in onViewCreated and given to the adapter as the same list, so its order sets the row
     * order.
     */
    private val options = ArrayList<Any>()

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_purchase_digicase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIV: ImageView = view.findViewById(R.id.closeIV)
        val optionsRecyclerView: RecyclerView = view.findViewById(R.id.optionsRV)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val priceTV: TextView = view.findViewById(R.id.priceTV)
        closeIV.setOnClickListener { dismiss() }
        val option1 = PurchaseOption(1,getString(R.string.google_checkout))
        var tex = getString(R.string.web_checkout)
        // Subscriptions get a different label for the web route, but its type code stays 2.
        if (isSub) {
            tex = getString(R.string.subscribe_web_checkout)
        }
        val option2 = PurchaseOption(2,tex)
        // Web checkout is added before Google checkout, so with both flags on it is the first row;
        // with neither flag on, the list is empty.
        if(AppConfig.getInstance().PAYU_AVAILABLE) options.add(option2)
        if(AppConfig.getInstance().PLAYSTORE_DIGITAL_CURATION) options.add(option1)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        optionsRecyclerView.layoutManager = layoutManager
        optionsAdapter = OptionsAdapter(options)
        optionsAdapter.listener = this
        optionsRecyclerView.adapter = optionsAdapter
        titleTV.text = title
        // Rupee symbol unless the currency is USD
        val currencySymbol = if(context!=null){
            if(!TextUtils.isEmpty(currency)){
                if(currency.equals("USD", ignoreCase = true)){
                    "$"
                }else{
                    "₹"
                }
            }else{
                "₹"
            }
        }else{
            "₹"
        }
        // For currency "usd" and price 4.5 this reads "Total Price: $4.5"; an empty currency gives
        // the rupee sign instead.
        priceTV.text = "Total Price: $currencySymbol$price"
    }


}
