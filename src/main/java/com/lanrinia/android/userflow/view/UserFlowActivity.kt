/*
 * Shows a tinted progress spinner, checks connectivity, then loads a remote menu configuration
 * through UserFlowViewModel and copies its URLs and flags into two preference stores: the
 * "pref_parsing" SharedPreferences file and SharedPrefManager. If the response turns the user
 * journey on, a second request fetches the journey description. That description decides, together
 * with the saved journey-completion flag and login state, which screen comes next: city selection,
 * interest selection, sign-in or the home page. Both requests are LiveData observed with this
 * activity as lifecycle owner. Every branch that navigates away also finishes this activity.
 */
package com.lanrinia.android.userflow.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityUserFlowBinding
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.interest.view.KInterestSelectionActivity
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel
import com.lanrinia.android.userjourneycity.view.KCitySelectionActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so the generated Hilt_UserFlowActivity base can inject dependencies before
 * onCreate runs.
 */
@AndroidEntryPoint
class UserFlowActivity : Hilt_UserFlowActivity() {

    /**
     * Nullable binding; every access goes through ?. so calls before setContentView or after
     * teardown do nothing instead of throwing.
     */
    private var binding: ActivityUserFlowBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as content in one step; the progress bar below is only
        // reachable after this assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_flow)

        // MULTIPLY keeps the drawable's alpha and shading while tinting it with the parsed colour.
        binding?.progressBar?.getIndeterminateDrawable()?.setColorFilter(
            Color.parseColor("#e41d2d"),
            android.graphics.PorterDuff.Mode.MULTIPLY
        )
        binding?.progressBar?.visibility = VISIBLE

        // The ViewModel is scoped to this activity, so it is kept across configuration changes,
        // and the same instance is passed to both request methods.
        val mainViewModel: UserFlowViewModel = ViewModelProvider(this).get(UserFlowViewModel::class.java)

        // Starts the chain: menu request first, then, depending on its content, the user-flow
        // request.
        getMenuApiResponse(mainViewModel)
    }

    private fun getMenuApiResponse(mainViewModel: UserFlowViewModel) {
        // When offline, the spinner is hidden and nothing else happens: no request is made and no
        // navigation occurs, so the activity stays on screen.
        if (!this.isInternetOn()){
            showToastS("Please check your internet connection and try again")
            binding?.progressBar?.visibility = GONE
            return
        }
        // The returned LiveData is observed with this activity as owner, so the callback only runs
        // while the activity is started and stops after it is destroyed.
        val responseLiveData = mainViewModel.menuData("https://feeds.news.example/app-feed/live/menu.json")
        responseLiveData.observe(this) {
            // Each emission rewrites these keys. With SharedPreferences, putString with a null
            // value removes the key, so fields missing from the response clear any earlier values.
            val pref = this.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
            // The core-ktx edit block applies its changes asynchronously by default, which is
            // apply rather than commit.
            pref.edit {
                putString("PREF_HOME_FEED_SEQUENCE", it?.splashscreen?.home_feed_sequence)
                putString(
                    "prefCustomHome",
                    it?.baseAPICalls?.mobileAppsServer
                )
                // A primitive boolean can't be null, so force_app_update is written only when the
                // splashscreen section exists; otherwise the earlier stored value remains.
                it?.splashscreen?.let { splashscreen -> putBoolean("force_app_update", splashscreen.forceupdate) }
                putString(
                    "ads_android_url",
                    it?.splashscreen?.adsAndroid
                )
                putString(
                    "hpap_url",
                    it?.splashscreen?.hpap
                )
                putString(
                    "lpap_url",
                    it?.splashscreen?.lpap
                )
                putString(
                    "ap1_url",
                    it?.splashscreen?.ap1
                )
                putString(
                    "ap2_url",
                    it?.splashscreen?.ap2
                )
                putString("PREF_SSP_BASE_URL", it?.splashscreen?.ssoBaseUrl)
                putString("PREF_SSO_REDIRECT_URL", it?.splashscreen?.ssoRedirectUrl)
                putString("PREF_EPAPER_SDK_BASE_URL", it?.splashscreen?.epaperSDKBaseUrl)
                putString("PREF_DEFAULT_PREVIOUS_DAY_ISSUES", it?.splashscreen?.defaultPreviousIssueDays)
                putString("PREF_EPAPER_API_KEY", it?.splashscreen?.epaperAPIKey)
                putString("ads_lite_android_url", it?.splashscreen?.adsLiteAndroid)
                putString("PREF_EPAPER_HIGHLIGHT", it?.splashscreen?.ePaperHighlight)

                putString("PREF_EPAPER_START_TIME", it?.splashscreen?.ePaperStartTime)
                putString("PREF_EPAPER_END_TIME", it?.splashscreen?.ePaperEndTime)
                putString("PREF_EPAPER_SERVER_TIME", it?.splashscreen?.ePaperServerTime)

                putString("PREF_SSO_ORDER_URL", it?.splashscreen?.ssoMyOrderURL)
                putString("PREF_HOME_BREAKING_URL",it?.splashscreen?.home_breaking)
                putString("PREF_VISUAL_STORY_ENABLE", it?.visualStories?.visual_active)
                putString("PREF_VISUAL_STORY_URL", it?.visualStories?.visual_api)
                putString("PREF_UA_API_URL",it?.splashscreen?.uaAPIUrl)
            }

            // From here on, values go to SharedPrefManager instead of the "pref_parsing" file, so
            // readers must look in the store that matches each key.
            SharedPrefManager.write("bookmarkMigrationApi",it?.splashscreen?.bookmark_migrate)
            SharedPrefManager.write("bookmarkSaveApi",it?.splashscreen?.post_bookmarkUrl)
            SharedPrefManager.write("bookmarkRemoveApi",it?.splashscreen?.post_bookmarkUrl)

            SharedPrefManager.write("bookmarkGetApi",it?.splashscreen?.get_bookmarkUrlWithLimit)

            // When the election section or its URL is absent, a fixed default URL is stored, so
            // this key is never left empty by this code.
            val electionUrl = it?.electionWidget?.electionurl ?: "https://results.news.example/json/assembly-elections-2024-chart.json"
            SharedPrefManager.write("electionUrl",electionUrl)

            // Reads the same electionurl field with the same fallback as electionUrl, so both keys
            // always hold the same value.
            val electionFieldUrl = it?.electionWidget?.electionurl ?: "https://results.news.example/json/assembly-elections-2024-chart.json"
            SharedPrefManager.write("electionFieldUrl",electionFieldUrl)

            val electionDetailScreenUrl = it?.electionWidget?.electionDetailScreenUrl ?: "https://news.example/elections/?webview=true&skip_access_token=true"
            SharedPrefManager.write("electionDetailScreenUrl",electionDetailScreenUrl)

            // Written as "NO" on every response, whatever the response contains.
            SharedPrefManager.write("isElectionWidgetEnable","NO")

            // Only an explicit true gives "YES"; false, a missing field or a missing section all
            // give "NO".
            if (it?.electionWidget?.isElectionFieldEnable == true){
                SharedPrefManager.write("isElectionFieldEnable","YES")
            }else{
                SharedPrefManager.write("isElectionFieldEnable","NO")
            }

            SharedPrefManager.write("liveBlogNewApi",it?.liveblog?.liveblog_api_new)
            SharedPrefManager.write("languageSettingApi",it?.language?.language_api)
            SharedPrefManager.write("EVOLOK_SSO_URL", it?.splashscreen?.evolokSSOUrl)
            SharedPrefManager.write("EVOLOK_GET_TOKEN", it?.splashscreen?.evolokGetToken)
            SharedPrefManager.write("userJourneyApi", it?.userJourney?.userjourney_api)
            SharedPrefManager.write("is_login_skip_enable", it?.splashscreen?.skipLoginEnable)
            SharedPrefManager.write("sso_user_central_token", it?.splashscreen?.ssoUserCentralToken)
            SharedPrefManager.write("ssoUserSubscription", it?.splashscreen?.ssoUserSubscription)
            SharedPrefManager.write("uaUserSubscription", it?.splashscreen?.uaUserSubscription)
            SharedPrefManager.write("isUserJourneyEnable", it?.userJourney?.userjourney_active)
            SharedPrefManager.write("EVOLOK_SSO_MY_ORDER_URL", it?.splashscreen?.evolokSSOMyOrderURL)
            SharedPrefManager.write("EVOLOK_SSO_REDIRECT_URL", it?.splashscreen?.evolokSSORedirectUrl)
            SharedPrefManager.write("EVOLOK_SSO_DIGITAL_REDIRECT_URL", it?.splashscreen?.evolokSSODigitalRedirectUrl)
            SharedPrefManager.write("EVOLOK_SOCIAL_REDIRECT_URL", it?.splashscreen?.evolokSocialRedirectUrl)
            SharedPrefManager.write("EVOLOK_NOTIFIER_URL", it?.splashscreen?.evolokNotifierUrl)
            SharedPrefManager.write("EVOLOK_SSO_USE", it?.splashscreen?.useEvolokSSO)
            SharedPrefManager.write("EVOLOK_METERING_URL",it?.splashscreen?.evolokMeteringUrl)
            SharedPrefManager.write("UA_GEO_IP_URL",it?.splashscreen?.uaGeoIpUrl)
            SharedPrefManager.write("ad_lite_plan_enable",it?.splashscreen?.adLiteEnable)
            SharedPrefManager.write("welcome_popup_json_url",it?.splashscreen?.adLiteWelcomePopup)

            /*iFrameWidget Configuration*/
            val iFrameWidget = it?.iFrameWidget

            // The iFrame keys are written only when the section is present; otherwise the values
            // stored earlier are left unchanged.
            if (iFrameWidget != null){
                // iFrameEnable is written only when it is non-null, so a null value can't
                // overwrite a stored flag.
                iFrameWidget.iFrameEnable?.let { it1 -> SharedPrefManager.write("isIFrameEnable", it1) }
                SharedPrefManager.write("iFrameUrl",iFrameWidget.iFrameUrl)
                SharedPrefManager.write("iFrameRedirectionUrl",iFrameWidget.iFrameRedirectionUrl)
                // Height is stored through a string template because this key holds text.
                SharedPrefManager.write("iFrameHeight","${iFrameWidget.iFrameHeight}")
            }

            // The interest save and fetch endpoints are updated only when user_tracking is
            // present.
            val userTracking = it?.user_tracking
            if (userTracking != null) {
                SharedPrefManager.write("userInterestSave",userTracking.userInterestSave)
                SharedPrefManager.write("userInterestFetch",userTracking.userInterestFetch)
            }

            // Only the exact string "YES" starts the second request; any other value, or null,
            // goes straight to the login-based routing below.
            if (it?.userJourney?.userjourney_active == "YES") {
                // May be null; getUserFlowResponse turns null into an empty string before calling
                // the ViewModel.
                val userJourneyApi = it?.userJourney?.userjourney_api
                getUserFlowResponse(userJourneyApi, mainViewModel)
            } else {
                // The spinner is hidden here because no further request follows on this branch.
                binding?.progressBar?.visibility = GONE
                val loginCredential = this.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                // isConnected defaults to false, so a missing flag or missing file sends the user
                // to sign-in.
                if (loginCredential?.getBoolean("isConnected", false) == true) {
                    // CLEAR_TOP removes activities above an existing home instance, and
                    // NO_ANIMATION suppresses the transition.
                    startActivity(Intent(this, HomePageActivity::class.java).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    ))
                    // Finishing means Back from the next screen does not return to this loading
                    // screen.
                    finish()
                }
                else {
                    // The extras "initial" and "no" are strings the sign-in screen reads to
                    // configure its entry and back button.
                    val signInIntent = Intent(applicationContext, EvolokSignIn::class.java)
                    signInIntent.putExtra("from", "initial")
                    signInIntent.putExtra("isBackButtonVisible", "no")
                    startActivity(signInIntent)
                    finish()
                }

            }

        }
    }

    /**
     * Called only when the user journey is switched on. It picks the next screen from the journey
     * response and the stored completion flag.
     */
    private fun getUserFlowResponse(userJourneyApi: String?, mainViewModel: UserFlowViewModel) {
        // A null API value becomes an empty string rather than stopping the request.
        var api = ""
        userJourneyApi?.let {
            api = it
        }
        val responseLiveData = mainViewModel.userFlowData(api)
        responseLiveData.observe(this@UserFlowActivity) {
            // Hidden on the first emission, because every branch below navigates away.
            binding?.progressBar?.visibility = GONE

            // The whole response is serialized with Gson so city or interest selection can rebuild
            // it from an intent extra.
            val userJson = Gson().toJson(it)
            // getOrNull returns null for a missing screen, which compares unequal to "YES", so
            // short screen lists fall through to later branches.
            val screen1Active = it.screens.getOrNull(0)?.active
            val screen2Active = it.screens.getOrNull(1)?.active
            val login_screen = it.login_screen

            val keyBuilder = StringBuilder()
            val nameBuilder = StringBuilder()
            // Reads only the first body block of the second screen, adding a comma after each
            // item. For example, keys a and b give "a,b,"; no items give an empty string.
            it.screens.getOrNull(1)?.body?.getOrNull(0)?.items?.forEach {
                keyBuilder.append(it.key).append(",")
                nameBuilder.append(it.name).append(",")
            }

            val pref = this.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
            // These topic keys are saved before any navigation, whichever branch is taken.
            pref.edit {
                putString("PREF_CUSTOMIZE_TOPICS", keyBuilder.toString())
                putString("PREF_CUSTOMIZE_TOPICS_NAME", nameBuilder.toString())
            }

            // A missing completion flag reads as "NO", so a new install goes through the selection
            // branches.
            if (SharedPrefManager.read("is_journey_completed", "NO") == "YES") {
                // For a finished journey, the only choice is whether login is required before
                // reaching home.
                if (login_screen == "YES") {
                    val loginCredential =
                        this.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                    if (loginCredential?.getBoolean("isConnected", false) == true) {
                        startActivity(
                            Intent(
                                this,
                                HomePageActivity::class.java
                            ).putExtra(
                                "from", "city"
                            ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                        )
                        finish()
                    } else {
                        val signInIntent = Intent(applicationContext, EvolokSignIn::class.java)
                        signInIntent.putExtra("from", "initial")
                        signInIntent.putExtra("isBackButtonVisible", "no")
                        startActivity(signInIntent)
                        finish()
                    }
                } else {
                    // Login not required: go to home without checking isConnected.
                    startActivity(
                        Intent(
                            this,
                            HomePageActivity::class.java
                        ).putExtra(
                            "from", "city"
                        ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    )
                    finish()
                }

            } else {
                // Branches are tried in a fixed order: city, then interest, then login, then home.
                // For example, screen1 "NO" and screen2 "YES" opens interest selection.
                if (screen1Active == "YES") {
                    val cityIntent = Intent(applicationContext, KCitySelectionActivity::class.java)
                    // The serialized journey is passed so the city screen can build later steps
                    // without fetching it again.
                    cityIntent.putExtra("userJsonModel", userJson)
                    startActivity(cityIntent)
                    finish()
                } else if (screen2Active == "YES") {
                    val interestIntent =
                        Intent(applicationContext, KInterestSelectionActivity::class.java)
                    interestIntent.putExtra("userJsonModel", userJson)
                    // The interest screen is the first step on this path, so its back button is
                    // turned off.
                    interestIntent.putExtra("isBackButtonVisible", "NO")
                    startActivity(interestIntent)
                    finish()
                } else if (login_screen == "YES") {
                    val loginCredential = this.getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                    if (loginCredential?.getBoolean("isConnected", false) == true) {
                        startActivity(Intent(this, HomePageActivity::class.java).putExtra("from", "city").setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ))
                        finish()
                    }
                    else {
                        val signInIntent = Intent(applicationContext, EvolokSignIn::class.java)
                        signInIntent.putExtra("from", "initial")
                        signInIntent.putExtra("isBackButtonVisible", "no")
                        startActivity(signInIntent)
                        finish()
                    }
                } else {
                    // Fallback when nothing is marked active: go straight to home.
                    startActivity(Intent(this, HomePageActivity::class.java).putExtra(
                        "from", "city"
                    ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    ))
                    finish()
                }
            }

        }
    }
}
