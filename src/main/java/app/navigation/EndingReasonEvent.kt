/*
 * Event that carries one navigation ending reason, fixed at construction.
 */
package app.navigation

import com.zendanex.msgnavigationservices.events.NavigationExternalEndingReason

class EndingReasonEvent(
    val reason: NavigationExternalEndingReason
)
