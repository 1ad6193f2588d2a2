/*
 * Holds the feed endpoints, two HTML page templates for day and night article display, and helpers
 * that read a post's id and type from a URL or turn a menu section into a SectionInfo. Section
 * lookup works on the menu JSON saved earlier under the "menu" preference.
 * redirectionScreenSections parses that JSON and finds the section, then asks getBaseApiUrl for
 * the server prefix that is joined to the section's listing path.
 */
package com.lanrinia.android.kotlin.constnt

import com.google.gson.Gson
import com.lanrinia.android.oldcode.parseMenu.Menu
import com.lanrinia.android.oldcode.utility.SharedPrefManager

object UtilityConstants {

    const val BASE_URL="https://socialapps.publisher.example/"
    const val MENU_URL="https://socialapps.publisher.example/app-feed-2018/app/live/menu.json"
    /**
     * Day template: the body holds a <=content=> marker wrapped in black text, and the fonts and
     * stylesheet are loaded from the app's asset folder.
     */
    const val newsDetailDayCss = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 14px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font  color=\"black\"><=content=></font></body></html>"
    /**
     * Night version of the day template, with the night-mode stylesheet, white body text, a
     * different link colour and 16px figure text instead of 14px.
     */
    const val newsDetailNgtCss = "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    <link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n\tdisplay: block;\n\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n\tfont-size: 16px;\n\tline-height: 20px;\n\tfont-weight: 400;\n\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} body {color: white;} a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} p{overflow:hidden; line-height:25px!important}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\"><=content=></font></body></html>"
    @JvmStatic
    fun isValidPostTypeAndId(postType: String?, postId: String?): Boolean {
        // Both values must be present, and an empty type fails just as a null one does; beyond
        // that, the type's content is never checked.
        if (postType.isNullOrEmpty()) return false
        if (postId.isNullOrEmpty()) return false

        // The id must be 6 to 9 characters, all digits: "123456" passes, "12345" and "1234567890"
        // fail here, and "12a456" fails in the loop below.
        if (postId.length < 6||postId.length>=10) return false
        for (i in postId.indices) {
            if (!Character.isDigit(postId[i]))
                return false;
        }
        return true;
    }

    @JvmStatic
    fun extractPostId(url:String?): String? {

        // Returns the first standalone run of 6 to 9 digits. The word boundaries stop a match
        // inside a longer digit run or next to letters, so "…/1234567.cms" gives "1234567", while
        // "1234567890", "abc123456" and a null URL give null.
        return Regex("\\b\\d{6,9}\\b").find(url?:"")?.value

    }

    @JvmStatic
    fun extractPostType(myUrl: String): String {

        // The checks run in order, so a URL containing both "podcast" and "/videos/" is
        // "podcasts"; anything unmatched defaults to "articles".
        return when {
            myUrl.contains("/audio/") || myUrl.contains("podcast") -> {
                "podcasts"
            }
            myUrl.contains("/videos/") || myUrl.contains("/news-video/")-> {
                "videos"
            }
            myUrl.contains("/photos/") || myUrl.contains("/picture-gallery/") -> {
                "photos"
            }
            else -> {
                "articles"
            }
        }

    }

    @JvmStatic
    fun redirectionScreenSections(key: String, cityName: String = ""): SectionInfo? {
        // City widgets reuse the "city" menu section.
        val sectionKey = if (key == "city_widget") "city" else key
        val menuString: String? = SharedPrefManager.read("menu", "")
        // A blank saved menu means no section can be resolved, so the result is null.
        if (menuString!!.isBlank()) return null
        val menuRoot = Gson().fromJson(menuString, Menu::class.java)

        // Only the first section with a matching key is used; if none matches, the result is null.
        return menuRoot.sections.firstOrNull { it.key == sectionKey.toString() }
            ?.let { sectionItem ->
                val apiUrl = sectionItem.baseAPI.trim()?.toString()?.let { getBaseApiUrl(menuRoot, it) }

                when {
                    // Webview sections get the fixed key "webview" and keep the raw listing as
                    // their URL, with no server prefix.
                    !sectionItem.webview.isNullOrEmpty() && sectionItem.webview == "yes" -> {
                        SectionInfo(
                            key = "webview",
                            name = sectionItem.name,
                            completeUrl = sectionItem.listing
                        )
                    }
                    else -> SectionInfo(
                        key = sectionItem.key,
                        name = sectionItem.name,
                        completeUrl = apiUrl + sectionItem.listing,
                        cityPosition = if (sectionKey == "city") {
                            // Index of the sub-item whose key equals cityName: -1 when none
                            // matches, and 0 only when subList is null.
                            sectionItem.subList?.indexOfFirst { it.key == cityName } ?: 0
                        } else {
                            0
                        }
                    )
                }
            }
    }


    /**
     * Maps the server name from a section's baseAPI to the matching base URL in the menu. An
     * unknown name or a null menu gives "", which leaves the listing path without a prefix.
     */
    private fun getBaseApiUrl(menuRoot: Menu?, key: String?): String {
        menuRoot?.let {
            return when (key) {
                "cdnAppServer" -> it.baseAPICalls.cdnAppServer.toString()
                "mobileAppsServer" -> it.baseAPICalls.mobileAppsServer
                "lanriNiaServer" -> it.baseAPICalls.lanriNiaServer
                "testServer" -> it.baseAPICalls.testServer
                else -> ""
            }
        }
        return ""
    }


}
