/*
 * Builds and attaches the search results map. POIs, traffic, speed cameras, long-click and click
 * options are turned off, and one symbol layer holds a marker for each result. The fragment is
 * added under mapFragmentTag, the tag that the panel listener and the camera refit use to find it.
 */
package app.map.ui

import app.map.MapPayload
import app.map.MapFragmentBuilder
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.navigation.utils.MapLanguages
import app.util.AppUtils
import com.zendanex.itraffic.R
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import java.util.ArrayList
import java.util.HashSet

class SearchResultsMapInitializer(private val activity: SearchResultsActivity) : Runnable {
	override fun run() {
		val mapFragmentBuilder = MapFragmentBuilder(MapMode.NORMAL)
		mapFragmentBuilder.poisEnabled = false
		mapFragmentBuilder.trafficEnabled = false
		mapFragmentBuilder.speedCamerasEnabled = false
		mapFragmentBuilder.setMapLanguage(MapLanguages.getCurrentLanguage())
		mapFragmentBuilder.longClickEnabled = false
		mapFragmentBuilder.setMyLocation(true, false)
		mapFragmentBuilder.setClickOptions(false, false, false, false)
		val mapIconSrc = MapIcon(
			"searchResultIcon",
			R.drawable.map_marker_generic,
			AnchorPosition.TopAnchor()
		)
		val searchResults = this.activity.searchResults
		var mapSymbols: MutableList<MapSymbol>? = null
		if (searchResults != null) {
			// Each marker carries its destination id, sharing id, location and the destination
			// itself, and all markers share one top-anchored icon.
			mapSymbols = ArrayList(searchResults.size)
			for (destination in searchResults) {
				mapSymbols.add(
					MapSymbol
					(destination.destinationId,
						destination.destinationType.sharingId,
						"", "",
						destination.location.latitude,
						destination.location.longitude,
						mapIconSrc,
						destination)
				)
			}
		}
		// The set drops any marker equal to one already added. Null or empty results still produce
		// an empty layer.
		val mapSymbolSet: MutableSet<MapSymbol> = HashSet()
		if (!mapSymbols.isNullOrEmpty()) {
			mapSymbolSet.addAll(mapSymbols)
		}
		val symbolLayers = mapFragmentBuilder.symbolLayers
		symbolLayers.add(
			MapSymbolLayer
			("searchResultsSymbolId",
				mapSymbolSet, -1f, -1f,
				true, null, null, true)
		)
		mapFragmentBuilder.initialZoom = MapPayload.TimedPayload(14.25)
		// Bottom padding is anchorOffset, which is already in pixels. The sides use 40 dp and the
		// top 80 dp, for example 80 px and 160 px at density 2.0.
		mapFragmentBuilder.setPadding(
			AppUtils.dpToPx(this.activity, 40f).toInt(),
			AppUtils.dpToPx(this.activity, 80f).toInt(),
			AppUtils.dpToPx(this.activity, 40f).toInt(),
			this.activity.anchorOffset
		)
		val build = mapFragmentBuilder.build()
		val fragmentManager = this.activity.getSupportFragmentManager()
		val beginTransaction = fragmentManager.beginTransaction()
		beginTransaction.add(R.id.mapContainer, build, this.activity.mapFragmentTag)
		// Allowing state loss means the commit does not throw if this runs after the activity has
		// saved its state.
		beginTransaction.commitAllowingStateLoss()
	}

}
