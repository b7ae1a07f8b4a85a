/*
 * Shows one PermissionParam from the "permissions" extra as a title, description and icon, with
 * title and description parsed as HTML. When the param has alternativeActionText, the main action
 * button is hidden and a settings button takes its place; tapping it asks permissionHelper for a
 * rationale dialog and closes the screen on GRANTED. finish always sets a result: RESULT_OK with
 * the resolution under "PERMISSION_RESOLUTION_RESULT_KEY" when resolutionResult is set, otherwise
 * code 0.
 */
package com.zendanex.msgcommons.permission

import androidx.appcompat.app.AppCompatActivity

import app.util.AppUtils

import bindings.ActivitySinglePermissionBinding

import permissions.PermissionParam
import permissions.PermissionRequester
import permissions.arePermissionParamGranted

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

/**
 * Shows a single permission request screen and returns its resolution in the activity result.
 */
 class SinglePermissionActivity: AppCompatActivity(){

	private lateinit var binding: ActivitySinglePermissionBinding
	private var permissionParam: PermissionParam? = null
	/**
	 * Written into the result extra by finish; when null, the caller gets DEFAULT_RESULT instead.
	 */
	var resolutionResult: PermissionResolutionResult? = null

	/** The request this screen shows, as read from its "permissions" extra. */
	val perms: PermissionParam?
		get() = permissionParam
	lateinit var permissionHelper: PermissionRequester


	companion object {
		/**
		 * 0 is the same value as RESULT_CANCELED.
		 */
		const val DEFAULT_RESULT = 0
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySinglePermissionBinding.inflate(layoutInflater)
		setContentView(binding.root)
		ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			insets
		}
		permissionParam = intent.getSerializableExtra("permissions") as PermissionParam
		AppUtils.setTransparentStatusBar(this)
		AppUtils.setLightStatusBar(window, false)
		permissionHelper = PermissionRequester(this)
		permissionParam?.title?.let { binding.msgTitle.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }
		permissionParam?.description?.let { binding.msgDesc.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }

		 permissionParam?.let { param ->
			param.alternativeActionText?.let {altActionString ->
				binding.settingsLayout.isVisible = true
				binding.btnSettings.text = altActionString
				binding.actionBtn.isGone = true
				binding.extraSpace.isVisible = true
			}
		}

		permissionParam?.icon?.let { binding.icon.setImageResource(it) }
		binding.btnSkip.setOnClickListener {
			finish()
		}

		binding.maybeLaterBtn.setOnClickListener {
			finish()
		}

		binding.btnSettings.setOnClickListener {
			permissionParam?.let {params  ->
				permissionHelper.showRationaleDialog(params) { resolutionResult ->
					if (PermissionResolutionResult.GRANTED == resolutionResult) {
						finish()
					}
				}
			}
		}


	}

	override fun finish() {
		if (resolutionResult != null) {
			val data = Intent()
			data.putExtra("PERMISSION_RESOLUTION_RESULT_KEY", resolutionResult)
			setResult(RESULT_OK, data)
		} else {
			// Without a resolution the caller receives code 0 and an empty intent.
			setResult(DEFAULT_RESULT, Intent())
		}
		super.finish()
	}



	override fun onResume() {
		super.onResume()
		permissionParam?.let {permissionParam ->
			if (arePermissionParamGranted(this, permissionParam)) {
				Handler(Looper.getMainLooper()).postDelayed({
					finish()
				}, 350)
			}
		}

	}



	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only an OK result under request code 1989 closes the screen; other results leave it
		// open.
		if (requestCode == 1989) {
			if (resultCode == RESULT_OK) {
				finish()
			}
		}
	}
}
