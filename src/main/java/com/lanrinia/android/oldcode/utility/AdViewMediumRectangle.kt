/*
 * Follows the same pattern as the banner for a medium rectangle ad. Construction creates and
 * attaches an AdView with the default unit id, and setAdUnitIdAndSize replaces it with a new one.
 * Unlike the banner, no layout params or height are set on the AdView. Each view stays hidden
 * until its own ad loads.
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

class AdViewMediumRectangle : FrameLayout {
    private var adView: AdView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {
        private const val adId = "YOUR_MEDIUM_RECTANGLE_AD_UNIT_ID"
    }

    init {
        val adUrl = "https://news.example"
        createAdView(AdSize.MEDIUM_RECTANGLE, adId, adUrl)
        adView?.let { addView(it) }
    }

    fun setAdUnitIdAndSize(adUnitId: String, adSize: AdSize, adUrl: String) {
        // Removing and destroying first keeps a single AdView child and frees the old one before
        // the field is reassigned.
        adView?.let { removeView(it); it.destroy() }
        createAdView(adSize, adUnitId, adUrl)
        adView?.let { addView(it) }
    }

    private fun createAdView(adSize: AdSize, adId: String, adUrl: String?) {
        adView = AdView(context)
        adView?.setAdSize(adSize)
        adView?.adUnitId = adId
        adView?.visibility = View.GONE
        // Captured so the listener acts on the view it was attached to, even after adView points
        // to a newer one.
        val target = adView
        adView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                target?.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                target?.visibility = View.GONE
            }
        }
        adView?.loadAd(AdRequest.Builder().setContentUrl(adUrl).build())
    }

}
