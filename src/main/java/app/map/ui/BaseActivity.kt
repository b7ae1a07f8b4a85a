/*
 * Base for the app's screens. While a screen is in the foreground it listens on the event bus and
 * reacts to two sticky events: it shows a forced-update dialog the user cannot dismiss, or it
 * opens the car blocker screen. On each resume it re-reads the grant state of every tracked
 * permission. On the first start it styles the system bars from three hooks that subclasses can
 * override.
 */
package app.map.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.androidauto.ShowNavBlockerScreenEvent
import app.common.PermissionKeys
import events.ServerReportedErrorEvent
import app.permissions.PermissionTracker
import app.navigation.PermissionUtils
import app.permissions.PermissionsChangedEvent
import app.logging.AppLogger
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.androidauto.EmptyAndroidAutoActivity
import com.zendanex.itraffic.guidance.GuidanceActivity
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.itraffic.utils.ForcedUpdateAcceptListener
import com.zendanex.itraffic.utils.ForcedUpdateRejectListener
import com.zendanex.itraffic.utils.StatusBarIconMode
import com.zendanex.itraffic.utils.UiHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity :  AppCompatActivity() {
	/**
	 * Set when the forced-update dialog is first shown. While it is non-null, later deliveries of
	 * the sticky error do not build another dialog, and onDestroy dismisses it.
	 */
	var outdatedDialog: MaterialDialog? = null
	/**
	 * Guards onStart so the system bars are configured once per instance, not on every return to
	 * the screen.
	 */
	var statusBarApplied = false
	open fun hasUpNavigation(): Boolean = this !is MainActivity
	open fun hasNavigationBar(): Boolean = !(this is GuidanceActivity)
	/**
	 * Overrides must not return null, because onStart unwraps this value with !!.
	 */
	open val statusBarIconMode: StatusBarIconMode?
		get() = StatusBarIconMode.AUTO

	override fun onDestroy() {
		DialogUtils.dismissDialog(this.outdatedDialog)
		super.onDestroy()
	}

	/**
	 * Sticky, so a screen that registers after the error was posted still receives it on resume.
	 * The log line is written on every delivery, even when the dialog already exists.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onOutdatedAppErrorEvent(errorEvent: ServerReportedErrorEvent) {
		AppLogger.logEvent("User Has seen the forced update dialog", "version name  = 8.8.5 version number = 281")
		if (this.outdatedDialog == null) {
			val message: CharSequence = errorEvent.error.message
			val mDialogBuilder =
				MaterialDialog.Builder(this)
			mDialogBuilder.title(R.string.dialog_outdated_title_forced)
			// Neither back nor a touch outside closes the dialog, so the user must choose update
			// or close.
			mDialogBuilder.cancelable(false)
			mDialogBuilder.canceledOnTouchOutside(false)
			mDialogBuilder.content(message)
			mDialogBuilder.positiveText(R.string.action_update)
			mDialogBuilder.onPositive(ForcedUpdateAcceptListener(this))
			mDialogBuilder.negativeText(R.string.action_close)
			mDialogBuilder.onNegative(ForcedUpdateRejectListener(this))
			val materialDialog =
				mDialogBuilder.build()
			materialDialog.show()
			this.outdatedDialog = materialDialog
			return
		}
		return
	}

	override fun onPause() {
		super.onPause()
		// Registering in onResume and unregistering here limits handlers to the screen in the
		// foreground, and sticky events are delivered again on each resume.
		AppUtils.unregisterBus(this)
	}

	override fun onResume() {
		super.onResume()
		AppUtils.registerBus(this)
		// Re-check every tracked permission and notify listeners if any grant state changed
		synchronized(PermissionTracker.lock) {
			// Only one event is posted per pass. If one stored false is now granted and another
			// permission is unchanged, a single PermissionsChangedEvent still goes out.
			var changed = false
			for (entry in PermissionTracker.permissionStates.entries) {
				val granted = PermissionUtils.checkPermissionAndAppOp(
					PermissionTracker.appContext,
					PermissionKeys.toPermission(entry.key)
				) == PackageManager.PERMISSION_GRANTED
				if (granted != entry.value) {
					changed = true
				}
				entry.setValue(granted)
			}
			if (changed) {
				EventBus.getDefault().post(PermissionsChangedEvent())
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onShowAndroidAutoNavBlockerScreen(showNavBlockerScreenEvent: ShowNavBlockerScreenEvent?) {
		// The blocker is a BaseActivity too: it must not open itself again on the sticky event.
		if (this is EmptyAndroidAutoActivity) return
		// The event is not removed here, so while it stays sticky, every other BaseActivity starts
		// the blocker again on each resume.
		startActivity(Intent(this, EmptyAndroidAutoActivity::class.java))
	}

	override fun onStart() {
		super.onStart()
		if (!this.statusBarApplied) {
			this.statusBarApplied = true
			UiHelper.configureSystemBars(this, this.hasNavigationBar(), this.hasUpNavigation(), this.statusBarIconMode!!
			)
		}
	}

}
