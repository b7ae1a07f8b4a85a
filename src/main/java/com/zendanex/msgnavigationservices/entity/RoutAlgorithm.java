/*
 * Maps each routing algorithm to the one-letter code sent to and received from the server.
 */
package com.zendanex.msgnavigationservices.entity;

public enum RoutAlgorithm {
    SHORTEST("s"),
    QUICKEST("q"),
    EASIEST("e");

    private String navigationAlgoAsUnderstoodByTheServer;

    RoutAlgorithm(String navigationAlgoAsUnderstoodByTheServer) {
        this.navigationAlgoAsUnderstoodByTheServer = navigationAlgoAsUnderstoodByTheServer;
    }

    /**
     * Only "s" maps to SHORTEST. Every other input, including null, maps to QUICKEST. Because the
     * literal is the receiver of equals, a null argument does not throw.
     */
    public static RoutAlgorithm fromNavigationAlgoAsUnderstoodByTheServer(String navigationAlgoAsUnderstoodByTheServer) {
        if ("s".equals(navigationAlgoAsUnderstoodByTheServer)) {
            return SHORTEST;
        } else {
            return QUICKEST;
        }
    }

    public String getNavigationAlgoAsUnderstoodByTheServer() {
        return navigationAlgoAsUnderstoodByTheServer;
    }

}
