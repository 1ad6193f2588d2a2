/*
 * Shows one story in an activity. onCreate reads the story ID from the launching intent, requests
 * the post from a URL built from a stored prefix, and hands the reply to ArticleResponseCallback;
 * the public helpers for ads, live blog, score card, paywall popup, bookmarks, tags and read-aloud
 * are not called from onCreate itself. Links tapped inside the content go through
 * redirectionPageHandling, which picks a native screen from the link's path and a 6 to 9 digit
 * numeric ID, or falls back to a web page or external view. Login and subscription flags in
 * SharedPrefManager decide ad visibility, the paywall popup and redirect targets, and logout
 * clears them. Read-aloud splits cleaned HTML into paragraph utterances and counts completions in
 * utteranceCount to reset the listen button, while onPause and onDestroy stop speech, report
 * leaving the view to Tracker and tear down both WebViews and the ad views.
 */
package com.lanrinia.android.detailscreen.singlearticle

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil

import com.chartbeat.androidsdk.Tracker
import com.google.android.gms.ads.AdSize
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.UserAgentInterceptor
import com.lanrinia.android.databinding.ActivitySingleArticleDetailBinding
import com.lanrinia.android.detailscreen.adapter.RedirectionPageCallback
import com.lanrinia.android.detailscreen.RetrofitClient
import com.lanrinia.android.detailscreen.model.SinglePostArticleList
import com.lanrinia.android.detailscreen.model.Tag
import com.lanrinia.android.detailscreen.texttospeech.TextToSpeechManager
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.kotlin.bookmark.model.BookmarkRemoveModel
import com.lanrinia.android.kotlin.bookmark.model.BookmarkSaveModel
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.JsonParser.ApiInterface
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient
import com.lanrinia.android.oldcode.epaper.Util.LoginManager
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.ieapp.PhotoGalleryDetail
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage
import com.lanrinia.android.oldcode.ieapp.VideoDetailPage
import com.lanrinia.android.oldcode.ieapp.WebPage
import com.lanrinia.android.oldcode.ieapp.model.ScoreCardModel
import com.lanrinia.android.oldcode.parseLiveBlog.LiveBlogModel
import com.lanrinia.android.oldcode.parseLiveBlog.LiveBlogRoot
import com.lanrinia.android.oldcode.parser.JsonParser
import com.lanrinia.android.oldcode.utility.AdViewBanner
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle
import com.lanrinia.android.oldcode.utility.Constants
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.ShowAd
import com.lanrinia.android.oldcode.utility.Util
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Article screen; state shared across its methods is the binding for every view, apiInterface for
 * requests, the two preference files, and utteranceCount for read-aloud progress.
 */
class SingleArticleDetail : AppCompatActivity() {

    /**
     * Null when RetrofitClient.getClient() returns null; every request below goes through ?. and
     * then does not run at all.
     */
    private var apiInterface: ApiInterface? = null
    /**
     * Created in onCreate with the en-IN locale, pitch 0.8 and rate 0.8, and shut down in
     * onDestroy, so nothing may use it after that.
     */
    private lateinit var textToSpeechManager: TextToSpeechManager

    /**
     * Opened only in resetUserStatus to blank the profile fields of the login_credential file.
     */
    var editorLogin: SharedPreferences.Editor? = null
    /**
     * The login_credential preference file; email and mobile are read from it at start, and logout
     * checks its isConnected and actype keys.
     */
    private lateinit var spLogin: SharedPreferences

    /**
     * The four ad views are bound in onCreate, filled by loadAds and detached from their parents
     * in onDestroy.
     */
    private var adViewTopSticky: AdViewBanner? = null

    private var adViewFirstMediumRectangle: AdViewMediumRectangle? = null

    private var adViewSecondMediumRectangle: AdViewMediumRectangle? = null

    private var adViewBottomSticky: AdViewBanner? = null

    /**
     * Page URL reported to Tracker.userLeftView in onPause and onDestroy; while it stays empty
     * neither method reports anything.
     */
    var postUrl: String? = ""

    /**
     * Utterances finished since speaking started; speech compares it with the paragraph count, and
     * it is reset to 0 whenever the listen button goes back to its off state.
     */
    var utteranceCount = 0

    /**
     * Prefix for the post request; onCreate replaces it with the prefSinglepostUrl preference and
     * then appends storyId and a slash.
     */
    private var singlePostUrl = "https://news.example/wp-json/wp/v3/single/"

    /**
     * Story ID from the storyID intent extra, empty when the extra is absent.
     */
    var storyId: String = ""

    var redirectFrom: String = ""

    /**
     * Sent with the analytics events; onCreate changes it to Tablet when the screen layout is
     * large or larger.
     */
    var deviceType: String? = "Phone"
    /**
     * Logged in or Not logged in, taken from the user_login_status flag in onCreate.
     */
    var userType: String? = ""
    var email: String? = ""
    var mobile: String? = ""

    /**
     * Assigned first thing in onCreate; every view access in this class goes through it.
     */
    lateinit var binding: ActivitySingleArticleDetailBinding

    lateinit var sharedPreferences: SharedPreferences

    /**
     * Order matters here: the binding must exist before the toolbar and ad views are read from it,
     * and the text-to-speech manager before any listen toggle can reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_article_detail)
        setSupportActionBar(binding.detailScreenToolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)


        adViewTopSticky = binding.adViewTopSticky
        adViewFirstMediumRectangle = binding.adViewFirstMediumRectangle
        adViewSecondMediumRectangle = binding.adViewSecondMediumRectangle
        adViewBottomSticky = binding.adViewBottomSticky
        textToSpeechManager = TextToSpeechManager(this)
        textToSpeechManager.setLanguage(Locale("en", "IN"))
        textToSpeechManager.setPitch("0.8".toFloat())
        textToSpeechManager.setSpeechRate("0.8".toFloat())

        // A failure reading the login flag or the configuration only prints a trace; userType and
        // deviceType then keep whatever values they already had.
        try {
            if (SharedPrefManager.read("user_login_status", false))
                userType = "Logged in"
            else userType = "Not logged in"
            // This is the screen-size check defined further down, not the field of the same name.
            if (deviceType(this)) {
                deviceType = "Tablet"
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        sharedPreferences =
            getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)

        // The stored preference value replaces the field's initial prefix.
        singlePostUrl = sharedPreferences.getString("prefSinglepostUrl", "") ?: "https://news.example/wp-json/wp/v3/single/"
        storyId = intent.getStringExtra("storyID") ?: ""
        redirectFrom = intent.getStringExtra("redirectFrom")?: ""


        apiInterface = RetrofitClient.getClient()?.create(ApiInterface::class.java)

        // Email and mobile are read once here; later changes to the file are not picked up by this
        // instance.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE)
        email = spLogin.getString("user_email", "")
        mobile = spLogin.getString("user_mobile", "")

        // When offline a toast shows and the spinner hides, and the early return skips both the
        // post request and detailEvent, so no ARTICLE_DETAIL event is logged for this visit.
        if (!this.isInternetOn()) {
            showToastS("Please check your internet connection and try again")
            binding.webviewProgressBar.visibility = View.GONE
            return
        } else {
            // With prefix P and story 1234567 the request goes to P1234567/; the reply and
            // everything that follows it are handled by ArticleResponseCallback, which receives
            // this activity.
            val call = apiInterface?.getSinglePostData("${singlePostUrl}${storyId}/")
            call?.enqueue(ArticleResponseCallback(this))
        }

        // Runs right after the request is queued, not after it completes, so the event is logged
        // even if the request later fails.
        detailEvent()

    }

     /**
      * Fills the four ad slots from ShowAd.getAdCodeArticlePage using adOrder and a slot index: 0
      * is the top banner, 1 and 2 the medium rectangles, 3 the bottom banner. wallPaperAd is
      * passed unchanged to each setAdUnitIdAndSize call.
      */
     fun loadAds(adOrder: String, wallPaperAd: String) {
        // The top slot is checked only against off, so it gets its ad unit even for subscribers;
        // the block below then hides it.
        if (ShowAd.getAdCodeArticlePage(adOrder, 0) != "off") {
            var bannerTypeTop = ShowAd.getAdCodeArticlePage(adOrder, 0)
            var sizes = AdSize.BANNER
            bannerTypeTop?.let { adViewTopSticky?.setAdUnitIdAndSize(it, sizes, wallPaperAd) }
        }

        // Any one of the three subscription flags hides all four slots and leaves slots 1 to 3
        // without an ad unit.
        if (SharedPrefManager.read("isDigitalActive", false)
            || SharedPrefManager.read("isComboActive", false)
            || SharedPrefManager.read("isEpaperActive", false)
        ) {
            adViewTopSticky?.visibility = View.GONE
            adViewFirstMediumRectangle?.visibility = View.GONE
            adViewSecondMediumRectangle?.visibility = View.GONE
            adViewBottomSticky?.visibility = View.GONE
        }else{
            var bannerTypeMediumRectangle1 = ShowAd.getAdCodeArticlePage(adOrder, 1)
            // A slot is set up only when its code is non-null, non-empty and not off; otherwise
            // that view keeps whatever state it already had.
            if (bannerTypeMediumRectangle1 != "" && bannerTypeMediumRectangle1 != null && bannerTypeMediumRectangle1 != "off"){
                var sizes1 = AdSize.MEDIUM_RECTANGLE
                adViewFirstMediumRectangle?.setAdUnitIdAndSize(bannerTypeMediumRectangle1, sizes1, wallPaperAd)
            }

            var bannerTypeMediumRectangle2 = ShowAd.getAdCodeArticlePage(adOrder, 2)
            if (bannerTypeMediumRectangle2 != "" && bannerTypeMediumRectangle2 != null && bannerTypeMediumRectangle2 != "off"){
                var sizes2 = AdSize.MEDIUM_RECTANGLE
                adViewSecondMediumRectangle?.setAdUnitIdAndSize(bannerTypeMediumRectangle2, sizes2, wallPaperAd)
            }

            var bannerTypeBottom = ShowAd.getAdCodeArticlePage(adOrder, 3)
            if (bannerTypeBottom != "" && bannerTypeBottom != null && bannerTypeBottom != "off"){
                var sizes3 = AdSize.BANNER
                adViewBottomSticky?.setAdUnitIdAndSize(bannerTypeBottom, sizes3, wallPaperAd)
            }
        }
    }

    /**
     * The toolbar up arrow behaves like the back button and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

     /**
      * Capitalises the first letter of each space-separated word and lowercases the rest in the
      * default locale, keeping inner runs of spaces: hELLO  wORLD gives Hello  World. Null gives
      * null. Only trailing empty words are dropped, so trailing spaces vanish, and a string
      * starting with a space yields an empty string because its first word is empty and the loop
      * never runs.
      */
     fun setTitleCase(s: String?): String? {
         var ret: String? = null
         if (s != null) {
             val words =
                 s.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                     .toTypedArray()
             val capitalized = StringBuilder()
             if (words.isNotEmpty() && words[0].isNotEmpty()) {
                 val first = words[0][0].uppercaseChar()
                 val afterfirst = words[0].substring(1).lowercase(Locale.getDefault())
                 capitalized.append(first + afterfirst)
                 var i = 1
                 val len = words.size
                while (i < len) {
                     capitalized.append(" ")
                     // consecutive spaces leave empty words behind
                     if (words[i].isNotEmpty()) {
                         val first1 = words[i][0].uppercaseChar()
                         val afterfirst1 = words[i].substring(1).lowercase(Locale.getDefault())
                         capitalized.append(first1 + afterfirst1)
                     }
                     ++i
                 }
             }
             ret = capitalized.toString()
         }

         return ret
     }

     /**
      * Joins tag names with a pipe between them: tags a, b and c give a | b | c; an empty list
      * gives an empty string.
      */
     fun getTagName(tags: List<Tag>): String {
        var all_name_tags = ""
        for (i in tags.indices) {
            all_name_tags = if (i == 0) {
                tags[i].name
            } else {
                "$all_name_tags | " + tags[i].name
            }
        }
        return all_name_tags
    }

    /**
     * Same join as getTagName, but with each tag's slug instead of its name.
     */
    fun getTagSlug(tags: List<Tag>): String {
        var all_slug_tags = ""
        for (i in tags.indices) {
            all_slug_tags = if (i == 0) {
                tags[i].slug
            } else {
                "$all_slug_tags | " + tags[i].slug
            }
        }
        return all_slug_tags
    }

     /**
      * Fetches the live blog JSON through apiInterface and renders it into liveBlogWebView. Two
      * shapes are tried: LiveBlogRoot with a list of entries, or, when that list is null,
      * LiveBlogModel whose comments field already holds HTML. Each shape gets its own night or day
      * stylesheet, its own JavaScript bridges and WebViewClient, and is loaded with a fixed base
      * URL. singlePostArticleList only reaches the bridges.
      */
     fun getLiveBlogData(liveBlogUrl: String, singlePostArticleList: SinglePostArticleList?, isNightMode: Boolean, fontSize:Int) {

        var liveBlogData: Call<JsonElement>? = apiInterface?.getLiveBlogData(liveBlogUrl)
        liveBlogData?.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                // An unsuccessful response leaves the WebView as it was; only a successful one
                // makes it visible, even if the body then turns out to be null.
                if (response.isSuccessful) {
                    binding.liveBlogWebView.visibility = View.VISIBLE
                    if (response.body() != null) {
                        var liveblogResponseStrig: String = response.body().toString()
                        var root = LiveBlogRoot()
                        val gson = Gson()
                        try {
                            // A parse failure keeps the fresh LiveBlogRoot built above, so the
                            // list checks below run against that default object.
                            root = gson.fromJson(liveblogResponseStrig, LiveBlogRoot::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Settings are applied on every response: JavaScript is needed for the
                        // jQuery click handlers and the bridges, and no-cache mode with a cleared
                        // cache and history makes each load fetch its assets again.
                        binding.liveBlogWebView.settings.javaScriptEnabled = true

                        binding.liveBlogWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

                        binding.liveBlogWebView.clearCache(true)

                        binding.liveBlogWebView.clearHistory()

                        binding.liveBlogWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)

                        binding.liveBlogWebView.settings.loadsImagesAutomatically = true

                        binding.liveBlogWebView.settings.domStorageEnabled = true



                        // A null list means the body is not the list shape, so it is parsed again
                        // as LiveBlogModel; a non-null but empty list matches neither branch and
                        // nothing is loaded.
                        if (root.getList() == null) {
                            var root1: LiveBlogModel? = null
                            val gson1 = Gson()
                            try {
                                root1 = gson1.fromJson(liveblogResponseStrig, LiveBlogModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (root1 != null) {
                                // In this raw string a $ followed by ( is not a template, so the
                                // jQuery calls survive as written; only ${root1.comments} is
                                // substituted. Each handler calls performClick on the object
                                // registered under that name by addJavascriptInterface below.
                                val liveBlogData = """
                                ${root1.comments}<script>
                                $(".icon--facebook").click(function(){
                                
                                fb.performClick();
                                })
                                $(".icon--twitter").click(function(){
                                
                                tw.performClick();
                                })
                                $(".ieogplus").click(function(){
                                
                                gplus.performClick();
                                })
                                $(".icon--whatsapp").click(function(){
                                
                                wtsapp.performClick();
                                })
                                </script>
                                """.trimIndent()

                                // The two variants differ only in the stylesheet asset, a body
                                // colour rule and the font colour wrapped around the content.
                                val liveAarticleData =
                                    if (isNightMode) "<html><head>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog2_nightmode.css\"/>\n    <script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                            "    <script async defer src=\"https://www.instagram.com/embed.js\">\n" +
                                            "    <!-- <script>\n" +
                                            "     (function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.2\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>-->\n\n" +
                                            "     <script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                            "     <script type=\"text/javascript\">\n" +
                                            " $( document ).ready(function() {\n" +
                                            "    //console.log( \"document loaded\" );\n" +
                                            "     //$(\"<div class='bsr'></div>\").insertBefore(\".fade-in img\");\n" +
                                            "     $( \".fade-in img\" ).slideUp( 300 ).delay( 2500 ).fadeIn( 400 );\n" +
                                            " });\n" +
                                            " </script>\n" +
                                            "    <script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                                            "<style type=\"text/css\">" +
                                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}" +
                                            "@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");}" +
                                            " figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                                            "\tdisplay: block;\n" +
                                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                                            "\tfont-size: 16px;\n" +
                                            "\tline-height: 20px;\n" +
                                            "\tfont-weight: 400;\n" +
                                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#589BD4; text-decoration:none} body {color: white;}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"white\">$liveBlogData</font></body></html>"
                                            else "<html><head>\n" +
                                            "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                                            "    <link rel=\"stylesheet\" href=\"file:///android_asset/liveblog2.css\"/>\n" +
                                            "    <script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                            "    <script async defer src=\"https://www.instagram.com/embed.js\">\n" +
                                            "    <!-- <script>\n" +
                                            "     (function(d, s, id) {var js, fjs = d.getElementsByTagName(s)[0];if (d.getElementById(id)) return;js = d.createElement(s); js.id = id;js.src = \"//connect.facebook.net/en_US/sdk.js#xfbml=1&version=v2.2\";fjs.parentNode.insertBefore(js, fjs);}(document, 'script', 'facebook-jssdk'));</script>-->\n" +
                                            "\n" +
                                            "     <script type=\"text/javascript\" src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                            "     <script type=\"text/javascript\">\n" +
                                            " $( document ).ready(function() {\n" +
                                            "    //console.log( \"document loaded\" );\n" +
                                            "     //$(\"<div class='bsr'></div>\").insertBefore(\".fade-in img\");\n" +
                                            "     $( \".fade-in img\" ).slideUp( 300 ).delay( 2500 ).fadeIn( 400 );\n" +
                                            " });\n" +
                                            " </script>\n" +
                                            "    <script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                                            "<style type=\"text/css\">" +
                                            "@font-face {font-family: 'Asap-Reg'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");}" +
                                            "@font-face {font-family: 'Roboto-Condensed'; src: url(\"file:///android_asset/Roboto-Condensed.ttf\");}" +
                                            " figure{width:100% !important; height:auto !important;text-align: left;margin: 10px auto; margin-top: 15px;\n" +
                                            "\tdisplay: block;\n" +
                                            "\tfont-family: \"Roboto-Condensed\",Arial Narrow,sans-serif;\n" +
                                            "\tfont-size: 16px;\n" +
                                            "\tline-height: 20px;\n" +
                                            "\tfont-weight: 400;\n" +
                                            "\tcolor: #7b7b7b;} figcaption{margin-top: 5px;} a {color:#589BD4; text-decoration:none}</style></head><body style=\"margin: 0; padding: 0; font-family: 'Asap-Reg';\"><font color=\"black\">$liveBlogData</font></body></html>"

                                // The names fb, wtsapp and tw must match the names the injected
                                // script calls, and they are added before the load so the page can
                                // see them.
                                binding.liveBlogWebView.addJavascriptInterface(FbBridge(this@SingleArticleDetail, singlePostArticleList), "fb")
                                binding.liveBlogWebView.addJavascriptInterface(WtsappBridge(this@SingleArticleDetail, singlePostArticleList), "wtsapp")
                                binding.liveBlogWebView.addJavascriptInterface(TwBridge(this@SingleArticleDetail, singlePostArticleList), "tw")
                                binding.liveBlogWebView.setWebViewClient(LiveBlogWebViewClient(this@SingleArticleDetail))

                                // The base URL becomes the document's origin, so relative and
                                // protocol-relative script sources and links resolve against it.
                                binding.liveBlogWebView.loadDataWithBaseURL("https://twitter.com", liveAarticleData, "text/html", "UTF-8", null)
                            }
                        } else if (root.getList() != null && root.getList().size > 0) {
                            var liveBlogResponse = ""
                            for (i in 0 until root.getList().size) {
                                liveBlogResponse += ("<article id=\"id_5036\" class=\"liveblog-entry  liveblog byuser comment-author-jdoe even thread-even depth-1 liveblog-entry liveblog-entry-class-5036\"><div class=\"liveblog-entry-main\"><div><div><span class=\"liveblog-meta-time\">" + root.getList().get(i).time_markup.toString() + "</span></div><div class=\"liveblog-entry-heading\">" + root.getList().get(i).heading.toString() + "</div><div class=\"liveblog-entry-content\">" + root.getList().get(i).content.toString() + "\n\t</div>\n<div class=\"liveblog-entry-share\">" + getSocialShare(root.getList().get(i).socialshare) + "</div></div></div></article>\n")
                            }


                            // The entries and the click script are wrapped in the feed container
                            // markup; $liveBlogResponse is the only substitution inside the raw
                            // part.
                            val liveBlogData = "\t<div class=\"wp-site-blocks\">\n\t<div id=\"wpcom-liveblog-container\" class=\"313575\"><div style=\"position: relative;\"><div class=\"liveblog-welcome-note\">Live Updates</div><div class=\"liveblog-feed\">" + """
                                $liveBlogResponse<script>
                                $(".share-facebook").click(function(){
                                
                                fb.performClick();
                                })
                                $(".share-twitter").click(function(){
                                
                                tw.performClick();
                                })
                                $(".ieogplus").click(function(){
                                
                                gplus.performClick();
                                })
                                $(".share-jetpack-whatsapp").click(function(){
                                
                                wtsapp.performClick();
                                })
                                </script>
                                """.trimIndent() + "</div></div></div>\n\t\t</div>\n"
                            val liveAarticleData =
                                if (isNightMode) "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_nightmode.css\"/>\n" +
                                        "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                                        "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(${fontSize}4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(${fontSize}4);}</style></head><body><font color=\"black\">$liveBlogData</font></body></html>"
                                else "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                                        "<script src=\"file:///android_asset/jquery-3.6.4.min.js\"></script>\n" +
                                        "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +
                                        "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script><style>iframe{width:100%;} a {color:#4995e3; text-decoration:none} .article-image figure{margin:0;padding:0;margin-left:-15px;margin-right:-15px;} img{width:100%; height:auto} .article-image figure img{width:100%; height:auto} .article-image figure .article-caption{margin-top:10px;padding-left:15px;padding-right:15px; font-size:16;display:inline-block;color:#9F9F9F;line-height: 18px}  @font-face {font-family: 'Roboto'; src: url(\"file:///android_asset/Roboto-Regular.ttf\");} @font-face {font-family: 'NHaasGroteskDSPro'; src: url(\"file:///android_asset/NotoSans-Bold.ttf\");} body{font-family: 'Roboto' !important;padding-left:7px;padding-right:7px;line-height: 28px} b{font-family: 'NHaasGroteskDSPro'; font-size:(${fontSize}4);} h2{font-family: 'NHaasGroteskDSPro'; font-size:(${fontSize}4);}</style></head><body><font color=\"black\">$liveBlogData</font></body></html>"


                            // This branch registers a single bridge, FeedFbBridge under the name
                            // fb, together with a FeedWebViewClient.
                            binding.liveBlogWebView.addJavascriptInterface(FeedFbBridge(this@SingleArticleDetail, singlePostArticleList), "fb")

                            binding.liveBlogWebView.setWebViewClient(FeedWebViewClient(this@SingleArticleDetail))

                            binding.liveBlogWebView.loadDataWithBaseURL("https://twitter.com", liveAarticleData, "text/html", "UTF-8", null)
                        }
                    }
                }
            }

            // A network failure hides the live blog view entirely.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                binding.liveBlogWebView.visibility = View.GONE
            }

        })
    }

     /**
      * Shows the paywall overlay from a JSON string with the keys type, h1, h2, CTA1 and
      * AlreadyLoggedin. getString throws on a missing key, and that JSONException hides the
      * overlay, as does a null or empty response. Non-empty texts replace the view texts, while
      * empty ones leave the layout's defaults. The CTA1 view gets a click listener that routes by
      * type; the storyId parameter shadows the field of the same name.
      */
     fun showLockPopup(response: String?, storyId: String?) {

        if (response != null && response != "") {
            try {
                val json = JSONObject(response)
                val lockerType = json.getString("type")

                val tv1 = json.getString("h1")
                val tv2 = json.getString("h2")
                val tv3 = json.getString("CTA1")
                val tv4 = json.getString("AlreadyLoggedin")

                if (tv1 != null && tv1 != "") binding.evolokTV1.setText(tv1)
                if (tv2 != null && tv2 != "") binding.evolokTV2.setText(tv2)
                if (tv3 != null && tv3 != "") binding.evolokTV3.setText(tv3)
                if (tv4 != null && tv4 != "") binding.evolokTV4.setText(tv4)

                // Night mode is read from SharedPrefManager, not from the activity's
                // configuration.
                if (SharedPrefManager.read("nightmode", false)) {
                    binding.notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector_night)
                } else {
                    binding.notifierBg.setBackgroundResource(R.drawable.evolock_sso_bg_selector)
                }

                if (lockerType == getString(R.string.type_subscribe)) {
                    binding.bottomlayout.visibility = View.GONE
                } else binding.bottomlayout.visibility = View.VISIBLE

                // This check runs last and assigns bottomlayout in both branches, so it ends up
                // hidden only for a logged-in user whose type is the digital subscribe string.
                if (Util.checkIfLoggedIn() && lockerType == getString(R.string.subscribe_digital)) {
                    binding.bottomlayout.visibility = View.GONE
                } else binding.bottomlayout.visibility = View.VISIBLE

                binding.evolokMainLayout.visibility = View.VISIBLE

                // The overlay height comes from PREMIUM_MARGIN in dp, default 150. At density 2.0,
                // 150 dp becomes 300 px, so the content container is set to 350 px tall and the
                // shadow to 300 px.
                val premium_margin = SharedPrefManager.read("PREMIUM_MARGIN", "150")

                var margin = premium_margin.toInt()

                val px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, margin.toFloat(),
                    resources.displayMetrics
                ).toInt()
                val params = binding.llWebviewHeight.layoutParams
                params.height = (px + 50)
                binding.llWebviewHeight.layoutParams = params

                binding.evolokShadow.layoutParams.height = px
                // The digital and subscribe types open their own stored redirect URL through
                // intentCall; a failed read is swallowed and leaves ssoUrl empty. Any other type
                // opens EvolokSignIn and logs a MoEngage event.
                binding.evolokTV3.setOnClickListener { view ->
                    var ssoUrl: String? = ""
                    if (lockerType == getString(R.string.subscribe_digital)) {
                        try {
                            ssoUrl = SharedPrefManager.read("EVOLOK_SSO_DIGITAL_REDIRECT_URL", "")
                        } catch (e: Exception) {
                        }
                        if (null != ssoUrl) intentCall(this, ssoUrl, lockerType)
                    } else if (lockerType == getString(R.string.type_subscribe)) {
                        try {
                            ssoUrl = SharedPrefManager.read("EVOLOK_SSO_REDIRECT_URL", "")
                        } catch (e: Exception) {
                        }
                        if (null != ssoUrl) intentCall(this, ssoUrl, lockerType)
                    } else {
                        val intent = Intent(this, EvolokSignIn::class.java)
                        intent.putExtra("from", "FROM_ARTICLE")
                        // storyId is put on this activity's own intent; the sign-in intent carries
                        // only the from extra.
                        getIntent().putExtra("storyID", storyId)
                        startActivity(intent)
                        try {
                            var moeEngageProperties: Properties = Properties()
                            moeEngageProperties.addAttribute("Premium_content", "Subscription Now")
                                .addAttribute("Sign up", "Blocker Clicked")
                            MoEAnalyticsHelper.trackEvent(this, "ARTICLE_DETAIL", moeEngageProperties)
                        }catch (e:Exception){
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                binding.evolokMainLayout.visibility = View.GONE
            }

        } else {
            binding.evolokMainLayout.visibility = View.GONE
        }
    }

    /**
     * Picks where a subscribe click goes. For a logged-in user with the digital subscribe type,
     * EVOLOK_SSO_REDIRECT_URL opens externally when the digital flag is set without combo, or when
     * the e-paper flag is set; otherwise ssoUrl opens in WebPage tagged evolok_subscription. In
     * other cases a logged-in user gets ssoUrl externally and a guest gets EvolokSignIn. Each
     * successful start is followed by one MoEngage event.
     */
    private fun intentCall(context: Context, ssoUrl: String, lockerType: String?) {
        try {
            val loginIntent: Intent
            if (Util.checkIfLoggedIn() && lockerType == context.getString(R.string.subscribe_digital)) {
                // && binds tighter than ||, so this reads as (not combo and digital) or e-paper.
                if (!SharedPrefManager.read(
                        "isComboActive",
                        false
                    ) && SharedPrefManager.read(
                        "isDigitalActive",
                        false
                    ) || SharedPrefManager.read(
                        "isEpaperActive",
                        false))
                {
                    loginIntent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(
                            SharedPrefManager.read(
                                "EVOLOK_SSO_REDIRECT_URL",
                                ""
                            )
                        )
                    )
                } else {
                    loginIntent = Intent(context, WebPage::class.java)
                    loginIntent.putExtra("url", ssoUrl)
                    loginIntent.putExtra("category", "evolok_subscription")
                }
            } else {
                if (Util.checkIfLoggedIn()) {
                    loginIntent = Intent("android.intent.action.VIEW", Uri.parse(ssoUrl))
                } else {
                    loginIntent = Intent(context, EvolokSignIn::class.java)
                    loginIntent.putExtra("from", "FROM_ARTICLE")
                }

            }

            // An exception here, such as ActivityNotFoundException when no app handles the VIEW
            // intent, is dropped by the catch below, and the analytics event is then skipped.
            context.startActivity(loginIntent)
            var moeEngageProperties: Properties = Properties()
            moeEngageProperties.addAttribute("Subscription Now", "Blocker Clicked")
            MoEAnalyticsHelper.trackEvent(this, "ARTICLE_DETAIL", moeEngageProperties)
        } catch (e: java.lang.Exception) {

        }

    }

     /**
      * Routes a link tapped in the content. Links on the site's own host are reduced to a numeric
      * ID (sluggy) and a section taken from the path; a known section plus a 6 to 9 digit ID opens
      * the native photo, article, video or podcast screen, and anything else goes to a web page or
      * external view. Links on other hosts open externally. The context parameter builds the
      * native intents, while some paths use this activity's own startActivity.
      */
     fun redirectionPageHandling(context: Context, href: String?) {
        try {
            // Offline taps only show a toast; the link is not queued for later.
            if (!this.isInternetOn()) {
                showToastS("Please check your internet connection and try again")
            } else {
                var href = href
                if (href != null && href.startsWith("https://news.example/")) {// Link to the site itself
                    // The marker is stripped before the ID is extracted so it does not end up in
                    // the last path piece; it is added back later only on the web fallback.
                    if (href.contains("?webview=true")) {
                        href = href.replace("?webview=true", "")
                    }
                    // First guess: the text after the last hyphen, minus a trailing slash. For a
                    // path ending in some-title-9123456/ this gives 9123456, seven digits, so it
                    // is kept.
                    var sluggy: String = href.substring(href.lastIndexOf("-") + 1, if (href.endsWith("/")) href.length - 1 else href.length)
                    if (sluggy.length in 6..9 && Util.isNumeric(sluggy)) {
                        println()
                    } else {
                        // Kotlin's split keeps a trailing empty piece, so a link ending in a slash
                        // yields an empty last part here, and the digit scan below then decides.
                        val parts =
                            href.split("/").toTypedArray()
                        sluggy = parts[parts.size - 1]
                    }
                    if (sluggy.length in 6..9 && Util.isNumeric(sluggy)) {
                        println()
                    } else {
                        // Last resort: scans the whole link for digit runs, and the last run that
                        // is 6 to 9 digits long wins. If none qualifies, sluggy keeps its previous
                        // value and the check below sends the link to the fallback.
                        val p: Pattern = Pattern.compile("\\d+")
                        val m: Matcher = p.matcher(href)
                        while (m.find()) {
                            val s : String = m.group()
                            if (s.length in 6..9) sluggy = s
                        }
                    }

                    var section = ""
                    // The newsstand page opens the e-paper flow and returns here, before any
                    // section is checked.
                    if (href == "https://news.example/plus/today-newsstand/") {
                        ShareContent.ePaper(context)
                        return
                    }
                    else if (href.contains("/audio/")) {
                        section = "podcasts"
                    } else if (href.contains("/videos/") || href.contains("/news-video/")) {
                        section = "videos"
                    } else if (href.contains("/photos/") || href.contains("/picture-gallery")) {
                        section = "photos"
                    } else if (href.contains("/article/")) {
                        section = "articles"
                    }
                    // Fallback when no section matched, or when sluggy is not a 6 to 9 digit
                    // number.
                    if (section.isEmpty() || section == "" || sluggy.isEmpty() || sluggy == ""
                        || sluggy.length <= 5 || sluggy.length >= 10 || !Util.isNumeric(sluggy)
                    ) {
                        if (href != null) {
                            // Newsletter links always open externally, without the webview marker.
                            if (href.startsWith("https://news.example/newsletters/")) {
                                startActivity(
                                    Intent(
                                        "android.intent.action.VIEW", Uri.parse(
                                            href
                                        )
                                    )
                                )
                            } else {
                                // Appends the marker with ? or &: a link with no query gains
                                // ?webview=true, and one ending in ?p=1 becomes ?p=1&webview=true.
                                if (!href.contains("webview=true")) {
                                    href += (if (href.contains("?")) "&" else "?") + "webview=true"
                                }
                                // Subscribe links: a logged-in user with the digital flag set and
                                // combo unset, or with the e-paper flag set, goes to
                                // EVOLOK_SSO_REDIRECT_URL externally. Other logged-in users and
                                // all guests get WebPage, and only the logged-in case adds the
                                // evolok_subscription category.
                                if (href.startsWith("https://news.example/subscribe/")) {
                                    if (SharedPrefManager.read(
                                            "user_login_status",
                                            false
                                        )
                                    ) {
                                        if (!SharedPrefManager.read(
                                                "isComboActive",
                                                false
                                            ) && SharedPrefManager.read(
                                                "isDigitalActive",
                                                false
                                            ) || SharedPrefManager.read(
                                                "isEpaperActive",
                                                false
                                            )
                                        ) {
                                            startActivity(
                                                Intent(
                                                    "android.intent.action.VIEW",
                                                    Uri.parse(
                                                        SharedPrefManager.read(
                                                            "EVOLOK_SSO_REDIRECT_URL",
                                                            ""
                                                        )
                                                    )
                                                )
                                            )
                                        } else {
                                            val intent = Intent(context, WebPage::class.java)
                                            intent.putExtra("url", href)
                                            intent.putExtra(
                                                "category",
                                                "evolok_subscription"
                                            )
                                            startActivity(intent)
                                        }
                                    } else {
                                        val intent = Intent(context, WebPage::class.java)
                                        intent.putExtra("url", href)
                                        startActivity(intent)
                                    }
                                } else {
                                    // Every other site link opens externally, with the marker
                                    // already appended.
                                    startActivity(
                                        Intent(
                                            "android.intent.action.VIEW",
                                            Uri.parse(href)
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // The section was assigned in lowercase, so lowercasing it again changes
                        // nothing.
                        when (section.lowercase(Locale.getDefault())) {
                            "photos" -> {

                                val getcategoryIntent = Intent(context, PhotoGalleryDetail::class.java)
                                    .putExtra("category", sluggy)
                                    .putExtra("categoryMain", "Photos")
                                    .putExtra("link", href)
                                    .putExtra("photoId", sluggy)
                                    .putExtra("from", "In Article")
                                    .putExtra("source", "In Article")
                                    .putExtra("KEY_GA_SOURCE", "In Article")

                                context.startActivity(getcategoryIntent)
                            }

                            "articles" -> {
                                // A linked article replaces this screen: a new SingleArticleDetail
                                // starts with the ID, the ID is marked read, and this activity
                                // finishes with a slide transition.
                                val detailIntent = Intent(context, SingleArticleDetail::class.java)
                                    .putExtra("storyID", sluggy)
                                context.startActivity(detailIntent)
                                HomePageActivity.setArticleRead(sluggy)
                                finish()
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

                            }
                            "videos" -> {
                                val videoIntent = Intent(context, VideoDetailPage::class.java)
                                    .putExtra("videoId", sluggy)
                                    .putExtra("from", "In Article")
                                    .putExtra("source", "In Article")
                                    .putExtra("section", "In Article")
                                context.startActivity(videoIntent)
                            }
                            "podcasts" -> {
                                // Podcasts are fetched before any screen opens, from the
                                // prefSinglepodcastUrl preference plus the ID and a slash;
                                // RedirectionPageCallback handles the reply.
                                val call =
                                    apiInterface?.getSinglePadCastItem("${sharedPreferences.getString(
                                            "prefSinglepodcastUrl",
                                            ""
                                        )}$sluggy/")
                                call?.enqueue(RedirectionPageCallback(context))
                            }
                            else -> {}
                        }
                    }
                } else {
                    // Links off the site's host open in whatever app handles a VIEW intent for
                    // them.
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(href)
                        )
                    )
                }
            }

        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Runs only when login_credential marks the user as connected. Every account type ends in
     * resetUserStatus; the Google type first signs out of a Google client built with the default
     * sign-in options, and the Facebook type first calls LoginManager.getInstance with this
     * activity.
     */
    internal fun logout() {

        if (spLogin.getBoolean("isConnected", false)) {
            if (spLogin.getString("actype", "") == "Logged in via Facebook") {
                LoginManager.getInstance(this)
                resetUserStatus()
            } else if (spLogin.getString("actype", "") == "Logged in via Google") {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
                val gsc = GoogleSignIn.getClient(this, gso)
                gsc.signOut()
                resetUserStatus()
            } else {
                resetUserStatus()
            }
        }
    }

    /**
     * Wipes the local session: the session, token and subscription keys in SharedPrefManager, the
     * profile fields in login_credential, the e-paper Retrofit client, and WebView cookies and web
     * storage, then shows a toast.
     */
    private fun resetUserStatus() {
        SharedPrefManager.write("refresh_logged_in_time", "")
        SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID", "")
        SharedPrefManager.write("EVOLOK_SSO_GUID", "")
        SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID", "")
        SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "no")
        SharedPrefManager.write("centralToken", "")

        try {
            // commit writes synchronously, so the blanked profile is on disk before the flags
            // below are reset.
            editorLogin = spLogin.edit()
            editorLogin?.putString("user_f_Name", "")
            editorLogin?.putString("user_l_Name", "")
            editorLogin?.putString("user_id", "")
            editorLogin?.putString("user_email", "")
            editorLogin?.putString("user_mobile", "")
            editorLogin?.putString("actype", "")
            editorLogin?.putString("bearer_token", "")
            editorLogin?.putString("user_street", "")
            editorLogin?.putString("user_country", "")
            editorLogin?.putString("user_state", "")
            editorLogin?.putString("user_city", "")
            editorLogin?.putString("user_pincode", "")
            editorLogin?.putString("user_gender", "")
            editorLogin?.putString("user_dob", "")
            editorLogin?.putBoolean("isConnected", false)
            editorLogin?.putBoolean("payment_done", false)
            editorLogin?.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        SharedPrefManager.write("event_sign_in", "no")
        SharedPrefManager.write("is_user_subscribed", "no")
        SharedPrefManager.write("show_benefits_popup", "YES")
        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no")
        SharedPrefManager.write("subscriptionEndDate", "")
        SharedPrefManager.write("isSubscriptionDigitalOnly", "")
        SharedPrefManager.write("multiEdition", "")
        SharedPrefManager.write("user_login_status", false)
        SharedPrefManager.write("isDigitalActive", false)
        SharedPrefManager.write("isComboActive", false)
        SharedPrefManager.write("isEpaperActive", false)
        EpaperRetrofitClient.resetClient()

        try {
            // Cookie removal runs without callbacks, and flush then persists the cookie store's
            // current state. Any failure is ignored, so the toast still shows.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
        } catch (exception: Exception) {

        }

        Toast.makeText(this,"You are logged out, kindly login again",Toast.LENGTH_SHORT).show()

    }

     /**
      * The listen button toggle. While speaking it stops, restores the off icon and grey text, and
      * resets utteranceCount. Otherwise it shows the on icon and red text, flags the first item as
      * playing, and speaks its title, introduction and body, the first two wrapped in paragraph
      * tags so each becomes its own utterance.
      */
     fun textToSpeechFun(singlePostArticleList: SinglePostArticleList?) {
        if (textToSpeechManager.isSpeaking()) {
            textToSpeechManager.stop()

            binding.ivVoiceIcon.setBackgroundResource(R.drawable.voice_off_new)

            binding.tvListen.setTextColor(ContextCompat.getColor(this, R.color.icons))
            utteranceCount = 0

        } else {
            binding.ivVoiceIcon.setBackgroundResource(R.drawable.voice_on_new)
            binding.tvListen.setTextColor(ContextCompat.getColor(this, R.color.red_article_page))
            singlePostArticleList?.items?.get(0)?.isAudioPlaying = true
            singlePostArticleList?.run {
                speech("<p>${items[0].title}</p><p>${items[0].introduction}</p>" +
                        items[0].body)
            }
        }
    }

    private fun speech(text: String) {
        val string = speechText(text)

        try {
            // Each piece keeps its opening tag; dropLastWhile removes only empty pieces at the
            // end, such as the one after a final closing tag.
            val newtext = string.split("</p>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (line in newtext) {
                val utteranceId = line
                val params = HashMap<String, String>()
                params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = utteranceId
                // Legacy mode turns the piece into plain text, so only the text is spoken and no
                // markup.
                val stringWithoutHTML = HtmlCompat.fromHtml(line, HtmlCompat.FROM_HTML_MODE_LEGACY)
                val str = "" + stringWithoutHTML

                textToSpeechManager.speak(str, params)
            }
            // The listener is set after the speak calls. Its callbacks can arrive off the main
            // thread, hence runOnUiThread for the view changes.
            textToSpeechManager.setListener(object : UtteranceProgressListener() {
                override fun onStart(s: String) {

                }

                override fun onDone(s: String) {
                    utteranceCount++
                    if (newtext.size == utteranceCount && binding.ivVoiceIcon.background.constantState != null) {
                        try {
                            runOnUiThread {
                                binding.tvListen
                                    .setTextColor(ContextCompat.getColor(this@SingleArticleDetail, R.color.icons))
                                binding.ivVoiceIcon.setBackgroundResource(R.drawable.voice_off_new)
                                utteranceCount = 0
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(s: String) {

                }
            })
        } catch (exception: Exception) {

        }

    }

    /**
     * Reports the view as left to Tracker when postUrl is set, then stops any speech and restores
     * the listen button's off state.
     */
    override fun onPause() {
        if (postUrl != "") {
            Tracker.userLeftView(postUrl)
        }
        if (textToSpeechManager.isSpeaking()) {
            textToSpeechManager.stop()
            if (binding.ivVoiceIcon.background.constantState != null) {
                binding.tvListen.setTextColor(ContextCompat.getColor(this, R.color.icons))
                binding.ivVoiceIcon.setBackgroundResource(R.drawable.voice_off_new)
            }
        }
        super.onPause()
    }

    /**
     * Releases the speech engine, destroys both WebViews after clearing their cache and history,
     * and detaches the four ad views from their parents. Tracker is told about leaving the view
     * here as well as in onPause.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.parentTag.removeAllViews()
        if (postUrl != "") {
            Tracker.userLeftView(postUrl)
        }
        textToSpeechManager.shutdown()

        // clearCache(true) also deletes disk-cached files, and the WebView cache is shared by
        // every WebView in the app.
        binding.contentWebView.clearCache(true)

        binding.contentWebView.clearHistory()

        binding.contentWebView.destroy()


        adViewTopSticky?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        adViewFirstMediumRectangle?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        adViewSecondMediumRectangle?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        adViewBottomSticky?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        binding.liveBlogWebView.clearCache(true)

        binding.liveBlogWebView.clearHistory()

        binding.liveBlogWebView.destroy()
    }

     /**
      * Uppercases only the first character and leaves the rest as it is: hELLO gives HELLO, unlike
      * setTitleCase.
      */
     fun capitalize(str: String?): String? {
        var retStr = str
        try { // A null or empty string throws here and is returned unchanged
            retStr = str!!.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
        } catch (e: Exception) {
        }
        return retStr
    }

    /**
     * True for large and extra-large screen layouts. The infix and binds tighter than >=, so the
     * mask is applied before the comparison.
     */
    fun deviceType(ctx: Context): Boolean {
        return ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Logs ARTICLE_DETAIL with platform, device type and user type, then a screenview event, each
     * to both MoEngage and Firebase Analytics. Any failure prints a trace and skips the events
     * that follow it.
     */
    private fun detailEvent() {
        try {
            var moeEngageProperties: Properties = Properties()
            moeEngageProperties.addAttribute("Platform", "Android")
                .addAttribute("Device_type", deviceType)
                .addAttribute("User_type", userType)
            MoEAnalyticsHelper.trackEvent(this, "ARTICLE_DETAIL", moeEngageProperties)

            var fireBaseAnalyticsBundle = Bundle()
            fireBaseAnalyticsBundle.putString("Platform", "Android")
            fireBaseAnalyticsBundle.putString("Device_type", deviceType)
            fireBaseAnalyticsBundle.putString("User_type", userType)

            IEApplication.mFirebaseAnalytics.logEvent("ARTICLE_DETAIL", fireBaseAnalyticsBundle)

            var screenViewProperties: Properties = Properties()
            screenViewProperties.addAttribute("screen_name", "ARTICLE_DETAIL")

            MoEAnalyticsHelper.trackEvent(this, "screenview", screenViewProperties)

            var fireBaseScreenView = Bundle()
            fireBaseScreenView.putString("screen_name", "ARTICLE_DETAIL")
            IEApplication.mFirebaseAnalytics.logEvent("screenview", fireBaseScreenView)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Each touch or key event is reported to Tracker as engagement.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        Tracker.userInteracted()
    }

    /**
     * Same join as getTagName but with a spaced comma as separator: tags a and b give a , b.
     */
    fun getTagNameTrack(tags: List<Tag>): String {
        var all_name_tags = ""
        for (i in tags.indices) {
            all_name_tags = if (i == 0) {
                tags[i].name
            } else {
                "$all_name_tags , " + tags[i].name
            }
        }
        return all_name_tags
    }

    /**
     * Fills the score card widget from the first match and its first two participants; getOrNull
     * keeps a short list from throwing and leaves that text empty. A failure or an unsuccessful
     * response leaves the widget as it was.
     */
    @SuppressLint("SetTextI18n")
     fun getScoreCard(url: String) {
        val call: Call<ScoreCardModel>? = apiInterface?.getScoreCardDetail(url)
        call?.enqueue(object : Callback<ScoreCardModel?> {
            override fun onResponse(call: Call<ScoreCardModel?>, response: Response<ScoreCardModel?>) {
                if (response.isSuccessful && response.body() != null) {
                    val body: ScoreCardModel? = response.body()
                    binding.scoreCardName.setVisibility(View.VISIBLE)
                    binding.scoreCardName.text = body?.matches?.getOrNull(0)?.seriesName
                    binding.scoreCardAddress.setVisibility(View.VISIBLE)
                    binding.scoreCardAddress.text = body?.matches?.getOrNull(0)?.venueName
                    binding.scoreCardWidget.visibility = View.VISIBLE
                    binding.team1Name.text = body?.matches?.getOrNull(0)?.participants?.getOrNull(0)?.nameEng
                    binding.team1Score.text = body?.matches?.getOrNull(0)?.participants?.getOrNull(0)?.value
                    binding.team2Name.text = body?.matches?.getOrNull(0)?.participants?.getOrNull(1)?.nameEng
                    binding.team2Score.text = body?.matches?.getOrNull(0)?.participants?.getOrNull(1)?.value


                    // With eventStatus Live, eventDay 2, eventName 1st Test and eventSubStatus
                    // Stumps this gives Live ( Day 2 - 1st Test ) Stumps; when
                    // SingleArticlePage.isNumeric rejects eventDay the result is Live (1st Test)
                    // Stumps.
                    if (SingleArticlePage.isNumeric(body?.matches?.getOrNull(0)?.eventDay)) {
                        binding.matchResult.text = body?.matches?.getOrNull(0)?.eventStatus + " ( Day " + body?.matches?.getOrNull(0)?.eventDay + " - " + body?.matches?.getOrNull(0)?.eventName + " ) " + body?.matches?.getOrNull(0)?.eventSubStatus
                    } else {
                        binding.matchResult.text = body?.matches?.getOrNull(0)?.eventStatus + " (" + body?.matches?.getOrNull(0)?.eventName + ") " + body?.matches?.getOrNull(0)?.eventSubStatus
                    }


                }
            }

            override fun onFailure(call: Call<ScoreCardModel?>, t: Throwable) {}
        })
    }

     /**
      * Unlike getLiveBlogData, this builds a Retrofit instance on each call. Its base URL is the
      * scheme and host of liveBlogUrl with path /, because Retrofit requires a base ending in a
      * slash, and the full URL is then passed to getNewLiveBlogData. A malformed URL makes
      * toHttpUrl throw before any request. Rendering is left to NewLiveBlogCallback with the given
      * WebView, which may be null.
      */
     fun getNewLiveBlogData(liveBlogUrl: String, singlePostArticleList: SinglePostArticleList?, isNightMode: Boolean, fontSize: Int, webviewLiveBlog: WebView?) {

        // Only the connect timeout is set, to 30 seconds, so the other timeouts keep OkHttp's
        // defaults; every request passes through UserAgentInterceptor.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(UserAgentInterceptor())



        val liveBlogApi = Retrofit.Builder()
            .baseUrl(liveBlogUrl.toHttpUrl().resolve("/")!!)
            .client(okHttpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)


        val call = liveBlogApi.getNewLiveBlogData(liveBlogUrl)
        call.enqueue(
            NewLiveBlogCallback(
                webviewLiveBlog,
                liveBlogUrl,
                this,
                isNightMode,
                fontSize,
                singlePostArticleList
            )
        )

    }

     /**
      * Saves the bookmark when bookmarkFlag is save and removes it for any other flag, sending
      * centralToken as a bearer token. Both endpoints come from preferences with a fixed fallback.
      * Both result callbacks are empty, so no confirmation reaches the UI from here.
      */
     fun bookmarkApi(
        bookmarkFlag: String,
        sectionCategory: String,
        storyObjId: String,
        story_url: String
    ) {
        val bearer_token_new = "Bearer ${SharedPrefManager.read("centralToken","")}"

        if(bookmarkFlag == "save"){

            val userBookmarkSaveApi = SharedPrefManager.read(
                "bookmarkSaveApi",
                "https://user-activity.news.example/user-activity/v1/bookmark/"
            )

            // storyObjId must parse as an Int, or parseInt throws NumberFormatException out of
            // this method; the remove path sends it as a string instead.
            val bookmarkSaveData = BookmarkSaveModel(
                2,
                Integer.parseInt(storyObjId),
                "ANDROID",
                "test_page_TEST",
                sectionCategory
            )

            JsonParser.saveBookmarkApi({ _ ->

            }, bearer_token_new, userBookmarkSaveApi, bookmarkSaveData)
        }else{

            val userBookmarkRemoveApi =
                SharedPrefManager.read(
                    "bookmarkRemoveApi",
                    "https://user-activity.news.example/user-activity/v1/bookmark/"
                )

            val bookmarkRemoveData =
                BookmarkRemoveModel(2, storyObjId, "news", "TEXT", story_url)

            JsonParser.removeBookmarkApi({ _ ->

            }, bearer_token_new, userBookmarkRemoveApi, bookmarkRemoveData)
        }
    }

    /**
     * Adjusts the locally stored bookmark count only when stopLoadNextApi is not YES, and an unset
     * flag counts as YES. With a stored 4, inserted writes 5 and removed writes 3; any other type
     * writes nothing. A non-numeric stored count makes toInt throw.
     */
    fun setSavedCount(insertionType: String) {
        if (SharedPrefManager.read("stopLoadNextApi", "YES") != "YES") {
            var savedBookmarksCount = SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0").toInt()
            if (insertionType == "inserted") {
                savedBookmarksCount++
                SharedPrefManager.write(
                    Constants.BOOKMARKS_COUNT_API,
                    savedBookmarksCount.toString()
                )
            } else if (insertionType == "removed") {
                savedBookmarksCount--
                SharedPrefManager.write(
                    Constants.BOOKMARKS_COUNT_API,
                    savedBookmarksCount.toString()
                )
            }
        }
    }

     /**
      * Null share markup becomes an empty string, so the entry HTML gains no text for it.
      */
     fun getSocialShare(socialshare: String?): String {
        return socialshare ?: ""
    }



}

/**
 * An article's HTML as it is read aloud: scripts, images, quotes and "Also read" labels dropped,
 * each link's text a paragraph of its own.
 */
internal fun speechText(text: String): String {
    var string = text
    // A failure in any step returns the text as cleaned up to that step.
    try {
        // Only divs with no tag inside them are removed, since [^<]* stops at the next tag.
        string = string.replace("<div([^<]*)</div>".toRegex(), "")
        string = string.replace("<script([^<]*)</script>".toRegex(), "")
        // Whitespace between adjacent tags is collapsed.
        string = string.replace(">\\s*<".toRegex(), "><")
        string = string.replace("<br \\/>".toRegex(), "")
        // Blockquotes that fit this pattern are dropped whole; . does not match line breaks, so
        // one that spans lines stays.
        string = string.replace("<blockquote([^\\\\s>/]+).*?>([^>]+)(.*?)</blockquote>".toRegex(), "")
        string = string.replace("<img([^<]*)/>".toRegex(), "")
        string = string.replace("ALSO READ:".toRegex(), "")
        string = string.replace("Also read".toRegex(), "")
        string = string.replace("Also read:".toRegex(), "")
        string = string.replace("Also read |".toRegex(), "")
        string = string.replace("Also read|".toRegex(), "")
        // Drops READ: and READ followed by a space; the ? makes the space before the colon
        // optional, so READ : goes too.
        string = string.replace("READ ?:|READ ".toRegex(), "")

        val urlPattern = "<a[^>]*>(.*?)</a>"
        val p = Pattern.compile(urlPattern)
        // The matcher keeps scanning the string it was created on, so the reassignments below do
        // not disturb it.
        val m: Matcher = p.matcher(string)

        // Replace each link with its text as a separate paragraph
        while (m.find()) {
            val link = m.group(1)
            val replacement = "<p>$link</p>"
            val originalString = m.group()
            // String.replace swaps every copy of that exact link, so a repeated link is fully
            // handled on its first match. For see <a href=x>this</a> now the result is see
            // <p>this</p> now, which speech later splits into its own utterance.
            string = string.replace(originalString, replacement)
        }
    } catch (e: Exception) {
    }
    return string
}
