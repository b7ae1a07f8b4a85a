/*
 * Event that carries one on-route arrow, fixed at construction.
 */
package app.navigation

import com.zendanex.msgnavigationservices.entity.OnRouteArrow

class OnRouteArrowEvent(
    val arrow: OnRouteArrow
)
