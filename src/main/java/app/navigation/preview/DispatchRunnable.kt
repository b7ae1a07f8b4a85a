/*
 * Runs one of two deferred actions picked by type: 0 redraws a NavigationLineDrawer, and any other
 * value marks a LandingScreen's warning as dismissed and pushes a long message screen, with a
 * localized title and body, onto the car screen stack.
 */
package app.navigation.preview

import com.zendanex.itraffic.R
import androidauto.LocalizedResources
import androidx.car.app.ScreenManager
import app.navigation6.LandingScreen
import app.navigation6.LongMessageScreen
import app.navigation6.UnitCallback

/**
 * target must be a NavigationLineDrawer when type is 0 and a LandingScreen otherwise, or the cast
 * in run throws ClassCastException.
 */
class DispatchRunnable(private val type: Int, private val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (target as NavigationLineDrawer).drawRecursively()
            }

            else -> {
                (target as LandingScreen).apply {
                    warningDismissed = true
                    carContext.getCarService(
                            ScreenManager::class.java
                    ).apply {
                        push(
                                LongMessageScreen(
                                        context = carContext,
                                        title = LocalizedResources.getLocalizedString(
                                                carContext,
                                                R.string.empty_settings_title
                                        ),
                                        body = LocalizedResources.getLocalizedString(carContext, R.string.sd_12),
                                        onClickListener = UnitCallback
                                )
                        )
                    }
                }
            }
        }
    }
}
