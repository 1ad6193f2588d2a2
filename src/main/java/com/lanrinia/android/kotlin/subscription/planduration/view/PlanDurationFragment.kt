/*
 * Lists the durations of a ComboResponseModel, read from the arguments under "comboPlanResponse",
 * in a vertical RecyclerView. Selection is single-choice. The adapter's listener sets isSelected
 * on every product and then hands the same list back to the adapter, which redraws it. Back and
 * see-all both go to the host activity's back handling. Continue opens the order summary only when
 * a connection is present. Every button casts the host to PlanActivity, so any other host throws
 * ClassCastException on click.
 */
package com.lanrinia.android.kotlin.subscription.planduration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrinia.android.databinding.FragmentPlanDurationBinding
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.kotlin.subscription.ordersummary.view.OrderSummaryFragment
import com.lanrinia.android.kotlin.subscription.planduration.adapter.AdapterOfferDuration
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.ComboResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.Product
import com.lanrinia.android.kotlin.subscription.view.PlanActivity

class PlanDurationFragment : Fragment() {

    private lateinit var binding: FragmentPlanDurationBinding

    /**
     * The adapter is lazy so that the listener can refer to it. It is first created when
     * onViewCreated attaches it.
     */
    val adapter: AdapterOfferDuration by lazy {
        AdapterOfferDuration(
            object : AdapterOfferDuration.AdapterOfferDurationItemClickListener {
                override fun onItemClick(list: List<Product>?, position: Int) {

                    // Only the clicked product stays selected
                    for (i in 0..(list?.size ?: 0) - 1) {
                        val data = list?.get(i)
                        data?.isSelected = i == position
                    }

                    // The same list instance, now changed in place, is handed back so that every
                    // row is rebound.
                    list?.let { adapter.updateData(it) }
                }

            }

        )

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here before onViewCreated uses it. The lateinit field throws if
        // it is read earlier.
        binding = FragmentPlanDurationBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.durationRecyclerview.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.durationRecyclerview.adapter = adapter

        // If the arguments, the combo or its products are missing, the list stays empty and no
        // rows show.
        val combo = arguments?.getParcelable<ComboResponseModel>("comboPlanResponse") as? ComboResponseModel
        combo?.let {
            it.products?.let { products ->
                adapter.updateData(products)
            }
        }

        binding.seeAllPlans.clickWithDebounce {
            (activity as PlanActivity).onBackPressed()
        }

        binding.backIcon.clickWithDebounce {
            (activity as PlanActivity).onBackPressed()
        }

        binding.continueB.clickWithDebounce {

            // Without a network this only shows a toast. The order summary is added only when
            // the network is up.
            if (context?.isInternetOn() != true) {
                context?.showToastS("Oops! Please check your internet connection and try again")
            } else {
                (activity as PlanActivity).addFragment(OrderSummaryFragment())
            }
        }
    }

}
