package app.search3;

import app.search4.OfflineSearchDataSource;

import com.zendanex.msgcommons.entity.Destination;

import java.util.List;

import app.sync3.DestinationsStore;

public final class ResultsProvider extends OfflineSearchDataSource {
    @Override // app.search4.OfflineSearchDataSource
    public List<Destination> loadResults() {
        // The parking search's results: the store's parkings (its screen reads each pick as a
        // parking).
        // Returns the store's current list object directly; no copy is made here.
        return (List<Destination>) DestinationsStore.Companion.getInstance().getParkingDestinations();
    }
}
