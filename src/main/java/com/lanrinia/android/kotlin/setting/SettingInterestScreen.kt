/*
 * Shows the user's followable topics as chips and saves each toggle as the topic list they follow.
 * onCreate checks connectivity and then observes the user-flow data, which rebuilds the chip group
 * from the response items. The response items' keys and their display names sit in two lists, and
 * each chip's tag is its index into those lists. Each chip click goes through saveOrRemoveTopics,
 * which rewrites the "user_categories_follow" preference and then sends the interest and city
 * lists to Util and the analytics events.
 */
package com.lanrinia.android.kotlin.setting

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.lanrinia.android.IEApplication
import com.lanrinia.android.R
import com.lanrinia.android.databinding.CustomCategorySelectionBinding
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.bean.CategoriesBean
import com.lanrinia.android.oldcode.ieapp.BaseActivity
import com.lanrinia.android.oldcode.utility.MoEngageTab
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class SettingInterestScreen : Hilt_SettingInterestScreen() {
    private var binding: CustomCategorySelectionBinding? = null
    /**
     * Keys the user follows, reloaded from "user_categories_follow" on every response emission and
     * written back after every chip toggle.
     */
    private var selectedTopics: MutableList<String>? = null
    /**
     * Item keys in response order; a chip's tag is an index into this list.
     */
    private var customise_home_feedTopics: MutableList<String>? = null
    /**
     * Built with the same key != null filter as the key list, so index i here is the label for key
     * i.
     */
    private var customise_home_feedTopicsName: MutableList<String>? = null
    /**
     * Category rows from the local database, read only by findSection.
     */
    var customHomeList:ArrayList<CategoriesBean>? = null
    /**
     * Set to "Tablet" on the first save that detects a tablet and never set back to "Phone".
     */
    var deviceType: String = "Phone"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = DataBindingUtil.setContentView(this, R.layout.custom_category_selection)
        val mainViewModel = ViewModelProvider(this)[UserFlowViewModel::class.java]
        binding?.backLayout?.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
            // Same exit steps as the hardware back key in onKeyUp.
            RESUME_FROM_ACTIVITY_AND_BACK = true
        }
        // When offline only a toast is shown: nothing is observed, no chips are built and no
        // screen event is sent.
        if (!this@SettingInterestScreen.isInternetOn()) {
            this@SettingInterestScreen.showToastS("Please check your internet connection and try again"
            )
        } else {
            // An empty string is passed on when no endpoint is stored.
            val userFlowApi = SharedPrefManager.read("userJourneyApi", "")
            getUserFlowResponse(userFlowApi, mainViewModel)

            Util.getInstance().sendScreensGAFirebase(this, "Customize Topics", null, null, null)
        }

    }

    private fun getUserFlowResponse(
        userJourneyApi: String?,
        mainViewModel: UserFlowViewModel
    ) {
        binding?.progressBar?.visibility = View.VISIBLE
        // The observer follows the activity lifecycle; each emission hides the spinner and
        // rebuilds every chip.
        mainViewModel.userFlowData(userJourneyApi ?: "").observe(this) { response ->
            binding?.progressBar?.visibility = View.GONE
            // Topics come from the first body block of the second screen; if either is missing,
            // both lists end up empty and no chips appear.
            val userFollow = response.screens.getOrNull(1)
            val bodyData = userFollow?.body?.getOrNull(0)

           var topics =  bodyData?.items

            val topicsName =  bodyData?.items

            selectedTopics = ArrayList()
            //selected topic
             val userSelectedTopics = SharedPrefManager.read("user_categories_follow", "")?.split(",")?.filter { it.isNotEmpty() }
            selectedTopics?.addAll(userSelectedTopics!!)

            //Keys
            customise_home_feedTopics = ArrayList()
            customise_home_feedTopics = topics?.mapNotNull { it.key }?.toMutableList() ?: ArrayList()

            //Name
            customise_home_feedTopicsName = ArrayList()
            // The name falls back to the key: items (city, no name), (no key), (tech, "Tech") give
            // keys [city, tech] and names [city, Tech].
            customise_home_feedTopicsName = topicsName?.filter { it.key != null }?.map { it.name ?: it.key ?: "" }?.toMutableList() ?: ArrayList()

            customHomeList = ArrayList()
            customHomeList =
                IEApplication.db.retriveCategoryToplinks("custom_home")
            // Clears chips from an earlier emission so they are not added twice.
            binding?.topicGroup?.removeAllViews()

            customise_home_feedTopics?.indices?.forEach { index ->
                val inflater =
                    this@SettingInterestScreen.let {
                        LayoutInflater.from(
                            it
                        )
                    }
                val view =
                    inflater.inflate(R.layout.item_chips, null, false)
                val chip = view.findViewById<Chip>(R.id.chip)
                chip.tag = index
                // A "city" key, in any case, is always labelled "City" whatever its name is.
                if (customise_home_feedTopics?.get(index)
                        ?.equals("city", ignoreCase = true) == true
                ) {
                    chip.text = "City"
                } else {
                    chip.text =
                        customise_home_feedTopicsName?.get(index)
                }
                // Case-insensitive, so a stored "Tech" checks the chip for key "tech".
                for (topic in selectedTopics!!) {
                    if (customise_home_feedTopics?.get(index)
                            ?.equals(topic, ignoreCase = true) == true
                    ) {
                        chip.isChecked = true
                        break
                    }
                }
                chip.setOnClickListener(chipClickListener)
                binding?.topicGroup?.addView(view)
            }
        }
    }
    /**
     * Looks up the key by the chip's index tag and passes on the chip's checked state as it is
     * when the listener runs.
     */
    private val chipClickListener = View.OnClickListener { v ->
        val chip = v as Chip
        val topic = customise_home_feedTopics?.get(chip.tag as Int)
        if (topic != null) {
            saveOrRemoveTopics(topic, chip.isChecked)
        }
    }

    /**
     * Updates selectedTopics, persists the whole list and reports it; called for every chip click,
     * even one that changes nothing.
     */
    private fun saveOrRemoveTopics(pTopic: String, pIsChipClicked: Boolean) {
        val topic = findSection(pTopic)

        // Capitalises the first character for the toast, so "tech" becomes "Tech".
        val Cap = topic.substring(0, 1).uppercase(Locale.getDefault())
        val topic_name =
            Cap + topic.substring(1)

        if (pIsChipClicked) { //want to save
            //if topic not selected
            if (selectedTopics?.contains(pTopic) == false) {
                selectedTopics?.add(pTopic)
                this@SettingInterestScreen.showToastS("$topic_name has been added to your front page"
                )
            }
        } else { //want to remove
            val storedTopic = selectedTopics?.firstOrNull { it.equals(pTopic, ignoreCase = true) }
            if (storedTopic != null) {
                selectedTopics?.remove(storedTopic)
                this@SettingInterestScreen.showToastS("$topic_name has been removed from your front page"
                )
            }
        }
        // Joins with commas and trims the last one: [a, b] gives "a,b", and an empty list gives
        // "".
        val saveThis = StringBuilder()
        if (selectedTopics != null && !selectedTopics!!.isEmpty()) {
            for (i in selectedTopics!!.indices) {
                saveThis.append(selectedTopics!![i]).append(",")
            }
            //remove extra comma at last
            saveThis.deleteCharAt(saveThis.length - 1)
        }
        //Clear old data
        SharedPrefManager.write("user_categories_follow", "")

        //Save new data
        val  interest = saveThis.toString()
        SharedPrefManager.write("user_categories_follow", interest)
        // Reads back what was just written and splits it; "".split gives [""], which dropLastWhile
        // reduces to [].
        val  interestName: List<String> =
            ArrayList()
        (interestName as ArrayList<String?>).addAll(listOf(
            *SharedPrefManager.read("user_categories_follow", "")
            .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        )
        )

        //Location
        val iPreference = IESharedPreference(this)
        // City keys kept as a comma-separated string, split the same way below.
        var citySelected = iPreference.getPreferenceString("city_selected_key", "")

        val citySelectedName: List<String> =
            ArrayList()
        (citySelectedName as ArrayList<String?>).addAll(listOf(
            *citySelected.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        )
        )

        // A non-empty bearer token means a logged-in user, so pluuid is sent. Otherwise the guest's
        // uuid is sent. Both fall back to "0".
        val pluuIdOrFpuid =
            if (!getSharedPreferences("login_credential", MODE_PRIVATE).getString(
                    "bearer_token",
                    ""
                ).equals("", ignoreCase = true)
            ) {
                SharedPrefManager.read("pluuid", "0")
            } else {
                SharedPrefManager.read("uuid", "0")
            }


        // Sends the user id, the followed keys and the selected cities.
        Util.sendInterests(pluuIdOrFpuid, interestName, citySelectedName)
        if (Util.DeviceType(applicationContext)) {
            deviceType = "Tablet"
        }
        // The count comes from the re-read list and the names from the joined string.
        MoEngageTab.sendMoEngageEventWithTwoAttribute(applicationContext,"User_Journey_interests","Interest_count"
            ,interestName.size.toString(),"Interest_name",interest)
        Util.sendEventGAFirebaseThreeAttribute("User_Journey_interests", "Platform",
            "Android", "Device_type", deviceType,"Interest_count"
            , interestName.size.toString())

    }
    /**
     * Returns the database's spelling of a case-insensitively matching category, or the input
     * unchanged: "TECH" with a row "tech" gives "tech".
     */
    private fun findSection(menuString: String): String {
        var sectionTitle: String = menuString
        for (bean in customHomeList?: emptyList()) {
            if (bean.getsCategory().equals(menuString, ignoreCase = true)) {
                sectionTitle = bean.getsCategory()
                break
            }
        }
        return sectionTitle
    }

    /**
     * The back key leaves the same way as the back layout and consumes the event, so the default
     * back handling does not run.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, 0)
            RESUME_FROM_ACTIVITY_AND_BACK = true
            return true
        }

        return super.onKeyUp(keyCode, event)
    }
}
