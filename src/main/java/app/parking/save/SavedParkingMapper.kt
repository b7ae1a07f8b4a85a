/*
 * Converts a stored SavedParkingEntity to a SavedParking by copying its name, location, save time
 * and accuracy flag.
 */
package app.parking.save

import app.mapping.EntityMapper
import com.zendanex.itraffic.parking.model.SavedParkingEntity

class SavedParkingMapper : EntityMapper<SavedParkingEntity, SavedParking>() {
    override fun convert(entity: SavedParkingEntity): SavedParking =
        SavedParking(entity.name, entity.location, entity.saveTimestampMillis, entity.accurate)
}
