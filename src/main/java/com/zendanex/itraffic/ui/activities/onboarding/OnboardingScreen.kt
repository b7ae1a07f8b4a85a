/*
 * Builds the onboarding flow as a four-step navigation host that starts at greeting. Each settings
 * step's button either asks for a permission through the activity's launcher or opens a system
 * settings screen for a result, and its second action ends onboarding as dismissed before
 * complete. Answers come back to the activity, not to this composable.
 */
package com.zendanex.itraffic.ui.activities.onboarding

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.onboarding.compose.OnboardingScreen
import app.onboarding.compose.SettingsRow
import com.zendanex.itraffic.R
import com.zendanex.itraffic.analytics.onboarding.OnboardingExitPoint

/**
 * The onboarding steps as routes: greeting, locationPermission, locationServices and
 * notification. The activity keeps the controller to read the route a result belongs to.
 */
@Composable
fun OnboardingScreen(activity: OnboardingActivity) {
    val navController = rememberNavController()
    // rememberNavController returns the same controller on recomposition, so repeating this
    // assignment keeps the activity pointing at one controller.
    activity.navController = navController
    // This one dismiss action is shared by the three settings steps; the greeting step has no
    // dismiss.
    val dismiss = { activity.finishOnboarding(OnboardingExitPoint.ONBOARDING_DISMISSED_BEFORE_COMPLETE) }
    NavHost(navController = navController, startDestination = "greeting") {
        composable("greeting") {
            // Get started receives the controller, while the privacy policy and terms actions
            // receive the activity.
            OnboardingScreen(
                Modifier,
                OnboardingGetStartedAction(navController),
                OnboardingPrivacyPolicyAction(activity),
                OnboardingTermsAction(activity)
            )
        }
        composable("locationPermission") {
            // The launcher is nullable, so while it is null, tapping allow does nothing.
            SettingsRow(
                Modifier,
                { activity.locationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION) },
                dismiss,
                stringResource(R.string.onboarding_location_permission_title),
                stringResource(R.string.onboarding_allow),
                stringResource(R.string.onboarding_location_permission_desc),
                R.drawable.onboarding_location
            )
        }
        composable("locationServices") {
            // The settings screen answers with request code 1989, handled in onActivityResult.
            SettingsRow(
                Modifier,
                { activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1989) },
                dismiss,
                stringResource(R.string.onboarding_location_services_title),
                stringResource(R.string.onboarding_turn_on),
                stringResource(R.string.onboarding_location_services_desc),
                R.drawable.onboarding_location
            )
        }
        composable("notification") {
            SettingsRow(
                Modifier,
                {
                    // From Android 13, notifications are a runtime permission, so they are
                    // requested through the same launcher used for location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.locationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // Older versions have no notification permission to request, so this opens
                        // the app's notification settings page; EXTRA_APP_PACKAGE selects this
                        // app.
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        // This uses 1989, the same request code as the location-services step, so
                        // the code alone cannot tell the two results apart.
                        activity.startActivityForResult(intent, 1989)
                    }
                },
                dismiss,
                stringResource(R.string.onboarding_notification_title),
                stringResource(R.string.onboarding_allow),
                stringResource(R.string.onboarding_notification_desc),
                R.drawable.onboarding_notification
            )
        }
    }
}
