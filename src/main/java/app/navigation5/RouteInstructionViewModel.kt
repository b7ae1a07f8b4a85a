/*
 * Builds the ordered list of turn-by-turn steps for a route screen from arguments in the saved
 * state. The constructor reads the route, language and endpoints, converts the route elements to
 * route points, then maps each element to a RouteStep or to null and keeps only the non-null ones
 * in instructions. The last element always becomes a destination marker, and earlier elements
 * become steps only when they carry instruction text and geometry.
 */
package app.navigation5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zendanex.itraffic.app.ConsumerItrafficApp
import localization.InstructionText
import app.navigation.utils.DisplayUtils
import app.navigation.utils.NavigationUtils
import app.util2.MapUtils
import com.mapbox.geojson.Point
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutePointsAndMls
import java.util.Locale

class RouteInstructionViewModel(
    handle: SavedStateHandle
) : ViewModel() {

    /**
     * The double-bang reads here and in init throw a NullPointerException when a key is missing,
     * so construction fails unless every argument was put in the handle.
     */
    val destinationPoint: LatLng = handle.get<LatLng>("destinationPointLatLngParam")!!

    val destinationName: String = handle.get<String>("destinationNameParam")!!

    val sourcePoint: LatLng = handle.get<LatLng>("sourcePointLocationParam")!!

    val language: MapLanguage

    val routePoints: RoutePointsAndMls

    val instructions: ArrayList<RouteStep> = ArrayList()

    var isRouteLoaded: Boolean = false

    init {
        val navigationRoute = handle.get<NavigationRoute>("navigationRout")!!
        language = handle.get<MapLanguage>("NAVIGATION_LANGUAGE_KEY")!!
        val routeElements = navigationRoute.routeElements
        // routePoints must be set before the loop, because the end-marker branch reads its final
        // points.
        routePoints = NavigationUtils.toRoutePoints(routeElements)
        routeElements.forEachIndexed { index, element ->
            val step = when {
                index == routeElements.lastIndex -> {
                    // End marker
                    val lat = routePoints.points.last().latitude
                    val lng = routePoints.points.last().longitude

                    val lastPoint = routePoints.points.last()
                    // Needs at least two route points; with only one, the index is -1 and the
                    // lookup throws.
                    val lastPointSegment = routePoints.points[routePoints.points.lastIndex - 1]


                    val lastMapPoint = Point.fromLngLat((lastPoint as GeoPoint).longitude, (lastPoint as GeoPoint).latitude)
                    val previousMapPoint = Point.fromLngLat((lastPointSegment as GeoPoint).longitude, (lastPointSegment as GeoPoint).latitude)

                    // The marker's angle is the bearing from the second-to-last point to the last,
                    // plus 90; a bearing of 30 gives 120.
                    var azimuth = MapUtils.bearing(previousMapPoint, lastMapPoint)
                    azimuth += 90


                    RouteStep(
                        null,
                        "",
                        destinationName,
                        azimuth,
                        LatLng(lat, lng),
                        arrow = element.routeElementGeoPart?.arrow
                    )
                }

                // Elements without an instruction part produce no step.
                element.routeElementInstructionPart == null -> {
                    null
                }

                // Elements whose English text is null or empty are dropped as well.
                InstructionText.englishText(element.routeElementInstructionPart.localizedDisplayedInstructions).isNullOrEmpty()
                        || element.routeElementInstructionPart.localizedDisplayedInstructions == null -> {
                    null
                }

                element.routeElementGeoPart?.geom.isNullOrEmpty() -> {
                    null
                }

                else -> {
                    // The element's angle, or 0.0 when the geo part or angle is null, becomes the
                    // step's bearing.
                    val distance = element.routeElementGeoPart?.angle ?: 0.0

                    // Arabic map language selects the Arabic locale; every other language falls
                    // back to English.
                    val appLanguage =
                        if (language == MapLanguage.ARABIC) Locale("ar") else Locale.ENGLISH

                    // Only a positive distance is formatted, after truncation to whole metres, so
                    // 1250.7 is passed as 1250; zero or less leaves the label empty.
                    val distanceString = if (element.distanceInMetersToNextInstruction > 0.0) {
                        DisplayUtils.formatKilometers(
                            element.distanceInMetersToNextInstruction.toInt(),
                            ConsumerItrafficApp.getContext(),
                            appLanguage
                        )
                    } else {
                        ""
                    }


                    val instructionText = if (index == routeElements.lastIndex) {
                        destinationName
                    } else if (element.routeElementInstructionPart.localizedDisplayedInstructions.isNullOrEmpty()) {
                        ""
                    } else if (!element.routeElementInstructionPart.localizedDisplayedInstructions.isNullOrEmpty() && element.routeElementInstructionPart.localizedDisplayedInstructions.size == 1) {
                        // A single localized instruction is shown as-is whatever the language;
                        // only two or more go through the language-specific combiners.
                        element.routeElementInstructionPart.localizedDisplayedInstructions.first().text
                    } else {
                        if ("ar" == appLanguage.language) {
                            InstructionText.arabicText(element.routeElementInstructionPart.localizedDisplayedInstructions)
                        } else {
                            InstructionText.englishText(element.routeElementInstructionPart.localizedDisplayedInstructions)
                        }
                    }


                    // geom.first() cannot fail here because empty geometry was filtered out above.
                    RouteStep(
                        stepIndex = NavigationUtils.getTbtIconRes(element.imageName),
                        distance = distanceString ,
                        desc = instructionText,
                        bearing = distance,
                        point = (element.routeElementGeoPart.geom.first() as GeoPoint).asLatLng(),
                        arrow = element.routeElementGeoPart?.arrow
                    )
                }
            }
            // Skipped elements leave no gap, so positions in instructions need not match positions
            // in routeElements.
            step?.let {
                instructions.add(it)
            }
        }
    }
}
