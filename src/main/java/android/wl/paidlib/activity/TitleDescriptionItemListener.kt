/*
 * Handles a product picked on TitleDescriptionActivity. It first records a pending login and the
 * chosen item on that activity. It then opens a PurchaseOptionsSheet when a session key exists and
 * the network is up, and otherwise sends the user to sign-in.
 */
package android.wl.paidlib.activity

import android.wl.paidlib.helper.Helper
import app.config.PurchaseOptionsSheet
import app.model.ProductItem
import app.navdrawer.DigicasePurchaseCallback

class TitleDescriptionItemListener(@JvmField val activity: TitleDescriptionActivity) : DigicasePurchaseCallback {
    override fun onItemSelected(digicaseProductItem: ProductItem) {
        activity.loginPending = true
        activity.selectedProductItem = digicaseProductItem
        if (Helper.isContainValue(activity.sessionKey) && Helper.isNetworkAvailable(activity.appContext)) {
            // Any subscriptionType other than single, ignoring case, counts as a subscription.
            // grossAmount is divided by 100, so 499 becomes 4.99.
            val subscription = !digicaseProductItem.subscriptionType.equals("single", ignoreCase = true)
            val optionsSheet = PurchaseOptionsSheet(ReadLinkCallback(this, digicaseProductItem), digicaseProductItem.grossAmount.toFloat() / 100, digicaseProductItem.name, digicaseProductItem.currency, subscription)
            optionsSheet.show(activity.appContext.supportFragmentManager, "w")
        } else {
            activity.openSignIn()
        }
    }
}
