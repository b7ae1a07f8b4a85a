/*
 * Wraps one NavigationEndedFromCarReason value; plain class, so instances are compared by
 * reference.
 */
package app.androidauto.model

import com.zendanex.androidauto.data.NavigationEndedFromCarReason

class NavigationEndedEvent(
    val reason: NavigationEndedFromCarReason
)
