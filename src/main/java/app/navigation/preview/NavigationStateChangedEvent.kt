/*
 * Carries the previous and new navigation states posted by NavigationStateTracker.
 */
package app.navigation.preview

import com.zendanex.msgnavigationservices.ui.NavigationState

class NavigationStateChangedEvent(
    val oldNavigationState: NavigationState,
    val navigationState: NavigationState
)
