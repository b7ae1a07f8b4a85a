package app.navigation.preview

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.databinding.IncludedHeaderBinding
import app.navigation.utils.DisplayUtils
import app.util.AppUtils
import java.lang.ref.WeakReference

/**
 * Holds the fragment and header weakly; once either is collected, updateLabels does nothing.
 */
class EtaTextUpdater(
    private val fragmentRef: WeakReference<Fragment>,
    header: IncludedHeaderBinding
) {
    private val bindingRef: WeakReference<IncludedHeaderBinding?> = WeakReference(header)
    var distance: Long = 0
    var duration: Long = 0

    /**
     * Captured once at construction; null if the fragment was already gone.
     */
    val configuration: Configuration? = fragmentRef.get()?.getResources()?.getConfiguration()

    fun updateLabels() {
        val f = fragmentRef.get() ?: return

        if (!AppUtils.isFragmentActive(f)) return
        val b = bindingRef.get() ?: return
        val ctx = f.getContext() ?: return

        // The Long values are narrowed with toInt(), so values outside Int range wrap.
        val durationText =
            DisplayUtils.formatTripSummary(ctx, distance.toInt(), duration.toInt())
        b.tripDurationText.text = durationText
        val etaText = DisplayUtils.formatClockTime(distance.toInt(), ctx)
        b.tripEtaText.text = etaText
    }
}
