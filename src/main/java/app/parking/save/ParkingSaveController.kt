/*
 * Drives saving the parking spot: requestParkingSave makes sure location access is there, then
 * either asks before replacing an already saved parking or goes straight to checkAccuracy.
 * checkAccuracy grades the fix against config thresholds and then saves it, asks the user to
 * accept a less precise fix, or fails with an error dialog. Outcomes go to onResult, and the open
 * dialog is kept in dialog so the negative-button callback can dismiss it.
 */
package app.parking.save

import android.app.Activity
import android.location.Location
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.parking.model.ParkingSavingOpResult
import com.zendanex.itraffic.parking.model.SavedParkingEntity
import com.zendanex.itraffic.utils.LocationDialogController
import app.config2.ConfigRepository
import com.zendanex.itraffic.utils.DialogUtils
import ui.toLatLng
import app.location.LocationHolder
import app.navigation.utils.ActionClickListener
import permissions.hasLocationAccess
import java.lang.ref.WeakReference

class ParkingSaveController() {

    /** Bound to the fragment: the activity it is attached to and a location prompt shown from it. */
    constructor(fragment: Fragment) : this() {
        activityRef = WeakReference<Activity>(fragment.activity)
        locationProvider = LocationDialogController(fragment)
    }

    /**
     * Held weakly, so every use goes through get() and skips its work when the activity is gone.
     */
    @JvmField
    internal var activityRef = WeakReference<Activity>(null)

    /**
     * Set only by the secondary constructor; requestParkingSave reads it first, so it must be
     * assigned before that call.
     */
    internal lateinit var locationProvider: LocationDialogController

    /**
     * Each result is sent with a null-safe call, so nothing is reported while this is unset.
     */
    internal var onResult: ((ParkingSavingOpResult) -> Unit)? = null

    internal var dialog: MaterialDialog? = null


    fun requestParkingSave(location: Location?) {
        val provider = locationProvider

        val currentActivity = provider.activityRef.get()
        // The permission branch runs only when the provider has an activity that lacks location
        // access; with no activity, control falls through to the checks below. The location
        // argument is not used on this branch.
        if (currentActivity != null && !hasLocationAccess(currentActivity)) {
            // permission dismiss callback
            val locationPermissionDismissCallback = ParkingLocationAction(0, this)
            // permission callback
            val locationPermissionAcceptedCallback = LocationReceivedHandler(this)
            // request permission
            val promptActivity = provider.activityRef.get() ?: return
            // The callbacks are set before any prompt is shown. The accepted-permission callback,
            // LocationReceivedHandler, repeats the saved-parking check below, and the dismiss
            // callback, ParkingLocationAction kind 0, reports CANCELED with a toast.
            provider.locationCallback = locationPermissionAcceptedCallback
            provider.requestCode = 2131952153
            provider.dismissCallback = { locationPermissionDismissCallback() }
            // use the last known location at once when access is already there
            if (hasLocationAccess(promptActivity)) {
                val lastLocation = LocationHolder.lastKnownLocation
                if (lastLocation != null) {
                    locationPermissionAcceptedCallback.invoke(lastLocation)
                    return
                }
            }
            val dialogActivity = provider.activityRef.get() ?: return
            val title = dialogActivity.getString(2131952119)
            val message = dialogActivity.getString(2131951998)
            provider.eventBusHelper.show(
                dialogActivity,
                title,
                message,
                2131231162,
                6000L,
                ActionClickListener(2, provider)
            )
            return
        }
        // do the check if no permission dialogs required
        if (SavedParkingDataSource.instance.getSavedParking() != null) {
            showDialog(2131952704,
                RetryParkingSaveAction(this, location))
        } else {
            checkAccuracy(location)
        }
    }

    fun saveParking(location: Location?, accurate: Boolean) {
        val context = activityRef.get()
        if (location == null || context == null) return

        val name = context.getString(2131952470)
        val parkingStore = SavedParkingDataSource.instance
        val currentParking = parkingStore.getSavedParking()
        val latLng = location.toLatLng()
        // the message differs when an earlier saved parking gets replaced
        val msg = context.getString(if (currentParking == null) 2131952570 else 2131952576)
        parkingStore.save(
            SavedParkingEntity(name, latLng, System.currentTimeMillis(), accurate)
        )
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun checkAccuracy(location: Location?) {
        if (location != null && location.hasAccuracy()) {
            // With no config the defaults apply. A fix that is 50 m accurate and 5 s old passes
            // this 100 m gate but fails the 20 m outdoor limit, so the user is asked to confirm.
            // At 15 m it is saved as accurate, and at 150 m or with no accuracy it fails.
            val accuracyThreshold =
                ConfigRepository.instance.get()?.savedParkingLocationAccuracyErrorThreshold ?: 100
            if (location.accuracy <= accuracyThreshold) {
                val timeDiffMillis = System.currentTimeMillis() - location.time
                val acceptedDiffSeconds =
                    ConfigRepository.instance.get()?.savedParkingTimeWarningThresholdSeconds ?: 20

                // The seconds threshold is compared in milliseconds, so 20 s becomes 20000 ms.
                if (timeDiffMillis <= acceptedDiffSeconds * 1000
                    && location.hasAccuracy()
                    && location.accuracy <= (ConfigRepository.instance.get()?.maximumAcceptedAccuracyForOutdoorLocations
                        ?: 20)
                ) {
                    onResult?.invoke(ParkingSavingOpResult.SUCCESS)
                    saveParking(location, true)
                    return
                }
                // show accuracy confirmation dialog
                showDialog(2131952703) {
                    // Runs only when the positive button is pressed, and saves with accurate set
                    // to false.
                    onResult?.invoke(ParkingSavingOpResult.SUCCESS_WITH_ACCURACY_WARNING)
                    saveParking(location, false)
                }
                return
            }
        }
        // Reached for a null location, one without accuracy, or one beyond the first threshold.
        onResult?.invoke(ParkingSavingOpResult.FAILED_DUE_TO_ACCURACY)
        activityRef.get()?.let {
            dialog = DialogUtils.showDialogWithResources(it, 2131952010, 2131952702, false, null)
        }
    }

    /**
     * Builds a non-cancelable dialog that only its buttons close: positive runs positiveCallback,
     * and negative dismisses the dialog and reports CANCELED. With no activity, nothing is shown
     * or reported.
     */
    internal fun showDialog(
        @StringRes message: Int,
        positiveCallback: () -> Unit,
    ) {
        val activity = activityRef.get() ?: return
        val builder = MaterialDialog.Builder(activity)
        builder.title(2131952956)
        builder.content(message)
        builder.positiveText(2131952995)
        builder.cancelable(false)
        builder.canceledOnTouchOutside(false)
        builder.onPositive(DialogOkCallback(positiveCallback))
        builder.negativeText(2131952509)
        builder.onNegative(CompositeCallback(this))
        dialog = builder.build()
        dialog?.show()
    }
}
