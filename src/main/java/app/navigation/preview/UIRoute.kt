/*
 * Pairs a route's display points, order and color with its server route. isSelected is mutable and
 * counts in equality.
 */
package app.navigation.preview

import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.ui.ViewOrder

data class UIRoute(
    val points: List<LatLng>,
    val order: ViewOrder,
    val color: Int,
    var isSelected: Boolean,
    val serverRoute: NavigationRoute
)
