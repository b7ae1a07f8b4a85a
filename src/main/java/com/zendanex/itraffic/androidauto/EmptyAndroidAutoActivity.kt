/*
 * A screen with only a navigation bar that shows the ETA and trip summary received as EventBus
 * events on the main thread, and finishes on its close button or a hide event. It registers on the
 * bus in onCreate and unregisters in onDestroy, so its handlers only run between those two calls.
 */
package com.zendanex.itraffic.androidauto

import android.os.Bundle
import app.map.ui.BaseActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets
import app.navigation.utils.DisplayUtils
import androidauto2.HideAndroidAutoNavBlockerScreenEvent
import app.navigation.EtaUpdatedEvent
import app.navigation.NavigationUiInfoEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.AppUtils

class EmptyAndroidAutoActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var binding: ActivityEmptyAndroidAutoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmptyAndroidAutoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A sticky hide event posted earlier is delivered on registering, so the activity may
        // finish at once.
        AppUtils.registerBus(this)

        SpacerInsets.applySpacerInsets(binding.navigationBarSpacer)

        binding.navBar.closeNav.setOnClickListener {
            finish()
        }
    }

    /**
     * Back is disabled.
     */
    override fun onBackPressed() = Unit

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEtaUpdatedEvent(etaUpdatedEvent: EtaUpdatedEvent) {
        binding.navBar.etaText.text = DisplayUtils.formatClockTime(etaUpdatedEvent.eta, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationUIInfoEvent(navigationUIInfoEvent: NavigationUiInfoEvent) {
        // Duration and remaining distance are truncated to Int before formatting.
        binding.navBar.tripSummary.text = DisplayUtils.formatTripSummary(
            this,
            navigationUIInfoEvent.duration.toInt(),
            navigationUIInfoEvent.remainingDistance.toInt()
        )
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHideAndroidAutoNavBlockerScreen(hideAndroidAutoNavBlockerScreen: HideAndroidAutoNavBlockerScreenEvent) {
        finish()
    }

    override fun onDestroy() {
        // Unregisters before super so no event reaches a destroyed activity.
        AppUtils.unregisterBus(this)
        super.onDestroy()
    }
}
