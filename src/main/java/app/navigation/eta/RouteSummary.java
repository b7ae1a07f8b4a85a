/*
 * Holds an algorithm name and a mutable element list, and sums the elements' lengths and times on
 * demand. Both totals are recomputed on every call and are 0 for an empty list.
 */
package app.navigation.eta;

import model.ChangeSet;
import com.zendanex.msgnavigationservices.entity.RouteElement;

import java.util.ArrayList;
import java.util.List;

public final class RouteSummary implements ChangeSet {
    public String algo;
    public List<RouteElement> routeElements = new ArrayList();

    public final long computeTotalDistance() {
        long totalDistance = 0L;

        for (RouteElement element : routeElements) {
            totalDistance = (long) (element.getTotalLengthInMeters() + totalDistance);
        }
        return totalDistance;
    }

    public final long computeTotalTime() {
        long totalTime = 0L;

        for (RouteElement element : routeElements) {
            // Each element's time is converted to long before it is added.
            totalTime += (long) element.getTotalTimeInSec();
        }
        return totalTime;
    }
}
