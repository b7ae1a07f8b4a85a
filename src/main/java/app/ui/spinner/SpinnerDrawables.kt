package app.ui.spinner

import android.content.Context
import app.util.AppUtils

/** A running spinner, shown while an image loads. */
fun AppUtils.Companion.createSpinnerDrawable(context: Context): SpinnerDrawable =
    SpinnerDrawable(context).apply { start() }
