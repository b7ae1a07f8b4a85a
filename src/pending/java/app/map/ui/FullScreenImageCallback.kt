package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.zendanex.itraffic.msgmaps.map.Security.Result
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.dialog.AdminModeDialogController
import app.events.AdminModeChangedEvent
import androidx.preference.PreferenceManager
import kotlin.math.pow

/**
 * Selector 0 expects a FullScreenImageActivity owner; any other value expects an
 * AdminModeDialogController.
 */
class FullScreenImageCallback(private val selector: Int, private val owner: Any?) :
    MaterialDialog.SingleButtonCallback, ObjectConstructor, com.pushwoosh.function.Callback, u0.i_2 {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (selector) {
            0 -> {
                val activity = owner as FullScreenImageActivity
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                val controller = owner as AdminModeDialogController
                // The two preference edits are applied separately; apply updates memory at once,
                // so the event below sees the cleared values.
                PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                    .putBoolean("RECORD_TRIP", false).apply()
                // Putting null for a string key removes it.
                PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                    .putString("IS_ADMIN_KEY", null).apply()
                controller.setAdminModeMobile(false)
                vh.c_2.b().g(AdminModeChangedEvent())
            }
        }
    }

    override fun process(r: Result) {
        (owner as com.pushwoosh.inapp.view.inline.d_2?)!!.b(r)
    }

    /**
     * e times d is the switch point. With a=2, b=1, c=0, d=1, e=0.5: n=0.81 gives 0.9, n=0.25
     * gives 0.25.
     */
    override fun b(n: Double): Double {
        val params = owner as u0.q_2
        val yx = params.b
        val opto = params.e * params.d
        // A zero b or d yields infinity or NaN instead of throwing.
        return if (n >= opto) (n.pow(1.0 / params.a) - params.c) / yx else n / params.d
    }

    override fun construct(): Any {
        return ConstructorConstructor.n(owner as String)
    }
}
