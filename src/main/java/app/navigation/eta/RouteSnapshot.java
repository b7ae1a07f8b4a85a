/*
 * Immutable record of an earlier route choice. RouteAlternativesOperation sends its algos,
 * initialUuid and selectedRouteIndex.
 */
package app.navigation.eta;

import com.zendanex.msgnavigationservices.entity.NavigationRoute;

final public class RouteSnapshot {
    public final String algos;
    public final String initialUuid;
    public final NavigationRoute route;
    public final Integer selectedRouteIndex;

    /**
     * In the argument order, selectedRouteIndex comes before route.
     */
    public RouteSnapshot(String algos, String initialUuid, Integer selectedRouteIndex, NavigationRoute route) {
        this.algos = algos;
        this.initialUuid = initialUuid;
        this.selectedRouteIndex = selectedRouteIndex;
        this.route = route;
    }
}
