/*
 * Shows each ProductItem as a row with its title, HTML description, price, publication count,
 * cover image and a buy button. The button's label depends on whether the item is available and on
 * its subscription type. The description goes through postCaption, which clears the row's expanded
 * state and posts setExpandableText. That call lets renderCaption read the laid-out line count,
 * trim to two lines with a read-more tail, and toggle expansion on click through expandedViews.
 * Buy taps go through the companion's onBuyClick. It opens sign-in when there is no session or
 * network, and otherwise shows a PurchaseOptionsSheet.
 */
package app.navdrawer

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.wl.paidlib.R
import android.wl.paidlib.activity.TitleReadLinkCallback
import android.wl.paidlib.activity.TitleCallbackAdapter
import android.wl.paidlib.helper.Helper
import androidx.recyclerview.widget.RecyclerView
import app.config.PurchaseOptionsSheet
import app.model.ProductItem
import com.squareup.picasso.Picasso

/**
 * Each entry of digicases is cast to ProductItem at bind time, so the list must hold only
 * ProductItems; defaultThumb is loaded when an item has no image URL.
 */
class DigicaseAdapter(
    val context: Context,
    val digicases: ArrayList<Any>,
    val defaultThumb: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be a TitleCallbackAdapter before any buy tap, because onBuyClick force-unwraps and
     * casts it.
     */
    var listener: TitleClickCallback? = null
    /**
     * Descriptions shown expanded, each toggled on its own; binding a row collapses it.
     */
    private val expandedViews = HashSet<TextView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_digicase_view_new, parent, false)
        return DigicaseViewHolder(view)
    }

    override fun getItemCount() = digicases.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates DigicaseViewHolder, so this cast holds for every holder
        // this adapter receives.
        val vh = holder as DigicaseViewHolder
        onBindViewHolder(vh, position)
    }

    fun onBindViewHolder(holder: DigicaseViewHolder, position: Int) {
        var item = digicases[position] as ProductItem

        holder.titleText.text = item.name
        // Html.FROM_HTML_MODE_COMPACT needs API 24 (N); older devices take the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            var spanned = Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
            postCaption(holder.descriptionText, spanned)
        } else {
            var spanned = Html.fromHtml(item.description)
            postCaption(holder.descriptionText, spanned)
        }

        // Amounts arrive in hundredths: amount 60000 becomes 600.0 and grossAmount "59000" becomes
        // 590.0; grossAmount and taxRate are strings, so a non-numeric value makes toFloat or
        // toInt throw.
        val amount = item.amount / 100.0f
        val netAmount = item.netAmount / 100.0f
        val grossAmount = if (item.grossAmount != "" && item.grossAmount != null)
            item.grossAmount.toFloat() / 100.0f else 0.0f
        val taxRate = if (item.taxRate != "" && item.taxRate != null) item.taxRate.toInt() else 0

        val boldStr = SpannableString("Price: ")
        boldStr.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.colorAccent)),
            0,
            boldStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // "$" only for USD, matched ignoring case; any other, empty or null currency gets the
        // rupee sign.
        val priceSymbol = if (!TextUtils.isEmpty(item.currency) && item.currency.equals("USD", true)) "$" else "\u20B9"
        // Discounted case, e.g. amount 600.0, netAmount 500.0, gross 590.0, tax 18, INR: "Price:
        // ₹600.0" struck through in red, then " ₹ 590.0" in green, then "(including 18% GST)" on a
        // new line.
        val priceView = if (amount > netAmount) {
            val priceText = SpannableString("$priceSymbol$amount")
            val ts = SpannableString(" $priceSymbol $grossAmount")
            val taxStr = SpannableString("\n(including $taxRate% GST)")
            priceText.setSpan(StrikethroughSpan(), 0, priceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceText.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF0000")),
                0,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ts.setSpan(
                ForegroundColorSpan(Color.parseColor("#008000")),
                0,
                ts.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // In the discounted branch the GST line needs both a positive tax rate and INR
            // currency.
            if (taxRate > 0 && item.currency.equals("INR", true)) TextUtils.concat(boldStr, priceText, ts, taxStr) else TextUtils.concat(
                boldStr, priceText, ts
            )
        } else {
            // Without a discount only amount is shown, and the GST line is added for any positive
            // tax rate, whatever the currency.
            val ts = SpannableString("$priceSymbol$amount")
            val taxStr = SpannableString("\n(including $taxRate% GST)")
            if (taxRate > 0) TextUtils.concat(boldStr, ts, taxStr) else TextUtils.concat(boldStr, ts)
        }
        holder.amountText.text = priceView

        val boldStrPublications = SpannableString("Publications: ")
        boldStrPublications.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.colorAccent)),
            0,
            boldStrPublications.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val boldStrpubl = SpannableString(item.itemCount)
        val publicationString = TextUtils.concat(boldStrPublications, boldStrpubl)
        holder.publicationsText.text = publicationString

        val thumbUrl = if (!TextUtils.isEmpty(item.imageUrl)) item.imageUrl else defaultThumb
        // fit() waits until the ImageView has been measured, then centerCrop fills it.
        Picasso.get()
            .load(thumbUrl)
            .fit().centerCrop()
            .into(holder.coverImage)

        // The button is reset on every bind so a recycled row does not keep an earlier state.
        holder.buyButton.isEnabled = true
        holder.buyButton.setTextColor(Color.parseColor("#FF0000"))

        // The lambdas capture this bind's position and item.
        holder.buyButton.setOnClickListener { onBuyClick(this, position, item, it) }
        holder.detailsButton.setOnClickListener { onDetailsClick(this, position, item, it) }


        // Labels: available and not "single" gives Subscribe, available and "single" gives Renew,
        // unavailable and not "single" gives Subscribe, unavailable and "single" gives Buy; this
        // comparison is case-sensitive, unlike the one in onBuyClick.
        if (item.available) {
            if (!item.subscriptionType.equals("single"))
            {
                holder.buyButton.text = "Subscribe"
            } else {
                holder.buyButton.text = "Renew"
            }

            if (!item.featured && !TextUtils.isEmpty(""))
            {
                holder.renewText.visibility = View.VISIBLE
                holder.renewText.text = ""
            } else {
                holder.renewText.visibility = View.GONE
            }

        } else {
            if (!item.subscriptionType.equals("single")) {
                holder.buyButton.text = "Subscribe"
            } else {
                holder.buyButton.text = "Buy"
            }

            holder.renewText.visibility = View.GONE
        }
    }

    /**
     * Removing the view first makes a recycled TextView start collapsed; post defers rendering so
     * that renderCaption reads lineCount and layout after binding rather than during it.
     */
    fun postCaption(textView: TextView, spanned: Spanned) {
        expandedViews.remove(textView)
        textView.post(Runnable {
            setExpandableText(textView, spanned)
        })
    }

    /**
     * Renders once in the collapsed or expanded state, then installs the click that flips it.
     */
    private fun setExpandableText(textView: TextView, spanned: Spanned) {

        renderCaption(textView, spanned)

        textView.setOnClickListener {
            if (expandedViews.contains(textView)) {
                textView.maxLines = 2
            } else {
                textView.maxLines = Integer.MAX_VALUE
            }
            // remove returns false when the view was absent, in which case it is added, so each
            // click flips membership.
            if (!expandedViews.remove(textView)) expandedViews.add(textView)
            textView.text = spanned
            renderCaption(textView, spanned)
        }
    }

    fun renderCaption(textView: TextView, spanned: Spanned) {
        textView.text = spanned
        // Expanded text drops the final character and appends read_less in blue; an empty
        // description keeps no text before read_less.
        if (expandedViews.contains(textView)) {
            val readMore = textView.context.getString(R.string.read_less)
            val readMoreSpanned = " $readMore"
            // toString drops the spans parsed from HTML, so the expanded caption loses that
            // styling; two leading spaces are prepended.
            val prefixSpanned = SpannableStringBuilder()
                .append("  ")
                .append(spanned.subSequence(0, textView.text.lastIndex.coerceAtLeast(0)).toString())

            // Arguments are evaluated left to right, so the start is the length before appending
            // the tail and the end is the length after it; only the tail turns blue.
            prefixSpanned.setSpan(
                ForegroundColorSpan(Color.BLUE),
                prefixSpanned.length,
                prefixSpanned.append(readMoreSpanned).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = prefixSpanned
        } else {
            // Text of two lines or fewer keeps the full spanned description with no tail.
            if (textView.lineCount > 2) {

                // getLineVisibleEnd(1) is the character offset where the second visible line ends.
                val lineEndIndex = textView.layout.getLineVisibleEnd(1)
                textView.maxLines = 2
                val readMore = textView.context.getString(R.string.read_more)
                val readMoreSpanned = " $readMore"
                val readMoreDotsSpanned = "${textView.context.getString(R.string.more_dots)}$readMoreSpanned"
                // The cut leaves room for the tail: with lineEndIndex 80 and a 9-character
                // read_more, it is 80 − 10 − 3 − 9 = 58, clamped at 0 for short lines.
                val prefixSpanned = SpannableStringBuilder()
                    .append("  ")
                    .append(
                        spanned.subSequence(
                            0,
                            (lineEndIndex - readMoreSpanned.length - 3 - readMore.length).coerceAtLeast(0)
                        ).toString()
                    )

                prefixSpanned.setSpan(
                    ForegroundColorSpan(Color.BLUE),
                    prefixSpanned.length,
                    prefixSpanned.append(readMoreDotsSpanned).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textView.text = prefixSpanned
            }
        }

    }

    companion object {
        /**
         * loginPending and selectedProductItem are set before the session check, so they are in
         * place whether the user goes to sign-in or to the sheet.
         */
        private fun onBuyClick(adapter: DigicaseAdapter, position: Int, item: ProductItem, view: View?) {
            val c = adapter.listener!! as TitleCallbackAdapter
            c.activity.loginPending = true
            c.activity.selectedProductItem = item
            // A missing session key or no network sends the user to sign-in instead of purchase.
            if (!Helper.isContainValue(c.activity.sessionKey) || !Helper.isNetworkAvailable(c.activity.appContext)) {
                c.activity.openSignIn()
                return
            }

            // Any subscription type other than "single", ignoring case, is passed to the sheet as
            // a listing.
            val isListing = !item.subscriptionType.equals("single", true)
            // The price is grossAmount / 100; an empty or null grossAmount gives 0, as in the
            // row itself.
            PurchaseOptionsSheet(
                TitleReadLinkCallback(c, item),
                if (item.grossAmount != "" && item.grossAmount != null) item.grossAmount.toFloat() / 100.0f else 0.0f,
                item.name,
                item.currency,
                isListing
            ).show(
                c.activity.appContext.supportFragmentManager, "w"
            )

        }

        private fun onDetailsClick(
            adapter: DigicaseAdapter,
            position: Int,
            item: ProductItem,
            view: View?
        ) {
            adapter.listener!!
        }
    }

}
