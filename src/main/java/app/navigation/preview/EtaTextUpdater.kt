/*
 * Writes a trip summary and a clock-time label into the header from the distance and duration
 * fields, which callers set before calling updateLabels.
 */
package app.navigation.preview

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.databinding.HeaderBinding
import app.navigation.utils.DisplayUtils
import app.util.AppUtils
import java.lang.ref.WeakReference

class EtaTextUpdater(
    val fragmentRef: WeakReference<Fragment>,
    header: HeaderBinding
) {
    val bindingRef: WeakReference<HeaderBinding?> = WeakReference(header)
    /** The route's remaining distance (m) and time (s). */
    var distance: Long = 0
    var duration: Long = 0

    val configuration: Configuration? = fragmentRef.get()?.getResources()?.getConfiguration()

    /**
     * Returns without changes if the fragment or binding has been collected, the fragment is
     * inactive or it has no context. Both Long values are narrowed to Int.
     */
    fun updateLabels() {
        val f = fragmentRef.get() ?: return

        if (!AppUtils.isFragmentActive(f)) return
        val b = bindingRef.get() ?: return
        val ctx = f.getContext() ?: return

        val durationText =
            DisplayUtils.formatTripSummary(ctx, duration.toInt(), distance.toInt())
        b.titleText.text = durationText
        val etaText = DisplayUtils.formatClockTime(duration.toInt(), ctx)
        b.subtitleText.text = etaText
    }
}
