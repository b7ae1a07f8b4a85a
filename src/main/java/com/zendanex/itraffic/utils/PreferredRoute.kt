/*
 * Immutable value pairing a chosen navigation route with its index, request time in seconds and
 * optional session id.
 */
package com.zendanex.itraffic.utils

import com.zendanex.msgnavigationservices.entity.NavigationRoute

data class PreferredRoute(
    val selectedRouteIndex: Int,
    val navigationRouteRequestTimeSeconds: Int,
    val navigationRoute: NavigationRoute,
    val associatedSessionId: String?
)
