/*
 * Runs the city-choice step of an onboarding flow. It reads a JSON screen configuration from the
 * launching intent, shows its cities in a two-column grid and pre-selects cities whose keys were
 * saved earlier. The save and skip buttons run the same handler: it checks that one to four cities
 * are selected, sends analytics events, saves names, keys and a filtered feed URL, and then opens
 * the interest screen, sign-in or the home page. citySelectedList starts as the whole city list
 * and is replaced by the list the adapter reports on each item click.
 */
package com.lanrinia.android.userjourneycity.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityCityScreenBinding
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.interest.view.KInterestSelectionActivity
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastL
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.utility.MoEngageTab
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.userflow.model.Item
import com.lanrinia.android.userflow.model.UserFlowModel
import com.lanrinia.android.userjourneycity.adapter.CitySelectionAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class KCitySelectionActivity : Hilt_KCitySelectionActivity() {

    /**
     * Nullable and set in onCreate, so every view access below goes through safe calls.
     */
    private var binding: ActivityCityScreenBinding? = null
    var cityList: List<Item>? = null
    /**
     * Holds the list whose selected flags the button handlers count. It is the same list as
     * cityList after onCreate, and later it is whatever the adapter passes to onItemClick.
     */
    var citySelectedList: List<Item>? = null
    var title: String? = null
    var description: String? = null
    var btnText: String? = null
    var btnSkipText: String? = null
    /**
     * Compared case-insensitively with "NO"; any other value, including null, leaves the skip
     * button visible.
     */
    var isSkipEnable: String? = null
    var userJsonModel: String? = null
    var userJsonData: UserFlowModel? = null
    /**
     * Only ever changed to "Tablet" inside the button handlers, never back, and is sent as the
     * Device_type analytics attribute.
     */
    var deviceType = "Phone"

    /**
     * Lazy, so the adapter and its click listener are built when onCreate first attaches the
     * adapter to the RecyclerView.
     */
    val adapter by lazy {
        CitySelectionAdapter(
            object : CitySelectionAdapter.CityItemClickListener {
                override fun onItemClick(itemList: List<Item>?) {
                    // When offline, the click is ignored here and citySelectedList keeps its
                    // previous value.
                    if (!isInternetOn()) {
                        showToastS("Oops! Please check your internet connection and try again")
                        return
                    }
                    citySelectedList = itemList
                }
            }
        )
    }

    @Inject
    lateinit var iePreference: IESharedPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_screen)
        binding?.backLayout?.visibility = View.GONE

        // Without extras, userJsonData stays null and every value read from it below becomes null:
        // no cities, no labels and no onward screen.
        if (intent.extras != null) {
            userJsonModel = intent.getStringExtra("userJsonModel")
            userJsonData = Gson().fromJson(userJsonModel, UserFlowModel::class.java)
        }

        // The notification permission is requested at runtime only on API 33 (TIRAMISU) and above,
        // and only when it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }

        //Cities selection

        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 2)
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.setHasFixedSize(true)
        // Turns off nested scrolling on the grid so an enclosing scroll container can handle the
        // scrolling.
        binding?.recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }

        // Cities come from the first body entry of the first screen; a missing level gives null,
        // not an exception.
        cityList = userJsonData?.screens?.getOrNull(0)?.body?.getOrNull(0)?.items

        // The saved value is the comma-joined key list written by the button handlers, for example
        // "a,b". Each key marks the first city with an equal key as selected, and then the inner
        // loop stops. Keys with no match are skipped.
        if (iePreference.getPreferenceString("city_selected_key", "") != "") {
            val itemValue = iePreference.getPreferenceString("city_selected_key", "").split(",").toTypedArray()
            for (i in itemValue.indices) {
                for (j in cityList?.indices ?: emptyList()) {
                    if (cityList?.get(j)?.key == itemValue.getOrNull(i)) {
                        cityList?.getOrNull(j)?.selected = true
                        break
                    }
                }
            }
        } else {
            // With nothing saved, the first city is selected by default, so a first-time user
            // already has one valid choice.
            cityList?.getOrNull(0)?.selected = true
        }

        adapter.updateList(cityList, applicationContext)
        // Makes the handlers count the initial selection even if the user never taps a city.
        citySelectedList = cityList

        title = userJsonData?.screens?.getOrNull(0)?.body?.getOrNull(0)?.title
        description = userJsonData?.screens?.getOrNull(0)?.body?.getOrNull(0)?.desc
        // cta[1] supplies the continue label, while cta[0] supplies the skip label and its show
        // flag.
        btnText = userJsonData?.screens?.getOrNull(0)?.cta?.getOrNull(1)?.name
        btnSkipText = userJsonData?.screens?.getOrNull(0)?.cta?.getOrNull(0)?.name
        isSkipEnable = userJsonData?.screens?.getOrNull(0)?.cta?.getOrNull(0)?.show

        binding?.titleCity?.text = title
        binding?.subHeading?.text = description
        binding?.btnContinue?.text = btnText
        binding?.btnSkip?.text = btnSkipText

        if (isSkipEnable.equals("NO", ignoreCase = true)) {
            binding?.btnSkip?.visibility = View.GONE
        } else {
            binding?.btnSkip?.visibility = View.VISIBLE
        }

        // Counts selected cities and builds two strings: names each followed by "_", and keys each
        // followed by ",".
        binding?.save?.clickWithDebounce {
            var selectedCount = 0
            val buffer = StringBuffer()
            val bufferTopic = StringBuffer()
            for (i in citySelectedList?.indices ?: emptyList()) {
                if (citySelectedList?.get(i)?.selected == true) {
                    buffer.append(citySelectedList?.get(i)?.name).append("_")
                    bufferTopic.append(citySelectedList?.get(i)?.key).append(",")
                    selectedCount++
                }
            }
            when {
                // More than four or zero selected shows a toast and saves nothing and navigates
                // nowhere.
                selectedCount > 4 -> {
                    showToastL("You can select maximum of 4 cities")
                }

                selectedCount == 0 -> {
                    showToastS("Please select minimum one city")
                }

                else -> {
                    if (Util.DeviceType(this)) {
                        deviceType = "Tablet"
                    }
                    // selectedCount is at least 1 here, so both buffers are non-empty and removing
                    // the last character is in range. For example, names A and B give "A_B_",
                    // which becomes "A_B". Keys x and y give "x,y,", which becomes "x,y".
                    buffer.deleteCharAt(buffer.length - 1)
                    bufferTopic.deleteCharAt(bufferTopic.length - 1)
                    // The MoEngage event receives the names comma-separated, for example "A,B",
                    // while "city_name" below stores them underscore-separated, for example "A_B".
                    MoEngageTab.sendMoEngageEventWithTwoAttribute(this,
                        "User_Journey_City",
                        "City_Count",
                        selectedCount.toString(),
                        "City",
                        buffer.toString().replace("_", ","))
                    Util.sendEventGAFirebaseThreeAttribute("User_Journey_City", "Platform", "Android", "Device_type", deviceType, "City_Count", "" + selectedCount)
                    SharedPrefManager.write("city_name", buffer.toString())
                    // This comma-joined key list is the value that onCreate splits to restore the
                    // selection on the next visit.
                    iePreference.setPreferenceString("city_selected_key", bufferTopic.toString())
                    // The trimmed key list is placed after filter[city]=, for example
                    // ...?filter[city]=x,y.
                    SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=$bufferTopic")
                    // Whether the next configured screen (screens[1]) is active decides if the
                    // interest screen comes next; a null value counts as not active.
                    val isNeedToOpen = userJsonData?.screens?.getOrNull(1)?.active
                    if(isNeedToOpen.equals("YES",ignoreCase = true)) {
                        val intent = Intent(this, KInterestSelectionActivity::class.java)
                        intent.putExtra("userJsonModel", userJsonModel)
                        intent.putExtra("isBackButtonVisible", "YES")
                        // Unlike the home-page paths, this path does not call finish(), so this
                        // activity stays on the back stack.
                        startActivity(intent)
                        SharedPrefManager.write("is_city_selected", "yes")
                    } else {
                        // When the configuration asks for login, the "isConnected" flag in the
                        // "login_credential" preferences decides between the home page and
                        // sign-in. A missing flag counts as not connected.
                        if (userJsonData?.login_screen.equals("YES", ignoreCase = true)) {
                            val isLoggedIn = getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                            val isConnected = isLoggedIn.getBoolean("isConnected", false)
                            if (isConnected) {
                                val intent = Intent(applicationContext, HomePageActivity::class.java)
                                intent.putExtra("itemPosition", 0)
                                intent.putExtra("from", "city")
                                startActivity(intent)
                                finish()
                            } else {
                                // Sign-in is started without finish(), so this screen stays on the
                                // back stack.
                                val intent = Intent(applicationContext, EvolokSignIn::class.java)
                                intent.putExtra("from", "initial")
                                intent.putExtra("isBackButtonVisible", "yes")
                                startActivity(intent)
                            }
                        } else {
                            val intent = Intent(applicationContext, HomePageActivity::class.java)
                            intent.putExtra("itemPosition", 0)
                            intent.putExtra("from", "city")
                            startActivity(intent)
                            finish()
                        }
                    }
                    // Applies the slide animation to whichever activity was just started, and the
                    // flag below is written on every successful path.
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                    SharedPrefManager.write("is_front_topics_selected", "yes")
                }
            }
        }

        // The skip button repeats the save handler exactly: same 1–4 check, events, saved values
        // and navigation. The skip button is only visible when cta[0].show is not "NO", and any
        // change to one handler has to be made in the other too.
        binding?.btnSkip?.clickWithDebounce {
            var selectedCount = 0
            val buffer = StringBuffer()
            val bufferTopic = StringBuffer()
            for (i in citySelectedList?.indices ?: emptyList()) {
                if (citySelectedList?.get(i)?.selected == true) {
                    buffer.append(citySelectedList?.get(i)?.name).append("_")
                    bufferTopic.append(citySelectedList?.get(i)?.key).append(",")
                    selectedCount++
                }
            }
            when {
                selectedCount > 4 -> {
                    showToastL("You can select maximum of 4 cities")
                }

                selectedCount == 0 -> {
                    showToastS("Please select minimum one city")
                }

                else -> {
                    if (Util.DeviceType(this)) {
                        deviceType = "Tablet"
                    }
                    // selectedCount ≥ 1 guarantees both buffers end with a separator that can be
                    // removed here.
                    buffer.deleteCharAt(buffer.length - 1)
                    bufferTopic.deleteCharAt(bufferTopic.length - 1)
                    MoEngageTab.sendMoEngageEventWithTwoAttribute(this,
                        "User_Journey_City",
                        "City_Count",
                        selectedCount.toString(),
                        "City",
                        buffer.toString().replace("_", ","))
                    Util.sendEventGAFirebaseThreeAttribute("User_Journey_City", "Platform", "Android", "Device_type", deviceType, "City_Count", "" + selectedCount)
                    SharedPrefManager.write("city_name", buffer.toString())
                    // This writes the same key that onCreate reads back to restore the selection,
                    // just as the save handler does.
                    iePreference.setPreferenceString("city_selected_key", bufferTopic.toString())
                    SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=$bufferTopic")
                    // Whether screens[1] is active decides between the interest screen and the
                    // login/home routing, as in the save handler.
                    val isNeedToOpen=userJsonData?.screens?.getOrNull(1)?.active
                    if(isNeedToOpen.equals("YES",ignoreCase = true)) {
                        val intent = Intent(this, KInterestSelectionActivity::class.java)
                        intent.putExtra("userJsonModel", userJsonModel)
                        intent.putExtra("isBackButtonVisible", "YES")
                        startActivity(intent)
                        SharedPrefManager.write("is_city_selected", "yes")
                    } else {
                        if (userJsonData?.login_screen.equals("YES", ignoreCase = true)) {
                            val isLoggedIn = getSharedPreferences("login_credential", Context.MODE_PRIVATE)
                            val isConnected = isLoggedIn.getBoolean("isConnected", false)
                            // A connected user goes to the home page and this activity finishes;
                            // otherwise sign-in opens on top of it.
                            if (isConnected) {
                                val intent = Intent(applicationContext, HomePageActivity::class.java)
                                intent.putExtra("itemPosition", 0)
                                intent.putExtra("from", "city")
                                startActivity(intent)
                                finish()
                            } else {
                                val intent = Intent(applicationContext, EvolokSignIn::class.java)
                                intent.putExtra("from", "initial")
                                intent.putExtra("isBackButtonVisible", "yes")
                                startActivity(intent)
                            }
                        } else {
                            val intent = Intent(applicationContext, HomePageActivity::class.java)
                            intent.putExtra("itemPosition", 0)
                            intent.putExtra("from", "city")
                            startActivity(intent)
                            finish()
                        }
                    }
                    // Runs after every successful path, so the transition and the
                    // "is_front_topics_selected" flag apply wherever the user is sent.
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                    SharedPrefManager.write("is_front_topics_selected", "yes")
                }
            }
        }
    }
}
