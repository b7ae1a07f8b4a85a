/*
 * Result container for RouteParser; it starts with an empty route list and hasMoreRoutes set to
 * false.
 */
package app.navigation.eta;

import model.ChangeSet;

import java.util.ArrayList;

final public class RouteBuffer implements ChangeSet {
    public Boolean hasMoreRoutes;
    public final ArrayList routes;

    {
        routes = new ArrayList();
        hasMoreRoutes = Boolean.FALSE;
    }
}
