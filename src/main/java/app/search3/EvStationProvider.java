/*
 * Turns the charging stations currently held by the EV charging repository into search
 * destinations, each tagged with its distance from the device's last known location. Nothing is
 * cached, so every call reflects the repository's latest value. When no station list is loaded, or
 * the list has no stations, it returns an empty list.
 */
package app.search3;

import android.location.Location;

import app.search4.OfflineSearchDataSource;
import app.util2.MapUtils;

import com.zendanex.itraffic.evcharging.entities.EvChargingStation;
import com.zendanex.itraffic.utils.DestinationFactories;
import com.zendanex.msgcommons.entity.Destination;
import com.zendanex.msgcommons.entity.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import app.evcharging.EvChargingRepository;
import app.evcharging.EvChargingStationList;
import app.location.LocationHolder;

public final class EvStationProvider extends OfflineSearchDataSource {
    @Override // app.search4.OfflineSearchDataSource
    public List<Destination> loadResults() {
        Location location = LocationHolder.location;
        // getValue can be null before anything has been loaded. The cast assumes the repository
        // holds an EvChargingStationList.
        EvChargingStationList stationList = (EvChargingStationList) EvChargingRepository.stationListData.getValue();
        if (stationList != null) {
            List<EvChargingStation> stations = stationList.getStations();
            if (stations != null) {
                // Sizes the list for the station count up front. collectionSizeOrDefault falls
                // back to 10 only for non-collection iterables.
                List<Destination> destinations = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stations, 10));
                for (EvChargingStation station : stations) {
                    // Every station is measured from the same location read at the top, so all
                    // entries share one reference point.
                    int distance = MapUtils.distanceToGeoPoint(location, new GeoPoint(station.getLatitude(), station.getLongitude()));
                    destinations.add(DestinationFactories.Companion.getFactory().fromEvChargingStation(station, distance));
                }
                return destinations;
            }
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
