package app.navigation6

import android.os.Bundle
import androidx.car.app.navigation.model.PanModeListener
import bundles.BundleCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.common.base.Function
import dialogs.DialogOwner
import mapping.ItemMapper
import mapping.MappedItem
import outcomes.OutcomeHandler
import relay.BundleRelay
import results.ActivityOutcome
import results.ResultCallback
import toast.CarToastHelper

/**
 * Shared callback object; [target] decides which callback is in use.
 */
class NavigationCallbacks(val target: Any) :
    PanModeListener,
    Function<MappedItem, MappedItem>,
    BundleCallback,
    ResultCallback<ActivityOutcome>,
    MaterialDialog.SingleButtonCallback {

    /**
     * Each override casts target to the type it needs, so calling a callback on another type
     * throws ClassCastException.
     */
    override fun onResult(result: ActivityOutcome) {
        (target as OutcomeHandler).handle(result)
    }

    override fun apply(input: MappedItem): MappedItem {
        // The cast only checks the type; input is returned unchanged.
        target as ItemMapper
        return input
    }

    override fun onPanModeChanged(isInPanMode: Boolean) {
        val screen = target as RoutePreviewScreen
        // The toast shows only on entering pan mode; e() runs on both entering and leaving.
        if (isInPanMode) {
            CarToastHelper.make(
                screen.a_5,
                "Press Select to exit the pan mode",
            ).show()
        }
        screen.e()
    }

    override fun onClick(
        dialog: MaterialDialog,
        which: DialogAction,
    ) {
        (target as DialogOwner).onConfirm()
    }

    override fun onBundle(bundle: Bundle) {
        (target as BundleRelay).callback.onBundle(bundle)
    }
}
