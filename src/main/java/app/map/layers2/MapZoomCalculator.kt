/*
 * Picks the navigation camera zoom and tilt from orientation, route kind, highway flag, distance
 * to the next instruction and speed. calculateMapZoom sets tilt from the flags alone. It takes
 * zoom from the speed table when no instruction is near and a speed is known, from the instruction
 * table when an instruction is near, and 14.960 otherwise. Both tables hold ZoomOptions rows keyed
 * by a threshold, and selectZoom picks one value from a row using the same flags.
 */
package app.map.layers2

import app.config2.ConfigRepository
import app.logging.AppLogger
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity

object MapZoomCalculator {

    /**
     * Read once when the object is first initialized, so later config changes are not seen; 48.0
     * is used when no config or no tilt value is stored.
     */
    val portraitTilt: Double =
        (ConfigRepository.instance.get() as ConfigEntity?)?.mapNavigationPortraitTilt ?: 48.0
    val fixedTilt = 51.6

    /**
     * Keys are lower bounds on the scaled speed, listed from highest to lowest;
     * speedControlledZoom relies on this insertion order to take the first key not above the
     * speed.
     */
    val speedZoomOptions = mapOf(
        123 to ZoomOptions(14.138, 12.842, 14.138, 12.842, 14.638),
        107 to ZoomOptions(14.168, 12.972, 14.168, 12.972, 14.668),
        94 to ZoomOptions(14.430, 13.208, 14.430, 13.208, 14.930),
        77 to ZoomOptions(14.630, 13.448, 14.630, 13.448, 15.130),
        61 to ZoomOptions(14.960, 13.734, 14.960, 13.734, 15.460),
        45 to ZoomOptions(15.700, 14.650, 15.700, 14.650, 16.300),
        31 to ZoomOptions(16.137, 15.164, 16.137, 15.164, 16.500),
        16 to ZoomOptions(16.737, 15.901, 16.737, 15.901, 16.900),
        0 to ZoomOptions(16.887, 16.544, 16.887, 16.544, 17.000)
    )

    /**
     * Keys are upper bounds on instruction distance in ascending order, so a distance matches the
     * smallest key it does not exceed, e.g. 400 uses the 500 row.
     */
    val instructionZoomOptions = mapOf(
        250 to ZoomOptions(16.832, 15.821, 17.000, 15.821, 17.600),
        500 to ZoomOptions(16.832, 15.821, 16.200, 15.821, 17.200),
        1000 to ZoomOptions(16.134, 15.821, 15.440, 15.821, 16.832)
    )

    @Synchronized
    fun calculateMapZoom(
        isPortraitMode: Boolean,
        isAlternateRoute: Boolean,
        isHighWay: Boolean,
        instructionDistance: Int?,
        speed: Double?
    ): MapCalculatedZoom {
        // Highway wins over orientation; landscape off the highway gets 0.0, a flat camera.
        val tilt = when {
            isHighWay -> fixedTilt
            isPortraitMode && isAlternateRoute -> 57.200
            isPortraitMode && !isAlternateRoute -> portraitTilt
            else -> 0.0
        }

        // Reduces to: no instruction, or distance above 1000 in portrait, above 250 in landscape.
        // E.g. landscape at 600 counts as far, portrait at 600 as near.
        if (instructionDistance == null ||
            ((instructionDistance > 1000 || !isPortraitMode) &&
                    (instructionDistance > 250 || isPortraitMode))
        ) {
            if (speed != null) {
                //not near instruction and we have speed
                AppLogger.log(
                    false,
                    "mapCamera",
                    "mapCameraLog",
                    "will getSpeedControlledZoom!"
                )
                // Only this branch records the speed that chose the zoom; the other results leave
                // it null.
                val mapCalculatedZoom =
                    MapCalculatedZoom(
                        zoom = speedControlledZoom(
                            isHighWay, isPortraitMode, isAlternateRoute, speed
                        ),
                        tilt,
                        speed
                    )
                AppLogger.log(
                    false,
                    "mapCamera",
                    "mapCameraLog",
                    "newMapZoom before Oscillation = $mapCalculatedZoom"
                )

                return mapCalculatedZoom
            }
        }
        // Exact complement of the first test, so a far instruction without a speed falls through
        // to the default.
        if (instructionDistance != null &&
            ((instructionDistance <= 1000 && isPortraitMode) ||
                    (instructionDistance <= 250 && !isPortraitMode))
        ) {
            //we have instruction near
            AppLogger.log(
                false,
                "mapCamera",
                "mapCameraLog",
                "will getInstructionControlledZoom!"
            )
            // Near distances are at most 1000 in portrait and at most 250 in landscape, so
            // firstOrNull finds a row here; 14.960 is the fallback if it did not.
            return MapCalculatedZoom(
                zoom = (if (instructionDistance != null)
                    instructionZoomOptions.entries.firstOrNull {
                        instructionDistance <= it.key
                    }?.value?.let {
                        selectZoom(it, isHighWay, isPortraitMode, isAlternateRoute)
                    }
                else
                    null) ?: 14.960,
                tilt,
                null
            )
        }
        AppLogger.log(
            false,
            "mapCamera",
            "mapCameraLog",
            "default zoom will be returned no instruction no speed"
        )
        return MapCalculatedZoom(
            zoom = 14.960, tilt, null
        )
    }

    fun selectZoom(
        zoomOptions: ZoomOptions,
        isHighWay: Boolean,
        isPortraitMode: Boolean,
        isAlternateRoute: Boolean
    ): Double {
        // Highway zoom is chosen before orientation or route kind is considered.
        return when {
            isHighWay -> zoomOptions.highWayZoom
            isPortraitMode && isAlternateRoute -> zoomOptions.portraitAlternateRouteZoom
            isPortraitMode && !isAlternateRoute -> zoomOptions.portraitZoom
            !isPortraitMode && isAlternateRoute -> zoomOptions.landscapeAlternateRouteZoom
            !isPortraitMode && !isAlternateRoute -> zoomOptions.landscapeZoom
            else -> 14.960
        }
    }

    fun speedControlledZoom(
        isHighWay: Boolean,
        isPortraitMode: Boolean,
        isAlternateRoute: Boolean,
        speed: Double
    ): Double {
        // scale the reported speed before matching it against the speed thresholds
        val googleApiReportedSpeedAdjusted = (speed * 3.64f).toInt()
        // Map iteration follows insertion order, highest key first. Example: speed 20.0 scales to
        // 72.8, truncated to 72; 123, 107, 94 and 77 are skipped and the 61 row is used.
        for (zoomOptions in speedZoomOptions) {
            if (googleApiReportedSpeedAdjusted >= zoomOptions.key) {
                AppLogger.log(
                    false,
                    "mapCamera",
                    "mapCameraLog",
                    " attemp Choosing element for speed=$googleApiReportedSpeedAdjusted | zoomOptions=${zoomOptions.value}"
                )

                val result = selectZoom(
                    zoomOptions.value,
                    isHighWay,
                    isPortraitMode,
                    isAlternateRoute
                )
                AppLogger.log(
                    false,
                    "mapCamera",
                    "mapCameraLog",
                    " choosed element speed=$googleApiReportedSpeedAdjusted | zoom=${result}"
                )
                return result
            }
        }
        // Reached only when the scaled speed is below 0, e.g. a negative speed; then the first
        // row, key 123, is used.
        return selectZoom(
            speedZoomOptions.values.first(),
            isHighWay,
            isPortraitMode,
            isAlternateRoute
        )
    }
}
