/*
 * Lets the user search for an address or pick the stored one, and returns the choice to the
 * calling activity as its result. finish is overridden so every way out sets the result from
 * resolvedAddress: RESULT_OK with the address under "RESOLVED_NATIONAL_ADDRESS_KEY" when it is
 * set, otherwise RESULT_CANCELED. A successful search, the use-saved callback and the back
 * callback all set or leave resolvedAddress and then call finish. The stored address is pushed
 * into the view model on create and again on each resume, and mode is read from the EXTRA_MODE
 * extra and handed to the composable content.
 */
package com.zendanex.itraffic.renvatix.view.activities

import com.zendanex.itraffic.utils.DialogUtils

import app.address.util.DialogDismissLambda
import app.address.util.SavedRenvaTixDataSource
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import app.map.ui.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.UiHelper
import app.compose.AppBarStyles
import locate.RenvaTix
import app.renvatix.RenvaTixUtils
import app.renvatix.SearchResetAction
import app.renvatix.createConfirmDialog
import com.zendanex.msgcommons.viewmodel.ResourceErrorCode
import com.zendanex.msgcommons.viewmodel.Status
import app.share.ShareUrlHandler
import app.util.AppUtils
import app.renvatix.viewmodel.RenvaTixViewModel

class RenvaTixSearchActivity : BaseActivity() {
    val viewModel: RenvaTixViewModel by viewModels()
    /**
     * Read lazily from the launching intent; when the extra is absent the mode is 0.
     */
    private val mode: Int by lazy { intent.getIntExtra(EXTRA_MODE, 0) }

    var dialog: MaterialDialog? = null
    /**
     * Written only by a successful search or the use-saved callback, and read by finish to choose
     * the result code.
     */
    private var resolvedAddress: RenvaTix? = null

    /**
     * Every close path goes through here, including the back callback and the finish calls from
     * the observer, so the result is always set right before the activity closes.
     */
    override fun finish() {
        if (resolvedAddress != null) {
            val intent = Intent().apply {
                // This putExtra overload only compiles if RenvaTix is Parcelable or Serializable,
                // so the caller reads it back with the same key.
                putExtra("RESOLVED_NATIONAL_ADDRESS_KEY", resolvedAddress)
            }
            setResult(Activity.RESULT_OK, intent)
        } else {
            setResult(Activity.RESULT_CANCELED, Intent())
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.savedAddress.value = SavedRenvaTixDataSource.getAddress()

        // Same dialog handling as the form screen: each state first dismisses the current dialog
        // before showing its own.
        viewModel.searchResult.observe(this) { result ->
            dialog?.dismiss()
            when (result.status) {
                Status.LOADING -> {
                    dialog?.dismiss()
                    dialog = DialogUtils.showMessageDialog(this, getString(R.string.please_wait))
                }
                Status.SUCCESS -> {
                    val natAddress: RenvaTix = result.data ?: return@observe
                    // Assigned before finish so the overridden finish sees a non-null address and
                    // returns RESULT_OK.
                    resolvedAddress = natAddress
                    finish()
                }
                Status.ERROR -> {
                    val error = result.error ?: return@observe
                    // MISSING_DATA gets a local string and SERVER_REPORTED_ERROR the server's
                    // text; a null server message or any other kind ends as the generic error
                    // text.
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
                    // The five lambdas are matched by position: use saved address, share, open
                    // MyRenvaTixActivity, confirm reset, back. Reordering them would wire the
                    // wrong action to each control. The screen is opened with plain startActivity,
                    // so an address saved there comes back only through the store and the reload
                    // in onResume, not as an activity result.
                    RenvaTixUtils.RenvaTixContent(
                            viewModel,
                            mode,
                            {
                                // Return the saved address as the result
                                resolvedAddress = SavedRenvaTixDataSource.getAddress()?.asResolvedRenvaTix()
                                // With no stored address, or one asResolvedRenvaTix() turns
                                // into null, resolvedAddress is null and the caller gets
                                // RESULT_CANCELED.
                                finish()
                            },
                            {
                                // Share the saved address
                                SavedRenvaTixDataSource.getAddress()?.let { savedAddress ->
                                    savedAddress.asResolvedRenvaTix()?.let {
                                        // Sharing runs only when an address is stored and
                                        // asResolvedRenvaTix() returns non-null; otherwise the tap
                                        // does nothing.
                                        val dest = UiHelper.createQarsDestination(this, it)
                                        ShareUrlHandler(this).shareDestination(dest)
                                    }
                                }
                            },
                            {
                                // Open My National Address
                                startActivity(Intent(this, MyRenvaTixActivity::class.java))
                            },
                            {
                                // Show a confirmation dialog
                                val message = getString(R.string.qars_search_discard_current)
                                // Kept in the dialog field so onDestroy dismisses it and the next
                                // search state replaces it.
                                dialog = UiHelper.createConfirmDialog(
                                        this,
                                        message,
                                        SearchResetAction(0, this),
                                        DialogDismissLambda(1, this)
                                )
                                dialog?.show()
                            },
                            {
                                // Back
                                finish()
                            }
                    )
                }
            }
        }
        AppUtils.setLightStatusBar(window, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so no dialog outlives the activity window.
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // Reload on every resume so an address saved in MyRenvaTixActivity shows on return;
        // the load in onCreate only covers the first start.
        viewModel.savedAddress.value = SavedRenvaTixDataSource.getAddress()
    }

    companion object {
        /**
         * The intent extra key callers use to pass the mode read into mode.
         */
        const val EXTRA_MODE = "extra_mode"
    }
}
