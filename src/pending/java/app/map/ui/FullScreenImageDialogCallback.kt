package app.map.ui

import android.view.Display
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity

class FullScreenImageDialogCallback(private val target: Any?) : MaterialDialog.SingleButtonCallback,
    L5.o_2.a_2, M5.k_2.b_2.a_2 {
    /**
     * The activity is finished without dismissing the dialog first.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (target as FullScreenImageActivity).finish()
    }

    override fun invoke(arg0: Any) {
        (arg0 as com.google.android.exoplayer2.v_2.c_2).a((target as M5.w_2?)!!)
    }

    override fun a(display: Display?) {
        if (display != null) {
            // Nanoseconds per frame, truncated to Long: at 60 Hz, k is 16,666,666 and l is 80% of
            // it, 13,333,333.
            val displayRefreshRateNs = (1000000000.0 / display.refreshRate).toLong()
            (target as M5.k_2?)!!.k = displayRefreshRateNs
            (target as M5.k_2?)!!.l = displayRefreshRateNs * 80 / 100
        } else {
            // Without a display, both k and l receive the same sentinel value.
            L5.p_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            (target as M5.k_2?)!!.k = -9223372036854775807L
            (target as M5.k_2?)!!.l = -9223372036854775807L
        }
    }
}
