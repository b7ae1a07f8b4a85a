package app.cymemex.adapters

import androidx.core.app.LocaleManagerCompat
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp

class RtlSpacingDecoration : RecyclerView.ItemDecoration() {

    val spanCount = 2
    /**
     * Read once at construction; toInt truncates, so 2.6 px becomes 2.
     */
    val spacingPx = AppUtils.dpToPx(ConsumerItrafficApp.context, 1f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val locales = LocaleManagerCompat.getApplicationLocales(ConsumerItrafficApp.instance)
        // Falls back to the LocaleHelper list when the application locale list is empty.
        val lang = if (!locales.isEmpty()) locales[0]
        else LocaleManagerCompat.getSystemLocales(ConsumerItrafficApp.instance)[0]

        // Only language codes starting with "ar" in any case count as RTL; a null locale or
        // language lays out as LTR.
        val isRtl = lang?.language?.startsWith("ar", ignoreCase = true) == true

        // Arabic layouts mirror the horizontal spacing
        if (isRtl) {
            // Entries in the last column (adapter position % spanCount == spanCount - 1) get no inner gap. The others get
            // spacingPx on the side that faces inward for the direction.
            if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
                outRect.left = 0
            } else {
                outRect.left = spacingPx
            }
            outRect.right = 0
        } else {
            if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
                outRect.right = 0
            } else {
                outRect.right = spacingPx
            }
            outRect.left = 0
        }

        // Only the bottom gets spacing, so consecutive rows are separated by exactly spacingPx.
        outRect.bottom = spacingPx
        outRect.top = 0
    }
}
