/*
 * Builds the More screen: a list whose rows share text, send feedback, open an about page and
 * expose hidden admin tools, plus a notification switch with a sound picker and an embedded
 * sign-in child fragment. onViewCreated wires the header, the notification controller (sound
 * picker, permission manager, switch listener), the menu, the child fragment and the click
 * handlers, and onDestroyView tears down the picker's player and dialog. buildMenuItems makes a
 * fresh adapter on each call and chooses rows from the stored admin key. It runs again from the
 * two event-bus handlers, so the list follows admin-mode changes. The fragment subscribes to the
 * bus in onCreate and unsubscribes in onDetach, and the admin rows share state through the
 * controller kept in adminTapHelper.
 */
package com.zendanex.itraffic.modules.more.fragments

import adapters.RecyclerAdapter
import app.analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.more.fragments.BindingFragment
import app.more.fragments.FragmentClickListener
import com.zendanex.itraffic.R
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itraffic.utils.MusicPickerDialog
import com.zendanex.itraffic.utils.MusicPickerDialog.MusicKeys
import com.zendanex.itraffic.utils.NavigationUtils
import app.util.AppUtils
import app.dialog.AdminModeDialogController
import app.dialog.SettingsItemClickListener
import app.dialog.SeldaBexNotificationController
import app.dialog.SeldaBexSwitchListener
import app.dialog.TapCounterResetRunnable
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.databinding2.SwitchCardBaseBinding
import de.mrapp.android.bottomsheet.BottomSheet
import device.DeviceInfo
import events.AdminModeChangedEvent
import events.AdminModeEnabledEvent
import app.telemetry.MetricsFormatter
import java.lang.ref.WeakReference
import java.util.Locale
import app.navigation2.GoogleSignInFragment
import app.more.describe
import app.map.ui.BaseActivity
import models.ContributeDescriptorSource
import models.MoreMenuItem
import network.NetworkRequestBase
import okhttp3.HttpUrl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionManager
import androidx.preference.PreferenceManager
import sound.SpeedCameraSounds

class MoreFragment : BindingFragment<SwitchCardBaseBinding>() {

    /**
     * Created in onViewCreated and read in onDestroyView to release the sound picker's player and
     * dialog; it stays null until a view has been created.
     */
    var settingsController: SeldaBexNotificationController? = null
    /**
     * Holds the tap count, handler, toast and activity reference that menu rows 4 and 5 use; while
     * it is null, taps on those rows do nothing.
     */
    var adminTapHelper: AdminModeDialogController? = null

    private val viewModel: ContributeDescriptorSource by viewModels()
    /**
     * Tag used to look up the sign-in child fragment so that only one copy is ever added.
     */
    val fragmentTag = "TAG_LOGIN_FRAGMENT"

    override val layoutId: Int
        get() = 2131558617

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes the @Subscribe handlers at the end of the class; the matching unregister is
        // in onDetach, not in onDestroy.
        AppUtils.registerBus(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val actionBarBinder = InfoBannerBinder(
            activity,
            binding.includedBinding,
            true,
            getString(2131952420),
            false,
            false,
            ArrayList(),
            null,
            null,
            null
        )
        actionBarBinder.bind()
        val fragmentActivity = requireActivity()
        // The controller gets only a weak reference, so it does not keep the activity alive; rows
        // 4 and 5 check get() before using it.
        this.adminTapHelper = AdminModeDialogController(activityRef = WeakReference(fragmentActivity))
        val fragmentRef = WeakReference<Fragment>(this)
        val switchRef = WeakReference(binding.switchView)
        // The controller is given weak references to this fragment and the switch; the steps below
        // re-read them with get() and skip any setup whose referent is gone.
        val controller = SeldaBexNotificationController(fragmentRef, switchRef)
        this.settingsController = controller
        val hostFragment = fragmentRef.get()
        val hostActivity = hostFragment?.activity
        val picker = MusicPickerDialog()
        val soundsEnabled = SpeedCameraSounds.enabled
        // Read from the application context's default preferences, the same store the admin sheet
        // reads below.
        val musicFile = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
            .getString("MUSIC_FILE_IN_SHARED_PREF_1", "voice")
        // The stored sound name must be a key of MusicKeys.nameToId, or the !! throws. An
        // unset preference falls back to "voice".
        picker.selectedIndex = MusicKeys.nameToId[musicFile]!!
        picker.activity = hostActivity
        // The cast throws if the host activity is non-null and not a BaseActivity; a null activity
        // gives a holder with null.
        picker.player = picker.PlayerHolder(hostActivity as BaseActivity?)
        controller.seldaBexNotificationSoundPicker = picker
        val permissionFragment = fragmentRef.get()
        if (permissionFragment != null) {
            controller.permissionManager = PermissionManager(permissionFragment)
        }
        val switchView = switchRef.get()
        if (switchView != null) {
            controller.listener = SeldaBexSwitchListener(controller)
            // The saved state is applied before the listener is attached, so setting isChecked
            // here does not fire the listener.
            switchView.isChecked = AppPreferences.isSeldaBexEnabled()
            switchView.setOnCheckedChangeListener(controller.listener)
        }
        // Runs after the controller is set up; the event handlers call it again later to rebuild
        // the rows.
        buildMenuItems()
        binding.titleView.setOnClickListener {
            AppUtils.showDialog(childFragmentManager, ContributeDialog::class.java)
        }
        // After recreation the child fragment manager restores the sign-in fragment under this
        // tag, so this check stops a second copy being added on top of it.
        if (childFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragmentContainer, GoogleSignInFragment(), fragmentTag)
            fragmentTransaction.commit()
        }
        binding.cardView.setOnClickListener {
            startActivity(Intent(requireContext(), NotificationHistoryActivity::class.java))
        }
        // The language row opens the language sheet.
        view.findViewById<View>(R.id.more_language)!!.setOnClickListener(FragmentClickListener(0, this))
    }

    /**
     * Undoes the bus registration from onCreate, so the rebuild handlers stop getting events once
     * the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        AppUtils.unregisterBus(this)
    }

    override fun onDestroyView() {
        // Runs before super, while the view still exists, and leaves the picker with no media
        // player, no open dialog and no activity reference.
        val controller = settingsController
        if (controller != null) {
            val picker = controller.seldaBexNotificationSoundPicker
            val player = picker.player
            val mediaPlayer = player.mediaPlayer
            if (mediaPlayer != null) {
                mediaPlayer.release()
                player.mediaPlayer = null
            }
            val dialog = picker.dialog
            if (dialog != null) {
                dialog.dismiss()
                picker.dialog = null
            }
            player.activity = null
        }
        super.onDestroyView()
    }

    /**
     * Builds a new adapter and item list on every call, so a later call replaces the list on
     * screen; it uses binding and requireContext, so it needs a live view and an attached
     * fragment.
     */
    fun buildMenuItems() {
        val binding = binding
        val context = requireContext()
        val layoutManager = LinearLayoutManager(context)
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(layoutManager)
        val adapter = RecyclerAdapter(context, object : RecyclerAdapter.OnItemClickListener {
            override fun onItemClick(item: MoreMenuItem) {
                val currentItem = this@MoreFragment
                // Dispatches on the type given when the items are built below: 1 share, 2
                // feedback, 3 about, 4 version row or hidden tap target, 5 admin sheet.
                when (item.type) {
                    1 -> {
                        currentItem.run {
                            AnalyticsTracker.trackSettingsTap("Tell a Friend")
                            val shareMessage = getString(2131952863)
                            // ACTION_SEND with a text/plain type lets the user pick any app that
                            // accepts shared text.
                            val shareIntent = Intent().also {
                                it.action = Intent.ACTION_SEND
                                it.putExtra(Intent.EXTRA_TEXT, shareMessage)
                                it.type = "text/plain"
                            }
                            startActivity(shareIntent)
                        }
                    }

                    2 -> {
                        currentItem.run {
                            val tracker = AnalyticsTracker
                            tracker.trackSettingsTap("Whatsapp Feedback")
                            // Besides the settings-tap event, a named event is logged with no
                            // parameters and the current wall-clock time in milliseconds.
                            tracker.logEvent("tap_on_send_whatsapp_feedback", emptyMap(), System.currentTimeMillis())
                            val sendFeedbackContext = requireActivity()
                            // Any exception from building or starting the chat intent, such as no
                            // app able to view the link, falls through to the mail path.
                            try {
                                val browserIntent = Intent(Intent.ACTION_VIEW)
                                browserIntent.data = Uri.parse(
                                    buildString {
                                        append("https://wa.me/")
                                        append("15555550100")
                                        append("?text=")
                                        // The device description is URL-encoded so it stays a
                                        // single text query parameter, even when it holds spaces
                                        // or newlines.
                                        append(Uri.encode(DeviceInfo.describe(sendFeedbackContext)))
                                    }
                                )
                                sendFeedbackContext.startActivity(browserIntent)
                            } catch (_: Exception) {
                                // The mail fallback combines a subject string with a body made
                                // from an intro string and the same device description, each
                                // encoded into the mailto query.
                                val subject = sendFeedbackContext.getString(2131952123)
                                val intro = sendFeedbackContext.getString(2131952121)
                                val body = MetricsFormatter.concat(intro, DeviceInfo.describe(sendFeedbackContext))
                                val intent = Intent(Intent.ACTION_SENDTO)
                                intent.type = "text/plain"
                                intent.data =
                                    Uri.parse(
                                        buildString {
                                            append("mailto:")
                                            append("support@mail.example")
                                            append("?subject=")
                                            append(Uri.encode(subject))
                                            append("&body=")
                                            append(Uri.encode(body))
                                        }
                                    )
                                // If no app can take the chooser's intent, a short toast is shown
                                // and the exception goes no further.
                                try {
                                    sendFeedbackContext.startActivity(Intent.createChooser(intent, "Send mail..."))
                                } catch (_: ActivityNotFoundException) {
                                    Toast.makeText(
                                        sendFeedbackContext,
                                        sendFeedbackContext.getString(2131952759),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }

                    3 -> {
                        currentItem.run {
                            AnalyticsTracker.trackSettingsTap("About")
                            val defaultTimeout = NetworkRequestBase.defaultTimeout
                            // The base address comes from OkHttp's HttpUrl builder, using a
                            // scheme, a host and one path segment.
                            val aboutUrl = HttpUrl.Builder()
                                .scheme("https")
                                .host("server.example")
                                .addPathSegment("itrafficserver")
                                .toString()
                            val locale = Locale.getDefault().language
                            // Only the language code is compared: a device locale of ar_EG gives
                            // "ar" and picks the Arabic page, and every other language gets the
                            // English page.
                            val aboutPath = if ("ar" == locale) "/ar/about_main.jsp" else "/en/about_main.jsp"
                            val appPage = MetricsFormatter.concat(aboutUrl, aboutPath)
                            NavigationUtils.openWebView(
                                requireActivity(),
                                getString(2131951648),
                                appPage
                            )
                        }
                    }

                    4 -> {
                        currentItem.run {
                            val adminController = adminTapHelper
                            if (adminController != null) {
                                val autoHideContext = adminController.activityRef.get()
                                // If the activity behind the weak reference has been collected,
                                // the tap is ignored.
                                if (autoHideContext != null) {
                                    val savedAdminKey = AppPreferences.getAdminKey()
                                    // With no stored admin key, or an empty one, this row is a
                                    // hidden tap target; once a key is set, a tap copies a
                                    // device-based value to the clipboard instead.
                                    if (savedAdminKey.isNullOrEmpty()) {
                                        adminController.tapCount++
                                        if (adminController.handler != null) {
                                            // Clearing the old handler's pending callbacks leaves
                                            // only the runnable posted for this tap, due 2000 ms
                                            // later.
                                            adminController.handler?.removeCallbacksAndMessages(null)
                                        }
                                        adminController.handler = Handler(Looper.getMainLooper())
                                        val resetRunnable = TapCounterResetRunnable(adminController)
                                        adminController.handler?.postDelayed(resetRunnable, 2000L)
                                        val currentTaps = adminController.tapCount
                                        // Example: taps 7, 8 and 9 show toasts reading 3, 2 and 1,
                                        // each one cancelling the toast before it; tap 10 sets the
                                        // count back to 0 and opens the admin code dialog. Taps 1
                                        // to 6 give no feedback.
                                        if (currentTaps < 10) {
                                            if (currentTaps >= 7) {
                                                if (adminController.toast != null) {
                                                    adminController.toast?.cancel()
                                                }
                                                adminController.toast = Toast.makeText(
                                                    autoHideContext,
                                                    (10 - adminController.tapCount).toString(),
                                                    Toast.LENGTH_SHORT
                                                )
                                                adminController.toast?.show()
                                            }
                                        } else {
                                            adminController.tapCount = 0
                                            adminController.showAdminCodeDialog()
                                        }
                                    } else {
                                        val clip = autoHideContext.getSystemService("clipboard") as ClipboardManager
                                        // The same call with "TM" supplies row 4's summary when an
                                        // admin key exists, so the copied text matches what that
                                        // row shows.
                                        val encodedClipText = AppUtils.hashWithDeviceId("TM")
                                        val clipData = ClipData.newPlainText("label", encodedClipText)
                                        clip.setPrimaryClip(clipData)
                                    }
                                }
                            }
                        }
                    }

                    5 -> {
                        currentItem.run {
                            val adminController = adminTapHelper
                            if (adminController != null) {
                                val dialogContext = adminController.activityRef.get()
                                // As with row 4, nothing happens if the activity behind the weak
                                // reference is gone.
                                if (dialogContext != null) {
                                    // Items are added with ids 0, 1, 3 and 2, in that order, with
                                    // a divider after the first, and SettingsItemClickListener
                                    // handles the clicks on them.
                                    val bottomSheetBuilder = BottomSheet.Builder(dialogContext)
                                    val barColor = ContextCompat.getColor(dialogContext, 2131100643)
                                    bottomSheetBuilder.setItemColor(barColor)
                                    val cardBackground = ContextCompat.getColor(dialogContext, 2131100680)
                                    bottomSheetBuilder.setBackgroundColor(cardBackground)

                                    bottomSheetBuilder.setTitle(2131951696)
                                    bottomSheetBuilder.addItem(
                                        0,
                                        dialogContext.getString(2131951834),
                                        ResourcesCompat.getDrawable(
                                            ConsumerItrafficApp.context.resources,
                                            2131231830,
                                            null
                                        )
                                    )
                                    bottomSheetBuilder.addDivider()
                                    // Item 1 keeps the same id and icon in both branches; only its
                                    // label follows the forced-logging flag.
                                    if (AppPreferences.isForcedLogging()) {
                                        bottomSheetBuilder.addItem(
                                            1,
                                            dialogContext.getString(2131951955),
                                            ResourcesCompat.getDrawable(
                                                ConsumerItrafficApp.context.resources,
                                                2131231828,
                                                null
                                            )
                                        )
                                    } else {
                                        bottomSheetBuilder.addItem(
                                            1,
                                            dialogContext.getString(2131951991),
                                            ResourcesCompat.getDrawable(
                                                ConsumerItrafficApp.context.resources,
                                                2131231828,
                                                null
                                            )
                                        )
                                    }
                                    val preferences = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
                                    // An unset ANDROID_AUTO_BLOCKER_SCREEN preference counts as
                                    // true and picks the first label for item 3.
                                    if (preferences.getBoolean("ANDROID_AUTO_BLOCKER_SCREEN", true)) {
                                        bottomSheetBuilder.addItem(
                                            3,
                                            dialogContext.getString(2131951954),
                                            ResourcesCompat.getDrawable(
                                                ConsumerItrafficApp.context.resources,
                                                2131231657,
                                                null
                                            )
                                        )
                                    } else {
                                        bottomSheetBuilder.addItem(
                                            3,
                                            dialogContext.getString(2131951987),
                                            ResourcesCompat.getDrawable(
                                                ConsumerItrafficApp.context.resources,
                                                2131231657,
                                                null
                                            )
                                        )
                                    }
                                    bottomSheetBuilder.addItem(
                                        2,
                                        dialogContext.getString(2131952683),
                                        ResourcesCompat.getDrawable(
                                            ConsumerItrafficApp.context.resources,
                                            2131231829,
                                            null
                                        )
                                    )
                                    bottomSheetBuilder.setOnItemClickListener(SettingsItemClickListener(adminController))
                                    bottomSheetBuilder.show()
                                }
                            }
                        }
                    }
                }
            }
        })
        // Accessing the view model makes sure it is created.
        val menuViewModel = viewModel
        val parentActivity = requireActivity()
        // Rows 1 to 3 are always present and have no summary text.
        val itemsList = mutableListOf(
            MoreMenuItem(1, parentActivity.getString(2131952862), null),
            MoreMenuItem(2, parentActivity.getString(2131952120), null),
            MoreMenuItem(3, parentActivity.getString(2131951647), null),
        )
        val adminKey = AppPreferences.getAdminKey()

        // With a non-empty key, row 4 shows the version and the device-based value, and row 5
        // shows the admin title with the key as its summary. With a null or empty key only row 4
        // is added, with the version and build strings.
        if (adminKey != null && !adminKey.isEmpty()) {
            val versionTitle = parentActivity.getString(2131951718, "8.8.5")
            val logFileSummary = parentActivity.getString(
                2131951951,
                AppUtils.hashWithDeviceId("TM")
            )
            itemsList.add(MoreMenuItem(4, versionTitle, logFileSummary))
            val adminTitle = parentActivity.getString(2131951697)
            val adminEmail = AppPreferences.getAdminKey()
            itemsList.add(MoreMenuItem(5, adminTitle, adminEmail))
        } else {
            val version = parentActivity.getString(2131951718, "8.8.5")
            val build = parentActivity.getString(2131951780, "281")
            itemsList.add(MoreMenuItem(4, version, build))
        }
        // The items are set before the adapter is attached, and attaching it replaces any adapter
        // from an earlier call.
        adapter.setItems(itemsList)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Delivered on the main thread, so the rebuild can touch views; each rebuild reads the admin
     * key stored at that moment to decide the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdminModeDisabled(adminModeEnabledEvent: AdminModeChangedEvent) {
        buildMenuItems()
    }

    /**
     * Handles the second event type the same way, rebuilding the rows from the current admin key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdminModeEnabled(adminModeEnabledEvent: AdminModeEnabledEvent) {
        buildMenuItems()
    }
}
