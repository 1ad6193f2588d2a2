/*
 * Shows a list of DigicaseGroup rows. Each row has a title, an HTML description cut to two lines
 * with a tap-to-expand link, and up to two nested price lists, one-time and subscribe, each laid
 * out by a FlexboxLayoutManager. Taps on a price card go to a listener that records the chosen
 * index in oneTimeSelections or subscribeSelections, keyed by the row's position. The row's buy
 * and subscribe buttons read that map back and pass the chosen item to purchaseCallback.
 * Description shortening runs later through view.post, because it needs the laid-out line count.
 */
package app.navdrawer

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.wl.paidlib.R

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import app.model.DigicaseGroup

/**
 * Row positions index digicasesArrayList and are also the keys of both selection maps.
 */
class DigicaseGroupAdapter(
    private val context: Context,
    var digicasesArrayList: ArrayList<DigicaseGroup>,
    volumeThumb: String,
    digicaseDesign: String
) :
    RecyclerView.Adapter<DigicaseGroupViewHolder>() {


    /**
     * Descriptions shown expanded, each toggled on its own; binding a row collapses it.
     */
    private val expandedViews = HashSet<TextView>()
    /**
     * Must be set before any buy or subscribe tap, because both click handlers dereference it with
     * !!.
     */
    var purchaseCallback: DigicasePurchaseCallback? = null
    /**
     * Maps a row position to an index in that row's oneTimeDigicases. Binding a row writes it,
     * DigicaseSelectionListener overwrites it on a tap, and onOneTimeBuyClick reads it.
     */
    val oneTimeSelections = HashMap<Int,Int>()
    /**
     * Maps a row position to an index in that row's subscribeDigicases. onSubscribeBuyClick reads
     * it, and every bind of the row sets it back to 0.
     */
    @JvmField
    val subscribeSelections = HashMap<Int,Int>()
    /**
     * One initial highlight index given to every row's subscribe price adapter, unlike the per-row
     * maps.
     */
    @JvmField
    var subscribeSelectedIndex = 0


    /**
     * The row is inflated with attachToRoot false, since RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigicaseGroupViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_digicase_group_view, parent, false)
        return DigicaseGroupViewHolder(itemView)
    }

    /**
     * Holders are recycled, so every view state set here is set on both branches, or reset first,
     * to clear what the last row left.
     */
    override fun onBindViewHolder(holder: DigicaseGroupViewHolder, position: Int) {
        val digicase = digicasesArrayList[position]

        holder.titleText.text = digicase.title

        //If description is empty, then hide the text view else show and set the text
        if (TextUtils.isEmpty(digicase.description)) {
            holder.descriptionText.visibility = View.GONE
        } else {
            holder.descriptionText.visibility = View.VISIBLE
            // API 24 and up take an explicit compact HTML mode. Older releases have only the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val spanned = Html.fromHtml(
                    digicase.description,
                    Html.FROM_HTML_MODE_COMPACT
                )
                setupExpandableText(holder.descriptionText, spanned)
            } else {
                val spanned = Html.fromHtml(digicase.description)
                setupExpandableText(holder.descriptionText, spanned)
            }
        }
        // The button is reset to enabled, red and "Buy" on each bind. The loop below may relabel
        // it.
        holder.buyButton.isEnabled = true
        holder.buyButton.setTextColor(Color.parseColor("#FF0000"))
        holder.subscribeButton.setTextColor(Color.parseColor("#FF0000"))
        holder.buyButton.text = "Buy"
        if (digicase.oneTimeDigicases.size > 0) {
            holder.oneTimeRecycler.visibility = View.GONE
            holder.buyOnceLabel.visibility = View.VISIBLE
            holder.buyButton.visibility = View.VISIBLE
            holder.buyOnceSpinner.visibility = View.GONE
            // The default choice is 0. The loop picks the first option that is available and not
            // featured and labels the button "Renew". For example, [featured, available and not
            // featured] selects 1. If no option matches, the choice stays 0 and the label stays
            // "Buy".
            oneTimeSelections.put(position, 0)
            for (i in 0 until digicase.oneTimeDigicases.size) {
                if (digicase.oneTimeDigicases[i].available && !digicase.oneTimeDigicases[i].featured) {
                    oneTimeSelections.put(position, i)
                    holder.buyButton.text = "Renew"
                    break
                }
            }
            holder.oneTimeRecycler.visibility = View.VISIBLE
            // A new layout manager and price adapter are made on every bind. ROW direction wraps
            // the price cards into rows.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            holder.oneTimeRecycler.layoutManager = layoutManager
            // The map entry exists because it was put above, so !! finds a value.
            val adapter = DigicasePriceAdapter(context, digicase.oneTimeDigicases, oneTimeSelections[position]!!)
            holder.oneTimeRecycler.adapter = adapter
            // The listener captures this bind's position and holder, so a tap updates this row's
            // map entry and button label.
            val selectionListener = DigicaseSelectionListener(this,position,adapter,digicase,holder)
            adapter.selectionListener = selectionListener
            holder.buyButton.setOnClickListener {
                onOneTimeBuyClick(
                    position,
                    digicase,
                    it
                )
            }
            // With only one kind of option in the row, its section label is hidden.
            if(digicase.subscribeDigicases.size==0){
                holder.buyOnceLabel.visibility = View.GONE
            }
        } else {
            // No one-time options: the whole section is hidden, including its spinner.
            holder.oneTimeRecycler.visibility = View.GONE
            holder.buyOnceLabel.visibility = View.GONE
            holder.buyButton.visibility = View.GONE
            holder.buyOnceSpinner.visibility = View.GONE
        }//end of one time digicases

        if (digicase.subscribeDigicases.size > 0) {
            holder.subscribeRecycler.visibility = View.GONE
            holder.subscribeLabel.visibility = View.VISIBLE
            holder.subscribeButton.visibility = View.VISIBLE

            // Any earlier subscribe choice for this row is dropped on rebind.
            subscribeSelections.put(position, 0)

            holder.subscribeRecycler.visibility = View.VISIBLE
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            holder.subscribeRecycler.layoutManager = layoutManager
            // The highlighted card comes from subscribeSelectedIndex, not from
            // subscribeSelections.
            val adapter = DigicasePriceAdapter(context, digicase.subscribeDigicases, subscribeSelectedIndex)
            holder.subscribeRecycler.adapter = adapter

            val selectionListener = RatingChangeListener(this,position,adapter)
            adapter.selectionListener = selectionListener
            if(digicase.oneTimeDigicases.size==0){
                holder.subscribeLabel.visibility = View.GONE
            }

            holder.subscribeButton.setOnClickListener {
                onSubscribeBuyClick(
                    position,
                    digicase,
                    it
                )
            }
        } else {
            holder.subscribeRecycler.visibility = View.GONE
            holder.subscribeLabel.visibility = View.GONE
            holder.subscribeButton.visibility = View.GONE
            holder.subscribeSpinner.visibility = View.GONE
        }//end of subscribe digicases

    }//end bindviewholder


    override fun getItemCount(): Int {
        return digicasesArrayList.size
    }

    /**
     * Needs a laid-out view, because it reads lineCount and layout. Expanded: the text becomes two
     * spaces, all of spanned except its last character, and a blue read_less link. Collapsed with
     * more than two lines: the cut text gets more_dots and a blue read_more. With two lines or
     * fewer, spanned is left as is with no link. toString() drops the HTML styling in both
     * rewritten forms.
     */
    private fun applyExpandableText(view: TextView, spanned: Spanned) {
        view.text = spanned
        if (expandedViews.contains(view)) {
            val moreTxt = " " + view.context.getString(R.string.read_less)
            val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()
                .append("  ")
                .append(spanned.subSequence(0, view.text.lastIndex).toString())
            val spannableString = SpannableString(moreTxt)
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLUE), 0,
                moreTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)
            view.text = spannableStringBuilder
        } else {
            if (view.lineCount > 2) {
                // End of the second visible line. The cut subtracts the link's lengths: with
                // lineEndIndex 80 and a 9-character read_more, moreTxt is 10, giving 80 - 10 - 3 -
                // 9 = 58 characters. A lineEndIndex below that total cuts to an empty text.
                val lineEndIndex = view.layout.getLineVisibleEnd(1)
                view.maxLines = 2

                val moreTxt = " " + view.context.getString(R.string.read_more)
                val text =
                    view.context.getString(R.string.more_dots) + moreTxt
                val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()
                    .append("  ")
                    .append(spanned.subSequence(0,
                        (lineEndIndex - moreTxt.length - 3 - view.context.getString(R.string.read_more).length).coerceAtLeast(0)).toString())
                val spannableString = SpannableString(text)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLUE), 0,
                    text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableString)
                view.text = spannableStringBuilder
            }
        }
    }

    /**
     * Posting defers the work until after the TextView is laid out, when lineCount and layout are
     * valid.
     */
    private fun setupExpandableText(view: TextView, spanned: Spanned) {
        expandedViews.remove(view)
        view.post { initExpandableText(view, spanned) }

    }

    private fun initExpandableText(view: TextView, spanned: Spanned) {
        // allowing us to know the line count, and ellipsize to the maximum 2 lines.
        applyExpandableText(view, spanned)
        // The click listener is replaced on each bind and captures that bind's spanned, so
        // toggling always rebuilds from the full description.
        view.setOnClickListener { toggleExpandableText(view, spanned, view) }
    }

    /**
     * maxLines is set and the state flipped before the text goes back to spanned. That way
     * applyExpandableText measures the full description, not the earlier shortened text.
     */
    private fun toggleExpandableText(view: TextView, spanned: Spanned, v: View) {
        // toggle between expanded and not.
        if (expandedViews.contains(view)) {
            view.maxLines = 2
        } else {
            view.maxLines = Int.MAX_VALUE
        }
        // remove returns false when the view was absent, so add runs only then. Together the two
        // calls flip its membership.
        if (!expandedViews.remove(view)) expandedViews.add(view)
        view.text = spanned
        // apply the changes on the view TextView.
        applyExpandableText(view, spanned)
    }

    /**
     * Throws if purchaseCallback is null or this position has no stored selection.
     */
    private fun onOneTimeBuyClick(position: Int, digicase: DigicaseGroup, view: View) {
        purchaseCallback!!.onItemSelected(digicase.oneTimeDigicases[oneTimeSelections[position]!!])
    }

    /**
     * Uses the index stored for this row, which each bind resets to 0.
     */
    private fun onSubscribeBuyClick(position: Int, digicase: DigicaseGroup, view: View) {
        purchaseCallback!!.onItemSelected(digicase.subscribeDigicases[subscribeSelections[position]!!])
    }


}
