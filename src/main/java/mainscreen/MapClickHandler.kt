package mainscreen

import java.lang.ref.WeakReference

/**
 * Follows the taps a tab's map reports (a selected symbol, the user's own location) for the main
 * screen. The main screen's navigation is held weakly; a tracked tap hides its navigation bar while
 * the selection is shown.
 */
class MapClickHandler {
    private var navigation: WeakReference<MainNavigation>? = null

    /** The last tap tracked since the view was made, or null. */
    var lastGesture: Any? = null
        private set

    fun setMapGestureHandler(navigation: WeakReference<MainNavigation>) {
        this.navigation = navigation
    }

    fun trackMapGesture(event: Any) {
        lastGesture = event
        navigation?.get()?.hideNavigationBar()
    }

    /** Drops what was tracked for the destroyed view; the navigation stays for the next view. */
    fun cleanup() {
        lastGesture = null
    }
}
