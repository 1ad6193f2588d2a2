/*
 * Stores the ads configuration as JSON in SharedPrefManager and looks up ad unit ids from it. Two
 * feeds are kept, full and lite, each saved by its own method and read back with Gson. The lookups
 * use the lite feed only when the lite plan is enabled and the user is subscribed. They then take
 * a slot field by position from the entry whose key matches, falling back to the entry keyed
 * other. The adView helpers apply an id to an ad view unless it is blank or off.
 */
package com.lanrinia.android.oldcode.utility

import com.google.android.gms.ads.AdSize
import com.google.gson.Gson
import com.lanrinia.android.oldcode.JsonParser.AdsItemHome

object ShowAd {
    /**
     * Written under ads_json, the key getAdsFeed reads back.
     */
    @JvmStatic
    fun saveAdsFeed(adsItemHome: AdsItemHome?) {
        val gson = Gson()
        val jsonFeed = gson.toJson(adsItemHome)
        SharedPrefManager.write("ads_json", jsonFeed)
    }

    @JvmStatic
    fun saveAdsLiteFeed(adsItemHome: AdsItemHome?) {
        val gson = Gson()
        val jsonFeed = gson.toJson(adsItemHome)
        SharedPrefManager.write("ads_lite_json", jsonFeed)
    }

    private fun getAdsFeed(): AdsItemHome? {
        val gson = Gson()
        val json = SharedPrefManager.read("ads_json", "")
        // The read default is empty, so a feed never saved returns null without calling Gson.
        if (json == "") return null
        return gson.fromJson(
            json,
            AdsItemHome::class.java
        )
    }

    private fun getAdsLiteFeed(): AdsItemHome? {
        val gson = Gson()
        val json = SharedPrefManager.read("ads_lite_json", "")
        if (json == "") return null
        return gson.fromJson(
            json,
            AdsItemHome::class.java
        )
    }

    /**
     * Slot fields by position are 0 hpt, 1 hpm, 2 hpb and 3 hps, and any other position returns
     * empty. For example, key sports at position 2 with items [other, sports] gives the sports
     * entry's hpb, while key weather with no match gives the other entry's hpb.
     */
    @JvmStatic
    fun getAdCode(key: String, position: Int): String {
        var ads: String
        var adsItemHome: AdsItemHome?
        if (SharedPrefManager.read("ad_lite_plan_enable", "no").equals("yes") && SharedPrefManager.read("is_user_subscribed","no").equals("yes")) {
            adsItemHome = this.getAdsLiteFeed()
        }
        else{
            adsItemHome = this.getAdsFeed()
        }
        ads = ""
        if (adsItemHome == null) {
            return ads
        }
        // In the first pass, the earliest entry with an equal key wins, so later duplicates are
        // ignored.
        var i = 0
        val size = adsItemHome.ads_items.size
        while (i < size) {
            if (position == 0 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].hpt
            }
            if (position == 1 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].hpm
            }
            if (position == 2 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].hpb
            }
            if (position == 3 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].hps
            }

            i++
        }


        // Reached only when no entry has the key. The result is empty if there is no other entry
        // or ads_items is empty.
        var j = 0
        val size2 = adsItemHome.ads_items.size
        while (j < size2) {
            if (position == 0 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].hpt

            }
            if (position == 1 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].hpm

            }
            if (position == 2 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].hpb

            }

            if (position == 3 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].hps

            }
            j++
        }

        return ads

    }

    /**
     * Same lookup as getAdCode for article page slots: 0 ast, 1 asm, 2 asb, 3 ass. It uses the
     * same other fallback and returns empty for no feed, no match or an unknown position.
     */
    @JvmStatic
    fun getAdCodeArticlePage(key: String, position: Int): String {
        var ads: String
        var adsItemHome: AdsItemHome?

        if (SharedPrefManager.read("ad_lite_plan_enable", "no").equals("yes") && SharedPrefManager.read("is_user_subscribed","no").equals("yes")) {
            adsItemHome = this.getAdsLiteFeed()
        }
        else{
            adsItemHome = this.getAdsFeed()
        }
        ads = ""
        if (adsItemHome == null) {
            return ads
        }
        var i = 0
        val size = adsItemHome.ads_items.size
        while (i < size) {
            if (position == 0 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].ast
            }
            if (position == 1 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].asm
            }
            if (position == 2 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].asb
            }
            if (position == 3 && key == adsItemHome.ads_items[i].key) {
                return adsItemHome.ads_items[i].ass
            }

            i++
        }


        var j = 0
        val size2 = adsItemHome.ads_items.size
        while (j < size2) {
            if (position == 0 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].ast

            }
            if (position == 1 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].asm

            }
            if (position == 2 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].asb

            }

            if (position == 3 && "other" == adsItemHome.ads_items[j].key) {
                return adsItemHome.ads_items[j].ass

            }
            j++
        }

        return ads

    }

    /**
     * A null view, a blank id or off leaves the view with the ad it already has. Otherwise its
     * AdView is rebuilt as a banner for this id.
     */
    @JvmStatic
    fun adViewBanner(adView: AdViewBanner?, adId: String) {
        if (adId.isNotBlank() && adId.isNotEmpty() && adId != "off") {
            adView?.setAdUnitIdAndSize(
                adId,
                AdSize.BANNER,
                "https://www.news.example"
            )
        }
    }

    /**
     * Same rule as adViewBanner, rebuilding the view as a medium rectangle for a usable id.
     */
    @JvmStatic
    fun adViewMediumRectangle(adViewMediumRectangle: AdViewMediumRectangle?, adsId: String) {
        if (adsId.isNotBlank() && adsId.isNotEmpty() && adsId != "off") {
            adViewMediumRectangle?.setAdUnitIdAndSize(
                adsId,
                AdSize.MEDIUM_RECTANGLE,
                "https://www.news.example"
            )
        }
    }
}
