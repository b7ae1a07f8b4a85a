/*
 * Offers a shared raw HashSet, pendingRoutes, built once by createPendingRoutes when the interface
 * is initialized.
 */
package com.zendanex.itraffic.constants;

import com.zendanex.msgnavigationservices.entity.RoutAlgorithm;

import java.util.HashSet;

public interface NavigationConstants {

    HashSet pendingRoutes = createPendingRoutes();


    /**
     * Calls getNavigationAlgoAsUnderstoodByTheServer on QUICKEST and drops the result. The
     * returned set is always empty and mutable, and because it is raw it accepts elements of any
     * type.
     */
    static HashSet createPendingRoutes() {

        final RoutAlgorithm[] alsoResults = {RoutAlgorithm.QUICKEST};
        for (RoutAlgorithm parallelAlgo : alsoResults) {
            parallelAlgo.getNavigationAlgoAsUnderstoodByTheServer();
        }

        return new HashSet<>();
    }
}
