/*
 * Shows an account deletion screen, asks the user to confirm, sends the deletion request through
 * UserFlowViewModel and, on success, wipes the local session and opens the sign-in screen.
 * onCreate builds the explanation text from stored messages and the email passed in the intent,
 * then wires the back and delete buttons. The confirm dialog's OK button calls
 * getDeleteApiResponse, whose LiveData observer either runs logout, which then runs
 * resetUserStatus, or passes the server's result code to alertDialog. The progress bar is shown
 * when a request starts and hidden when a result arrives or when the device is offline.
 */
package com.lanrinia.android.kotlin.delete

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.chartbeat.androidsdk.Tracker
import com.lanrinia.android.R
import com.lanrinia.android.databinding.ActivityDeleteAccountBinding
import com.lanrinia.android.kotlin.di.extensions.isInternetOn
import com.lanrinia.android.kotlin.di.extensions.showToastS
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn
import com.lanrinia.android.oldcode.utility.Constants
import com.lanrinia.android.oldcode.utility.MoEngageTab
import com.lanrinia.android.oldcode.utility.ShareContent
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.oldcode.utility.Util
import com.lanrinia.android.userflow.viewmodel.UserFlowViewModel
import com.moengage.core.MoECoreHelper

import dagger.hilt.android.AndroidEntryPoint

/**
 * Holds no state beyond the binding, the email shown and a preferences editor that is used only
 * between logout and resetUserStatus.
 */
@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {

    /**
     * Null until logout opens the "login_credential" preferences; resetUserStatus writes through
     * it with ?. so running resetUserStatus first would silently skip every put and the commit.
     */
    private var editorLogin: SharedPreferences.Editor? = null
    /**
     * Set in onCreate; every access uses ?. so a missing binding turns view updates into no-ops
     * instead of crashes.
     */
    private var binding: ActivityDeleteAccountBinding? = null
    /**
     * Filled from the intent extra in onCreate; shown in the screen text and sent as User_ID in
     * both analytics events.
     */
    var userEmailId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and sets it as content in one call; this must happen before any
        // binding access below.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_delete_account
        )

        //applying color on progress bar
        binding?.progressBar?.indeterminateDrawable?.setColorFilter(
            Color.parseColor("#e41d2d"),
            android.graphics.PorterDuff.Mode.MULTIPLY
        )

        // Both stored messages default to empty and are trimmed, so stray whitespace at their ends
        // adds no blank lines around the email.
        val description = SharedPrefManager.read("delUserMsg", "").trim()
        // The string template turns a missing extra into the literal text "null" rather than an
        // empty value.
        userEmailId = "${intent.getStringExtra("userEmailId")}"
        val personalDetails = "\n" + userEmailId
        val warningMsg = SharedPrefManager.read("deleteAccountWarningMsg", "").trim()

        val alignmentSpan = AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)

        val spannableBuilder = SpannableStringBuilder()

        // Each part gets its own spans over its full range before it is appended; appending copies
        // those spans, so every part keeps its own style in the combined text, and only this one
        // is bold.
        val des = SpannableStringBuilder(description)
        des.setSpan(
            alignmentSpan,
            0, des.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        des.setSpan(
            StyleSpan(Typeface.BOLD), 0, des.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        des.setSpan(
            TypefaceSpan("sans-serif-bold"), 0,
            des.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val userEmailDetails = SpannableStringBuilder(personalDetails + "\n\n")
        userEmailDetails.setSpan(
            alignmentSpan,
            0,
            userEmailDetails.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        userEmailDetails.setSpan(
            StyleSpan(Typeface.NORMAL), 0, userEmailDetails.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        userEmailDetails.setSpan(
            TypefaceSpan("sans-serif"), 0,
            userEmailDetails.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val warning = SpannableStringBuilder(warningMsg)
        warning.setSpan(
            alignmentSpan,
            0, warning.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        warning.setSpan(
            StyleSpan(Typeface.NORMAL),
            0,
            warning.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        warning.setSpan(
            TypefaceSpan("sans-serif"), 0,
            warning.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The order of the appends sets the on-screen order: heading, email, warning.
        spannableBuilder.append(des)
        spannableBuilder.append(userEmailDetails)
        spannableBuilder.append(warning)

        with(binding) {
            this?.warningMsg?.text = spannableBuilder
            // Hidden once the text is in place; it is shown again only when a delete request
            // starts.
            this?.progressBar?.visibility = View.GONE
        }

        with(binding) {
            this?.ivBack?.setOnClickListener {
                finish()
            }
        }

        with(binding) {
            this?.deleteAccount?.setOnClickListener { showCustomDialog() }
        }
    }

    /**
     * Builds the confirmation dialog; all four texts come from stored strings with English
     * fallbacks.
     */
    private fun showCustomDialog() {
        // Inflate the dialog layout
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_delete_account, null)

        // Set up the AlertDialog builder
        val dialogBuilder = android.app.AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)
        // Not cancelable, so back presses and outside taps do not close it; only Cancel or OK do.
        dialogBuilder.setCancelable(false)

        // Find views in the dialog layout
        val dialogTitle = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val dialogMessage = dialogView.findViewById<TextView>(R.id.dialogMessage)
        val cancelButton = dialogView.findViewById<TextView>(R.id.cancelButton)
        val okButton = dialogView.findViewById<TextView>(R.id.okButton)

        // Set up the content for the dialog
        dialogTitle.text = SharedPrefManager.read(
            "delWarningMsg",
            "Are you sure you want to delete your account?"
        )
        dialogMessage.text = SharedPrefManager.read(
            "delWarningDesc",
            "You will permanently lose access to all history and the data associated with this account."
        )
        okButton.text = SharedPrefManager.read("delAccountTxt", "Delete Account")
        cancelButton.text = SharedPrefManager.read("cancel_txt", "Cancel")

        // The dialog must exist before the listeners are set, because both buttons dismiss this
        // instance.
        val alertDialog = dialogBuilder.create()
        cancelButton.setOnClickListener { alertDialog.dismiss() }

        okButton.setOnClickListener {
            binding?.progressBar?.visibility = View.VISIBLE
            // Inside the click lambda this is the activity, so the provider returns the
            // activity-scoped UserFlowViewModel, the same instance on each click; the lazy
            // delegate is resolved at once on the next line.
            val mainViewModel: UserFlowViewModel by lazy {
                ViewModelProvider(this)[UserFlowViewModel::class.java]
            }
            // The request starts before the dialog closes; the progress bar shown just above stays
            // until the observer or the offline branch hides it.
            getDeleteApiResponse(mainViewModel)
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Sends the delete request only when online; the LiveData observer is bound to the activity's
     * lifecycle, so results are not delivered after the activity is destroyed.
     */
    private fun getDeleteApiResponse(mainViewModel: UserFlowViewModel) {
        //Check internet connection and handle the network state
        if (this.isInternetOn()) {
            //If internet connection is available then fetch the data and observe the response

            val userId = SharedPrefManager.read("EVOLOK_SSO_GUID", "")

            // The profile id read from EVOLOK_SSO_GUID ends the request path; it is empty when no
            // id is stored.
            val deleteAccountApi = "https://accounts.example/ic/api/userProfile/${userId}"
            val apiKey = "API_KEY_PLACEHOLDER"
            // Request headers: an Authorization value built from the API key, and JSON for both
            // Accept and Content-Type.
            val deleteAccountHeader = mutableMapOf<String, String>()
            deleteAccountHeader["Authorization"] = "Evolok evolok.api.key=$apiKey evolok.api.sessionId="
            deleteAccountHeader["Accept"] = "application/json"
            deleteAccountHeader["Content-Type"] = "application/json"

            val deleteApiResponseData = mainViewModel.deleteApiData(deleteAccountApi, deleteAccountHeader)
            // Each emission hides the progress bar first; a null value hides it and does nothing
            // else.
            deleteApiResponseData.observe(this) {
                binding?.progressBar?.visibility = View.GONE
                // equals on the nullable value is false for null, so only the exact code
                // REMOVED_PROFILE counts as success.
                if (it.equals("REMOVED_PROFILE")) {
                    Toast.makeText(
                        applicationContext, SharedPrefManager.read(
                            "deleteSuccessAccountMsgDescription",
                            "This process may take a few hours to complete." +
                                    "You will now be logged out."
                        ), Toast.LENGTH_SHORT
                    ).show()
                    MoEngageTab.sendMoEngageEventWithTwoAttribute(
                        this, "Delete_account_successful",
                        "User_ID", userEmailId, "Status", "Successful"
                    )
                    // Logs the user out, which also finishes this screen and opens sign-in.
                    logout()
                } else if (it != null) {
                    // Any other non-null value is treated as a failure code and shown in a dialog
                    // that closes the screen on OK.
                    alertDialog(it)
                    MoEngageTab.sendMoEngageEventWithTwoAttribute(
                        this, "Delete_account_successful",
                        "User_ID", userEmailId, "Status", "Unsuccessful"
                    )
                }
            }
        } else {
            // Offline: no request is made and the spinner shown by the OK button is hidden again.
            showToastS("Please check your internet connection and try again")
            binding?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * Maps a failure code to a message: DELETION_NOT_ALLOWED uses a stored text, empty if none is
     * stored, USER_PROFILE_NOT_FOUND a fixed text, and any other code is shown as it is, so
     * "SERVER_ERROR" appears verbatim.
     */
    private fun alertDialog(msg: String) {
        var description: String?
        description = when (msg) {
            "DELETION_NOT_ALLOWED" -> {
                SharedPrefManager.read("delDescMsgWithSubscription", "")
            }
            "USER_PROFILE_NOT_FOUND" -> "User Profile Not Allowed"
            else -> msg
        }

        //Inflate the dialog with custom view
        val dialogBinding = layoutInflater.inflate(
            R.layout.dialog_delete_single_button_layout, null
        )
        //AlertDialogBuilder
        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this)
        builder.setView(dialogBinding)
        builder.setCancelable(false)

        val dialogTitle: TextView = dialogBinding.findViewById(R.id.dialogTitle)
        val dialogMessage: TextView = dialogBinding.findViewById(R.id.dialogMessage)
        val okButton: TextView = dialogBinding.findViewById(R.id.okButton)

        // The title is the same stored header for every failure code.
        dialogTitle.text =
            SharedPrefManager.read("delHeaderMsgWithSubscription", "")
        dialogMessage.text = description
        okButton.text = "OK"

        val alertDialog = builder.create()

        // OK closes both the dialog and the activity, leaving the deletion screen.
        okButton.setOnClickListener {
            alertDialog.dismiss()
            finish()
        }

        alertDialog.show()
    }

    /**
     * Opens the private "login_credential" preferences (mode 0) and stores its editor before
     * resetUserStatus, which depends on it.
     */
    private fun logout() {
        val preferenceLogin = getSharedPreferences("login_credential", 0)
        editorLogin = preferenceLogin?.edit()
        resetUserStatus()
    }

    /**
     * Clears the session, profile, subscription and bookmark state, then opens sign-in and clears
     * web storage and analytics identity.
     */
    private fun resetUserStatus() {
        SharedPrefManager.write("is_user_logged_out", "YES")
        SharedPrefManager.write("refresh_logged_in_time", "")

        // Clears the SSO ids, including the GUID that getDeleteApiResponse uses for the request
        // path.
        SharedPrefManager.write("EVOLOK_SSO_MAIN_SESSION_ID", "")
        SharedPrefManager.write("EVOLOK_SSO_GUID", "")
        SharedPrefManager.write("EVOLOK_SSO_SECURE_SESSION_ID", "")
        SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "no")
        SharedPrefManager.write("centralToken", "")

        editorLogin?.putString("user_f_Name", "")
        editorLogin?.putString("user_l_Name", "")
        editorLogin?.putString("user_id", "")
        editorLogin?.putString("user_email", "")
        editorLogin?.putString("user_mobile", "")
        editorLogin?.putString("actype", "")
        editorLogin?.putString("bearer_token", "")
        editorLogin?.putString("user_country", "")
        editorLogin?.putString("user_state", "")
        editorLogin?.putString("user_city", "")
        editorLogin?.putString("user_pincode", "")
        editorLogin?.putString("user_gender", "")
        editorLogin?.putString("user_dob", "")

        editorLogin?.putBoolean("isConnected", false)
        editorLogin?.putBoolean("payment_done", false)
        // commit writes synchronously, so the cleared profile is on disk before the sign-in screen
        // starts.
        editorLogin?.commit()
        SharedPrefManager.write("event_sign_in", "no")

        SharedPrefManager.write("is_user_subscribed", "no")
        SharedPrefManager.write("show_benefits_popup", "YES")
        SharedPrefManager.write("EVOLOK_IS_PLAN_PURCHASED", "no")
        SharedPrefManager.write("subscriptionEndDate", "")
        SharedPrefManager.write("isSubscriptionDigitalOnly", "")
        SharedPrefManager.write("multiEdition", "")

        //Delete all user data from local restore preferences when user logs out or deletes his/her account
        SharedPrefManager.write("user_login_status", false)
        SharedPrefManager.write("isDigitalActive", false)
        SharedPrefManager.write("isComboActive", false)
        SharedPrefManager.write("isEpaperActive", false)

        //remove the data from restore api response
        SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, "0")
        SharedPrefManager.write("stopLoadNextApi", "NO")
        SharedPrefManager.write(Constants.IS_BOOKMARKS_FETCHED_FROM_API, false)
        // Resets the bookmark counter and fetched flag alongside removing the stored bookmarks, so
        // all three agree that none are held.
        ShareContent.removeAllBookmarks()

        // Reset the shared epaper client after logout
        EpaperRetrofitClient.resetClient()

        // Uses the application context so the toast is not tied to this activity, which finishes
        // just below.
        Util.showCustomEpaperToast(
            applicationContext,
            this@DeleteAccountActivity.getString(R.string.logged_out)
        )

        val intent =
            Intent(applicationContext, EvolokSignIn::class.java)
        // The flags are assigned, not added, so these are the only flags set.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("from", "initial")
        intent.putExtra("isBackButtonVisible", "no")
        startActivity(intent)
        // finish() only schedules the close; the cleanup below still runs in this call.
        finish()
        // Cookie and web storage clearing sits in its own try so an exception there does not stop
        // the analytics logout that follows; removeAllCookies gets no callback and flush persists
        // the removal.
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookies(null)
            CookieManager.getInstance().flush()
            WebStorage.getInstance().deleteAllData()
        } catch (e: java.lang.Exception) {
        }
        // Marks the Chartbeat tracker's user as anonymous.
        Tracker.setUserAnonymous()

        try {
            // Logs the user out of MoEngage; its own try keeps an exception from escaping this
            // method.
            MoECoreHelper.logoutUser(this@DeleteAccountActivity)
        } catch (e: java.lang.Exception) {
        }
    }

}
