/*
 * Shows an interest picker built from a serialized user-flow model passed in the launching intent.
 * Interest items, title and description come from the second screen's first body block, and the
 * button labels come from that screen's cta entries. Interest keys saved earlier in preferences
 * mark matching items as selected before the list goes into a two-column grid adapter. The
 * adapter's click callback replaces the working selection, which the save handler checks for at
 * least four items. The save handler then sends analytics events, stores the keys and routes the
 * user to the home page or to sign-in.
 */
package com.lanrinia.android.interest.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityInterestSelectionBinding
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.interest.adapter.InterestSelectionAdapter
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.utility.MoEngageTab
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.userflow.model.Item
import com.lanrinia.android.userflow.model.UserFlowModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class KInterestSelectionActivity : Hilt_KInterestSelectionActivity() {


    /**
     * Hilt fills this during super.onCreate, so it can only be read after that call, as onCreate
     * does.
     */
    @Inject
    lateinit var iePreference: IESharedPreference
    private var binding: ActivityInterestSelectionBinding? = null
    /**
     * Only the save handler changes this, and only to "Tablet"; it never resets.
     */
    var deviceType = "Phone"
    private var userJsonData: UserFlowModel? = null
    private var userJsonModel: String? = null
    private var isBackButtonVisible: String? = null
    private var btnText: String? = null
    private var btnSkipText: String? = null
    var title: String? = null
    var description: String? = null
    var interestList: List<Item>? = null
    /**
     * Starts as the same list as interestList and is replaced by whatever the adapter reports; the
     * save handler counts items in it whose selected flag is true.
     */
    var selectedInterestList: List<Item>? = null
    val adapter: InterestSelectionAdapter by lazy {
        InterestSelectionAdapter(object : InterestSelectionAdapter.InterestItemClickListener {
            override fun onItemClick(
                itemList: List<Item>?,
            ) {
                // When offline, the click only shows a toast and the previous list stays in
                // selectedInterestList.
                if (!isInternetOn()) {
                    showToastS("Oops! Please check your internet connection and try again")
                } else {
                    selectedInterestList = itemList
                }
            }
        })
    }
    var isSkipEnable: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_interest_selection)
        if (intent.extras != null) {
            userJsonModel = intent.getStringExtra("userJsonModel")
            isBackButtonVisible = intent.getStringExtra("isBackButtonVisible")
            // Without extras userJsonData stays null, so every value read through the safe calls
            // below is null, including the interest list.
            userJsonData = Gson().fromJson(userJsonModel, UserFlowModel::class.java)
        }
        binding?.recyclerView?.layoutManager = GridLayoutManager(this, 2)

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) };

        // A screens or body list that is too short gives null here instead of throwing.
        interestList = userJsonData?.screens?.getOrNull(1)?.body?.getOrNull(0)?.items
        // change status of interests if user had selected any interests
        if (iePreference.getPreferenceString(
                "interest_selected_key",
                ""
            ) != ""
        ) {
            // The saved value is the comma-joined key string written on save, for example "a,c"
            // becomes ["a","c"].
            val splitDataString =
                iePreference.getPreferenceString(
                    "interest_selected_key",
                    ""
                ).split(",").toTypedArray()
            // Each saved key marks only the first item with an equal key; the break stops the
            // inner scan after that match.
            for (i in splitDataString.indices) {
                for (j in (interestList?:emptyList()).indices) {
                    if (interestList?.get(j)?.key.equals(splitDataString.getOrNull(i))
                    ) {
                        interestList?.getOrNull(j)?.selected = true
                        break
                    }
                }
            }
        }
        adapter.updateList(interestList,applicationContext)
        // Until the user clicks, the save handler reads the restored flags from this list, so
        // earlier selections count toward the minimum.
        selectedInterestList = interestList

        title = userJsonData?.screens?.getOrNull(1)?.body?.getOrNull(0)?.title
        description = userJsonData?.screens?.getOrNull(1)?.body?.getOrNull(0)?.desc
        // The continue label comes from the second cta and the skip label from the first; the skip
        // visibility flag also comes from the first.
        btnText = userJsonData?.screens?.getOrNull(1)?.cta?.getOrNull(1)?.name
        btnSkipText = userJsonData?.screens?.getOrNull(1)?.cta?.getOrNull(0)?.name
        isSkipEnable = userJsonData?.screens?.getOrNull(1)?.cta?.getOrNull(0)?.show

        binding?.titleSelectInterest?.text = title
        binding?.subHeading?.text = description
        binding?.btnContinue?.text = btnText
        binding?.btnSkip?.text = btnSkipText

        // Only "NO", in any letter case, hides skip; null or any other value shows it.
        if (isSkipEnable.equals("NO", ignoreCase = true)) {
            binding?.btnSkip?.visibility = View.GONE

        } else {
            binding?.btnSkip?.visibility = View.VISIBLE

        }

        binding?.save?.clickWithDebounce {
            val stringBuffer = StringBuffer()
            val idStringBuffer = StringBuffer()
            var count = 0
            // Builds names joined by "_" and keys joined by ",", each buffer ending with a
            // trailing separator.
            for (i in (selectedInterestList?:emptyList()).indices) {
                if (selectedInterestList?.get(i)?.selected == true) {
                    stringBuffer.append(selectedInterestList?.get(i)?.name)
                    stringBuffer.append("_")
                    idStringBuffer.append(selectedInterestList?.get(i)?.key)
                    idStringBuffer.append(",")
                    count++
                }
            }
            // For example, three selected items show the toast and store nothing.
            if (count < 4) {
                showToastS("Please select minimum 4 interests")
            } else {
                // With at least four matches each buffer ends in a separator, which is removed, so
                // keys a, b, c and d become "a,b,c,d".
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
                idStringBuffer.deleteCharAt(idStringBuffer.length - 1)

                if (Util.DeviceType(
                        applicationContext
                    )
                ) {
                    deviceType = "Tablet"
                }

                MoEngageTab.sendMoEngageEventWithTwoAttribute(applicationContext,
                    "User_Journey_interests","Interest_count",count.toString(),
                    "Interest_name",stringBuffer.toString().replace("_", ","))

                Util.sendEventGAFirebaseThreeAttribute(
                    "User_Journey_interests",
                    "Platform",
                    "Android",
                    "Device_type",
                    deviceType,
                    "Interest_count",
                    count.toString()
                )

                // The key string goes to two stores; interest_selected_key is the value onCreate
                // reads back to restore selections.
                iePreference.setPreferenceString(
                    "interest_selected_key",
                    idStringBuffer.toString()
                )
                SharedPrefManager.write(
                    "user_categories_follow",
                    idStringBuffer.toString()
                )

                // The flow's login_screen flag, matched case-insensitively, decides whether the
                // stored isConnected flag is consulted at all.
                if (userJsonData?.login_screen.equals("YES", ignoreCase = true)) {
                    val sharedPreferences = getSharedPreferences("login_credential", MODE_PRIVATE)
                    val credential = sharedPreferences.getBoolean("isConnected", false)
                    if (credential) {
                        val intent = Intent(applicationContext, HomePageActivity::class.java)
                        intent.putExtra("itemPosition", 0)
                        intent.putExtra("from", "city")
                        startActivity(intent)
                        finish()
                    } else {
                        // This branch does not call finish, so this screen stays beneath sign-in;
                        // the transition is also applied again at the end of the handler.
                        val intent = Intent(applicationContext, EvolokSignIn::class.java)
                        intent.putExtra("from", "initial")
                        intent.putExtra("isBackButtonVisible", "YES")
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                    }
                } else {
                    val intent = Intent(applicationContext, HomePageActivity::class.java)
                    intent.putExtra("itemPosition", 0)
                    intent.putExtra("from", "city")
                    startActivity(intent)
                    finish()
                }
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

        }
        // Unlike the skip check, this comparison is case-sensitive, and null hides the back
        // button.
        if (isBackButtonVisible.equals("YES")) {
            binding?.back?.visibility = View.VISIBLE
        } else {
            binding?.back?.visibility = View.GONE
        }

        // Back only closes this screen and saves nothing.
        binding?.back?.clickWithDebounce {
            finish()
        }

    }

}
