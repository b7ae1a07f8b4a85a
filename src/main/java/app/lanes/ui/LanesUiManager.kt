/*
 * Drives a lanes banner from EventBus events delivered on the main thread, once this instance is
 * registered with EventBus. Lane updates go through refreshLanes, which shows, slide-swaps or only
 * relabels the lane row, and hideLanes, which slides it away. Shared state is currentLanesInfo
 * (what is on screen), navigationUIInfo (latest turn info for the footer) and forcedOnScreen,
 * which blocks automatic lane events until the off-screen event clears it. The fragment and
 * binding are held weakly, so each step returns early once either has been collected.
 */
package app.lanes.ui

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.R
import app.databinding.IncludedFooterBinding
import app.logging.AppLogger
import app.navigation.NavigationUiInfoEvent
import app.navigation.utils.NavigationUtils
import app.snackbar2.CountFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Locale

class LanesUiManager(
    private val fragmentRef: WeakReference<Fragment>,
    private val viewsRef: WeakReference<IncludedFooterBinding>,
    locale: Locale,
    tintViews: Boolean
) {
    private var navigationUIInfo: NavigationUiInfoEvent? = null
    private var currentLanesInfo: LanesDisplayUpdate? = null // aka are we currently showing lanes?
    /**
     * Only onForceLaneInfoOffScreenEvent sets this back to false, so lane available and
     * not-available events stay ignored until then.
     */
    private var forcedOnScreen = false // this is true while the lanes are forced on screen

    init {
        fragmentRef.get()?.resources?.configuration

        // Locale equality also checks country and variant, so only a bare "ar" matches; for
        // example Locale("ar", "EG") keeps the layout's default gravity.
        if (locale == Locale("ar")) {
            viewsRef.get()?.instructionText?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }

        if (tintViews) {
            viewsRef.get()?.apply {
                val backgroundColor = ContextCompat.getColor(root.context, R.color.stretchBackground)
                root.setBackgroundColor(backgroundColor)

                val footerBackgroundColor = ContextCompat.getColor(root.context, R.color.navigationActionViewColor)
                footer.setBackgroundColor(footerBackgroundColor)
                exitBinding.rootLayout.setBackgroundResource(R.drawable.lanes_exit_shape)
            }
        }
    }

    /**
     * Slides the current row up by its own height, then on animation end clears it and calls
     * showLanes, which slides the new images in from above.
     */
    private fun animateLanesChange(lanesInfo: LanesDisplayUpdate) {
        val views = viewsRef.get() ?: return
        with(views) {
            val animator =
                ObjectAnimator.ofFloat(lanesContainer, View.TRANSLATION_Y, 0f, -lanesContainer.height.toFloat())
            animator.duration = 300 // milliseconds
            // The local class implements the function type () -> Unit, so AnimationEndListener can
            // invoke it directly.
            class ShowLanesAction : () -> Unit {
                override fun invoke() {
                    lanesContainer.removeAllViews()
                    showLanes(lanesInfo)
                }
            }
            animator.addListener(AnimationEndListener(ShowLanesAction()))
            animator.start()
        }
    }

    /**
     * Resolves every image name to a drawable id first, so a single missing name leaves the row
     * unchanged rather than half filled.
     */
    private fun showLanes(lanesInfo: LanesDisplayUpdate?) {
        val context = fragmentRef.get()?.context ?: return
        val views = viewsRef.get() ?: return
        val imageList = mutableListOf<Int>()
        for (image in lanesInfo!!.lanesImages) {
            // getIdentifier returns 0 for an unknown name, and a null resources object is mapped
            // to 0 too, so both cases stop here.
            val resId = context.resources?.getIdentifier(image, "drawable", context.packageName) ?: 0
            if (resId == 0) {
                // the lane image does not exist as a resource
                return
            }
            imageList.add(resId)
        }

        // Width 0 with weight 1 splits the container evenly, e.g. 4 lanes each get a quarter of
        // the width; this one params object is shared by every child.
        val layoutParams = LinearLayout.LayoutParams(
              0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1.0f // A weight of 1 will make each element take equal space
        )

        with(views) {
            var lastView: View? = null
            for (drawable in imageList) {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.lanes_item, lanesContainer, false)

                val imageView = view.findViewById<ImageView>(R.id.laneImage)
                imageView?.setImageResource(drawable)
                // separator of the last item in the list
                lastView = view.findViewById<View>(R.id.laneSeparator)
                lanesContainer.addView(view, layoutParams)
            }

            lastView?.visibility = View.GONE
            root.visibility = View.VISIBLE

            Handler(Looper.getMainLooper()).post(PostLanesLayoutTask())
            // If resources are unavailable the distance is 0, and the animator below runs from 0
            // to 0 with no visible movement.
            val distance = views.root.context?.resources?.getDimension(R.dimen.lanes_graphic_height) ?: 0f
            lanesContainer.translationY = 0f
            // Starts one graphic height above the resting position and settles at 0, so the row
            // drops into place over 300 ms.
            val animator = ObjectAnimator.ofFloat(lanesContainer, View.TRANSLATION_Y, -distance, 0f)
            animator.duration = 300 // milliseconds
            animator.start()
            updateLaneDetails(lanesInfo)
        }
    }

    private fun updateLaneDetails(lanesInfo: LanesDisplayUpdate) {
        val views = viewsRef.get() ?: return
        val fragment = fragmentRef.get() ?: return
        // requireContext throws IllegalStateException if the fragment is no longer attached,
        // unlike the null-returning lookups elsewhere in this class.
        val context = fragment.requireContext()
        with(views) {
            val instruction = lanesInfo.instruction
            // display the text instruction or the no instructions icon
            if (instruction != null) {
                noInstructionView.visibility = View.GONE
                instructionText.visibility = View.VISIBLE
                instructionText.text = instruction
            } else {
                noInstructionView.visibility = View.VISIBLE
                instructionText.visibility = View.GONE
            }

            // update exit information
            val exit = lanesInfo.exit
            // An empty exit string is treated like a missing one and hides the exit badge.
            if (exit != null && exit.isNotEmpty()) {
                exitBinding.rootLayout.visibility = View.VISIBLE
                exitBinding.label.text = exit
            } else {
                exitBinding.rootLayout.visibility = View.GONE
            }

            // update lane distance
            val distance = NavigationUtils.roundDistance(lanesInfo.distanceMeter.toDouble()).toInt()
            val distanceString = CountFormatter(context, distance, false, true, false, true, false)
            distanceText.text = distanceString.format2()
        }
    }

    /**
     * Visibility becomes GONE only when the slide-out ends, and LanesInvisibleEvent is posted at
     * that same moment, after the row is cleared.
     */
    private fun hideLanes() {
        val views = viewsRef.get() ?: return
        if (views.root.visibility != View.GONE) {
            AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.hideLanes() called")

            with(views) {
                val animator =
                    ObjectAnimator.ofFloat(lanesContainer, View.TRANSLATION_Y, 0f, -lanesContainer.height.toFloat())
                animator.duration = 300 // milliseconds
                class HideLanesAction : () -> Unit {
                    override fun invoke() {
                        lanesContainer.removeAllViews()
                        root.visibility = View.GONE
                        EventBus.getDefault().post(LanesInvisibleEvent())
                    }
                }
                animator.addListener(AnimationEndListener(HideLanesAction()))
                animator.start()
            }
        }
    }

    /**
     * The lock is this instance, so refreshes coming from different threads cannot interleave
     * their view and state updates.
     */
    @Synchronized
    private fun refreshLanes(lanesInfo: LanesDisplayUpdate?) {
        AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.refreshLanes()start")
        // Despite its name, shown is true when the root is GONE, meaning the lanes are currently
        // hidden; with no binding the comparison is false and the else branch runs, where
        // animateLanesChange returns early.
        val shown = viewsRef.get()?.root?.visibility == View.GONE
        if (shown) {
            // we need to show the lanes
            AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.refreshLanes() lanes are hidden so lets show them")
            showLanes(lanesInfo)
        } else { // already shown
            // if the lane images have changed we will animate from the old to the new lane images
            if (lanesInfo!!.lanesImages != currentLanesInfo?.lanesImages) {
                AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.refreshLanes() lanes are visible but changed lets update the UI")
                animateLanesChange(lanesInfo)
            } else if (lanesInfo != currentLanesInfo) {
                updateLaneDetails(lanesInfo)
            } else {
                AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.refreshLanes() lanes are shown and not changed aka nothing to do! ")
            }
        }

        // Stored even if view work bailed early, so the next event is compared against this
        // update.
        currentLanesInfo = lanesInfo
        updateNavigationUI()
    }

    /**
     * Leaves the footer untouched until a turn info event has arrived; the icon is only reapplied
     * together with a changed turn text.
     */
    private fun updateNavigationUI() {
        with(viewsRef.get() ?: return) {
            val info = navigationUIInfo ?: return
            if (currentLanesInfo?.shouldShowTbtInstruction == true) {
                footer.visibility = View.VISIBLE
                if (nextTurnText.text != info.text) { // only update if the turn text has changed
                    nextTurnText.text = info.text
                    turnIcon.setImageResource(info.iconRes)
                }
            } else {
                footer.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesInfoAvailableEvent(lanesInfoAvailableEvent: LanesInfoAvailableEvent) {
        if (forcedOnScreen) {
            return
        }
        refreshLanes(lanesInfoAvailableEvent.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanesInfoNotAvailableEvent(lanesInfoNotAvailableEvent: LanesInfoNotAvailableEvent) {
        AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.onLanesInfoNotAvailableEvent() called")
        if (forcedOnScreen) {
            return
        }
        // Clearing first makes the next available event compare against nothing, so its images
        // count as changed.
        currentLanesInfo = null
        hideLanes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceLaneInfoOnScreenEvent(forceLaneInfoOnScreenEvent: ForceLaneInfoOnScreenEvent) {
        // Setting the flag before refreshing keeps later automatic events from replacing or hiding
        // what this refresh shows.
        forcedOnScreen = true
        refreshLanes(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceLaneInfoOffScreenEvent(forceLaneInfoOffScreenEvent: ForceLaneInfoOffScreenEvent) {
        forcedOnScreen = false
        // Cleared so the next available event is not skipped as unchanged.
        currentLanesInfo = null
        hideLanes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationUIInfoEvent(navigationUIInfoEvent: NavigationUiInfoEvent) {
        // Kept so refreshLanes can reapply it later when shouldShowTbtInstruction changes.
        navigationUIInfo = navigationUIInfoEvent
        updateNavigationUI()
    }

    /**
     * Replaces the root's params with fresh ConstraintLayout params that carry only the old width,
     * wrap-content height and a left margin.
     */
    fun updateLayout() {
        val views = viewsRef.get() ?: return
        with(views) {
            val params = ConstraintLayout.LayoutParams(root.layoutParams.width, ViewGroup.LayoutParams.WRAP_CONTENT)

            val marginSize = fragmentRef.get()?.resources?.getDimension(R.dimen.lanes_view_margin_size)?.toInt() ?: 0

            params.setMargins(marginSize, 0, 0, 0)

            root.layoutParams = params

            val layoutParams = lanesContainer.layoutParams.apply {
                // Uses the same dimension that showLanes uses as its slide-in distance, so the row
                // starts fully above its resting position.
                height = fragmentRef.get()?.resources?.getDimension(R.dimen.lanes_graphic_height)?.toInt() ?: 0
            }

            lanesContainer.layoutParams = layoutParams
        }
    }
}
