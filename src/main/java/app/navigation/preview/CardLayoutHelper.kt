/*
 * Styles the included header as a card and hides it while lanes are shown. It keeps only weak
 * references to the fragment and the binding, so each method does nothing once the binding is
 * collected. The event handlers fire only while this object is registered on an EventBus.
 */
package app.navigation.preview

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.R
import app.databinding.IncludedHeaderBinding
import app.lanes.ui.LanesInvisibleEvent
import app.lanes.ui.LanesVisibleEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Locale

class CardLayoutHelper(
    val fragmentRef: WeakReference<Fragment>,
    header: IncludedHeaderBinding,
    carCfgLocale: Locale
) {
    private val bindingRef: WeakReference<IncludedHeaderBinding?> = WeakReference(header)

    /**
     * Captured once at construction; it is null if the fragment was already collected.
     */
    val configuration: android.content.res.Configuration? =
        fragmentRef.get()?.getResources()?.getConfiguration()

    val binding: IncludedHeaderBinding?
        get() = bindingRef.get()

    fun applyLayoutParams() {
        val holder = binding ?: return
        val root = holder.rootView?.layoutParams as? ViewGroup.LayoutParams ?: return
        // Keeps the current width but takes the height from a dimension; each dimension falls back
        // to 0 if the fragment is gone.
        val lp = ConstraintLayout.LayoutParams(root.width, (fragmentRef.get()?.resources?.getDimension(R.dimen.nav_frag_header_card_height) ?: 0f).toInt())

        val m = (fragmentRef.get()?.resources?.getDimension(R.dimen.nav_frag_header_card_margin_side) ?: 0f).toInt()
        // Only the left and top margins are set; the right and bottom margins become 0.
        lp.setMargins(m, (fragmentRef.get()?.resources?.getDimension(R.dimen.nav_frag_header_card_margin_top) ?: 0f).toInt(), 0, 0)
        holder.rootView?.layoutParams = lp

        holder.cardView.apply {
            radius = fragmentRef.get()?.resources?.getDimension(R.dimen.nav_frag_header_card_corner_radius) ?: 0f
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesJustTurnedInvisibleEvent(e: LanesInvisibleEvent) {
        binding?.rootView?.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesJustTurnedVisibleEvent(e: LanesVisibleEvent) {
        binding?.rootView?.visibility = View.GONE
    }
}
