/*
 * Keeps the header view's background colour and the status bar style in step with orientation,
 * night mode and lane guidance, and sizes the header to the status bar height. The fragment is
 * held weakly, so each method re-reads it and skips the fragment-dependent work once it is gone.
 * Lane visibility arrives through main-thread event-bus handlers, and each of them recolours the
 * header. Callers set landscape and lanesAvailable directly, and those changes only show on the
 * next updateBackgroundColor call.
 */
package app.navigation.preview

import com.zendanex.itraffic.R
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.lanes.ui.LanesInvisibleEvent
import app.lanes.ui.LanesVisibleEvent
import app.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class NavigationStatusBarHelper(
    private val fragmentRef: WeakReference<Fragment>,
    private val headerView: View,
    private val nightMode: Boolean
) {
    /**
     * This is read once at construction and is false if the fragment is already gone.
     */
    var landscape: Boolean = fragmentRef.get()?.resources?.configuration?.orientation ==
            Configuration.ORIENTATION_LANDSCAPE

    private var lanesVisible = false
    var lanesAvailable = false
    /**
     * Caches the last applied colour so repeated calls can skip redundant work.
     */
    private var lastBackgroundColor: Int = 0

    fun updateBackgroundColor() {
        val fragment = fragmentRef.get()
        val context = fragment?.context
        // Landscape takes priority over lanes, and lanes that are shown or only available take
        // priority over the plain surface. Despite its name, this holds a resolved colour int, or
        // null when there is no context.
        val colorId = when {
            context == null -> null
            landscape -> ContextCompat.getColor(context, R.color.main_surface_3)
            lanesVisible || lanesAvailable -> ContextCompat.getColor(
                context,
                if (nightMode) R.color.navigation_preview_lanes_active_night
                else R.color.navigation_preview_lanes_active
            )
            else -> ContextCompat.getColor(
                context,
                if (nightMode) R.color.main_surface_1_night else R.color.main_surface_1
            )
        }
        // An unchanged colour returns early, which also skips the status bar update below.
        if (colorId != null && colorId == lastBackgroundColor) return

        if (colorId != null) {
            headerView.apply {
                setBackgroundColor(colorId)
                lastBackgroundColor = colorId
            }
        }

        fragmentRef.get()?.activity?.let {
            // Passes true in every case except landscape in day mode.
            AppUtils.setLightStatusBar(it.window, landscape.not() || nightMode)
        }
    }

    fun applyStatusBarInset() {
        val fragment = fragmentRef.get()
        val activity: Activity = fragment?.requireActivity() ?: return
        val params = headerView.layoutParams as ViewGroup.LayoutParams
        // Uses the platform's status bar height dimension when it exists, and otherwise falls back
        // to the top of the visible display frame.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            val frame = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(frame)
            frame.top
        }
        params.height = height
        headerView.layoutParams = params
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesJustTurnedInvisibleEvent(event: LanesInvisibleEvent) {
        lanesVisible = false
        updateBackgroundColor()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesJustTurnedVisibleEvent(event: LanesVisibleEvent) {
        lanesVisible = true
        updateBackgroundColor()
    }
}
