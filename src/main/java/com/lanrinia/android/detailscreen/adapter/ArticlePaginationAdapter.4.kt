package com.lanrinia.android.detailscreen.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ArticleDetailItemBinding
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.ieapp.WebPage
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.ShowAd
import com.lanrinia.android.oldcode.utility.Util
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import org.json.JSONException
import org.json.JSONObject

class ArticlePaginationAdapter(private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ==========================================
    // Click & Share Handlers
    // ==========================================

    private fun shareWithAnalytics(list: SinglePostArticleList?, adapter: ArticlePaginationAdapter, view: View) {
        // Uses the second image of the first item. getOrNull yields null on short lists instead of
        // throwing.
        val imgUrl = list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage
        val summary = list?.items?.getOrNull(0)?.introduction

        ShareContent.shareWithDynamicLink(
            imgUrl, summary, adapter.context,
            list?.items?.getOrNull(0)?.title,
            list?.link,
            list?.items?.getOrNull(0)?.id
        )

        // Analytics failures are swallowed so they cannot affect the share, which has already been
        // launched above.
        try {
            val properties = Properties()
            properties.addAttribute("article_id", list?.items?.getOrNull(0)?.id)
            properties.addAttribute("article_publish_date", list?.items?.getOrNull(0)?.post_modified)
            properties.addAttribute("article_headline", list?.items?.getOrNull(0)?.title)
            properties.addAttribute("article_category", list?.items?.getOrNull(0)?.parentsection)
            properties.addAttribute("article_url", list?.items?.getOrNull(0)?.post_url)
            properties.addAttribute("article_premium_type", list?.items?.getOrNull(0)?.is_premium)
            properties.addAttribute("article_paywall_type", list?.items?.getOrNull(0)?.is_paywall)
            MoEAnalyticsHelper.trackEvent(adapter.context, "ARTICLE_SHARED", properties)
        } catch (e : Exception) {

        }
    }

    /**
     * Same payload as the other share helpers, sent to WhatsApp, with no analytics event.
     */
    private fun shareWhatsapp(list: SinglePostArticleList?, adapter: ArticlePaginationAdapter, view: View) {
        val imgUrl = list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage
        val summary = list?.items?.getOrNull(0)?.introduction

        ShareContent.shareWhatsappWithDynamicLink(
            imgUrl, summary, adapter.context,
            list?.items?.getOrNull(0)?.title,
            list?.link,
            list?.items?.getOrNull(0)?.id
        )
    }

    /**
     * Same share as shareWithAnalytics, but without the tracked event.
     */
    private fun shareLink(list: SinglePostArticleList?, adapter: ArticlePaginationAdapter, view: View) {
        val imgUrl = list?.items?.getOrNull(0)?.images?.getOrNull(1)?.thumbImage
        val summary = list?.items?.getOrNull(0)?.introduction

        ShareContent.shareWithDynamicLink(
            imgUrl, summary, adapter.context,
            list?.items?.getOrNull(0)?.title,
            list?.link,
            list?.items?.getOrNull(0)?.id
        )
    }

    // ==========================================
    // Ads & Layout Calls
    // ==========================================

    private fun loadAds(userViewHolder: ArticleDetailItemBinding, postType: String?, adUrl: String?) {
        // The top banner ignores subscription state. It is skipped only for "off" or null, not for
        // an empty code.
        if (ShowAd.getAdCodeArticlePage(postType, 0) != "off") {
            val adCodeTopBanner: String? = ShowAd.getAdCodeArticlePage(postType, 0)
            val adSize = AdSize.BANNER
            if (adCodeTopBanner != null) {
                userViewHolder.adViewTopSticky?.setAdUnitIdAndSize(adCodeTopBanner, adSize, adUrl)
            }
        }

        // The medium rectangles load only when none of the three subscription flags is set. Any
        // active one hides both slots.
        if (!SharedPrefManager.read("isDigitalActive", false) &&
            !SharedPrefManager.read("isComboActive", false) &&
            !SharedPrefManager.read("isEpaperActive", false)
        ) {
            val adCodeMediumRectangle: String? = ShowAd.getAdCodeArticlePage(postType, 1)
            // Both an empty code and "off" disable this slot.
            if (adCodeMediumRectangle != null && adCodeMediumRectangle != "" && adCodeMediumRectangle != "off") {
                val adSize = AdSize.MEDIUM_RECTANGLE
                userViewHolder.adViewFirstMediumRectangle?.setAdUnitIdAndSize(adCodeMediumRectangle, adSize, adUrl)
            }

            val adCodeMediumRectangle2: String? = ShowAd.getAdCodeArticlePage(postType, 2)
            if (adCodeMediumRectangle2 != null && adCodeMediumRectangle2 != "" && adCodeMediumRectangle2 != "off") {
                val adSize = AdSize.MEDIUM_RECTANGLE
                userViewHolder.adViewSecondMediumRectangle?.setAdUnitIdAndSize(adCodeMediumRectangle2, adSize, adUrl)
            }
        } else {
            userViewHolder.adViewFirstMediumRectangle?.setVisibility(View.GONE)
            userViewHolder.adViewSecondMediumRectangle?.setVisibility(View.GONE)
        }
    }

    /**
     * Resets the wrapper to MATCH_PARENT in both directions, undoing the fixed height that
     * showLockPopup sets.
     */
    private fun setHeightForWidget(userViewHolder: ArticleDetailItemBinding) {
        try {
            val params = userViewHolder.llWebviewHeight.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            userViewHolder.llWebviewHeight.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLockPopup(content: String?, userViewHolder: ArticleDetailItemBinding, storyId: String) {
        // With null or empty content the lock layout is left untouched and no click handler is
        // attached.
        if (content == null || content == "") {
            return
        }

        userViewHolder.evolokMainLayout.setVisibility(View.VISIBLE)

        val bottomMarginSetCms = SharedPrefManager.read("PREMIUM_MARGIN", "150")
        // The stored margin must parse as an integer. This parse sits outside the JSON try block
        // below, so nothing here catches a parse failure.
        val height = Integer.parseInt(bottomMarginSetCms)

        // The margin is in dp and converted to pixels. For example, 150 dp at density 2.0 gives
        // 300 px, and the wrapper becomes 350 px tall.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(), context.resources.displayMetrics
        ).toInt()

        val params = userViewHolder.llWebviewHeight.layoutParams
        params.height = px + 50
        userViewHolder.llWebviewHeight.layoutParams = params

        // The shadow is set 50 px shorter than the wrapper height set just above.
        userViewHolder.evolokShadow.layoutParams.height = px

        try {
            // getString throws JSONException if any of the five keys is missing. The texts,
            // background and click listener are then all skipped, while the layout stays visible
            // and resized.
            val candidate = JSONObject(content)
            val type = candidate.getString("type")
            val cms_h1 = candidate.getString("h1")
            val cms_h2 = candidate.getString("h2")
            val cms_CTA1 = candidate.getString("CTA1")
            val cms_logged_in = candidate.getString("AlreadyLoggedin")

            if (cms_h1 != null && cms_h1 != "") {
                userViewHolder.evolokTV1.setText(cms_h1)
            }
            if (cms_h2 != null && cms_h2 != "") {
                userViewHolder.evolokTV2.setText(cms_h2)
            }
            if (cms_CTA1 != null && cms_CTA1 != "") {
                userViewHolder.evolokTV3.setText(cms_CTA1)
            }
            if (cms_logged_in != null && cms_logged_in != "") {
                userViewHolder.evolokTV4.setText(cms_logged_in)
            }

            if (SharedPrefManager.read("nightmode", false)) {
                userViewHolder.notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector_night)
            } else {
                userViewHolder.notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector)
            }

            if (type == context.getString(R.string.type_subscribe)) {
                userViewHolder.bottomlayout.setVisibility(View.GONE)
            } else {
                userViewHolder.bottomlayout.setVisibility(View.VISIBLE)
            }

            // This check runs after the one above and sets bottomlayout in both branches, so it
            // alone decides its final visibility.
            if (Util.checkIfLoggedIn() && type == context.getString(R.string.subscribe_digital)) {
                userViewHolder.bottomlayout.setVisibility(View.GONE)
            } else {
                userViewHolder.bottomlayout.setVisibility(View.VISIBLE)
            }

            // The type captured here decides the action on every later tap.
            userViewHolder.evolokMainLayout.setOnClickListener { v ->
                if (type == context.getString(R.string.subscribe_digital)) {
                    var digital_url = ""
                    try {
                        digital_url = SharedPrefManager.read("EVOLOK_SSO_DIGITAL_REDIRECT_URL", "")
                    } catch (e: Exception) {
                        // Ignored
                    }

                    if (digital_url != null) {
                        intentCall(context, digital_url, type, storyId)
                    }
                } else if (type == context.getString(R.string.type_subscribe)) {
                    var epaper_url = ""
                    try {
                        epaper_url = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")
                    } catch (e: Exception) {
                        // Ignored
                    }

                    if (epaper_url != null) {
                        intentCall(context, epaper_url, type, storyId)
                    }
                } else {
                    // Any type other than the two subscribe strings goes straight to sign-in.
                    val loginIntent = Intent(context, EvolokSignIn::class.java)
                    loginIntent.putExtra("from", "FROM_ARTICLE")
                    loginIntent.putExtra("storyID", storyId)
                    context.startActivity(loginIntent)

                    try {
                        val properties = Properties()
                        properties
                            .addAttribute("Premium_content", "Subscription Now")
                            .addAttribute("Sign up", "Blocker Clicked")
                        MoEAnalyticsHelper.trackEvent(context, "ARTICLE_DETAIL", properties)
                    } catch (e : Exception) {

                    }

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * When logged in with the digital type, the redirect URL opens externally if only digital is
     * active or if epaper is active. Otherwise ssoUrl loads in WebPage. Logged-out users go to
     * sign-in. Any other logged-in case opens ssoUrl externally.
     */
    private fun intentCall(context: Context, ssoUrl: String?, type: String?, storyId: String?) {
        try {
            var myIntent: Intent
            if (Util.checkIfLoggedIn() && type == context.getString(R.string.subscribe_digital)) {
                // User is logged in and type is digital subscribe
                if (!SharedPrefManager.read("isComboActive", false) && SharedPrefManager.read("isDigitalActive", false)) {
                    myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")))
                } else if (SharedPrefManager.read("isEpaperActive", false)) {
                    myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")))
                } else {
                    myIntent = Intent(context, WebPage::class.java)
                    myIntent.putExtra("url", ssoUrl)
                    myIntent.putExtra("category", "evolok_subscription")
                }
            } else if (!Util.checkIfLoggedIn()) {
                // User is not logged in
                myIntent = Intent(context, EvolokSignIn::class.java)
                myIntent.putExtra("from", "FROM_ARTICLE")
                myIntent.putExtra("storyID", storyId)
            } else {
                // Other cases
                myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(ssoUrl))
            }

            // Tracking runs only if startActivity returns normally. A thrown exception skips the
            // event and is swallowed below.
            context.startActivity(myIntent)
            val properties = Properties()
            properties.addAttribute("Subscription Now", "Blocker Clicked")
            MoEAnalyticsHelper.trackEvent(context, "ARTICLE_DETAIL", properties)

        } catch (e: Exception) {
            // Ignored
        }
    }


}
