package app.snackbar

import android.util.Log
import android.view.View
import B1.C_2
import B1.z0_2
import b9.b_2
import com.google.android.material.snackbar.BaseTransientBottomBar
import h9.t_2

// target is the snackbar when used as an insets listener, or the logger configuration when used as a logger
class SnackbarInsetsListener(private val target: Any) : C_2, t_2 {
    override fun c(view: View, insets: z0_2): z0_2 {
        val bottom = insets.a()
        // Throws ClassCastException unless built with a snackbar; log() expects the other target
        // type.
        val snackbar = target as BaseTransientBottomBar<*>
        snackbar.h = bottom
        snackbar.i = insets.b()
        snackbar.j = insets.c()
        snackbar.f()
        // Insets are returned unconsumed.
        return insets
    }

    override fun log(message: String) {
        if ((target as b_2).c)
            Log.d("PostHog", message)
    }
}
