package app.navigation3

import androidx.car.app.IAppHost
import androidx.car.app.O_2
import androidx.car.app.utils.RemoteUtils
import app.bottomsheet.DestinationConfirmFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.Player
import playerutil.ListenerSet
import java.util.Objects

// Finishes the hosting activity when the dialog button is pressed
class ActivityFinishListener(val target: Any) : ListenerSet.Event<Any>, RemoteUtils.b_2<Any?>,
    MaterialDialog.SingleButtonCallback {
    override fun invoke(obj: Any) {
        (obj as Player.Listener).i0((target as SettingsState).isPlaying())
    }

    override fun call(): Any? {
        // requireNonNull fails fast if a is null, before the host is queried.
        val mCarhost = (target as O_2).a
        Objects.requireNonNull(mCarhost)
        // The host is looked up under "app" and wrapped as an IAppHost.
        return IAppHost.Stub.asInterface(mCarhost.getHost("app"))
    }

    /**
     * q() can be null, and then nothing is finished.
     */
    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        (target as DestinationConfirmFragment).q()?.finish()
    }
}
