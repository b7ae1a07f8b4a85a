package com.zendanex.itraffic.ui.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.map.ui.BaseActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.zendanex.itraffic.R
import com.zendanex.itraffic.data.DataManager
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets

class SplashActivity : BaseActivity() {

    /** Max duration splash screen is visible. */
    private val DELAY_MS = 2000L

    /** Handler for delayed Activity launching. */
    private val handler = Handler(Looper.getMainLooper())

    /** Handler runnable (loads [MainActivity]). */
    private val navigateRunnable = Runnable {
        // Set before finish(). The onPause that follows finish() then returns early and leaves the
        // timer state untouched.
        hasNavigated = true
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    /** Start time of the waiting delay so that it can be paused. */
    private var startTime = 0L

    /** Remaining time on the waiting delay so it can be paused. */
    private var remainingDelay = DELAY_MS

    /** Whether navigation to [MainActivity] was performed. */
    var hasNavigated = false

    /**
     * Run activity setup.
     *
     * @param[savedInstanceState] used for restoring state to an existing activity, can be `null` for a new instance
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and setContentView. Keep it ahead of both.
        installSplashScreen()
        // Prefetching starts here, so it overlaps the splash delay instead of waiting for it.
        DataManager.prefetchData()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        val toolbar = findViewById<View>(R.id.splashActivityToolbarSpacer)
        SpacerInsets.applySpacerInsets(toolbar!!)
    }

    /**
     * Prevent user back navigation.
     */
    override fun onBackPressed() {
        // Disable back button during splash activity.
    }

    /**
     * Remove all callbacks.
     */
    override fun onDestroy() {
        // Stops MainActivity from launching after the splash has already been destroyed.
        handler.removeCallbacks(navigateRunnable)

        super.onDestroy()
    }

    /**
     * Pause the timed activity launch.
     */
    override fun onPause() {
        super.onPause()

        // Once navigation has happened there is no pending timer left to pause.
        if (hasNavigated) {
            return
        }

        // Calculate time remaining.
        handler.removeCallbacks(navigateRunnable)
        val endTime = System.currentTimeMillis()
        // Elapsed time is taken off the remaining delay. For example, pausing 1500 ms into 2000
        // leaves 500 for the next resume.
        remainingDelay = (remainingDelay - (endTime - startTime)).coerceAtLeast(0L)
    }

    /**
     * Resume the timed activity launch.
     */
    override fun onResume() {
        super.onResume()

        if (hasNavigated) {
            return
        }

        // Start the remaining time.
        startTime = System.currentTimeMillis()
        // Posts only the remaining time, so each pause and resume continues the countdown rather
        // than restarting the full DELAY_MS.
        handler.postDelayed(navigateRunnable, remainingDelay)
    }

    /**
     * Do not provide any navigation bar.
     *
     * @return does not have a navigation bar
     */
    override fun hasNavigationBar() = false

    override fun hasUpNavigation() = false
}
