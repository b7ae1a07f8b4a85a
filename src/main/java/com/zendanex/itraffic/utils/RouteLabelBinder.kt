/*
 * Fills one route row's duration, delay and indicator views based on its index. Index 0 shows the
 * indicator and the accident text. Any other index shows counts formatted by CountFormatter, with
 * a different flag set for Arabic. The class holds a weak callback reference and the repository
 * object, but the static bindLabels uses neither.
 */
package com.zendanex.itraffic.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.snackbar2.CountFormatter
import androidx.core.app.LocaleManagerCompat
import java.lang.ref.WeakReference
import java.util.Locale

class RouteLabelBinder(val viewRef: WeakReference<DoneCallback>) {

    val helper: CrowdVoteRepository = CrowdVoteRepository

    companion object {
        /**
         * Static so Java callers can use it. Returns at once when routeView is null, and the !!
         * calls throw if the row lacks any of the three views.
         */
        @JvmStatic
        fun bindLabels(activity: Activity, routeView: View?, index: Int) {
            if (routeView == null) return
            val duration = routeView.findViewById<TextView>(R.id.duration)!!
            val delay = routeView.findViewById<TextView>(R.id.delay)!!
            val indicator = routeView.findViewById<View>(R.id.indicator)!!
            // Example: index 0 hides and clears the duration and shows only the indicator, with
            // the accident label as the delay.
            if (index == 0) {
                indicator.setVisibility(View.VISIBLE)
                duration.setVisibility(View.GONE)
                duration.setText("")
                delay.setText(activity.getText(R.string.accident))
            } else {
                indicator.setVisibility(View.GONE)
                duration.setVisibility(View.VISIBLE)
                duration.setText(CountFormatter(activity, index, false, true, false, false, false).format2())
                val app = ConsumerItrafficApp.getContext()
                val appLocales = AppCompatDelegate.getApplicationLocales()
                // The app-level locale from AppCompatDelegate takes priority; the first system
                // locale is used only when none is set.
                val locale: Locale? = if (!appLocales.isEmpty()) {
                    appLocales.get(0)
                } else {
                    LocaleManagerCompat.getSystemLocales(app).get(0)
                }
                // Arabic is detected by the language code prefix and gets its own CountFormatter
                // flag set. Both results are lowercased with the default locale.
                if (locale?.getLanguage()?.startsWith("ar", ignoreCase = true) == true) {
                    delay.setText(CountFormatter(activity, index, false, false, false, true, true).format2().lowercase(Locale.getDefault()))
                } else {
                    delay.setText(CountFormatter(activity, index, false, false, true, true, true).format2().lowercase(Locale.getDefault()))
                }
            }
        }
    }
}
