package app.events.listeners

import android.os.IInterface
import androidx.car.app.HostCall
import androidx.car.app.IAppHost
import androidx.car.app.serialization.Bundleable
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.navigation.preview.NavigationMapFragment
import com.zendanex.itraffic.utils.ConfirmCancelListener

/**
 * High consolidation listener handling multiple distinct actions dependent on target
 */
class DialogActionListener(private val action: Int, private val target: Any) : MaterialDialog.SingleButtonCallback, HostCall<IInterface, Any?> {

    /**
     * The target must be Bundleable here. The call gives no result, so it returns null.
     */
    override fun dispatch(binder: IInterface): Any? {
        (binder as IAppHost).showAlert(target as Bundleable)
        return null
    }

    /**
     * The pressed button is ignored. Action 0 confirms on a ConfirmCancelListener, and any other value finishes
     * NavigationMapFragment.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (action) {
            0 -> (target as ConfirmCancelListener).onConfirm()
            else -> (target as NavigationMapFragment).finishWithResult()
        }
    }
}
