/*
 * Navigation session states, from before starting a route to arrival.
 */
package com.zendanex.msgnavigationservices.ui

enum class NavigationState {
    PRE_NAVIGATION,
    IN_NAVIGATION,
    ROUTE_PREVIEW,
    APPROACHING_TARGET,
    REACHED_DESTINATION
}
