/*
 * Serializable parking entry whose walking ETA is nullable, so a parking may carry no ETA.
 */
package app.poi3

import java.io.Serializable

data class PoiConfigParking (
        val parkingId: Int,
        val walkingEta: Int?
): Serializable
