/*
 * Builds metro-station destinations ordered by distance from the device location, and keeps them
 * for later calls. The first call made while a location is known fetches the stations sorted by
 * distance and stores the result in cachedItems. Later calls return that stored list, so its
 * distances are the ones from that first load. Without a location, it returns an empty list and
 * caches nothing.
 */
package app.search3;

import android.location.Location;

import app.search4.OfflineSearchDataSource;

import com.zendanex.itraffic.solveria.entities.MetroStation;
import com.zendanex.itraffic.solveria.entities.MetroStationContainer;
import com.zendanex.itraffic.utils.DestinationFactories;
import com.zendanex.msgcommons.entity.Destination;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationHolder;
import solveria.SolveRiaDataSource;
import solveria.SolveRiaDataSourceKt;

public final class MetroStationProvider extends OfflineSearchDataSource {
    /**
     * Stays empty until a load with a location yields stations. A load that yields none leaves it
     * empty, so the next call tries again.
     */
    public List<? extends Destination> cachedItems;

    public MetroStationProvider() {
        this.cachedItems = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override // app.search4.OfflineSearchDataSource
    public List<Destination> loadResults() {
        if (this.cachedItems.isEmpty()) {
            Location location = LocationHolder.location;
            if (location == null) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
            // The size of the whole station data set is passed as the second argument.
            Iterable<MetroStationContainer> containers = (Iterable<MetroStationContainer>) SolveRiaDataSourceKt.getStationsSortedByDistance(location, SolveRiaDataSource.INSTANCE.data.size(), false);
            List<Destination> destinations = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(containers, 10));
            for (MetroStationContainer it : containers) {
                MetroStation metroStation = it.getStation();
                // The int cast truncates the distance, so 412.9 becomes 412.
                int distance = (int) it.getDistance();
                destinations.add(DestinationFactories.Companion.getFactory().fromMetroStation(metroStation, distance));
            }
            this.cachedItems = destinations;
        }
        return (List<Destination>) this.cachedItems;
    }
}
