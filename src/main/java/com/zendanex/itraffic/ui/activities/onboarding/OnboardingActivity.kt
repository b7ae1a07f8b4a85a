/*
 * Runs the Compose onboarding flow and records each permission outcome on the shared onboarding
 * analytics event. The current navigation route is read to decide which field a result updates and
 * where to go next: "locationPermission", "locationServices" or "notification". The flow ends
 * through finishOnboarding. navController is only read here, so while it is null every route reads
 * as null and the navigate calls do nothing.
 */
package com.zendanex.itraffic.ui.activities.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.navigation.NavController
import org.greenrobot.eventbus.EventBus
import com.zendanex.itraffic.analytics.onboarding.OnboardingExitPoint
import com.zendanex.itraffic.analytics.onboarding.OnboardingLocationStatus
import com.zendanex.itraffic.analytics.onboarding.OnboardingPermissionStatus
import com.zendanex.itraffic.crashlatics.BreadcrumbTracker
import com.zendanex.itraffic.crashlatics.Breadcrumbs
import java.util.UUID
import androidx.core.location.LocationManagerCompat
import app.logging.AppLogger
import onboarding.OnboardingAnalyticsTracker
import app.permissions.PermissionsChangedEvent
import permissions.isLocationEnabled
import permissions.isNotificationPermissionGranted
import session.SearchSessionHolder
import app.util.AppUtils
import app.theme.AppTheme

class OnboardingActivity : ComponentActivity() {
    var locationPermissionLauncher: ActivityResultLauncher<String>? = null
    var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Logs the breadcrumb before super.onCreate so the screen is recorded even if creation
        // fails later.
        BreadcrumbTracker.logScreen(Breadcrumbs.ONBOARDING)
        super.onCreate(savedInstanceState)

        val context: Context? = OnboardingAnalyticsTracker.context
        // The analytics setup runs only when the tracker has a context, and each change to the
        // event is followed by restoreEvent().
        if (context != null) {
            val event = OnboardingAnalyticsTracker.event
            // A session id is generated only when none exists, so it is shared with search
            // analytics for the rest of the app session.
            if (SearchSessionHolder.sessionId.isEmpty()) {
                val randomUUID = UUID.randomUUID().toString()
                AppLogger.log(
                    true,
                    "searchAnalytics",
                    "searchAnalyticLog",
                    "Generate new  UUID for the app session: $randomUUID"
                )
                SearchSessionHolder.sessionId = randomUUID
            }
            event.appSessionId = SearchSessionHolder.sessionId
            event.versionId = "1"
            if (isLocationEnabled(context)) {
                event.locationServicesStatus = OnboardingLocationStatus.ENABLED_ALREADY
            } else {
                event.locationServicesStatus = OnboardingLocationStatus.DISABLED
            }
            // A permission already granted is marked as granted automatically; otherwise the field
            // stays unset until a prompt result comes in.
            if (isNotificationPermissionGranted(context)) {
                event.notificationsPermissionOnboardingStatus = OnboardingPermissionStatus.GRANTED_AUTOMATICALLY
            }
            OnboardingAnalyticsTracker.restoreEvent()
        }
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The content is drawn under a transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        AppUtils.setLightStatusBar(getWindow(), false)
        val requestPermission = RequestPermission()


        // Registered during onCreate, as the Activity Result API requires before the activity
        // starts, and it handles the result of whichever route launched the request.
        locationPermissionLauncher = registerForActivityResult(requestPermission) {
            val view = this@OnboardingActivity.navController?.currentBackStackEntry?.destination?.route
            val isGranted: Boolean = it
            recordPermissionResult(view, isGranted)
            // A grant with location services already on posts PermissionsChangedEvent so that
            // listeners can react at once.
            if (view == "locationPermission" && isGranted) {
                val isLocationEnabled =
                    LocationManagerCompat.isLocationEnabled(getSystemService("location") as LocationManager)
                AppLogger.log(false, "permissions", "permissionsLog", "isLocationEnabled ?  $isLocationEnabled")
                if (isLocationEnabled) {
                    EventBus.getDefault().post(PermissionsChangedEvent())
                }
            }
            if (view == "locationPermission") {
                val isLocationEnabled = LocationManagerCompat.isLocationEnabled(
                    getSystemService("location") as LocationManager
                )
                AppLogger.log(false, "permissions", "permissionsLog", "isLocationEnabled ?  $isLocationEnabled")
                // A grant while services are off sends the user to enable them first, and this
                // skips the notification step.
                if (!isLocationEnabled && isGranted) {
                    this@OnboardingActivity.navController?.navigate("locationServices")
                    return@registerForActivityResult
                }
            }
            // Onboarding ends unless the route is locationPermission, location is on and
            // notifications are not yet granted, in which case the notification step follows. For
            // example, a denial with services on and notifications off goes to "notification", and
            // any result on "notification" ends the flow.
            if (view != "locationPermission" || !isLocationEnabled(this@OnboardingActivity) || isNotificationPermissionGranted(
                    this@OnboardingActivity
                )
            ) {
                this@OnboardingActivity.finishOnboarding(OnboardingExitPoint.ONBOARDING_COMPLETE)
                return@registerForActivityResult
            }
            this@OnboardingActivity.navController?.navigate("notification")
        }
        // This callback is always enabled, so it takes over Back: on "greeting" it exits, and on
        // any other route Back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (this@OnboardingActivity.navController?.currentBackStackEntry?.destination?.route == "greeting") {
                    finishOnboarding(OnboardingExitPoint.ONBOARDING_DISMISSED_BEFORE_COMPLETE)
                }
            }
        })
        setContent {
            AppTheme {
                OnboardingScreen(this@OnboardingActivity)
            }
        }
    }

    /**
     * Leaving from "greeting" returns RESULT_CANCELED, and every other route returns RESULT_OK;
     * the exit point is tracked before finish().
     */
    fun finishOnboarding(exitPoint: OnboardingExitPoint) {
        val requestCode = this@OnboardingActivity.navController?.currentBackStackEntry?.destination?.route
        val resultIntent = Intent()
        if (requestCode == "greeting") {
            setResult(RESULT_CANCELED, resultIntent)
        } else {
            setResult(RESULT_OK, resultIntent)
        }
        OnboardingAnalyticsTracker.trackExit(exitPoint)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewType = this@OnboardingActivity.navController?.currentBackStackEntry?.destination?.route
        // Only this request code records a result and posts the event, but the
        // finish-or-notification step below runs for any returning request.
        if (requestCode == 1989) {
            if (resultCode == RESULT_OK) {
                recordPermissionResult(viewType, true)
                EventBus.getDefault().post(PermissionsChangedEvent())
            } else {
                recordPermissionResult(viewType, false)
            }
        }
        if (isNotificationPermissionGranted(this@OnboardingActivity)) {
            this.finishOnboarding(OnboardingExitPoint.ONBOARDING_COMPLETE)
        } else {
            this.navController?.navigate("notification")
        }
    }

    companion object {
        /**
         * A null route, "greeting" or any route not listed leaves the event unchanged; each listed
         * route writes its own status field.
         */
        fun recordPermissionResult(type: String?, isGranted: Boolean) {
            if (type != null) {
                when (type) {
                    "notification" -> {
                        val notificationsPermissionStatus =
                            if (isGranted) OnboardingPermissionStatus.GRANTED else OnboardingPermissionStatus.DENIED
                        OnboardingAnalyticsTracker.event.notificationsPermissionOnboardingStatus = notificationsPermissionStatus
                        OnboardingAnalyticsTracker.restoreEvent()
                    }

                    "locationPermission" -> {
                        val locationPermissionStatus =
                            if (isGranted) OnboardingPermissionStatus.GRANTED else OnboardingPermissionStatus.DENIED
                        OnboardingAnalyticsTracker.event.locationPermissionOnboardingStatus = locationPermissionStatus
                        OnboardingAnalyticsTracker.restoreEvent()
                    }

                    "locationServices" -> {
                        val locationServicesStatus =
                            if (isGranted) OnboardingLocationStatus.ENABLED else OnboardingLocationStatus.DISABLED
                        OnboardingAnalyticsTracker.event.locationServicesStatus = locationServicesStatus
                        OnboardingAnalyticsTracker.restoreEvent()
                    }
                }
            }
        }
    }
}
