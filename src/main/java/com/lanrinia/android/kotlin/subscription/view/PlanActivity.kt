/*
 * Hosts the subscription plan screen. onCreate inflates activity_plan through data binding, then
 * builds a PlanPageFragment with an empty argument bundle and passes it to the base class's
 * addFragment.
 */
package com.lanrinia.android.kotlin.subscription.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityPlanBinding
import com.lanrinia.android.kotlin.base.BaseActivity
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.subscription.planpage.view.PlanPageFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PlanActivity : Hilt_PlanActivity() {
    @Inject
    lateinit var iePreference: IESharedPreference
    /**
     * Stays null until setContentView returns in onCreate.
     */
    private var binding: ActivityPlanBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan)
        loadFragment()
    }

    private fun loadFragment() {
        val planPageFragment = PlanPageFragment()
        val bundle = Bundle()
        // The bundle has no values yet, but arguments are attached before the fragment is added so
        // it can read them once created.
        planPageFragment.arguments = bundle
        addFragment(planPageFragment)
    }

}
