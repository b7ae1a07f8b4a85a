/*
 * Holds candidate navigation routes with optional error text, defaulting to empty and null.
 */
package app.androidauto.model

import com.zendanex.msgnavigationservices.entity.NavigationRoute

data class AndroidAutoRoutesState(
    val routes: List<NavigationRoute> = ArrayList(),
    val error: String? = null
)
