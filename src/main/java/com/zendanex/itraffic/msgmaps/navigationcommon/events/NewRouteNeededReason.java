/*
 * Lists the two reasons, as enum constants, that a new route can be needed.
 */
package com.zendanex.itraffic.msgmaps.navigationcommon.events;

public enum NewRouteNeededReason {
    DIVERSION,
    SHORTER_ROUTE_SUGGESTED
}
