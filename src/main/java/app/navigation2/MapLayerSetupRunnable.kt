/*
 * Adds a crowd-source map layer to a ConsumerNavigationPreviewFragment's stopListeners, then
 * attaches every listener if the fragment is resumed.
 */
package app.navigation2

import androidx.lifecycle.Lifecycle
import app.maplayers2.CymeMexMapLayer
import app.util.AppUtils

class MapLayerSetupRunnable(val fragment: ConsumerNavigationPreviewFragment) : Runnable {

    override fun run() {
        with(fragment) {
            if (AppUtils.isFragmentActive(this)) {
                CymeMexMapLayer(
                    childFragmentManager,
                    "TAG_NAVIGATION_PREVIEW_MAP_FRAGMENT"
                ).also { layer ->
                    if (stopListeners.find {
                            it.getLayerName().equals(
                                "CROWD_SOURCE_MAP_LAYER_ID")
                        } == null) {
                        stopListeners.add(layer)
                    }
                }
            }
            // This check sits outside the active check, so listeners already held are attached
            // whenever the fragment is resumed.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                stopListeners.forEach {
                    it.attach()
                }
            }
        }
    }
}
