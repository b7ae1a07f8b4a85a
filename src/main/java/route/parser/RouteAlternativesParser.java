package route.parser;

import app.navigation.eta.RouteBuffer;
import app.navigation.eta.RouteParser;
import app.navigation.eta.RouteSummary;
import app.render.SessionFactory;

import com.zendanex.msgnavigationservices.entity.NavigationRoute;

import model.ChangeSet;
import okio.BufferedSource;

/**
 * Reads the answer to a RouteAlternativesRequest, in RouteParser's format, into a RouteSummary of
 * its first route: the route's elements, and its uuid as the summary's algo (the id that lanes and
 * the route-updated event carry).
 */
public final class RouteAlternativesParser extends SessionFactory {
    @Override
    public ChangeSet createEngine(BufferedSource reader) {
        RouteBuffer routes = (RouteBuffer) new RouteParser().createEngine(reader);
        RouteSummary summary = new RouteSummary();
        if (!routes.routes.isEmpty()) {
            NavigationRoute route = (NavigationRoute) routes.routes.get(0);
            summary.algo = route.getUuid();
            summary.routeElements = route.getRouteElements();
        }
        return summary;
    }
}
