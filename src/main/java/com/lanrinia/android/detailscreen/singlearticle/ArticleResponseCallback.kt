/*
 * Renders a single-article API response into the detail screen and wires up every action on it. On
 * a successful reply it first checks that the first entry is published and not in the
 * "sponsored-international" category; if either check fails, it swaps the content for an "not
 * available" panel. Otherwise it fills the title, introduction, top tag, labels, byline HTML, date
 * line, paywall check, bookmark state, share buttons, lead image, WebView body, live blog,
 * scorecard, tag chips and ads, in that order. All state is read and written through the one
 * SingleArticleDetail reference: its binding, its preferences, storyId and postUrl. The click
 * listeners capture this response's mainObj and singlePostList, so a click later acts on the data
 * from the reply that set it.
 */
package com.lanrinia.android.detailscreen.singlearticle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.chartbeat.androidsdk.Tracker
import com.google.android.material.chip.Chip
import com.google.gson.JsonElement
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.model.SinglePostArticlemodel
import com.lanrinia.android.detailscreen.utillcall.EvolokApi
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.ieapp.CategoryActivity
import com.lanrinia.android.oldcode.parser.JsonParser
import com.lanrinia.android.oldcode.utility.CaptureUserData
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import java.time.Instant
import java.util.Locale
import okhttp3.ResponseBody
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlResImageGetter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the activity for the life of the request, and every view write goes through
 * singleArticle.binding. The view writes assume the callback runs on the main thread.
 */
class ArticleResponseCallback(private val singleArticle: SingleArticleDetail) : Callback<SinglePostArticlemodel> {
    /**
     * Works from the first list entry and its first item (mainObj). Guard checks come first; the
     * view set-up and listener registration follow, all inside this one call.
     */
    override fun onResponse(call: Call<SinglePostArticlemodel>, response: Response<SinglePostArticlemodel>) {

        // Both conditions are needed to render. A non-2xx code, or a 2xx reply whose body parsed
        // to null, falls through to the else branch at the bottom, which shows the unavailable
        // message.
        if (response.isSuccessful && response.body() != null) {

            singleArticle.binding.webviewProgressBar.visibility = View.GONE
            val postArticlemodel = response.body()
          // A null list becomes an empty list, so the getOrNull chains below give null instead of
          // throwing.
          val  singlePostList = postArticlemodel?.list ?: emptyList<SinglePostArticleList>()

            // An empty list gives null here, and null differs from "publish", so the panel shows.
            // For example, post_status "draft" hides the content and returns before any listener
            // is set.
            if (singlePostList.getOrNull(0)?.post_status != "publish") {
                singleArticle.binding.contentLayout.visibility = View.GONE
                singleArticle.binding.openInBrowserText.setText("This story is not available on App")
                singleArticle.binding.openInBrowserLayout.visibility = View.VISIBLE
                return
            }

            // Only the first category of the first item is compared. A story that carries this
            // slug only as its second category still renders.
            if (
                singlePostList.getOrNull(0)?.items?.getOrNull(0)?.categories?.getOrNull(0)?.slug ==
                "sponsored-international"
            ) {
                singleArticle.binding.contentLayout.visibility = View.GONE
                singleArticle.binding.openInBrowserText.setText("This story is not available on App")
                singleArticle.binding.openInBrowserLayout.visibility = View.VISIBLE
                return
            }

            // Both layouts are set explicitly, so content shows and the unavailable panel hides
            // whatever state they were in before.
            singleArticle.binding.contentLayout.visibility = View.VISIBLE
            singleArticle.binding.openInBrowserLayout.visibility = View.GONE

            // The guards above do not check items. A null or empty items list in the first entry
            // makes this line throw, so a renderable reply needs at least one item.
            val mainObj = singlePostList[0].items!![0]
            // A null title becomes an empty string, so HTML parsing, tracking and the bookmark key
            // below always get a string.
            val title = mainObj.title ?: ""
            /******************** Use this data for set to view ******************/
            singleArticle.binding.tvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val bylineList: MutableList<String> = mutableListOf()
            // The range is inclusive, so the last pass asks for index size and getOrNull returns
            // null, which adds nothing. A null byline gives one pass at index 0 that also adds
            // nothing.
            for (i in 0..(mainObj.byline?.size ?: 0)) {
                mainObj.byline?.getOrNull(i)?.name?.let { name ->
                    bylineList.add(name)
                }
            }
            // An empty post_url skips the page-view tracking and leaves singleArticle.postUrl as
            // it was.
            if (mainObj.post_url != "") {
                singleArticle.postUrl = mainObj.post_url
                Tracker.trackView(singleArticle.applicationContext, singleArticle.postUrl, title)
            }

            // Called even when bylineList is empty, so the tracker's author list is replaced on
            // every render.
            Tracker.setAuthors(bylineList)
            singleArticle.binding.tvDescription.text = HtmlCompat.fromHtml(mainObj.introduction, HtmlCompat.FROM_HTML_MODE_LEGACY)
            singleArticle.binding.iconsLayout.visibility = View.VISIBLE

            // Joins byline names with ", " and skips empty ones. For example, names ["A", "", "B"]
            // give "A, B".
            var temp = ""
            for (i in 0 until (mainObj.byline?.size ?: 0)) {
                if (mainObj.byline?.get(i)?.name != "") {
                    temp = if (temp != "") {
                        temp + ", " + mainObj.byline?.get(i)?.name
                    } else {
                        mainObj.byline?.get(i)?.name ?: ""
                    }
                }
            }
            // Gives an empty string for an empty tag list. A null tags value makes isEmpty() ==
            // true false, so getTagNameTrack is called with an empty list.
            val track = if (mainObj.tags?.isEmpty() == true) "" else singleArticle.getTagNameTrack(mainObj.tags ?: emptyList())
            // Passes the comma-joined author string built above (temp), the article link and the
            // track string to the user-data capture.
            CaptureUserData.pushUaMob(
                singleArticle, mainObj.id, singleArticle.email, singleArticle.mobile, temp, "article", "article",
                singlePostList[0].link, mainObj.parentsection, mainObj.slug, track, mainObj.title
            )

            // Null flags become "", so neither of the "yes" checks below matches and the premium
            // label stays hidden.
            val isPremium = mainObj.is_premium ?: ""
            val isPaywall = mainObj.is_paywall ?: ""

            // The top tag shows only when the first category has a non-empty name. It is
            // upper-cased with the device's default locale.
            if (!mainObj.categories?.getOrNull(0)?.name.isNullOrEmpty()) {

                singleArticle.binding.parentTag.visibility = View.VISIBLE
                singleArticle.binding.llTopTagContainer.visibility = View.VISIBLE
                singleArticle.binding.tvTopTag.text =
                    mainObj.categories[0].name.uppercase(Locale.getDefault())
            } else {
                singleArticle.binding.parentTag.visibility = View.GONE
                singleArticle.binding.llTopTagContainer.visibility = View.GONE
            }

            // Registered whatever the container's visibility, but it can only be clicked while the
            // container is visible, which needs a first category. The URL is read at click time
            // from the prefSearchUrl preference: prefix + slug + "/", for example prefix +
            // "cricket/".
            singleArticle.binding.llTopTagContainer.setOnClickListener {
                // click on the top category tag
                val m_myUrl = singleArticle.sharedPreferences.getString("prefSearchUrl", "")
                val intent = Intent(singleArticle, CategoryActivity::class.java)
                val cat = mainObj.categories[0].name.trim()
                val myurl = m_myUrl + mainObj.categories[0].slug.trim() + "/"
                intent.putExtra("category", cat)
                intent.putExtra("url", myurl)
                intent.putExtra("from", "author")
                intent.putExtra("mainCategory", "")
                intent.putExtra("previous", "articlePaginationDetail")
                // CLEAR_TOP plus finish() replaces this screen with the category list instead of
                // stacking a second copy on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                singleArticle.startActivity(intent)
                singleArticle.finish()
                singleArticle.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            // The sponsored label shows only when is_sponsored equals the sponsored_text string
            // resource exactly. Any other value hides it and clears its text.
            if (mainObj.is_sponsored == singleArticle.getString(R.string.sponsored_text)) {

                singleArticle.binding.tvSponsored.visibility = View.VISIBLE
                singleArticle.binding.tvSponsored.setText(R.string.sponsored_text)
            } else {
                singleArticle.binding.tvSponsored.visibility = View.GONE
                singleArticle.binding.tvSponsored.setText("")
            }

            // Hidden first, so only the two combinations below show it: premium "yes" with paywall
            // "no" gets the lock icon, and "yes" with "yes" gets the premium icon. Any other pair
            // keeps it hidden.
            singleArticle.binding.tvPremium.visibility = View.GONE

            if (isPremium == "yes" && isPaywall == "no") {
                singleArticle.binding.tvPremium.visibility = View.VISIBLE
                singleArticle.binding.tvPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium_lock, 0, 0, 0)
            }

            if (isPremium == "yes" && isPaywall == "yes") {
                singleArticle.binding.tvPremium.visibility = View.VISIBLE
                singleArticle.binding.tvPremium.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium, 0, 0, 0)
            }

            // byline as author links; any failure here leaves the byline view untouched
            var writtenBy: String? = null
            // An empty byline list throws at byline[0] right away. The outer catch then skips
            // everything below in this block, including the click handler registration.
            try {
                val bylineName = mainObj.byline[0]
                // A blank first byline name leaves writtenBy null. The edited, curated and
                // reported credits below can still fill it.
                if (bylineName.name.trim() == "") {
                    writtenBy = null
                } else {
                    val slug = bylineName.slug.trim()
                    // With an empty or "noslug" first slug, only the first author is shown, as
                    // coloured plain text with no link.
                    if (slug == "" || slug == "noslug") {
                        writtenBy = "Written By <font style=\"color:#276DAA;\">" + mainObj.byline[0].name + "</font>"
                    } else {
                        var authorIds: String? = null

                        for (i in mainObj.byline.indices) {

                            val nameList = mainObj.byline[i].name.split("|")
                            val slugList  = mainObj.byline[i].slug.split("|")
                            // The trim predicate removes spaces and control characters from both
                            // ends. The same title-cased name is used in the href and as the link
                            // text.
                            var authorLink = "<a href='action://author:" + singleArticle.setTitleCase(nameList[0].trim { it <= ' ' }) + "," + slugList[0].trim { it <= ' ' } + "'>" + singleArticle.setTitleCase(nameList[0].trim { it <= ' ' }) + "</a>"
                            // Links are joined with ", " after the first one.
                            authorIds = if (authorIds != null) authorIds + ", " + authorLink else authorLink
                        }

                        writtenBy = "Written By $authorIds"
                    }
                }

                // Defaults apply when the preference is missing: curated "YES", edited "NO",
                // reported "YES". So the edited credit only appears once the preference has been
                // set to "YES".
                val curatedByLinkVisibility: String = SharedPrefManager.read("isCuratedByVisible", "YES")
                val editedByLinkVisibility: String = SharedPrefManager.read("isEditedByVisible", "NO")
                val reportedByLinkVisibility: String = SharedPrefManager.read("isReportedByVisible", "YES")

                if (editedByLinkVisibility == "YES") {
                    // This inner try lets a failure in the edited credit pass without stopping the
                    // curated and reported credits.
                    try {
                        if (mainObj.show_editedby == "yes") {
                            val array = mainObj.edited_by
                            // Only the first two names are used, joined with " | ". For example,
                            // ["A", "B", "C"] gives "A | B", and an empty list gives null, which
                            // adds no credit.
                            val string = if (array.isEmpty()) null else if (array.size >= 2) array[0].name + " | " + array[1].name else array[0].name
                            if (string?.trim { it <= ' ' }?.isNotEmpty() == true) {
                                // Each credit is appended with a " . " separator when text already
                                // exists. The order is byline, then edited, curated and reported.
                                writtenBy = (if (writtenBy != null) "$writtenBy . " else "") + "Edited by ${string?.trim { it <= ' ' }}"
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // curated by

                if (curatedByLinkVisibility == "YES") {
                    // Same rule as the edited credit: up to two names joined with " | ", and a
                    // blank result adds nothing.
                    val array = mainObj.curated_by
                    val string = if (array.isEmpty()) null else if (array.size >= 2) array[0].name + " | " + array[1].name else array[0].name
                    if (string?.trim { it <= ' ' }?.isNotEmpty() == true) {
                        writtenBy = (if (writtenBy != null) "$writtenBy . " else "") + "Curated by ${string.trim { it <= ' ' }}"
                    }

                }

                // reported by

                if (reportedByLinkVisibility == "YES") {
                    // Same rule as the credits above. Reported is appended last.
                    val array = mainObj.reported_by
                    val string = if (array.isEmpty()) null else if (array.size >= 2) array[0].name + " | " + array[1].name else array[0].name
                    if (string?.trim { it <= ' ' }?.isNotEmpty() == true) {
                        writtenBy = (if (writtenBy != null) "$writtenBy . " else "") + "Reported by ${string.trim { it <= ' ' }}"
                    }
                }
                // The whole credit line is wrapped in one styled paragraph. A null writtenBy gives
                // an empty paragraph.
                writtenBy = "<p style=\"font-size:85%;color:#8C8C8C; line-height:18px!important; font-family: 'Roboto-Condensed';margin: 0; padding: 0;\">${writtenBy ?: ""}</p>"
                singleArticle.binding.htmlWrittenBy.setHtml(writtenBy, HtmlResImageGetter(singleArticle.baseContext))
                // The handler returns true on each normal path, so the view treats every link
                // click as handled. When offline, it only shows a toast.
                singleArticle.binding.htmlWrittenBy.setOnClickATagListener { widget, spannedText, href ->
                    if (!singleArticle.isInternetOn()) {
                        singleArticle.showToastS("Please check your internet connection and try again")
                        return@setOnClickATagListener true
                    }
                    if (href != null && href.startsWith("action://author:")) {
                        val mPreferences = singleArticle.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
                        val authorNameAndSlug = href.replace("action://author:", "")
                        val commaIndex = authorNameAndSlug.indexOf(",")
                        val checkSlug = authorNameAndSlug.substring(commaIndex + 1, authorNameAndSlug.length)
                        // An empty or "noslug" slug (compared ignoring case) does nothing on
                        // click, matching the unlinked byline case.
                        if (!checkSlug.trim { it <= ' ' }.equals("", true)) {
                            if (checkSlug.trim { it <= ' ' }.equals("noslug", true).not()) {
                                val intent = Intent(singleArticle, CategoryActivity::class.java)
                                // Apostrophes are removed and "%20" becomes a space before the
                                // name is used as the screen title.
                                intent.putExtra("category", authorNameAndSlug.substring(0, commaIndex).replace("'", "").replace("%20", " "))
                                val tempUrl = mPreferences.getString("prefAuthorBySlugPostsURL", "")
                                val d_url = tempUrl + authorNameAndSlug.substring(commaIndex + 1, authorNameAndSlug.length) + "/"
                                intent.putExtra("url", d_url)
                                intent.putExtra("previous", "articlePaginationDetail")
                                intent.putExtra("from", "author")
                                intent.putExtra("mainCategory", "")
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                singleArticle.startActivity(intent)
                                singleArticle.finish()
                                // The analytics event is sent after finish(). Its own empty catch
                                // means a tracking failure does not affect navigation.
                                try {
                                    val authorProperties = Properties()
                                    val name = authorNameAndSlug.substring(0, authorNameAndSlug.indexOf(","))
                                    authorProperties.addAttribute(
                                        "author_name", name.replace("'", "").replace("%20", " ")
                                    )
                                    MoEAnalyticsHelper.trackEvent(singleArticle, "AUTHOR_CLICKED", authorProperties)
                                } catch (e: Exception) {
                                }

                            }

                        }

                    } else {
                        // Any other non-empty href is handed to the activity's
                        // redirectionPageHandling.
                        if (href != null && href != "") {
                            singleArticle.redirectionPageHandling(singleArticle, href)
                        }
                    }
                    true
                }
            } catch (_: Exception) {
            }
            // Builds the line shown in tvCityDate. For example, city "Pune" and a formatted date D
            // give "Pune  |  D". A blank city gives D alone, and an empty post_modified with a
            // city gives "Pune  |  ".
            var day = ""
            if (mainObj.post_modified != "") {
                day = ShareContent.getDate(mainObj.post_modified)
            }
            day = if (mainObj.city.trim() != "") {
                HtmlCompat.fromHtml(mainObj.city.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString() + "  |  " + day
            } else {
                day
            }
            singleArticle.binding.tvCityDate.text = day
            // The voice icon and text colour show the item's isAudioPlaying flag as it was at
            // render time.
            if (!mainObj.isAudioPlaying) {
                singleArticle.binding.ivVoiceIcon.setBackgroundResource(R.drawable.voice_off_new)
                singleArticle.binding.tvListen.setTextColor(ContextCompat.getColor(singleArticle, R.color.icons))
            } else {
                singleArticle.binding.ivVoiceIcon.setBackgroundResource(R.drawable.voice_on_new)
                singleArticle.binding.tvListen.setTextColor(ContextCompat.getColor(singleArticle, R.color.red_article_page))
            }

            // paywall check; a non-empty "content" in the notifier reply is shown in the lock popup
            EvolokApi.evolokDataCall(
                { issuccess: Boolean, response: JsonElement? ->
                    if (issuccess) {
                        // On success the reply must hold a "result" string; the response is
                        // force-unwrapped. A require_login result logs out a signed-in user.
                        var result = response!!.asJsonObject["result"].asString
                        if (result == singleArticle.getString(R.string.require_login)) {
                            if (SharedPrefManager.read("user_login_status", false)) {
                                singleArticle.logout()
                            }
                            // requireEntitlement is read only in the require_login case. When
                            // true, the result is rewritten to the require_login_with_entitlement
                            // string before the branch below.
                            if (response.asJsonObject["requireEntitlement"].asBoolean) {
                                result = singleArticle.getString(R.string.require_login_with_entitlement)
                            }
                        }
                        // allow_access goes to evolokDataNotifier with the stored article count,
                        // maximum and segment. Every other result goes to the paywall notifier.
                        // When the first call reports failure, neither notifier runs.
                        if (result == singleArticle.getString(R.string.allow_access)) {
                            EvolokApi.evolokDataNotifier(
                                { isSuccessResponse: Boolean, response: Response<ResponseBody> ->
                                    try {
                                        // The progress bar is hidden before the code check. Only a
                                        // 200 reply is parsed; body().string() reads the body
                                        // once, and a missing "content" key throws into the empty
                                        // catch, so no popup appears.
                                        var data: String? = null
                                        singleArticle.binding.webviewProgressBar.visibility = View.GONE
                                        if (isSuccessResponse && response.code() == 200) {
                                            val responseJson = response.body()?.string()
                                            val `object` = if (responseJson != null) JSONObject(responseJson) else null
                                            if (`object` != null) {
                                                data = `object`.getString("content")
                                            }
                                            if (data != "") {
                                                singleArticle.showLockPopup(data, singleArticle.storyId)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                },
                                SharedPrefManager.read("EVOLOK_ARTICLES_COUNT", ""),
                                SharedPrefManager.read("EVOLOK_ARTICLES_MAX", ""),
                                SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", "")
                            )
                        } else {
                            // Passes the result string, which may have been rewritten above,
                            // together with the stored segment.
                            EvolokApi.evolokGetDataNotifierPaywall(
                                { isSuccessResponse: Boolean, response: Response<ResponseBody> ->
                                    try {
                                        // Same handling as the allow-access callback: hide
                                        // progress, parse only a 200 reply, and show the lock
                                        // popup with the "content" value.
                                        var data: String? = null
                                        singleArticle.binding.webviewProgressBar.visibility = View.GONE
                                        if (isSuccessResponse && response.code() == 200) {
                                            val responseJson = response.body()?.string()
                                            val `object` = if (responseJson != null) JSONObject(responseJson) else null
                                            if (`object` != null) {
                                                data = `object`.getString("content")
                                            }
                                            if (data != "") {
                                                singleArticle.showLockPopup(data, singleArticle.storyId)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                },
                                result,
                                SharedPrefManager.read("EVOLOK_ARTICLES_SEGMENT", "")
                            )
                        }
                    }
                },
                singleArticle.applicationContext, singleArticle.storyId, isPremium, isPaywall, mainObj.ev_section,
                mainObj.ev_category, title, singlePostList[0].link,
                singleArticle.getString(R.string.content_type_article), ""
            )

            // Checked at click time against the captured first entry. The three login and
            // entitlement story types get a toast instead of text-to-speech.
            singleArticle.binding.voiceWidget.setOnClickListener {
                if (singlePostList[0].storyType == "REQUIRE_LOGIN" || singlePostList[0].storyType == "REQUIRE_ENTITLEMENT" || singlePostList[0].storyType == "REQUIRE_LOGIN_WITH_ENTITLEMENT") {
                    Toast.makeText(singleArticle, "You need to be a subscriber", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                singleArticle.textToSpeechFun(singlePostList[0])
            }

            // Reads images[1] at click time, so this share needs at least two images on the item.
            singleArticle.binding.whatsappWidgetTop.setOnClickListener {
                ShareContent.shareWhatsappWithDynamicLink(
                    mainObj.images[1].thumbImage, mainObj.introduction, singleArticle, mainObj.title, singlePostList[0].link, mainObj.id
                )
            }

            // The bookmark key is the title with apostrophes replaced by spaces. For example,
            // "Don't" becomes "Don t". The same key is used for lookup, insert and remove, and a
            // non-zero isAvailable result means the story is saved.
            val sTitle = title.replace("'", " ")
            if (IEApplication.db.isAvailable(sTitle) != 0) {
                singleArticle.binding.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)
            } else {
                singleArticle.binding.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
            }

            // Up to the first two byline names and slugs, each joined with " | ". An empty byline
            // leaves both as "". The slug is passed twice to the bookmark insert.
            var author: String? = ""
            var slug: String? = ""
            val array = mainObj.byline
            if (!array.isEmpty()) {
                author = if (array.size >= 2) array[0].name + " | " + array[1].name else array[0].name
                slug = if (array.size >= 2) array[0].slug + " | " + array[1].slug else array[0].slug
            }

            var cat: String? = ""
            // A missing first category throws, and the catch turns that into "".
            cat = try {
                if ((mainObj.categories[0].name == "")) "" else (mainObj.categories[0].name.orEmpty().trim())
            } catch (e: Exception) {
                ""
            }

            val agency = mainObj.agency
            var editedBy: String? = ""
            var curatedBy: String? = ""
            var reportedBy: String? = ""

            // The credit strings for storage use the same two-entry rule as the header, but
            // without the visibility preferences.
            val curatedArray = mainObj.curated_by
            if (!curatedArray.isEmpty()) {
                curatedBy = if (curatedArray.size >= 2) curatedArray[0].name + " | " + curatedArray[1].name else curatedArray[0].name
            }

            val editedArray = mainObj.edited_by
            if (!editedArray.isEmpty()) {
                editedBy = if (editedArray.size >= 2) editedArray[0].name + " | " + editedArray[1].name else editedArray[0].name
            }

            val reportedArray = mainObj.reported_by
            if (!reportedArray.isEmpty()) {
                reportedBy = if (reportedArray.size >= 2) reportedArray[0].name + " | " + reportedArray[1].name else reportedArray[0].name
            }

            // Tag names and slugs come from the activity's helpers. They stay "" when the list is
            // empty.
            var tags: String? = ""
            var sTagList: String? = ""
            if (!mainObj.tags.isEmpty()) {
                tags = singleArticle.getTagName(mainObj.tags)
            }

            if (!mainObj.tags.isEmpty()) {
                sTagList = singleArticle.getTagSlug(mainObj.tags)
            }

            // Built from the first scorecard entry as gameId + "&" + gameType. For example, 55 and
            // "odi" give "55&odi"; an empty list gives "".
            val scoreCardId = if (mainObj.scorecard.isNotEmpty()) {
                mainObj.scorecard[0].gameId + "&" + mainObj.scorecard[0].gameType
            } else ""

            // The saved state is checked again on each tap, so repeated taps alternate between
            // insert and remove. When offline, a toast shows and nothing changes.
            singleArticle.binding.parentBookmark.setOnClickListener {

                if (!singleArticle.isInternetOn()) {
                    singleArticle.showToastS("Please check your internet connection and try again")
                    return@setOnClickListener
                }

                // for bookmark
                if (IEApplication.db.isAvailable(sTitle) == 0) {

                    // The icon, local row, saved count and remote bookmarkApi call all change
                    // together. Both mediumImage from images[0] and thumbImage from images[1] are
                    // read without a guard.
                    singleArticle.binding.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_red24)
                    IEApplication.db.insertStroyRowBookmark(
                        mainObj.ev_section, mainObj.ev_category, isPremium, isPaywall, mainObj.images[0].mediumImage,
                        mainObj.is_sponsored, mainObj.featured_video, author, sTitle, singlePostList[0].link,
                        JsonParser.getDate(mainObj.post_modified), author, Util.getFinalBlog(mainObj.liveblog, mainObj.liveblog_new),
                        mainObj.images[0].mediumImage, mainObj.images[1].thumbImage, mainObj.body, cat,
                        "bookmark", mainObj.id, mainObj.rating, slug, mainObj.city, mainObj.introduction,
                        mainObj.open_in_browser, agency, curatedBy, editedBy, reportedBy, tags, sTagList,
                        scoreCardId, slug
                    )
                    singleArticle.setSavedCount("inserted")
                    singleArticle.bookmarkApi("save", mainObj.ev_section, mainObj.id, mainObj.post_url)
                    // tags[0] and postauthor[0] throw when those lists are empty. The catch then
                    // drops the whole analytics event, including the Firebase call that comes
                    // before it.
                    try {
                        Util.getInstance().sendEventGAFirebase(singleArticle, singlePostList[0].posttype, "SAVE", mainObj.id)
                        val moeProperties = Properties()
                        moeProperties.addAttribute("article_id", mainObj.id)
                        moeProperties.addAttribute("article_publish_date", mainObj.post_modified)
                        moeProperties.addAttribute("article_headline", title)
                        moeProperties.addAttribute("article_tags", mainObj.tags[0].name)
                        moeProperties.addAttribute("article_category", mainObj.parentsection)
                        moeProperties.addAttribute("author", mainObj.postauthor[0].name)
                        moeProperties.addAttribute("source", "Article Page")
                        moeProperties.addAttribute("article_url", mainObj.post_url)
                        moeProperties.addAttribute("article_premium_type", isPremium)
                        moeProperties.addAttribute("article_paywall_type", isPaywall)
                        MoEAnalyticsHelper.trackEvent(singleArticle, "ARTICLE_SAVED", moeProperties)
                    } catch (e: Exception) {
                    }

                } else {

                    // Removal goes by the same title key, then updates the count and calls the
                    // remote "remove".
                    singleArticle.binding.bookmarkIcon2.setBackgroundResource(R.drawable.baseline_bookmark_border__new_24)
                    IEApplication.db.removeBookmark(sTitle)
                    singleArticle.setSavedCount("removed")
                    singleArticle.bookmarkApi("remove", mainObj.ev_section, mainObj.id, mainObj.post_url)

                    // Unlike the save event, this one also sends childsection and leaves out the
                    // "source" attribute.
                    try {
                        val moeProperties = Properties()
                        moeProperties.addAttribute("article_id", mainObj.id)
                        moeProperties.addAttribute("article_publish_date", mainObj.post_modified)
                        moeProperties.addAttribute("article_headline", title)
                        moeProperties.addAttribute("article_tags", mainObj.tags[0].name)
                        moeProperties.addAttribute("article_category", mainObj.parentsection)
                        moeProperties.addAttribute("article_subcategory", mainObj.childsection)
                        moeProperties.addAttribute("author", mainObj.postauthor[0].name)
                        moeProperties.addAttribute("article_url", mainObj.post_url)
                        moeProperties.addAttribute("article_premium_type", isPremium)
                        moeProperties.addAttribute("article_paywall_type", isPaywall)
                        MoEAnalyticsHelper.trackEvent(singleArticle, "ARTICLE_REMOVED_FROM_SAVED", moeProperties)
                    } catch (e: Exception) {
                    }

                }
            }

            // Shares with images[1] as the thumbnail, then sends ARTICLE_SHARED. A tracking
            // failure is swallowed.
            singleArticle.binding.shareWidgetAll.setOnClickListener {
                ShareContent.shareWithDynamicLink(mainObj.images[1].thumbImage, mainObj.introduction, singleArticle, title, singlePostList[0].link, mainObj.id)

                try {
                    val moeProperties = Properties()
                    moeProperties.addAttribute("article_id", mainObj.id)
                    moeProperties.addAttribute("article_publish_date", mainObj.post_modified)
                    moeProperties.addAttribute("article_headline", title)
                    moeProperties.addAttribute("article_category", mainObj.parentsection)
                    moeProperties.addAttribute("article_url", mainObj.post_url)
                    moeProperties.addAttribute("article_premium_type", isPremium)
                    moeProperties.addAttribute("article_paywall_type", isPaywall)
                    MoEAnalyticsHelper.trackEvent(singleArticle, "ARTICLE_SHARED", moeProperties)
                } catch (e: Exception) {
                }
            }

            // image and video show logic

            if (mainObj.featured_video == "yes") {
                // With featured_video "yes", the whole image block is hidden and images[0] is not
                // read here.
                singleArticle.binding.articleImageLayout.visibility = View.GONE
            } else {
                singleArticle.binding.articleImageLayout.visibility = View.VISIBLE
                // An empty mediumImage hides the image view. Otherwise Glide loads the URL, and an
                // exception hides the view again.
                if (mainObj.images[0].mediumImage == "") {
                    singleArticle.binding.articleImage.visibility = View.GONE
                } else {
                    singleArticle.binding.articleImage.visibility = View.VISIBLE
                    try {
                        if (mainObj.images[0].mediumImage.isNotBlank() && mainObj.images[0].mediumImage.isNotEmpty()) {
                            Glide.with(singleArticle).load(mainObj.images[0].mediumImage).into(singleArticle.binding.articleImage)
                        }
                    } catch (e: Exception) {
                        singleArticle.binding.articleImage.visibility = View.GONE
                        e.printStackTrace()
                    }
                }
            }

            // Both branches set the same caption from images[0].captionText, parsed as HTML.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                singleArticle.binding.imageCaption.text =
                    HtmlCompat.fromHtml(mainObj.images[0].captionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                singleArticle.binding.imageCaption.text =
                    HtmlCompat.fromHtml(mainObj.images[0].captionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // embedded amuselabs games need the WebView to take focus
            if (mainObj.body.contains("amuselabs.com")) {
                singleArticle.binding.contentWebView.isFocusable = true
                singleArticle.binding.contentWebView.isFocusableInTouchMode = true
            } else {
                // Other bodies keep the WebView out of focus.
                singleArticle.binding.contentWebView.isFocusable = false
                singleArticle.binding.contentWebView.isFocusableInTouchMode = false
            }

            val mimeType = "text/html"
            val encoding = "UTF-8"
            // The nightmode preference chooses between two page templates. The dark one links
            // common_nightmode.css, sets white text and a 16px figure font, and paints the WebView
            // background #222222. The light one uses common.css, black text and 14px.
            val html = if (SharedPrefManager.read("nightmode", false)) {
                singleArticle.binding.contentWebView.setBackgroundColor(Color.parseColor("#222222"))
                val articlePage: String =
                    "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    " +
                            "<link rel=\"stylesheet\" href=\"file:///android_asset/common_nightmode.css\"/>\n" +
                            "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                            "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} " +
                            "@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} " +
                            "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 16px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} " +
                            "body {color: white;} " +
                            "a {color:#589BD4; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} " +
                            "p{overflow:hidden; line-height:25px!important}</style></head>" +
                            "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">" +
                            "<font color=\"white\"><=content=></font>" +
                            "</body></html>"
                // Every "<=content=>" marker is replaced with the raw article body HTML.
                articlePage.replace("<=content=>", mainObj.body)
            } else {
                val articlePage: String =
                    "<html><head>    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
                            "\n    <link rel=\"stylesheet\" href=\"file:///android_asset/common.css\"/>" +
                            "\n<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                            "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                            "<style type=\"text/css\">@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} " +
                            "@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");} " +
                            "figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                            "\tdisplay: block;\n" +
                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                            "\tfont-size: 14px;\n" +
                            "\tline-height: 20px;\n" +
                            "\tfont-weight: 400;\n" +
                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} " +
                            "a {color:#4995e3; text-decoration:none} img{width:100%; height:auto} iframe{width:100%;} " +
                            "p{overflow:hidden; line-height:25px!important}</style></head>" +
                            "<body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\">" +
                            "<font  color=\"black\"><=content=></font>" +
                            "</body></html>"
                // Same substitution into the light template.
                articlePage.replace("<=content=>", mainObj.body)
            }
            // JavaScript is on, so the embed scripts in both templates can run. The cache,
            // including its disk files, and the back history are cleared before each load.
            singleArticle.binding.contentWebView.settings.javaScriptEnabled = true
            singleArticle.binding.contentWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            singleArticle.binding.contentWebView.clearCache(true)
            singleArticle.binding.contentWebView.clearHistory()
            singleArticle.binding.contentWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            singleArticle.binding.contentWebView.settings.loadsImagesAutomatically = true
            singleArticle.binding.contentWebView.settings.domStorageEnabled = true
            // The base font size comes from the "text_size" preference and defaults to 18.
            singleArticle.binding.contentWebView.settings.setDefaultFontSize(SharedPrefManager.read("text_size", 18))
            singleArticle.binding.contentWebView.webViewClient = ArticleWebViewClient(singleArticle)
            // The page is loaded from a string, with the twitter site as its base URL for relative
            // links and embeds and no history URL.
            singleArticle.binding.contentWebView.loadDataWithBaseURL("https://twitter.com", html, mimeType, encoding, null)

            // liveblog_new takes precedence over liveblog. The ripple and live layout show even if
            // the feed is not fetched.
            if (mainObj.liveblog_new == "yes") {
                Glide.with(singleArticle).load(R.raw.live_ripple).into(singleArticle.binding.liveRipple)
                singleArticle.binding.liveLayout.visibility = View.VISIBLE
                try {
                    if (WaitForInternetCallback(singleArticle).checkConnection()) {
                        var livedata_1: String = SharedPrefManager.read("liveBlogNewApi", "")
                        val activestatus = singleArticle.sharedPreferences.getString("prefLiveBlogActive", "")
                        // The feed is fetched only when the liveBlogNewApi template is non-empty
                        // and prefLiveBlogActive is "YES". For example,
                        // "feed/{PostID}?t={CurrentTimestamp}" with id "42" becomes
                        // "feed/42?t=<epoch millis>".
                        if (livedata_1 != "" && activestatus != null && activestatus == "YES") {
                            livedata_1 = livedata_1.replace("{PostID}", mainObj.id)
                            // Both branches give the current epoch milliseconds as a string.
                            // Instant is used only from API 26 up.
                            livedata_1 = livedata_1.replace("{CurrentTimestamp}", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now().toEpochMilli().toString() else System.currentTimeMillis().toString())
                            singleArticle.getNewLiveBlogData(
                                livedata_1, singlePostList[0],
                                SharedPrefManager.read("nightmode", false),
                                SharedPrefManager.read("text_size", 18), singleArticle.binding.liveBlogWebView
                            )
                        }

                    } else {
                        // When the connection check fails, the no-internet notice shows instead of
                        // the fetch.
                        ShareContent.showNoInternet(singleArticle)
                    }
                } catch (_: Exception) {
                }
            } else {
                // The older live blog reads its template from prefLiveBlogApi in the activity's
                // sharedPreferences, not from SharedPrefManager. It fills the same two
                // placeholders.
                if (mainObj.liveblog == "yes") {
                    try {
                        Glide.with(singleArticle).load(R.raw.live_ripple).into(singleArticle.binding.liveRipple)
                        singleArticle.binding.liveLayout.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (WaitForInternetCallback(singleArticle).checkConnection()) {
                            val livedata = singleArticle.sharedPreferences.getString("prefLiveBlogApi", "")
                            val activestatus = singleArticle.sharedPreferences.getString("prefLiveBlogActive", "")
                            if (livedata != null && livedata != "" && activestatus != null && activestatus == "YES") {
                                singleArticle.getLiveBlogData(
                                    livedata.replace("{PostID}", mainObj.id).replace("{CurrentTimestamp}", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Instant.now().toEpochMilli().toString() else System.currentTimeMillis().toString()),
                                    singlePostList[0], SharedPrefManager.read("nightmode", false),
                                    SharedPrefManager.read("text_size", 18)
                                )

                            }
                        } else {
                            ShareContent.showNoInternet(singleArticle)
                        }
                    } catch (_: Exception) {
                    }

                } else {
                    // With neither live flag set to "yes", the live layout is hidden.
                    singleArticle.binding.liveLayout.visibility = View.GONE
                }
            }

            // The scorecard URL comes from the "scorecard_url" preference, and the whole entry
            // list is handed to ScorecardThread.
            val scoreCardUrl = SharedPrefManager.read("scorecard_url", "")
            if (mainObj.scorecard != null) {
                ScorecardThread(singlePostList, scoreCardUrl, singleArticle).start()
            } else {
                singleArticle.binding.scoreCardName.visibility = View.GONE
                singleArticle.binding.scoreCardAddress.visibility = View.GONE
                singleArticle.binding.scoreCardWidget.visibility = View.GONE
            }

            // The facebook button shows only when that app is installed. The listener below is
            // attached either way.
            if (ShareContent.isFacebookInstalled(singleArticle)) {
                singleArticle.binding.fb.visibility = View.VISIBLE
            } else {
                singleArticle.binding.fb.visibility = View.GONE
            }

            singleArticle.binding.fb.setOnClickListener {
                ShareContent.shareOnFacebook(
                    singleArticle,
                    mainObj.title,
                    singlePostList[0].link,
                    mainObj.id
                )
            }

            singleArticle.binding.whatsapp.setOnClickListener {
                ShareContent.shareWhatsappWithDynamicLink(
                    mainObj.images[1].thumbImage,
                    mainObj.introduction,
                    singleArticle,
                    mainObj.title,
                    singlePostList[0].link,
                    mainObj.id
                )
            }

            singleArticle.binding.twitter.setOnClickListener {
                ShareContent.shareTwitter(
                    singleArticle,
                    title,
                    singlePostList[0].link,
                    mainObj.id
                )
            }

            singleArticle.binding.share.setOnClickListener {
                ShareContent.shareWithDynamicLink(
                    mainObj.images[1].thumbImage,
                    mainObj.introduction,
                    singleArticle,
                    title,
                    singlePostList[0].link,
                    mainObj.id
                )
            }

            // tag chips; names and slugs are pipe-separated
            var tagString: String = ""
            // Names and slugs arrive as "|"-separated strings whose positions match. For example,
            // "India|Cricket" with "india|cricket" makes two chips.
            var tagSlug: String = ""
            if (mainObj.tags.isNotEmpty()) {
                tagString = singleArticle.getTagName(mainObj.tags)
            }

            if (mainObj.tags.isNotEmpty()) {
                tagSlug = singleArticle.getTagSlug(mainObj.tags)
            }
            val temparr: Array<String>
            val tempslugArr: Array<String>
            // If either string is blank, both arrays are empty, so no chips are drawn and the
            // label hides.
            if (tagString.trim { it <= ' ' } == "" || tagSlug.trim { it <= ' ' } == "") {
                temparr = arrayOf()
                tempslugArr = arrayOf()
            } else {
                temparr = tagString.split("\\|".toRegex()).toTypedArray()
                tempslugArr = tagSlug.split("\\|".toRegex()).toTypedArray()
            }
            singleArticle.binding.tagId.text = "TAGS:"

            if (temparr.isNotEmpty()) {
                singleArticle.binding.tagId.visibility = View.VISIBLE
                // Existing chips are removed first, so rendering again does not duplicate them.
                singleArticle.binding.topicGroup.removeAllViews()
                for (i in temparr.indices) {
                    @SuppressLint("InflateParams") val root = LayoutInflater.from(singleArticle)
                        .inflate(R.layout.item_tag_layout, null, false)
                    val chip = root.findViewById<Chip>(R.id.chip)
                    // The chip's index is stored in its tag, and the click uses it to find the
                    // matching slug. The slug list must have at least as many parts as the names.
                    chip.tag = i
                    chip.text = singleArticle.capitalize(temparr.getOrNull(i)?.trim())
                    chip.setOnClickListener { v: View ->
                        val chipVal: Chip = v as Chip

                        val category = temparr[chipVal.getTag() as Int].trim { it <= ' ' }
                        val slugVal = tempslugArr[chipVal.getTag() as Int].trim { it <= ' ' }
                        val m_myUrl = singleArticle.sharedPreferences.getString("prefSearchUrl", "")
                        val intent = Intent(singleArticle, CategoryActivity::class.java)
                        // The URL is built at click time as the prefSearchUrl preference + slug +
                        // "/", and then this screen is replaced, as for the top tag.
                        val myurl = m_myUrl + slugVal + "/"
                        intent.putExtra("category", category)
                        intent.putExtra("url", myurl)
                        intent.putExtra("from", "author")
                        intent.putExtra("mainCategory", "")
                        intent.putExtra("previous", "articlePaginationDetail")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        singleArticle.startActivity(intent)
                        singleArticle.finish()
                        singleArticle.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                    }
                    singleArticle.binding.topicGroup.addView(root)
                }
            } else {
                singleArticle.binding.tagId.visibility = View.GONE
            }
            // Ads load only for a non-blank posttype. An empty link is replaced by a fixed default
            // link before loadAds.
            if (singlePostList[0].posttype.isNotBlank() && singlePostList[0].posttype.isNotEmpty()) {
                val link = singlePostList[0].link.takeIf { it.isNotEmpty() } ?: "https://news.example"

                singleArticle.loadAds(singlePostList[0].posttype, link)
            }

            // When the screen was opened from the bookmark tab, the stored bookmark is rewritten
            // with this reply's values. It uses the same title key and the same argument order as
            // the insert.
            if (singleArticle.redirectFrom == "bookmarkTab") {
                IEApplication.db.updateStoryInBookmark(
                    mainObj.ev_section, mainObj.ev_category, isPremium, isPaywall,
                    mainObj.images[0].mediumImage, mainObj.is_sponsored, mainObj.featured_video, author, sTitle,
                    singlePostList[0].link, JsonParser.getDate(mainObj.post_modified), author,
                    Util.getFinalBlog(mainObj.liveblog, mainObj.liveblog_new),
                    mainObj.images[0].mediumImage, mainObj.images[1].thumbImage, mainObj.body, cat,
                    "bookmark", mainObj.id, mainObj.rating, slug, mainObj.city, mainObj.introduction, mainObj.open_in_browser,
                    agency, curatedBy, editedBy, reportedBy, tags, sTagList, scoreCardId, slug
                )
            }
        } else {
            // Reached for a non-2xx code or a null body. The progress bar hides and the
            // unavailable panel replaces the content.
            singleArticle.binding.webviewProgressBar.visibility = View.GONE
            singleArticle.binding.contentLayout.visibility = View.GONE
            singleArticle.binding.openInBrowserText.setText("This story is not available on App")
            singleArticle.binding.openInBrowserLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Called for a network or conversion failure. Only the progress bar is hidden, and both the
     * content and unavailable layouts keep their current visibility.
     */
    override fun onFailure(call: Call<SinglePostArticlemodel>, t: Throwable) {
        singleArticle.binding.webviewProgressBar.visibility = View.GONE

    }

}
