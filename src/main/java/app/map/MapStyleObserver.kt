/*
 * Records each new map type on the fragment and reloads the style from a URL built from the
 * fragment's language, type, mode, custom URL and dark-mode settings.
 */
package app.map

import androidx.lifecycle.Observer
import app.util2.MapUtils

class MapStyleObserver(private val owner: MapFragment) : Observer<Int> {

    override fun onChanged(value: Int) {
        val fragment = owner
        // The type is stored before the binding check, so it is kept even when no view exists and
        // no reload happens.
        owner.mapType = value
        val binding = owner.binding ?: return
        binding.mapView.getMapboxMap().loadStyleUri(
            MapUtils.buildStyleUrl(
                fragment.mapLanguage,
                fragment.mapType,
                fragment.mapMode,
                fragment.customStyleUrl,
                fragment.darkMode
            ), StyleReloadListener(fragment)
        )
    }
}
