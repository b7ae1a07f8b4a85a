/*
 * Controls the switch that turns SeldaBex alerts on and off, reaching the hosting fragment and the
 * switch through weak references. Turning the switch on first unchecks it with its listener
 * detached. It then asks PermissionManager for fine location, then for tracking permissions, and
 * opens the sound picker only when both are granted. The picker's confirm step saves the enabled
 * state, posts TripStateEvent, checks the switch and reattaches the listener. Cancel and denial
 * reattach the listener and leave the switch off.
 */
package app.dialog

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.widget.Switch
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.eventutil.EventHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.utils.CancelMusicCallback
import com.zendanex.itraffic.utils.ConfirmCancelListener
import com.zendanex.itraffic.utils.MediaCompletionListener
import com.zendanex.itraffic.utils.MusicPickerDialog
import com.zendanex.itraffic.utils.MusicSelectionCallback
import com.zendanex.itraffic.utils.SaveMusicCallback
import org.greenrobot.eventbus.EventBus
import com.zendanex.itraffic.app.ConsumerItrafficApp
import events.PermissionCallback
import permissions.PermissionManager
import permissions.BackgroundPermissionRationale
import permissions.PermissionEntry
import permissions.PermissionParam
import permissions.arePermissionsGranted2
import permissions.isLocationTrackingPermissionGranted
import androidx.preference.PreferenceManager
import sound.SpeedCameraSounds
import events.TripStateEvent
import util.CoordinateListFactory
import java.lang.ref.WeakReference

class SeldaBexNotificationController(val fragmentRef: WeakReference<Fragment>, val switchRef: WeakReference<Switch>) {

    /**
     * All three must be assigned before onSwitchChanged or showSoundPicker runs. Reading one that
     * is unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var seldaBexNotificationSoundPicker: MusicPickerDialog
    lateinit var listener: SeldaBexSwitchListener
    lateinit var permissionManager: PermissionManager


    fun requireContextOrNull(): Context? = fragmentRef.get()?.context

    fun showPermissionDenied() {
        val fragment = this.fragmentRef.get() ?: return

        // Reattaching the listener without touching the checked state leaves the switch off, as
        // onSwitchChanged set it.
        switchRef.get()?.setOnCheckedChangeListener(listener)

        AnalyticsTracker.instance.trackVoiceAlertsEnablement("Permissions Denied")
        Toast.makeText(fragmentRef.get()?.activity, fragment.getString(2131952920), Toast.LENGTH_SHORT).show()
    }

    fun showSoundPicker(afterPermissions: Boolean) {
        val soundPicker = seldaBexNotificationSoundPicker
        // The callback is replaced on every call, so the afterPermissions flag of the latest call
        // decides which analytics label is sent.
        soundPicker.callback = object : ConfirmCancelListener {
            override fun onCancel() {
                switchRef.get()?.setOnCheckedChangeListener(listener)

                if (afterPermissions) {
                    AnalyticsTracker.instance.trackVoiceAlertsEnablement("Canceled After Permissions Granted")
                } else {
                    AnalyticsTracker.instance.trackVoiceAlertsEnablement("Canceled")
                }
            }

            override fun onConfirm() {
                // Returns without enabling anything when the fragment has no context.
                if (requireContextOrNull() == null) return

                if (afterPermissions) {
                    AnalyticsTracker.instance.trackToggleVoiceAlerts(true);
                    AnalyticsTracker.instance.trackVoiceAlertsEnablement("Completed After Permissions Granted");
                } else {
                    AnalyticsTracker.instance.trackToggleVoiceAlerts(true);
                    AnalyticsTracker.instance.trackVoiceAlertsEnablement("Completed");
                }

                AppPreferences.setSeldaBexEnabled(true)
                EventHelper.updateSeldaBexState()
                EventBus.getDefault().post(TripStateEvent())

                // The switch is checked before the listener is reattached, so this change does not
                // call back into onSwitchChanged.
                switchRef.get()?.isChecked = true

                switchRef.get()?.setOnCheckedChangeListener(listener)
            }
        }

        // Play the currently selected sound while the picker is shown.
        val player = soundPicker.player
        // The stored sound name, with "voice" as the default, chooses the resource that is
        // previewed.
        val soundResource = SpeedCameraSounds.getSoundResource(
            PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getString("MUSIC_FILE_IN_SHARED_PREF_1", "voice")
        )
        // Any player left from an earlier preview is released first, so each picker keeps one
        // MediaPlayer at most.
        player.mediaPlayer?.let {
            it.release()
            player.mediaPlayer = null
        }
        val mediaPlayer = MediaPlayer.create(player.activity, soundResource)
        player.mediaPlayer = mediaPlayer
        mediaPlayer.setOnCompletionListener(MediaCompletionListener(player))
        mediaPlayer.start()

        // alwaysCallSingleChoiceCallback makes MaterialDialogs call MusicSelectionCallback on
        // every tap, not only on the positive button. cancelable(false) leaves the buttons as the
        // only way to close the dialog.
        val builder = MaterialDialog.Builder(soundPicker.activity)
            .title(2131951860)
            .items(com.zendanex.itraffic.R.array.camera_alert_sounds)
            .alwaysCallSingleChoiceCallback()
            .positiveText(2131951853)
            .cancelable(false)
        val selectedSound = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).getString("MUSIC_FILE_IN_SHARED_PREF_1", "voice")
        // The stored name is looked up in MusicKeys.nameToId to preselect a row. A name missing
        // from that map throws NullPointerException through !!.
        val selectedIndex = MusicPickerDialog.MusicKeys.nameToId[selectedSound]!!
        builder.itemsCallbackSingleChoice(selectedIndex, MusicSelectionCallback(soundPicker))
            .onPositive(SaveMusicCallback(soundPicker))
            .negativeText(2131951825)
            .onNegative(CancelMusicCallback(soundPicker))
        soundPicker.dialog = builder.show()
    }

    // The switch stays off and its listener detached until the permission and sound selection flow ends.
    fun onSwitchChanged(newState: Boolean) {
        if (newState) {
            // Detaching the listener first lets the switch be reset to off without calling back
            // into this method.
            switchRef.get()?.setOnCheckedChangeListener(null)

            switchRef.get()?.isChecked = false

            val context = requireContextOrNull()
            // A missing context is handled like a missing permission and leads to the location
            // request.
            if (context == null || !arePermissionsGranted2(context, CoordinateListFactory.singleItemList(Manifest.permission.ACCESS_FINE_LOCATION))) {
                permissionManager.requestLocation(false, true, PermissionCallback(this))
            } else {
                val trackingContext = requireContextOrNull()
                // Fine location is granted at this point, so the remaining tracking permissions
                // are checked next. With both granted, the picker opens directly.
                if (trackingContext == null || !isLocationTrackingPermissionGranted(trackingContext)) {
                    val callback = LockStorage(this)
                    val contextRef = permissionManager.contextRef
                    val managerContext = contextRef.get()
                    // If the manager's context is gone, no request is made.
                    if (managerContext != null) {
                        val title = managerContext.getString(2131951734)
                        val message = managerContext.getString(2131951733)
                        val entriesContext = contextRef.get()
                        // Entries are added only for what is still needed. Example: on SDK 30 with
                        // both location permissions granted, the list holds the
                        // activity-recognition entry and the background-location entry. On SDK 28
                        // it holds only the location entry, or nothing.
                        val entries: List<PermissionEntry> = if (entriesContext == null) {
                            emptyList()
                        } else {
                            val list = ArrayList<PermissionEntry>()
                            if (!arePermissionsGranted2(entriesContext,
                                    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                                list.add(
                                    PermissionEntry(
                                        2131231628,
                                        entriesContext.getString(2131951994),
                                        entriesContext.getString(2131951995),
                                        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    )
                                )
                            }
                            val sdkInt = Build.VERSION.SDK_INT
                            if (sdkInt >= 29) {
                                list.add(
                                    PermissionEntry(
                                        2131231634,
                                        entriesContext.getString(2131951985),
                                        entriesContext.getString(2131951986),
                                        CoordinateListFactory.singleItemList(Manifest.permission.ACTIVITY_RECOGNITION)
                                    )
                                )
                            }
                            if (sdkInt >= 30) {
                                list.add(
                                    BackgroundPermissionRationale(
                                        2131231628,
                                        entriesContext.getString(2131951988),
                                        entriesContext.getString(2131951989),
                                        CoordinateListFactory.singleItemList(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                    )
                                )
                            }
                            list
                        }
                        // LockStorage, built around this controller, receives the result of the
                        // request.
                        permissionManager.requestPermissions(PermissionParam(title, message, entries, false), callback)
                    }
                } else {
                    showSoundPicker(false)
                }
            }
        } else {
            // Turning the switch off needs no permissions. With a context present, the disabled
            // state is saved, the SeldaBex state is refreshed, TripStateEvent is posted and the
            // toggle is tracked. Without a context, nothing changes.
            if (requireContextOrNull() != null) {
                AppPreferences.setSeldaBexEnabled(false)
                EventHelper.updateSeldaBexState()
                EventBus.getDefault().post(TripStateEvent())

                AnalyticsTracker.instance.trackToggleVoiceAlerts(false);
            }
        }
    }
}
