/*
 * Wraps an existing Poi by passing its eight constructor fields to a new Poi subclass and
 * attaching a PoiConfig.
 */
package app.poi3

import com.zendanex.itraffic.msgplaces.poi.entities.Poi

class PoiWithConfig(
    poi: Poi,
    val config: PoiConfig
): Poi(
    poi.id,
    poi.poiTypeId,
    poi.centerPoint,
    poi.phoneNumber,
    poi.englishName,
    poi.arabicName,
    poi.englishContainerName,
    poi.arabicContainerName
)
