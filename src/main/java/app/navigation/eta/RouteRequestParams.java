/*
 * Mutable holder whose fields match the constructor arguments of RouteAlternativesOperation: the
 * points, algorithm, bearing and suggestion fields.
 */
package app.navigation.eta;

import com.zendanex.msgcommons.entity.GeoPoint;
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm;

final public class RouteRequestParams {
    public String suggestionType;
    public String suggestionTypeExtraParams;
    public GeoPoint destination;
    public RoutAlgorithm routingAlgorithm;
    public GeoPoint origin;
    public float bearing;
}
