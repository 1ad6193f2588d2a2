/*
 * Shows a four-box one-time-code dialog with a title, a subtitle and a 60-second countdown label.
 * onCreate inflates the layout, looks up the views, builds the timer and attaches one
 * OtpTextWatcher to each box, passing each watcher the whole box array in order. The timer is
 * created only in onCreate, started in onStart and cancelled in onStop, so each time the dialog is
 * shown the count restarts from 60 seconds.
 */
package com.lanrinia.android.kotlin.subscription

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.lanrinia.android.R

class CustomOtpDialog(
    context: Context,
    private val title: String,
    private val subTitle: String
) : Dialog(context) {

    private lateinit var editText1: EditText
    private lateinit var editText2: EditText
    private lateinit var editText3: EditText
    private lateinit var editText4: EditText
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSubTitle: TextView
    /**
     * Public, but assigned only in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var otpTimer: TextView
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_dialog_otp)

        editText1 = findViewById(R.id.et_otp_digit_1)
        editText2 = findViewById(R.id.et_otp_digit_2)
        editText3 = findViewById(R.id.et_otp_digit_3)
        editText4 = findViewById(R.id.et_otp_digit_4)
        textViewTitle = findViewById(R.id.tv_title)
        textViewSubTitle = findViewById(R.id.tv_Sub_title)
        otpTimer = findViewById(R.id.tv_otp_timer)

        // Initialize the CountDownTimer
        val totalTimeInSeconds = 60 // 60 seconds
        countDownTimer = object : CountDownTimer((totalTimeInSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 45,500 ms left is shown as 45 seconds.
                val secondsRemaining = millisUntilFinished / 1000
                otpTimer.text = "Time remaining: $secondsRemaining seconds"
            }

            override fun onFinish() {
                otpTimer.text = "Countdown Finished!"
            }
        }

        textViewTitle.text = title
        textViewSubTitle.text = subTitle

        // Boxes are ordered digit 1 to 4, and every watcher receives this same array.
        val editTexts = arrayOf(editText1, editText2, editText3, editText4)

        editText1.addTextChangedListener(OtpTextWatcher(editText1, editTexts))
        editText2.addTextChangedListener(OtpTextWatcher(editText2, editTexts))
        editText3.addTextChangedListener(OtpTextWatcher(editText3, editTexts))
        editText4.addTextChangedListener(OtpTextWatcher(editText4, editTexts))
    }

    override fun onStart() {
        super.onStart()
        // Start the countdown
        countDownTimer?.start()
    }

    override fun onStop() {
        // Cancelling here stops further ticks from writing to the label once the dialog is no
        // longer shown.
        countDownTimer?.cancel()
        super.onStop()
    }
}
