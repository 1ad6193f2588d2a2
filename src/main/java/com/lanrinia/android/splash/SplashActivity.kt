package com.lanrinia.android.splash

import android.content.Intent
import android.os.Bundle
import com.lanrinia.android.R
import com.lanrinia.android.home.activity.HomePageActivity
import com.lanrinia.android.oldcode.utility.SharedPrefManager
import com.lanrinia.android.userflow.view.UserFlowActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher. A notification that names a tab (extra "from") opens the home screen with the
 * notification's extras once the user journey is complete; every other start goes through
 * UserFlowActivity, which loads the app's configuration and routes on.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val from = intent.getStringExtra("from")
        val next = if (from != null && SharedPrefManager.read("is_journey_completed", "NO") == "YES") {
            Intent(this, HomePageActivity::class.java).putExtras(intent)
        } else {
            Intent(this, UserFlowActivity::class.java)
        }
        startActivity(next)
        finish()
    }
}
