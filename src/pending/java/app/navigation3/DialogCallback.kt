package app.navigation3

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.v_2
import dialog.DialogHandler
import listeners.EventFlags
import listeners.ListenerRegistry

class DialogCallback(
    val kind: Int,
    val target: Any,
): ListenerRegistry.FlagsEvent, MaterialDialog.SingleButtonCallback {
    override fun applyOption(o: Any, option: EventFlags) {
          (o as v_2.c_2).N(v_2.b_2(option))
    }

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        // kind 1 expects a Function1 target and passes it false. Every other kind expects a
        // DialogHandler.
        if (kind == 1) {
            (target as Function1<Boolean, *>).invoke(false)
        } else {
            (target as DialogHandler).handleAction()
        }
    }

}
