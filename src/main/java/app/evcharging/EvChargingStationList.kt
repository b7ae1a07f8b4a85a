/*
 * Wraps a list of EvChargingStation values in one holder.
 */
package app.evcharging

import com.zendanex.itraffic.evcharging.entities.EvChargingStation

class EvChargingStationList(
    val stations: List<EvChargingStation>
)
