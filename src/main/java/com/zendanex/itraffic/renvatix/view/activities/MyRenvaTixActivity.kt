/*
 * Shows an address form prefilled from the stored address, lets the user search, and on a
 * successful search stores the found address and closes. The view model's searchResult stream
 * drives the screen: loading shows a please-wait dialog, an error shows a message dialog, and
 * success saves, logs an analytics event, shows a toast and finishes. The dialog field holds the
 * current dialog so each new state can replace it and onDestroy can dismiss it.
 */
package com.zendanex.itraffic.renvatix.view.activities

import com.zendanex.itraffic.utils.DialogUtils

import app.address.util.AddressSearchContent
import app.address.util.SavedRenvaTixDataSource
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.map.ui.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.renvatix.entity.SavedRenvaTix
import com.zendanex.itraffic.utils.UiHelper
import app.compose.AppBarStyles
import locate.RenvaTix
import com.zendanex.msgcommons.viewmodel.ResourceErrorCode
import com.zendanex.msgcommons.viewmodel.Status
import app.util.AppUtils
import app.renvatix.viewmodel.RenvaTixViewModel

class MyRenvaTixActivity : BaseActivity() {
    private val viewModel: RenvaTixViewModel by viewModels()
    private var dialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val savedAddress = SavedRenvaTixDataSource.getAddress()
        // With nothing stored, the four fields keep the view model's own starting values; a null
        // unit becomes an empty string.
        if (savedAddress != null) {
            viewModel.houseNumber.value = savedAddress.building.toString()
            viewModel.blockNumber.value = savedAddress.street.toString()
            viewModel.floorNumber.value = savedAddress.zone.toString()
            viewModel.apartmentNumber.value = savedAddress.unit?.toString() ?: ""
        }

        // Each emission first dismisses any dialog on screen, so a new state replaces the previous
        // dialog instead of stacking on it.
        viewModel.searchResult.observe(this) { result ->
            dialog?.dismiss()
            when (result.status) {
                Status.LOADING -> {
                    dialog?.dismiss()
                    dialog = DialogUtils.showMessageDialog(this, getString(R.string.please_wait))
                }
                Status.SUCCESS -> {
                    // A SUCCESS with null data stops here: the old dialog is already gone and the
                    // screen stays open.
                    val natAddress: RenvaTix = result.data ?: return@observe
                    // The fields are copied by position in the order zone, street, building, unit,
                    // location, so this order must match the SavedRenvaTix constructor.
                    val address = SavedRenvaTix(natAddress.zone, natAddress.street, natAddress.building, natAddress.unit, natAddress.location)
                    // Overwrite the stored address before finishing; RenvaTixSearchActivity
                    // rereads the store in its onResume and shows the new one.
                    SavedRenvaTixDataSource.instance.save(address)
                    AnalyticsTracker.logEvent("saved_national_address", emptyMap(), System.currentTimeMillis())

                    Toast.makeText(this, R.string.landmark_saved, Toast.LENGTH_SHORT).show()
                    finish()
                }
                Status.ERROR -> {
                    val error = result.error ?: return@observe
                    // MISSING_DATA maps to a local string and SERVER_REPORTED_ERROR to the
                    // server's text. Any other kind, or a null server message caught by the elvis,
                    // falls back to the generic error text.
                    val message = when (error.kind) {
                        ResourceErrorCode.MISSING_DATA -> getString(R.string.error_missing_data)
                        ResourceErrorCode.SERVER_REPORTED_ERROR -> error.message
                        else -> getString(R.string.error_something_went_wrong)
                    } ?: getString(R.string.error_something_went_wrong)
                    dialog = UiHelper.createMessageDialog(this, message)
                    dialog?.show()
                }
            }
        }

        setContent {
            AppBarStyles.TopBarContent {
                Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                ) {
                    // The second argument is the back action; it finishes without saving anything.
                    AddressSearchContent(
                            viewModel,
                            { finish() }
                    )
                }
            }
        }
        AppUtils.setLightStatusBar(window, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so no dialog is left attached to the destroyed activity.
        dialog?.dismiss()
    }
}
