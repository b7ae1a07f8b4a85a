/*
 * Tracks the map's edge insets for a host fragment and pushes them to the map's camera and UI
 * padding. applyInsets stores the four values first and then, if the map child fragment is active,
 * applies them, optionally animated; DelayedInsetsUpdate reuses the stored left, top and right to
 * change only the bottom. The height getters derive sizes from resources, the screen and the
 * current mode, and most return 0 once the weakly held fragment is gone.
 */
package app.discover

import com.zendanex.itraffic.R
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.dorverix.BottomMenuPresenter
import app.map.CameraAnimationConfig
import app.map.MapFragment
import app.util.AppUtils
import com.mapbox.maps.EdgeInsets
import java.lang.ref.WeakReference

/**
 * Mode values compared against mode in peekHeight; any other mode falls back to a 14 dp peek.
 */
private const val VALUE_DESTINATION_SCREEN = 4
private const val TOP_PENALTY_INCOMING = 5
private const val TOP_PENALTY_OPENED = 6

class MapInsetsController(
    fragment: Fragment,
    val fixedPadding: Int,
    var mode: Int,
    val mapDelegate: BottomMenuPresenter,
) {
    val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
    var top = 0
    var bottom = 0
    var left = 0
    var right = 0
    /**
     * Read only by peekHeight in TOP_PENALTY_OPENED mode, where it swaps the fixed 386 dp for a
     * screen-relative height.
     */
    var expanded: Boolean = false

    val toolbarHeight: Int
        get() {
            val localF = fragmentRef.get()
            return localF?.resources?.getDimension(R.dimen.toolbar_height)?.toInt() ?: 0
        }

    val statusAndToolbarHeight: Int
        get() {
            val localF = fragmentRef.get()
                ?: return 0
            return (statusBarHeight +
                    localF.resources.getDimension(R.dimen.bottom_menu_header_height) +
                    localF.resources.getDimension(R.dimen.bottom_menu_top_spacing)).toInt()
        }

    val peekHeight: Int
        get() {
            var result = 0
            when (mode) {
                TOP_PENALTY_OPENED -> {
                    val localF = fragmentRef.get()
                        ?: return result

                    // Example for the expanded branch: a 2000 px screen, 60 px status bar and 300
                    // px full peek give (2000 - 60 - 300) * 0.4 = 656.
                    result = if (!expanded) {
                        AppUtils.dpToPx(localF.requireContext(), 386).toInt()
                    } else {
                        // 40% of the screen height below the status bar and the peek area
                        val height = localF.resources.getDimension(R.dimen.bottom_menu_full_peek)
                        (
                                (0
                                        + ((AppUtils.getScreenSize(localF.requireContext()).y
                                        - statusBarHeight
                                        - height)
                                        * 0.4f))).toInt()
                    }
                }

                TOP_PENALTY_INCOMING -> {
                    val hostFragment = fragmentRef.get()
                        ?: return result
                    result = hostFragment.resources.getDimension(R.dimen.bottom_menu_peek_incoming).toInt()
                }

                VALUE_DESTINATION_SCREEN -> result = fixedPadding

                else -> {
                    val hostFragment = fragmentRef.get()
                        ?: return result
                    result = AppUtils.dpToPx(hostFragment.requireContext(), 14).toInt()
                }
            }
            return result
        }

    /*
     * Controller methods
     */
    val mapFragment: MapFragment?
        get() {
            val localF = fragmentRef.get()
                ?: return null
            // The map is looked up by tag in the child fragment manager only while the host is
            // active; a null result makes applyInsets skip all map work.
            return if (AppUtils.isFragmentActive(localF)) {
                localF.childFragmentManager.findFragmentByTag("TAG_MAP_FRAGMENT") as MapFragment?
            } else {
                null
            }
        }

    val statusBarHeight: Int
        get() {
            val localF = fragmentRef.get()
                ?: return 0
            var result: Int
            val resourceId =
                localF.resources.getIdentifier("status_bar_height", "dimen", "android")
            // Prefers the platform status_bar_height dimension; without it, reads the top of the
            // window's visible display frame, which needs an attached activity.
            result = if (resourceId > 0) {
                localF.resources.getDimensionPixelSize(resourceId)
            } else {
                val rectangle = Rect()
                val window = localF.requireActivity().window
                window.decorView.getWindowVisibleDisplayFrame(rectangle)
                rectangle.top
            }
            return result
        }

    fun postOnMainLooper(miniTask: () -> Unit) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        // A zero delay still queues the task behind pending main-thread messages instead of
        // running it inline.
        mainThreadHandler.postDelayed(FragmentActionRunnable(this, 0, miniTask), 0)
    }

    fun applyInsets(aLeft: Int, aTop: Int, aRight: Int, aBottom: Int, animate: Boolean) {
        // Stored before the map check, so the values are kept even when no map fragment is
        // available yet.
        top = aTop
        bottom = aBottom
        left = aLeft
        right = aRight

        val localMapFragment = mapFragment ?: return
        val cameraConfig = if (animate) {
            CameraAnimationConfig(250)
        } else {
            null;
        }

        // Camera padding is applied only if a camera controller exists; the UI padding below is
        // set either way.
        localMapFragment.cameraController?.applyPaddingCenter(
            aLeft.toDouble(),
            aTop.toDouble(),
            aRight.toDouble(),
            aBottom.toDouble(),
            cameraConfig
        );

        // EdgeInsets takes top, left, bottom, right, so the arguments are reordered from this
        // method's left, top, right, bottom.
        localMapFragment.uiPadding =
            EdgeInsets(aTop.toDouble(), aLeft.toDouble(), aBottom.toDouble(), aRight.toDouble())

        localMapFragment.updateUiPadding()

    }
}
