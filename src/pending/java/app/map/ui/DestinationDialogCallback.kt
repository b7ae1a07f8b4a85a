package app.map.ui

import android.graphics.ColorSpace
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.zendanex.itraffic.ui.activities.DestinationDetailsActivity
import L4.D0_2

/**
 * Each override casts the same field to a different type, so only the method matching the passed
 * object may be called.
 */
class DestinationDialogCallback(private val activity: Any?) : MaterialDialog.SingleButtonCallback,
    L5.o_2.a_2, ObjectConstructor, u0.i_2 {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val destinationActivity = activity as DestinationDetailsActivity
        // The dialog is dismissed before the activity finishes so it does not outlive its window.
        dialog.dismiss()
        destinationActivity.finish()
    }

    override fun invoke(it: Any) {
        (it as com.google.android.exoplayer2.v_2.c_2).z((activity as D0_2).i.d)
    }

    override fun b(n: Double): Double {
        return (activity as ColorSpace.Rgb).oetf.applyAsDouble(n)
    }

    override fun construct(): Any {
        return ConstructorConstructor.o(activity as String)
    }
}
