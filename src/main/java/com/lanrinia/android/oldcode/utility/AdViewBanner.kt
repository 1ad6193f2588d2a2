/*
 * Shows a banner ad inside a FrameLayout created from XML attributes. Construction creates an
 * AdView with the default unit id and adds it as the only child. setAdUnitIdAndSize swaps in a new
 * AdView with other settings. Each AdView starts hidden and becomes visible only once its own ad
 * loads.
 */
package com.lanrinia.android.oldcode.utility

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdViewBanner : FrameLayout {
    private var adView: AdView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        private const val adId = "YOUR_BANNER_AD_UNIT_ID"
    }

    /**
     * Runs after the secondary constructor's super call, so context and resources are ready for
     * createAdView.
     */
    init {
        val adUrl = "https://news.example"
        createAdView(AdSize.BANNER, adId, adUrl)
        adView?.let { addView(it) }
    }

    fun setAdUnitIdAndSize(adUnitId: String, adSize: AdSize, adUrl: String) {
        // The old view is removed and destroyed before createAdView reassigns the adView field,
        // which would otherwise drop the only reference to it.
        adView?.let {
            removeView(it)
            it.destroy()
        }
        createAdView(adSize, adUnitId, adUrl)
        adView?.let { addView(it) }
    }

    private fun createAdView(adSize: AdSize, adId: String, adUrl: String?) {
        val newAdView = AdView(context)
        adView = newAdView
        adView?.setAdSize(adSize)
        adView?.adUnitId = adId
        val densityOfScreen = resources.displayMetrics.density
        // Height is 50 dp converted to pixels: at density 2.0 this gives 100 px, while the width
        // fills the parent.
        val height = (50*densityOfScreen).toInt()

        adView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
        adView?.visibility = View.GONE
        // Callbacks use newAdView rather than the field, so a late result from a replaced view
        // only changes that view.
        adView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                newAdView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                newAdView.visibility = View.GONE
            }
        }
        adView?.loadAd(AdRequest.Builder().setContentUrl(adUrl).build())
    }

}
