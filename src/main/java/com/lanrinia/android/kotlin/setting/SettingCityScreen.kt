/*
 * Lets the user pick the cities they follow from a two-column grid and saves that choice. onCreate
 * loads user-flow data through UserFlowViewModel, using an address read from SharedPrefManager.
 * Each time the observer fires, it stores the model and calls doWork. doWork fills the adapter,
 * restores earlier picks and shows the save button. The adapter's click callback replaces
 * citySelectedList, which the save handler then checks for selected flags. Saving accepts one to
 * four cities, sends analytics events, writes the city name and feed address, calls
 * Util.sendInterests, closes the screen and stores the selected keys for next time.
 */
package com.lanrinia.android.kotlin.setting

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityCityScreenBinding
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastL
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.utility.MoEngageTab
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.userflow.model.Item
import com.lanrinia.android.userflow.model.UserFlowModel
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel
import com.lanrinia.android.userjourneycity.adapter.CitySelectionAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingCityScreen () : Hilt_SettingCityScreen() {

    /**
     * Stays null until onCreate inflates the layout, so every view access goes through safe calls.
     */
    private var binding: ActivityCityScreenBinding? = null
    @Inject
    lateinit var iePreference : IESharedPreference
    var cityList: List<Item>? = null
    /**
     * Set to cityList in doWork, then replaced by each adapter callback; the save handler counts
     * only the items whose selected flag is true.
     */
    var citySelectedList: List<Item>? = null
    var userJsonData: UserFlowModel? = null
    var cityTitle: String? = null
    var description: String? = null
    var btnText: String? = null
    /**
     * Changed to "Tablet" on a save when Util.DeviceType returns true, and never set back to
     * "Phone" while the activity lives.
     */
    var deviceType: String = "Phone"
    val adapter: CitySelectionAdapter by lazy {
        CitySelectionAdapter(object : CitySelectionAdapter.CityItemClickListener {
            override fun onItemClick(itemList: List<Item>?) {
                // When offline, the click still reaches this callback, but citySelectedList keeps
                // the list it held before.
                if (!this@SettingCityScreen.isInternetOn()){
                    this@SettingCityScreen.showToastS("Please check your internet connection and try again")
                    return
                }

                citySelectedList = itemList
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_screen)
        val model = ViewModelProvider(this)[UserFlowViewModel::class.java]
        // Save stays hidden until doWork has run, so it can't be pressed before the city list is
        // loaded.
        binding?.btnSkip?.visibility = View.GONE
        binding?.save?.visibility = View.GONE

        // Registered before the connection check, so the back button still works when the screen
        // returns early while offline.
        binding?.backLayout?.clickWithDebounce {
            finish()
            overridePendingTransition(0, 0)
        }
        if (!this.isInternetOn()){
            this.showToastS("Please check your internet connection and try again")
            // Returning here skips both the data load and the screen analytics event, so the grid
            // stays empty.
            return
        }

        getUserFlowResponse(SharedPrefManager.read("userJourneyApi", ""),model)

        Util.getInstance().sendScreensGAFirebase(this, "Customize City",null,null,null)

    }

    private fun getUserFlowResponse(
        userJourneyApi: String?,
        mainViewModel: UserFlowViewModel
    ) {
        binding?.progressBar?.visibility = View.VISIBLE
        // A missing stored address is passed on as an empty string, and each emission from the
        // observer runs doWork again.
        mainViewModel.userFlowData(userJourneyApi ?: "").observe(
            this
        ) { userJourneyModel ->
            userJsonData = userJourneyModel
            binding?.progressBar?.visibility = View.GONE
            doWork()
        }
    }
    private fun doWork(){
        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 2)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
        // Cities come from the first body entry of the first screen; if any level is missing this
        // is null and the loops below do nothing.
        cityList = userJsonData?.screens?.getOrNull(0)?.body?.getOrNull(0)?.items
        // Mark previously saved cities as selected, or the first city when nothing was saved
        if (iePreference.getPreferenceString("city_selected_key", "") != "") {
            // The stored value is a comma-joined list of keys, so "5,9" becomes ["5","9"]; each
            // key marks only the first city whose key matches, because of the break.
            val selectedItem: Array<String> =
                iePreference.getPreferenceString("city_selected_key", "").split(",")
                    .toTypedArray()
            for (i in selectedItem.indices) {
                for (j in cityList.orEmpty().indices) {
                    if (cityList?.get(j)?.key == selectedItem.getOrNull(i)) {
                        cityList?.getOrNull(j)?.selected = true
                        break
                    }
                }
            }
        } else cityList?.getOrNull(0)?.selected = true
        adapter.updateList(cityList, applicationContext)
        // Until the user taps a city, save works on this list with the selected flags set just
        // above.
        citySelectedList = cityList
        cityTitle = userJsonData?.screens?.getOrNull(0)?.body?.getOrNull(0)?.title
        description = userJsonData?.screens?.getOrNull(0)?.body?.getOrNull(0)?.desc
        // The button text comes from the second cta entry, at index 1.
        btnText = userJsonData?.screens?.getOrNull(0)?.cta?.getOrNull(1)?.name
        binding?.titleCity?.text = cityTitle
        binding?.subHeading?.text = description
        binding?.btnContinue?.text = btnText
        binding?.save?.visibility = View.VISIBLE
        binding?.save?.clickWithDebounce {

            val sb = StringBuffer()
            val categoryIds =
                StringBuffer()
            var selectListSize = 0
            // Each selected city adds a name plus "_" and a key plus ",", so picking Pune (5) and
            // Goa (9) gives "Pune_Goa_" and "5,9,".
            for (i in citySelectedList.orEmpty().indices) {
                if (citySelectedList?.get(i)?.selected == true) {
                    sb.append(citySelectedList?.get(i)?.name)
                    sb.append("_")
                    categoryIds.append(citySelectedList?.get(i)?.key)
                    categoryIds.append(",")
                    selectListSize++
                }
            }
            // The count is checked before trimming, so the zero case returns before deleteCharAt
            // could run on an empty buffer.
            if (selectListSize > 4) {
                this@SettingCityScreen.showToastL("You can select maximum of 4 cities"
                )
                return@clickWithDebounce
            } else if (selectListSize == 0) {
                this@SettingCityScreen.showToastS("Please select minimum one city"
                )
                return@clickWithDebounce
            }
            // Drops the trailing separator from each buffer, giving "Pune_Goa" and "5,9".
            sb.deleteCharAt(sb.length - 1)
            categoryIds.deleteCharAt(categoryIds.length - 1)
            if (Util.DeviceType(applicationContext)) deviceType = "Tablet"

            // The City attribute swaps "_" for ",", sending "Pune,Goa"; any underscore inside a
            // city name is swapped too.
            MoEngageTab.sendMoEngageEventWithTwoAttribute(
                this@SettingCityScreen,
                "User_Journey_City",
                "City_Count",
                selectListSize.toString(),
                "City",
                sb.toString().replace("_", ",")
            )

            Util.sendEventGAFirebaseThreeAttribute(
                "User_Journey_City",
                "Platform",
                "Android",
                "Device_type",
                deviceType,
                "City_Count",
                selectListSize.toString()
            )

            SharedPrefManager.write("city_name", sb.toString())
            // The comma-joined keys become the city filter of the stored feed address, for example
            // filter[city]=5,9.
            SharedPrefManager.write("city_url","https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=$categoryIds")

            val selectedCategories =
                SharedPrefManager.read(
                    "user_categories_follow",
                    ""
                )
            val categoryListTemp = ArrayList<String>()
            // dropLastWhile removes trailing empty pieces, so an empty stored value gives an empty
            // list rather than [""].
            val listTempCategory =
                selectedCategories.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            categoryListTemp.addAll(
                listTempCategory
            )
            val preferenceSave =
                IESharedPreference(this@SettingCityScreen)
            val citiesIds = ArrayList<String>()
            // categoryIds is already trimmed, so this yields only the keys, such as ["5","9"].
            val listCategories =
                categoryIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            citiesIds.addAll(listCategories)

           // The pluuid is sent when a bearer token is stored, otherwise the guest's uuid; either
           // falls back to "0".
           Util.sendInterests(
                if (!getSharedPreferences(
                        "login_credential",
                        Context.MODE_PRIVATE
                    ).getString(
                        "bearer_token",
                        ""
                    ).equals("", ignoreCase = true)
                ) SharedPrefManager.read(
                    "pluuid",
                    "0"
                ) else SharedPrefManager.read("uuid", "0"),
                categoryListTemp,
                citiesIds
            )
            // finish() does not stop this block, so the toast and the preference write below still
            // run.
            finish()
            this@SettingCityScreen.showToastS("Your city has been updated. You can change it from the settings tab."
            )
            // doWork reads these keys back to preselect the same cities the next time the screen
            // opens.
            preferenceSave.setPreferenceString(
                "city_selected_key",
                categoryIds.toString()
            )
        }
    }
}
