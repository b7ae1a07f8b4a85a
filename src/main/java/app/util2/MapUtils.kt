/*
 * Static helpers in a companion object cover three jobs: back-press wiring in Compose, spherical
 * geometry over Mapbox points, and reading fields from a big-endian binary stream through Okio.
 * The geometry helpers build on each other. pointAtDistance adds up segment lengths from
 * distanceBetween, then steps back along the last segment using bearing and destinationPoint, and
 * lineLength also sums distanceBetween. The stream readers share readString and move one cursor
 * forward, so callers must call them in exactly the order the bytes were written. buildStyleUrl
 * picks a map style address from the map settings and the installed app's version.
 */
package app.util2

import android.location.Location
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgcommons.exceptions.ErrorCode
import com.zendanex.msgcommons.exceptions.ServerReportedException
import com.zendanex.msgproxyserver.entity.TextWithLocale
import okio.BufferedSource
import geo.GeoMath
import com.zendanex.itraffic.app.ConsumerItrafficApp
import config.BuildFlags
import java.util.HashSet
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

open class MapUtils {

    companion object {

        /**
         * Registers a back-press callback for the current composition. The callback calls the
         * latest onBackPressed and is removed when the composition leaves or when the dispatcher
         * or lifecycle owner changes.
         */
        @Composable
        @JvmStatic
        fun registerBackPressHandler(
            enabled: Boolean,
            onBackPressed: () -> Unit,
        ) {
            // Each back press calls the newest lambda, so a caller can pass a fresh lambda on
            // every recomposition without the callback being registered again.
            val latestOnBackPressed by rememberUpdatedState(onBackPressed)
            // One callback instance survives recompositions; only its enabled flag and the lambda
            // it calls change.
            val handler = remember {
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        latestOnBackPressed()
                    }
                }
            }
            // Runs after every successful composition, so a toggled enabled value takes effect
            // without rebuilding or re-registering the callback.
            SideEffect {
                handler.isEnabled = enabled
            }

            val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current ?: throw IllegalStateException(
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            )
            val backDispatcher = dispatcherOwner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyed on the owner and the dispatcher: if either changes, the old registration is
            // removed and a new one is added. Registering with a lifecycle owner makes the
            // dispatcher treat the callback as active only while that lifecycle is at least
            // started.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, handler)
                onDispose {
                    handler.remove()
                }
            }
        }

        /**
         * Returns the point that lies distance meters along the polyline. Example with segments of
         * 100 m and 100 m and a target of 150: the running total goes 0, 100, 200. At the third
         * vertex the remaining value is -50, so the result is 50 m back from that vertex toward
         * the second one.
         */
        @JvmStatic
        fun pointAtDistance(points: List<Point>, distance: Double): Point {
            var currentDistance = 0.0
            var previousPoint: Point? = null
            var i = 0
            while (i < points.size) {
                // At the last vertex with the target at or beyond the running total, the path is
                // too short, so the result is clamped to its end.
                if (distance >= currentDistance && i == points.size - 1) {
                    return points[points.size - 1]
                }

                // The running total has reached or passed the target at vertex i, so remaining is
                // zero or negative.
                if (currentDistance >= distance) {
                    val remaining = distance - currentDistance
                    if (remaining == 0.0) return points[i]

                    // The bearing from i back to i-1, minus 180, points forward along the segment,
                    // so a negative distance on it moves back toward i-1 by the overshoot.
                    val bearing = bearing(points[i], points[i - 1]) - 180
                    return destinationPoint(points[i], remaining, bearing, "meters")
                }

                previousPoint = points[i]

                // ++i advances before indexing, so this adds the length of the segment from the
                // old vertex to the new i.
                currentDistance += distanceBetween(previousPoint, points[++i], "meters")
            }

            return points[points.size - 1]
        }

        /**
         * Initial great-circle bearing in degrees from point1 toward point2. atan2 returns (-π,
         * π], so the result lies in (-180, 180]: due north gives 0, due east 90 and due west -90.
         */
        @JvmStatic
        fun bearing(point1: Point, point2: Point): Double {
            val lon1 = GeoMath.toRadians(point1.longitude())
            val lon2 = GeoMath.toRadians(point2.longitude())
            val lat1 = GeoMath.toRadians(point1.latitude())
            val lat2 = GeoMath.toRadians(point2.latitude())

            val a = sin(lon2 - lon1) * cos(lat2)
            val b =
                cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(
                    lon2 - lon1
                )

            return (atan2(
                a,
                b
            ) % (2 * PI) * 180) / PI
        }

        /**
         * Throws NullPointerException with s as its message when o is null, and does nothing
         * otherwise.
         */
        @JvmStatic
        fun checkNotNull(o: Any?, s: String) {
            if (o == null) {
                throw NullPointerException(s)
            }

        }

        /**
         * Returns the end of a great-circle path of length distance that starts at startPoint
         * heading azimuth degrees clockwise from north; azimuth 0 keeps the longitude and moves
         * north. units selects the radius in GeoMath.earthRadii and must match the units of
         * distance; a missing key fails at the !!.
         */
        @JvmStatic
        fun destinationPoint(
            startPoint: Point,
            distance: Double,
            azimuth: Double,
            units: String
        ): Point {
            val longitudeA = GeoMath.toRadians(startPoint.longitude())
            val latitudeA = GeoMath.toRadians(startPoint.latitude())
            val azimuthRadians = GeoMath.toRadians(azimuth)

            val radius = GeoMath.earthRadii.get(units)!!
            // Angular distance in radians, arc length over radius; a negative distance travels
            // against the azimuth.
            val distanceRatio = distance / radius

            val latitudeB = asin(sin(latitudeA) * cos(distanceRatio) + cos(latitudeA) * sin(distanceRatio) * cos(azimuthRadians));
            val longitudeB = longitudeA + atan2(
                sin(azimuthRadians) * sin(distanceRatio) * cos(latitudeA),
                cos(distanceRatio) - sin(latitudeA) * sin(latitudeB)
            );


            return Point.fromLngLat(
                (longitudeB % (2 * PI) * 180) / PI,
                latitudeB % (2 * PI) * 180 / PI
            )
        }

        // Haversine distance in the given unit
        @JvmStatic
        fun distanceBetween(point1: Point, point2: Point, unit: String): Double {
            val lat1 = point1.latitude()
            val lon1 = point1.longitude()
            val lat2 = point2.latitude()
            val lon2 = point2.longitude()
            val latDistance = GeoMath.toRadians(lat2 - lat1)
            val lonDistance = GeoMath.toRadians(lon2 - lon1)
            // a is the haversine of the central angle, and c turns it back into that angle in
            // radians. Multiplying c by the radius gives the arc length, so c = 0.001 gives 0.001
            // times the radius in the requested unit.
            val a =
                sin(latDistance / 2).pow(2) + cos(GeoMath.toRadians(lat2)) * (cos(
                    GeoMath.toRadians(lat1)
                ) * sin(lonDistance / 2).pow(2))
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))

            // The !! throws when unit is not a key of GeoMath.earthRadii.
            return GeoMath.earthRadii.get(unit)!! * c
        }

        /**
         * Null in gives null out; otherwise the latitude and longitude are copied into a LatLng.
         */
        @JvmStatic
        fun toCoordinate(location: GeoPoint?) =
            if (location == null) null else
                LatLng(
                    location.getLatitude(),
                    location.getLongitude()
                )

        /**
         * Distance in whole meters from Location.distanceTo, truncated toward zero. -1 signals
         * that either end is missing, so callers must check for it before treating the value as a
         * distance.
         */
        @JvmStatic
        fun distanceToGeoPoint(startLocation: Location?, endLocation: GeoPoint?): Int {
            if (endLocation == null || startLocation == null) return -1
            return startLocation.distanceTo(endLocation.asLocation()).toInt()
        }

        /**
         * Same contract as distanceToGeoPoint, with -1 when either side is null, for a LatLng end
         * point.
         */
        @JvmStatic
        fun distanceToCoordinate(startLocation: Location?, endLocation: LatLng?): Int {
            if (endLocation == null || startLocation == null) return -1
            return startLocation.distanceTo(endLocation.toLocation()).toInt()
        }

        /**
         * Any exception while reading or converting the property, such as one from a missing key,
         * yields null; fractional numbers are truncated by toInt.
         */
        @JvmStatic
        fun getNumberPropertyOrNull(feature: Feature, key: String): Int? {
            return try {
                feature.getNumberProperty(key).toInt()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun buildStyleUrl(
            mapLanguage: MapLanguage,
            selectedMapStyle: Int,
            mapMode: MapMode,
            styleTypeUrlSegment: String?,
            darkTheme: Boolean
        ): String {

            // When this build flag is set, only selectedMapStyle matters: 1 gives the satellite
            // style and any other value gives streets.
            if (BuildFlags.useMapboxStyles()) {
                return when (selectedMapStyle) {
                    1 ->
                        "mapbox://styles/mapbox/satellite-v9"
                    else ->
                        "mapbox://styles/mapbox/streets-v11"
                }
            }

            // An explicit segment wins; without one, NAVIGATION mode maps to navigation and every
            // other mode maps to main.
            val type = styleTypeUrlSegment ?: if (mapMode == MapMode.NAVIGATION) "navigation" else "main"
            // Only ARABIC selects ar; every other language falls back to en.
            val lang = if (MapLanguage.ARABIC == mapLanguage) "ar" else "en"

            // Satellite takes precedence over dark, so style 1 with darkTheme true still gives
            // satellite.
            val theme = when {
                selectedMapStyle == 1 -> "satellite"
                darkTheme -> "dark"
                else -> "normal"
            }

            // Example: ARABIC, style 0, NAVIGATION, no segment and dark theme fill the path with
            // ar, navigation, dark and then the installed app's versionName.
            return "https://maps.example/itrafficserver/rest/style/map/%s/android/%s/%s/%s".format(
                lang,
                type,
                theme,
                ConsumerItrafficApp.appContext.packageManager.getPackageInfo(
                    ConsumerItrafficApp.appContext.packageName,
                    0
                ).versionName
            )
        }

        /**
         * Sum in meters of the haversine lengths of consecutive segments. It expects at least one
         * coordinate, and a single coordinate gives 0.
         */
        @JvmStatic
        fun lineLength(line: LineString): Double {
            val coordinates = line.coordinates()

            var out = 0.0

            var previous = coordinates[0];

            for (i in 1 until coordinates.size) {
                val coordinate = coordinates[i]
                out += distanceBetween(previous, coordinate, "meters")
                previous = coordinate
            }

            return out
        }

        // Coordinates are sent as integers scaled by 10^6
        @JvmStatic
        fun readGeoPoint(reader: BufferedSource): GeoPoint {
            // Two 4-byte reads in stream order; the first value read becomes the first GeoPoint
            // argument.
            val y = readScaledCoordinate(reader, 6)
            val num = readScaledCoordinate(reader, 6);
            return GeoPoint(y, num)
        }

        /**
         * readInt consumes four bytes as a big-endian signed int, so negative values survive. For
         * example, 24123456 with floatingPoints 6 gives 24.123456.
         */
        @JvmStatic
        fun readScaledCoordinate(reader: BufferedSource, floatingPoints: Int): Double {
            return reader.readInt() / 10.0.pow(floatingPoints.toDouble())
        }

        /**
         * Reads a count byte, then that many pairs of a tag byte and a length-prefixed string.
         * Entries that are equal under TextWithLocale's equality collapse into one.
         */
        @JvmStatic
        fun readTextWithLocaleSet(reader: BufferedSource): HashSet<TextWithLocale> {
            val out = HashSet<TextWithLocale>()
            val length = reader.readByte()
            repeat(length.toInt()) {
                val tag = reader.readByte()
                val text = readString(reader)
                out.add(TextWithLocale(tag.toInt(), text))
            }
            return out
        }

        // A non-zero status byte is followed by the error message and a second, ignored string
        @JvmStatic
        @Throws(ServerReportedException::class)
        fun checkServerError(reader: BufferedSource) {
            // A zero status returns after consuming only this byte, so the payload comes next in
            // the stream.
            val statusCode = reader.readByte()
            if (statusCode != 0.toByte()) {
                val errorMessage = readString(reader)
                val errorCode = readString(reader)

                // Status 1 maps to GENERAL_ERROR, 2 to OUTDATED_APP and any other non-zero value
                // to UNKNOWN; the first string becomes the exception message.
                val code = when (statusCode) {
                    1.toByte() -> ErrorCode.GENERAL_ERROR
                    2.toByte() -> ErrorCode.OUTDATED_APP
                    else -> ErrorCode.UNKNOWN
                }

                throw ServerReportedException(code, errorMessage)
            }
        }

        // Strings are prefixed with an unsigned 16-bit length
        @JvmStatic
        fun readString(reader: BufferedSource): String {
            // readShort is signed, so masking with 65535 restores the length: a stored 0x8000
            // reads as -32768 and becomes 32768. The length counts UTF-8 bytes, not characters.
            val size = reader.readShort().toInt()
            val out = reader.readUtf8((size and 65535).toLong())
            return out
        }

        /**
         * Returns Nothing, so a call can stand in expression position, for example after ?:, and
         * the compiler treats the code after it as unreachable.
         */
        @JvmStatic
        fun throwIllegalArgument(value: String): Nothing {
            throw IllegalArgumentException(value)
        }

        /**
         * Same pattern, throwing IllegalStateException with the given message.
         */
        @JvmStatic
        fun throwIllegalStateError(value: String): Nothing {
            throw IllegalStateException(value)
        }

        @JvmStatic
        fun throwIllegalStateException(value: String): Nothing {
            throw IllegalStateException(value)
        }
    }
}
