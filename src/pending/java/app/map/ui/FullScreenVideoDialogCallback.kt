package app.map.ui

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.zendanex.itraffic.ui.activities.FullScreenVideoActivity
import kotlin.math.pow

class FullScreenVideoDialogCallback(private val activity: Any?) : MaterialDialog.SingleButtonCallback,
    ObjectConstructor, u0.i_2 {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (activity as FullScreenVideoActivity).finish()
    }

    override fun b(n: Double): Double {
        // Like the image variant, with f subtracted before the power and g before the linear
        // division.
        if (n >= (activity as u0.q_2?)!!.e * (activity as u0.q_2?)!!.d) {
            // If n minus f is negative, pow with a fractional exponent returns NaN.
            return (((n - (activity as u0.q_2?)!!.f)
                .pow(1.0 / (activity as u0.q_2?)!!.a) - (activity as u0.q_2?)!!.c)
                    / (activity as u0.q_2?)!!.b)
        }
        // With g=0 and d=2, n=0.1 gives 0.05.
        return (n - (activity as u0.q_2?)!!.g) / (activity as u0.q_2?)!!.d
    }

    override fun construct(): Any {
        return ConstructorConstructor.k(activity as String)
    }
}
