package app.address.ui

import androidx.compose.runtime.Composable
import app.renvatix.SearchSheetDismissAction
import app.renvatix.SearchSheetHideAction
import app.renvatix.SearchSheetShowAction

/**
 * Composable content that hands its three actions to ActionButtons: state dismisses, onFinish
 * shows and onSave hides.
 */
class AddressFormContentLambda(
    private val state: SearchSheetDismissAction,
    private val onFinish: SearchSheetShowAction,
    private val onSave: SearchSheetHideAction,
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        ActionButtons(
            dismissAction = this.state,
            showAction = this.onFinish,
            hideAction = this.onSave,
        )
    }
}
