/*
 * Gives activities a shared fragment container and back navigation: fragments are added or
 * replaced in fragment_container with a slide, and back pops the fragment back stack unless
 * PlanPageFragment is showing, in which case the activity finishes with a slide to the right.
 * currentFragment is looked up from the fragment manager on each access, so the check follows
 * whatever was last put in the container.
 */
package com.lanrinia.android.kotlin.base

import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lanrinia.android.R
import com.lanrinia.android.kotlin.subscription.planpage.view.PlanPageFragment

abstract class BaseActivity : AppCompatActivity() {

    private val currentFragment
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (currentFragment is PlanPageFragment) {
            super.onBackPressed()
            finish()
            // Reverses the forward slide as the activity closes.
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        } else {
            supportFragmentManager.popBackStack()
        }

    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment is PlanPageFragment) {
                finish()
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            } else {
                supportFragmentManager.popBackStack()
            }
            // Returning true consumes the back key, so only other keys reach super.onKeyUp.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }




    //function to add the fragment
    fun <T : Fragment> addFragment(fragment: T, shouldAnimate: Boolean = true) {
        try {
            // The fragment's simple class name serves as both its tag and its back stack entry
            // name, so one back press undoes this addition.
            supportFragmentManager.beginTransaction()
                .apply { if (shouldAnimate) this.withSlideAnimation() }
                .add(R.id.fragment_container, fragment, fragment::class.java.simpleName)
                .addToBackStack(fragment::class.java.simpleName)
                .commit()
        } catch (e: Exception) {
            // transaction failures are ignored
        }
    }

    //function to replace the fragment
    fun <T : Fragment> replaceFragment(fragment: T) {
        try {
            // Nothing is added to the back stack here, so back cannot bring back the replaced
            // fragment.
            supportFragmentManager.beginTransaction()
                .withSlideAnimation()
                .replace(
                    R.id.fragment_container, fragment, fragment::class.java.simpleName
                )
                .commit()
        } catch (e: Exception) {
            // transaction failures are ignored
        }
    }

    // function to perform animation while adding fragment or replacing
    private fun FragmentTransaction.withSlideAnimation() = setCustomAnimations(
        R.anim.enter_from_right,
        R.anim.exit_to_left,
        R.anim.enter_from_left,
        R.anim.exit_to_right
    )
}
