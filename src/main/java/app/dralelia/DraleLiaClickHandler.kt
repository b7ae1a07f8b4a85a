/*
 * Handles a tap on a map destination by choosing, per destination type, what the activity shows
 * and where the camera moves. Special POIs store the current camera state in the activity's
 * pending fields, fly to the item, open the bottom menu and log an analytics event. Parking only
 * opens the bottom menu, and any other type also drops a marker at its location. Every branch
 * enables the back-press callback.
 */
package app.dralelia

import app.analytics.AnalyticsTracker
import com.mapbox.maps.MapboxMap
import com.zendanex.itraffic.dralelia.view.DraleLiaActivity
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.LatLng
import dralelia.DraleLiaSummary

class DraleLiaClickHandler(
	val activity: DraleLiaActivity,
	val map: MapboxMap
) : (Destination) -> Unit {
	override fun invoke(destination: Destination) {
		when (destination.destinationType) {
			DestinationType.SPECIAL_POI -> {
				// SPECIAL_POI destinations must wrap a DraleLiaSummary, or this cast throws.
				val item = destination.originalIdentifiable as DraleLiaSummary
				activity.pendingZoom = activity.mapFragment.pendingLatitude
				// The camera center is read before flyTo runs, so pendingPoint holds the position
				// from before the move.
				val center = map.cameraState.center
				activity.pendingPoint = LatLng(center.latitude(), center.longitude())
				val info = item.info
				// The item's zoom center is used when present; otherwise the item's own location
				// is used.
				val location = (info.defaultZoomCenterLocation ?: info.location).toEntity()
				// The flight lasts 1500 ms, and items without a default zoom level use zoom 14.0.
				activity.mapFragment.flyTo(location, info.defaultZoomLevel ?: 14.0, 1500L)
				activity.bottomMenuAdapter.showDestination(destination, true)
				activity.backPressedCallback.isEnabled = true
				activity.pendingFocus = true

				// Track map pin click:
				val name: String = destination.getLocalizedName()
				val id = destination.destinationId
				AnalyticsTracker.trackMapPinDraleLia(id, name)
			}
			DestinationType.PARKING -> {
				activity.backPressedCallback.isEnabled = true
				activity.bottomMenuAdapter.showDestination(destination, true)
			}
			else -> {
				// An empty title, an empty snippet and a null icon are passed for this marker.
				destination.location.let {
					activity.mapFragment.addMarker(LatLng(it.latitude, it.longitude), "", "", null)
				}
				activity.backPressedCallback.isEnabled = true
				activity.bottomMenuAdapter.showDestination(destination, true)
			}
		}
	}
}
