/*
 * Builds the subscription plan-choice screen: three plan groups are requested through the view
 * model, and each group that returns at least one product is shown as a card. Tapping a card
 * pushes a PlanDurationFragment that carries that group's response. onViewCreated drives
 * everything in order: show the progress bar, start the three observers, wire the click handlers,
 * then build the static feature table, contact block and FAQ list. The three response fields are
 * written only by the observers and read only by the tap handlers, so a tap sends whatever its
 * observer last delivered, or null before any delivery.
 */
package com.lanrinia.android.kotlin.subscription.planpage.view

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.lanrinia.android.R
import com.lanrinia.android.databinding.FragmentPlanPageBinding
import com.lanrinia.android.kotlin.constnt.IESharedPreference
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.kotlin.subscription.planduration.view.PlanDurationFragment
import com.lanrinia.android.kotlin.subscription.planpage.adapter.AdapterFaq
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.ComboResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital.DigitalResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper.EpaperResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.model.FaqModel
import com.lanrinia.android.kotlin.subscription.view.PlanActivity
import com.lanrinia.android.kotlin.subscription.viewmodel.SubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PlanPageFragment : Hilt_PlanPageFragment() {

    /**
     * Injected by Hilt before onCreate runs. Nothing else in this class reads it.
     */
    @Inject
    lateinit var iePreference: IESharedPreference
    /**
     * Set in onCreateView. Every use goes through safe calls, so a call made while it is null does
     * nothing.
     */
    private var binding: FragmentPlanPageBinding? = null
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    /**
     * Latest combo group delivered by its observer. The comboPlan tap handler forwards it as a
     * parcelable.
     */
    private var comboResponseModel: ComboResponseModel? = null
    private var digitalResponseModel: DigitalResponseModel? = null
    private var ePaperResponseModel: EpaperResponseModel? = null
    /**
     * Lazy, so the adapter and its listener are first built when setFaqS touches it. The listener
     * only acts when there is no context or no connection, and then it shows the offline toast.
     * Otherwise the click is left to the adapter.
     */
    private val adapterFaq: AdapterFaq by lazy {
        AdapterFaq(object : AdapterFaq.AdapterFaqItemClickListener {
            override fun onItemClick() {
                if (context == null || !context!!.isInternetOn())
                    context?.showToastS("Oops! Please check your internet connection and try again")

            }

        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPlanPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Everything that needs binding or viewLifecycleOwner runs here rather than in onCreateView,
     * because the observers are tied to the view's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModelProvider is keyed on this fragment, so the view model lives as long as the
        // fragment and is not shared with PlanActivity.
        subscriptionViewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        // Shown before any request starts. Each of the three observers hides it again.
        binding?.progressBar?.visibility = VISIBLE
        setHeaderAndTitle()
        getPlanApiResponse(
            "https://plans.example/pm/api/v2/widget/productgroup/2022_001_combo",
            "https://plans.example/pm/api/v2/widget/productgroup/2021_001_digital",
            "https://plans.example/pm/api/v2/widget/productgroup/2021_001_epaper"
        )
        binding?.comboPlan?.clickWithDebounce {
            // The same guard appears on each card. With no context, or when offline, the handler
            // toasts through a safe call and returns before it builds a bundle.
            if (context == null || !context!!.isInternetOn()) {
                context?.showToastS("Oops! Please check your internet connection and try again")
                return@clickWithDebounce
            }
            val bundle = Bundle()
            // May store null if the combo observer has not fired yet. Each card uses its own key,
            // so the three responses never share a key in the bundle.
            bundle.putParcelable(
                "comboPlanResponse",
                comboResponseModel
            )
            val pushFragment = PlanDurationFragment()
            pushFragment.arguments = bundle
            (activity as PlanActivity).addFragment(pushFragment)

        }
        // Same flow as the combo card, but for the digital response under its own key.
        binding?.digitalParentView?.clickWithDebounce {
            if (context == null || !context!!.isInternetOn()) {
                context?.showToastS("Oops! Please check your internet connection and try again")
                return@clickWithDebounce
            }
            val bundle = Bundle()
            bundle.putParcelable(
                "digitalPlanResponse",
                digitalResponseModel
            )
            val pushFragment = PlanDurationFragment()
            pushFragment.arguments = bundle
            (activity as PlanActivity).addFragment(pushFragment)
        }
        // Same flow again, for the ePaper response.
        binding?.epaperParentView?.clickWithDebounce {
            if (context == null || !context!!.isInternetOn()) {
                context?.showToastS("Oops! Please check your internet connection and try again")
                return@clickWithDebounce
            }
            val bundle = Bundle()
            bundle.putParcelable(
                "ePaperPlanResponse",
                ePaperResponseModel
            )
            val pushFragment = PlanDurationFragment()
            pushFragment.arguments = bundle
            (activity as PlanActivity).addFragment(pushFragment)
        }

        // The table, contact details and FAQ are fixed content and do not wait for the plan
        // requests.
        setFeatureList()
        setContactUsDetail()
        setFaqS()

        // Delegates to the host's back handling. The cast throws ClassCastException if this
        // fragment is hosted by any activity other than PlanActivity.
        binding?.backIcon?.clickWithDebounce {
            (activity as PlanActivity).onBackPressed()
        }
    }

    private fun setHeaderAndTitle() {
        binding?.headerText?.text = "Subscription"
        binding?.title?.text = "Choose the best plan for your needs"
    }

    /**
     * Starts three independent observations. Their callbacks can arrive in any order, and each one
     * only touches its own card.
     */
    private fun getPlanApiResponse(
        comboPlan: String,
        digitalPlan: String,
        ePaperPlan: String
    ) {
        // observe(viewLifecycleOwner) stops delivery once the view is destroyed, so binding is not
        // updated after that point.
        subscriptionViewModel.comboPlanData(comboPlan).observe(viewLifecycleOwner) {
            comboResponseModel = it
            // A null model or null products list counts as size 0, so the card is hidden. For
            // example, a response with products = [] gives 0 and leads to GONE.
            if ((comboResponseModel?.products?.size ?: 0) > 0) {
                binding?.comboPlan?.visibility = VISIBLE
                // Only the first product's description is used. If it is null or there are no
                // products, the built-in fallback text is shown instead.
                val description =
                    comboResponseModel?.products?.getOrNull(0)?.description
                binding?.packageName?.text = "All Access"
                binding?.packageDesc?.text =
                    description ?: "Digital+E-paper subscription so that you don't miss anything"
                // The price and button text are fixed strings. They are never read from the
                // response.
                binding?.packagePrice?.text = "\u20b983/month"
                binding?.buttonBuy?.text = "Buy"
                // Only the combo card is raised (elevation 20) and given the best-offer badge and
                // offer background. The other two cards are set flat at 0.
                binding?.parentView?.elevation = 20F
                binding?.bestOffer?.visibility = VISIBLE
                binding?.cardView?.setBackgroundResource(R.drawable.offer_type_item_background)
            } else {
                binding?.comboPlan?.visibility = GONE
            }
            // Runs whether the card was shown or hidden. Whichever of the three callbacks arrives
            // first removes the spinner, even if the others are still pending.
            binding?.progressBar?.visibility = GONE
        }
        subscriptionViewModel.digitalPlanData(digitalPlan).observe(viewLifecycleOwner) {
            digitalResponseModel = it
            // isNotEmpty() == true treats a null model or null list as empty, the same as the size
            // check on the combo card.
            if (digitalResponseModel?.products?.isNotEmpty() == true) {
                binding?.digitalParentView?.visibility = VISIBLE
                val description =
                    digitalResponseModel?.products?.getOrNull(0)?.description
                binding?.digitalPackageName?.text = "Digital only"
                binding?.digitalPackageDesc?.text =
                    description ?: "Get unlimited access to all our journalism online(minus epaper)"
                binding?.digitalPackagePrice?.text = "\u20b966/month"
                binding?.digitalButtonBuy?.text = "Buy"
                binding?.digitalCardView?.setBackgroundResource(R.drawable.offer_item_normal_background)
                binding?.digitalParentView?.elevation = 0F
            } else {
                binding?.digitalParentView?.visibility = GONE
            }
            binding?.progressBar?.visibility = GONE
        }
        // Mirrors the digital observer, with ePaper labels and fallback text.
        subscriptionViewModel.ePaperPlanData(ePaperPlan).observe(viewLifecycleOwner) {
            ePaperResponseModel = it
            if (ePaperResponseModel?.products?.isNotEmpty() == true) {
                binding?.epaperParentView?.visibility = VISIBLE
                val description =
                    ePaperResponseModel?.products?.getOrNull(0)?.description
                binding?.epaperPackageName?.text = "ePaper Only"
                binding?.epaperPackageDesc?.text =
                    description ?: "Access to the daily e-replica edition (minus Herald Online)"
                binding?.epaperPackagePrice?.text = "\u20b970/month"
                binding?.epaperButtonBuy?.text = "Buy"
                binding?.epaperCardView?.setBackgroundResource(R.drawable.offer_item_normal_background)
                binding?.epaperParentView?.elevation = 0F
            } else {
                binding?.epaperParentView?.visibility = GONE
            }
            binding?.progressBar?.visibility = GONE
        }

    }

    /**
     * Row 0 is the column heading and column 0 of each row is the feature name. The remaining
     * cells are "Yes" or "No", which become tick or cross icons.
     */
    private fun setFeatureList() {
        val features = listOf(
            listOf(
                "Feature List",
                "Digital Only",
                "All Access",
            ),
            listOf(
                "Premium Stories Access",
                "Yes",
                "Yes",
            ),
            listOf(
                "ePaper Access",
                "No",
                "Yes",
            ),
            listOf(
                "Ad-Lite Experience",
                "Yes",
                "Yes",
            ),
            listOf(
                "Access Available on 4 Devices",
                "No",
                "Yes",
            ),
            listOf(
                "Commenting Rights",
                "Yes",
                "Yes",
            ),
            listOf(
                "Crossword & sudoku",
                "Yes",
                "Yes",
            ),
            listOf(
                "Exclusive Invites for the Herald Events",
                "Yes",
                "Yes",
            )
        )
        var isHeadingRow: Boolean
        var isFirstColumn: Boolean
        val numberOfRows = features.size
        // The column count comes from the heading row. Every row here has three entries, so
        // features[i][j] stays in range.
        val numberOfColumns = features[0].size

        for (i in 0 until numberOfRows) {
            // Create a horizontal LinearLayout for each row
            isFirstColumn = false
            // Each feature row becomes a horizontal LinearLayout, and the row is appended to
            // parentTable once all its cells are added.
            val tableRow = LinearLayout(requireActivity())
            tableRow.orientation = LinearLayout.HORIZONTAL
            tableRow.gravity = Gravity.START
            for (j in 0 until numberOfColumns) {
                val cellValue = features[i][j]
                // True for every cell outside row 0 and column 0. For i=2, j=1 it sets the flag,
                // so the "No" cell is drawn as an icon. In row 0 the flag is never set.
                isHeadingRow = j >= 1 && i >= 1
                if (isHeadingRow)
                    isFirstColumn = true

                // Add the cell to the current row
                addTableContent(tableRow, features[i][j], i, j, isFirstColumn)
            }

            // Add the row to the parent table
            binding?.parentTable?.addView(tableRow)
        }
    }

    /**
     * Called once per cell, and the cell kind is chosen by position. Row 0 or column 0 gives a
     * bold text cell. Any other cell gets an icon over an invisible text view, because the flag
     * from setFeatureList is always true there.
     */
    private fun addTableContent(
        linearLayout: LinearLayout,
        text: String,
        rowNumber: Int,
        columnNumber: Int,
        isSecondRow: Boolean
    ) {
        // Even rows (0, 2, 4, 6) get the light grey background. The colour is applied to the whole
        // row each time one of its cells is added.
        if (rowNumber % 2 == 0) {
            linearLayout.setBackgroundColor(resources.getColor(R.color.very_light_grey))
            linearLayout.setBackgroundColor(resources.getColor(R.color.very_light_grey))
        }
        if (rowNumber == 0 || columnNumber == 0) {
            // The size is in dp and turned into pixels by the helper. The padding below is in raw
            // pixels.
            val textView = createTextViewWithCustomWidth(180,80)
            textView.text = text
            textView.setTextColor(resources.getColor(R.color.black))
            textView.setPadding(30, 30, 30, 30)
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.textSize = 20f
            // Heading labels above the data columns are centered. The feature-name column keeps
            // the default start gravity.
            if (rowNumber == 0 && columnNumber > 0) {
                textView.gravity = Gravity.CENTER
                textView.typeface = Typeface.DEFAULT_BOLD
            }
            if (rowNumber == 0 && columnNumber == 0) {
                textView.typeface = Typeface.DEFAULT_BOLD
            }
            // A 1-pixel-wide, full-height grey view follows the name cell and acts as the vertical
            // divider between names and values.
            if (columnNumber == 0) {
                val view = View(requireActivity())
                view.layoutParams = LinearLayout.LayoutParams(
                    1,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                view.setBackgroundResource(R.color.grey)

                linearLayout.addView(textView)
                linearLayout.addView(view)
                // Feature names below the heading shrink from 20sp to 16sp. Setting the size after
                // addView still applies to the view already in the row.
                if (rowNumber > 0)
                    textView.textSize = 16f
            } else linearLayout.addView(textView)
        } else if (isSecondRow && columnNumber >= 1 && rowNumber >= 1) {
            // A RelativeLayout holds both views, so the icon can be centered on top of the text
            // cell.
            val relativeLayout = RelativeLayout(requireActivity())
            // Uses the same 180x80 dp box as the header cells, so the value columns line up with
            // the heading row.
            val textView = createTextViewWithCustomWidth(180, 80)
            textView.text = text
            textView.textSize = 16f
            textView.setTextColor(resources.getColor(R.color.black))
            textView.setPadding(30, 30, 30, 30)
            textView.gravity = Gravity.CENTER
            //Create New RelativeLayout Param which will wrap the image content & center it
            val textViewParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // CENTER_IN_PARENT centres the icon inside the RelativeLayout, and through it inside
            // the area taken by the text view.
            textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            val imageView = createImageViewWithCustomWidth(80, 80)
            // Replaces the 80x80 dp params set by the helper. The image is sized by its content
            // and centred.
            imageView.layoutParams = textViewParams
            // Only an exact "Yes" or "No" gets a drawable. Any other text leaves the image without
            // a background.
            if (text == "Yes")
                imageView.background =
                    VectorDrawableCompat.create(resources, R.drawable.tick_correct, null)
            else if (text == "No")
                imageView.background =
                    VectorDrawableCompat.create(resources, R.drawable.tick_cross, null)
            // INVISIBLE, unlike GONE, keeps the text view's space in layout. The cell keeps its
            // size while only the icon is visible.
            textView.visibility = View.INVISIBLE
            relativeLayout.addView(textView)
            relativeLayout.addView(imageView)

            linearLayout.addView(relativeLayout)
        }
    }

    /**
     * Converts dp to pixels with the screen density. At density 2.0, 80 dp becomes 160 px, and
     * toInt() truncates any fraction.
     */
    private fun createImageViewWithCustomWidth(widthDp: Int, heightDp: Int): ImageView {
        val imageView = ImageView(requireActivity())
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthDp.toFloat(),
            resources.displayMetrics
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightDp.toFloat(),
            resources.displayMetrics
        ).toInt()
        imageView.layoutParams = LinearLayout.LayoutParams(width, height)
        return imageView
    }

    /**
     * Same conversion as the image helper. At density 2.0, a 180x80 dp request becomes 360x160 px,
     * given as LinearLayout params because the views are placed in row layouts.
     */
    private fun createTextViewWithCustomWidth(widthDp: Int, heightDp: Int): TextView {
        val textView = TextView(requireActivity())
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthDp.toFloat(),
            resources.displayMetrics
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightDp.toFloat(),
            resources.displayMetrics
        ).toInt()
        textView.layoutParams = LinearLayout.LayoutParams(width, height)
        return textView
    }

    /**
     * Fixed text only. No data from the plan requests is used here.
     */
    private fun setContactUsDetail() {
        binding?.contactUs?.text = "Contact Us"
        binding?.contactNumber?.text = "1800 555 0100"
        binding?.contactEmail?.text = "hello@newsdesk.example"
        binding?.contactTimings?.text = "Monday to Friday 10am to 6pm"
    }

    /**
     * Six fixed question-and-answer pairs, shown in the order they are added.
     */
    private fun setFaqS() {
        val faqList: ArrayList<FaqModel> = ArrayList()
        faqList.add(
            FaqModel(
                "What is a subscription plan, and how does it work?",
                "A subscription plan is a service provided by our company that allows you to access specific products, features, or content for a recurring fee. Once you subscribe, you can enjoy the benefits of the plan until you decide to cancel it."
            )
        )
        faqList.add(
            FaqModel(
                "How can I subscribe to a plan?",
                "To subscribe, you can visit our website and navigate to the \"Subscription Plans\" section. There, you'll find details about each plan and can choose the one that best suits your needs. Follow the prompts to complete the subscription process."
            )
        )
        faqList.add(
            FaqModel(
                "Are there different subscription tiers, and what do they offer?",
                "Yes, we offer various subscription tiers with different levels of access and benefits. Each tier provides a set of features, content, or services tailored to different customer preferences. Please check our website for detailed information about each tier."
            )
        )
        faqList.add(
            FaqModel(
                "Can I upgrade or downgrade my subscription plan?",
                "Yes, you can upgrade or downgrade your subscription plan at any time. Simply log in to your account on our website and navigate to the Subscription settings. From there, you can select the new plan you wish to subscribe to."
            )
        )
        faqList.add(
            FaqModel(
                "What payment methods do you accept for subscriptions?",
                "We accept major credit and debit cards, as well as PayPal, for subscription payments. You can choose the preferred payment method during the subscription process."
            )
        )
        faqList.add(
            FaqModel(
                "Is there a trial period for new subscribers?",
                "Yes, we often offer a trial period for new subscribers. During this time, you can explore the features and content available in the subscription plan without being charged. The trial duration and eligibility may vary based on promotions and geographical locations."
            )
        )

        // A vertical, non-reversed list, so the first FAQ added appears at the top.
        binding?.recycleviewFaq?.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding?.recycleviewFaq?.adapter = adapterFaq
        // The adapter is attached before updateData, so the list can show the entries as soon as
        // the data is handed over.
        adapterFaq.updateData(faqList)
    }

}
