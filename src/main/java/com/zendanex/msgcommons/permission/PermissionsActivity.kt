/*
 * Shows one row per entry of a PermissionParam read from the "permissions" extra and requests the
 * entries in list order, either automatically from onCreate when autoRequest is set or one at a
 * time when a row is tapped. requestCurrentPermission picks a request path by entry type, and each
 * path reports back through a launcher, the settings-check task or a dialog into advanceOrFinish
 * or showDeniedSnackbar. currentIndex and awaitingResult are shared by these callbacks:
 * advanceOrFinish moves on only while awaitingResult is true, and a denial clears it. onResume
 * refreshes the row markers, and the screen closes 350 ms after every entry reports granted.
 */
package com.zendanex.msgcommons.permission

import androidx.appcompat.app.AppCompatActivity



import app.util.AppUtils
import app.snackbar2.SnackbarManager

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task

import com.zendanex.msgcommons.R

import app.logging.AppLogger

import bindings.ActivityPermissionsBinding
import bindings.PermissionBtnBinding

import permissions.BackgroundPermissionRationale
import permissions.LocationPermissionEntry
import permissions.LocationSettingsEntry
import permissions.OverlayPermissionEntry
import permissions.PermissionDialogCallback
import permissions.PermissionParam
import permissions.PermissionRequestRational
import permissions.PermissionResultHandler
import permissions.arePermissionParamGranted
import permissions.isLocationEnabled
import permissions.isPermissionEntryGranted
import permissions.shouldShowGoToSettings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import java.util.ArrayList

/**
 * Lists the requested permissions as rows and requests them one after another.
 */
class PermissionsActivity : AppCompatActivity() {
	private lateinit var binding: ActivityPermissionsBinding
	lateinit var permissionParam: PermissionParam
	/**
	 * Holds one binding per entry in the same order as permissionParam.permissions, so onResume
	 * can index it by the entry's position.
	 */
	private val rowViews = ArrayList<PermissionBtnBinding?>()
	/**
	 * True while results should chain into the next entry; set from autoRequest and cleared by a
	 * denial or by the background rationale dialog, after which only row taps start requests.
	 */
	private var awaitingResult = false
	/**
	 * Position of the entry being requested; advanceOrFinish can leave it one past the last index,
	 * and requestCurrentPermission resets it to 0 when called in that state.
	 */
	var currentIndex = DEFAULT_INDEX

	/**
	 * Permission name and rationale flag captured just before a runtime request, consumed once by
	 * resolvePendingRequest to decide whether the settings snackbar appears.
	 */
	var pendingRequest: PermissionRequestRational? = null
	private val snackbar = SnackbarManager()
	var permissionDialog: MaterialDialog? = null
	/**
	 * Set at the start of each request and passed to shouldShowGoToSettings together with
	 * pendingRequest.
	 */
	var requestStartTime = 0L
	// launcher to hold the result of the location permission request.
	private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
		if (grants.values.all { it }) {
			// Reached when every requested permission is granted, including an empty grant map;
			// unlike multiPermissionLauncher this path leaves pendingRequest set.
			advanceOrFinish()
		} else {
			showDeniedSnackbar()
		}
	}

	val locationSettingsLauncher =
		registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
			when (result.resultCode) {
				RESULT_OK -> advanceOrFinish()
				// A cancel still advances when location turned out to be on anyway; any other
				// result code does nothing.
				RESULT_CANCELED -> if (isLocationEnabled(this)) {
					advanceOrFinish()
				}
			}
		}
	// launcher to hold the result of a permission group request.
	val multiPermissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
			val allGranted = grants.values.all { it }
			if (allGranted) {
				// Clearing the snapshot here keeps a later denial from evaluating a request that
				// already succeeded.
				pendingRequest = null
				advanceOrFinish()
			} else {
				showDeniedSnackbar()
			}
		}
	// overlay permission launcher to hold the result for overlay permission specific only.
	private val overlayLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
			if (Settings.canDrawOverlays(this)) {
				// The overlay settings screen returns no useful result code, so the grant is read
				// directly from Settings.canDrawOverlays.
				advanceOrFinish()
			} else {
				showDeniedSnackbar()
			}
		}

	companion object {
		const val DEFAULT_INDEX = 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPermissionsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			insets
		}
		AppUtils.setTransparentStatusBar(this)
		AppUtils.setLightStatusBar(window, false)
		// The cast throws if the extra is missing or of another type, so callers must supply a
		// PermissionParam under "permissions".
		permissionParam = intent.getSerializableExtra("permissions") as PermissionParam

		awaitingResult = permissionParam.autoRequest
		if (awaitingResult) {
			// The first request starts before the rows below are built; launcher results arrive
			// only after onCreate returns.
			requestCurrentPermission()
		}
		permissionParam.title?.let { binding.msgTitle.text = it }
		permissionParam.description?.let { binding.msgTitleHint.text = it }
		permissionParam.icon?.let { binding.icon.setImageResource(it) }

		binding.actionBtn.setOnClickListener {
			finish()
		}
		binding.btnSkip.setOnClickListener {
			finish()
		}

		binding.maybeLaterBtn.setOnClickListener {
			finish()
		}

		val inflater = LayoutInflater.from(this@PermissionsActivity)
		permissionParam.permissions.forEachIndexed { i, entry ->
			//creates and sets up permissions row.
			val rowBinding =
				PermissionBtnBinding.inflate(
					inflater,
					binding.permissionListContainer,
					true
				)

			rowBinding.icon.setImageResource(entry.icon)

			rowBinding.txtTitle.text = entry.title
			rowBinding.txtDescription.text = entry.description

			// The row's position is stored in its tag and read back on click to pick the entry.
			rowBinding.root.tag = i
			rowBinding.root.setOnClickListener { view ->
				val index = view.tag as Int
				// Ignores a tag outside the list instead of indexing past it.
				if ((index < 0) || (index > permissionParam.permissions.lastIndex)) return@setOnClickListener

				val isGranted =
					isPermissionEntryGranted(this@PermissionsActivity, permissionParam.permissions[index])
				if (isGranted) {
					rowBinding.permissionAllowed.isGone = true
					rowBinding.permissionAllowedDone.isVisible = true

				} else {
					rowBinding.permissionAllowed.isGone = false
					rowBinding.permissionAllowed.isVisible = true
					// A tap sets the index but not awaitingResult, so the chain continues after
					// this request only if automatic requesting is still active.
					currentIndex = index
					requestCurrentPermission()
				}
			}
			// The cast requires permissionListContainer to be a LinearLayout; the row gets a 10 dp
			// bottom margin.
			val layoutParams = rowBinding.root.layoutParams as LinearLayout.LayoutParams
			layoutParams.setMargins(
				layoutParams.leftMargin,
				layoutParams.topMargin,
				layoutParams.rightMargin,
				AppUtils.dpToPx(this@PermissionsActivity, 10).toInt()
			)
			rowViews.add(rowBinding)
		}
	}


	fun requestCurrentPermission() {
		// Past the end, for example index 3 with three entries, the index returns to 0 and nothing
		// is requested.
		if (currentIndex > permissionParam.permissions.lastIndex) {
			currentIndex = DEFAULT_INDEX
			return
		}
		requestStartTime = System.currentTimeMillis()
		val permission = permissionParam.permissions[currentIndex]
		// Entries that are already granted call advanceOrFinish at once, so during automatic
		// requesting the chain skips them without prompting.
		when (permission) {
			is LocationSettingsEntry -> {
				if (isLocationEnabled(this)) {
					advanceOrFinish()
					return
				}

				// Asks the settings client whether high-accuracy location can be met; the outcome
				// is handled in handleLocationSettingsTaskCompletion.
				val locRequest = LocationRequest.create().apply {
					priority = LocationRequest.PRIORITY_HIGH_ACCURACY
				}
				val lsr = LocationSettingsRequest.Builder()
					.addLocationRequest(locRequest)
					.build()
				LocationServices.getSettingsClient(this)
					.checkLocationSettings(lsr)
					.addOnCompleteListener(::handleLocationSettingsTaskCompletion)

			}

			is LocationPermissionEntry -> {

				if (isPermissionEntryGranted(this, permission)) {
					advanceOrFinish()
					return
				}
				// The rationale snapshot always uses coarse location, whichever permissions the
				// entry lists.
				pendingRequest = PermissionRequestRational(
					"android.permission.ACCESS_COARSE_LOCATION",
					shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")
				)
				permissionLauncher.launch(permission.permissions.toTypedArray())

			}

			is BackgroundPermissionRationale -> {
				// Stops automatic chaining: the dialog's outcome goes to the callback, not to any
				// launcher.
				awaitingResult = false
				val callback = PermissionResultHandler(this)

				permissionDialog = MaterialDialog.Builder(this)
					.title(R.string.permission_background_title)
					.customView(R.layout.layout_background_permission_dialog, false)
					.positiveText(R.string.permission_background_grant_btn_text)
					.onPositive(PermissionDialogCallback(callback))
					.negativeText(R.string.permission_wifi_neg_action_text)
					.onNegative { _, _ -> callback(false) }
					.build()
				// Replaces the custom view's message with HTML-formatted text.
				permissionDialog?.view?.findViewById<TextView>(R.id.txt_core_dialog_message)?.text =
					Html.fromHtml(
						getString(R.string.permission_background_open_setting_dialog_msg_text),
						Html.FROM_HTML_MODE_COMPACT
					)
				permissionDialog?.show()

			}

			is OverlayPermissionEntry -> {
				if (isPermissionEntryGranted(this, permission)) {
					advanceOrFinish()
					return
				}

				// Opens the system overlay settings page for this package.
				val intent =
					Intent(
						Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + packageName)
					)
				overlayLauncher.launch(intent)

			}

			else -> {
				// Every other entry type is requested as a runtime permission group.
				requestPermissionGroup(permission.permissions)
			}
		}
	}

	private fun requestPermissionGroup(permissions: List<String>) {
		requestStartTime = System.currentTimeMillis()
		// Precondition: the list must not be empty, because element 0 is read for the rationale
		// snapshot.
		pendingRequest =
			PermissionRequestRational(
				permissions[0],
				shouldShowRequestPermissionRationale(permissions[0])
			)
		multiPermissionLauncher.launch(permissions.toTypedArray())
	}

	private fun handleLocationSettingsTaskCompletion(task: Task<LocationSettingsResponse>) {
		// Reads the finished task's result through a further listener.
		task.addOnCompleteListener { result: Task<LocationSettingsResponse>? ->
			try {
				// getResult throws ApiException when the check failed; on success the code
				// advances only if location is present, usable and enabled.
				val response = result!!.getResult(ApiException::class.java)
				val state = response.locationSettingsStates!!
				if (state.isLocationPresent && state.isLocationUsable && isLocationEnabled(this)) {
					advanceOrFinish()
				}
			} catch (exc: Exception) {
				// ResolvableApiException is a subclass of ApiException, so it must be tested first
				// to reach the resolution dialog; other exceptions match neither branch and
				// nothing is shown.
				when (exc) {
					is ResolvableApiException -> {
						try {
							// Launches the system dialog that can turn location on; its result
							// goes to locationSettingsLauncher.
							locationSettingsLauncher.launch(
								IntentSenderRequest.Builder(
									exc.resolution.intentSender
								).build()
							)
						} catch (e: Exception) {
							snackbar.show(
								this,
								getString(R.string.warn_permissions),
								getString(R.string.msg_error_enabling_location),
								R.drawable.ic_permission_error,
								3_000L,
								OpenAppSettingsClickListener(this)
							)
						}
					}

					is ApiException -> {
						snackbar.show(
							this,
							getString(R.string.warn_permissions),
							getString(R.string.error_cannot_enable_location),
							R.drawable.ic_permission_error,
							3_000L,
							OpenAppSettingsClickListener(this)
						)
					}
				}
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Handles results delivered under request code 1989 through the older result API: OK
		// advances, anything else takes the denial path.
		if (requestCode == 1989) {
			if (resultCode == RESULT_OK) {
				advanceOrFinish()
			} else {
				showDeniedSnackbar()
			}
		}
	}

	fun advanceOrFinish() {
		if (awaitingResult) {
			// Example: with three entries and awaitingResult true, a grant at index 0 requests
			// index 1; after index 2 the index becomes 3 and nothing more is requested.
			currentIndex++
			if (currentIndex <= permissionParam.permissions.lastIndex) {
				requestCurrentPermission()
			}
		}

		// Checked on every call, even without chaining, so the screen closes 350 ms after the last
		// missing entry is granted.
		if (arePermissionParamGranted(this, permissionParam)) {
			Handler(Looper.getMainLooper()).postDelayed({ finish() }, 350)
		}
	}

	fun showDeniedSnackbar() {
		awaitingResult = false
		// The snackbar appears only when resolvePendingRequest says to send the user to settings.
		if (!resolvePendingRequest()) return
		snackbar.show(
			this,
			getString(R.string.permissions_required_rational),
			getString(R.string.permissions_required_settings_msg),
			R.drawable.ic_exclamation,
			3_000L,
			OpenAppSettingsClickListener(this)
		)
	}

	fun resolvePendingRequest(): Boolean {
		val pendingRequest = pendingRequest ?: return false

		// A location settings entry never leads to the settings snackbar.
		if (permissionParam.permissions[currentIndex] is LocationSettingsEntry) {
			return false
		}

		// Cleared before the check, so each request's snapshot is evaluated at most once.
		this.pendingRequest = null
		return shouldShowGoToSettings(this, requestStartTime, pendingRequest)
	}

	override fun onResume() {
		super.onResume()

		AppLogger.log(
			false,
			"permissions",
			"permissionsLog",
			"refreshButtonsOrCloseIfAllIsPermissionsGranted() called "
		)

		// Markers switch between VISIBLE and INVISIBLE, so rows keep their layout size.
		permissionParam.permissions.forEachIndexed { i, entry ->

			val isGranted = isPermissionEntryGranted(this, entry)
			// if permission is granted then show the done marker instead of the request marker.
			if (isGranted) {
				rowViews[i]?.let {
					it.permissionAllowed.visibility = View.INVISIBLE
					it.permissionAllowedDone.visibility = View.VISIBLE
				}
			} else {
				rowViews[i]?.let {
					it.permissionAllowed.visibility = View.VISIBLE
					it.permissionAllowedDone.visibility = View.INVISIBLE
				}
			}
		}
		// Same delayed close as advanceOrFinish, covering grants made in system settings while the
		// screen was paused.
		if (arePermissionParamGranted(this, permissionParam)) {
			AppLogger.log(
				false,
				"permissions",
				"permissionsLog",
				"refreshButtonsOrCloseIfAllIsPermissionsGranted allPermissionGranted Yes will finish after delay"
			)
			Handler(Looper.getMainLooper()).postDelayed({ finish() }, 350)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Dismissing here keeps the snackbar and dialog from staying attached to a destroyed
		// window.
		snackbar.dismiss()
		permissionDialog?.dismiss()
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(2130771980, 2130771981)
	}
}
