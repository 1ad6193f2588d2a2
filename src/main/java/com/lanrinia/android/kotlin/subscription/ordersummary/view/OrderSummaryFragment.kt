/*
 * Shows an order summary screen that fills its labels and values with fixed text, then offers back
 * navigation and a continue button. The view binding is inflated in onCreateView and kept for
 * onViewCreated, which sets the text and the click handlers. Continue opens a CustomOtpDialog
 * whose subtitle quotes the email currently shown on screen.
 */
package com.lanrinia.android.kotlin.subscription.ordersummary.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanrinia.android.databinding.FragmentOrderSummaryBinding
import com.lanrinia.android.kotlin.di.extensions.clickWithDebounce
import com.lanrinia.android.kotlin.subscription.CustomOtpDialog
import com.lanrinia.android.kotlin.subscription.view.PlanActivity

class OrderSummaryFragment : Fragment() {

    private lateinit var binding: FragmentOrderSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emailLabel.text = "Email"
        binding.email.text = "jane.doe@mail.example"

        binding.planNameLabel.text = "Plan Name"
        binding.planName.text = "Lorem ipsum is ideal"

        binding.planDescLabel.text = "Plan Detail"
        binding.planDesc.text = "Lorem ipsum is dummy"

        binding.planDurationLabel.text = "Plan Duration"
        binding.planDuration.text = "2 Years"

        binding.amountLabel.text = "Amount"
        binding.amount.text = "$2465"

        // Back is routed through the host activity, which must be a PlanActivity, since any other
        // host makes the cast throw.
        binding.backIcon.clickWithDebounce {
            (activity as PlanActivity).onBackPressed()
        }

        binding.continueB.setOnClickListener {
            // A new dialog is built on each tap, reading the email text at the moment of the tap.
            val dialog = CustomOtpDialog(
                requireActivity(),
                "Email Verification",
                "Enter OTP send to email id ${binding.email.text}"
            )
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }
    }
}
