/*
 * Holds the whole menu and configuration payload as one object tree, built by Gson from JSON. Each
 * property reads the JSON key with its own name unless @SerializedName gives the key, as for
 * liveblog, splashscreen and userJourney.
 */
package com.lanrinia.android.kotlin.menumodel

import com.google.gson.annotations.SerializedName

/**
 * Only iFrameWidget and user_tracking are nullable with null defaults, so they are the ones
 * callers are made to null-check.
 */
data class MenuModel(
    val AppNotificationWidget: AppNotificationWidget,
    val Customize_User_Topics: List<String>,
    val Default_Topics: List<String>,
    val Detail: Detail,
    val Links: List<Link>,
    @SerializedName("Liveblog") val liveblog: Liveblog,
    val Menu: List<String>,
    val MobileLogin: MobileLogin,
    val Scorecard: Scorecard,
    val Sections: List<Section>,
    val ShowHide: ShowHide,
    @SerializedName("Splashscreen") val splashscreen: Splashscreen,
    val TopMenu: List<TopMenu>,
    @SerializedName("UserJourney") val userJourney: UserJourney,
    val User_Topics: List<String>,
    val baseAPICalls: BaseAPICalls,
    val config: Config,
    val language: Language,
    val section_weburl: SectionWeburl,
    val ui_string: UiString,
    val visualStories: VisualStories,
    val electionWidget: ElectionWidget,
    val iFrameWidget: IFrameWidget? = null,
    val user_tracking: UserTracking? = null
)
