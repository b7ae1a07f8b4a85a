/*
 * Derives the navigation state from event-bus events and posts a NavigationStateChangedEvent with
 * the old and new values whenever a handler changes it. The state starts as null and is assigned
 * only by these handlers or by code in the same module.
 */
package app.navigation.preview

import app.navigation.events.UserClickedOnFullRoutePreviewButtonEvent
import app.map.model2.FollowStartedEvent
import com.zendanex.msgnavigationservices.ui.NavigationState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NavigationStateTracker {

    internal var navigationState: NavigationState? = null

    @Subscribe
    fun onTrackingStartedEvent(trackingStartedEvent: FollowStartedEvent) {

        val oldState = navigationState
        // A follow start is ignored unless the state is ROUTE_PREVIEW, which then becomes
        // IN_NAVIGATION.
        if(oldState == NavigationState.ROUTE_PREVIEW) {
            navigationState = NavigationState.IN_NAVIGATION
            EventBus.getDefault().post(NavigationStateChangedEvent(NavigationState.ROUTE_PREVIEW, navigationState!!))
        }
    }

    @Subscribe
    fun onUserClickedFullRoutePreviewEvent(userClickedOnFullRoutePreviewButtonEvent: UserClickedOnFullRoutePreviewButtonEvent) {

        val oldState = navigationState
        // The button toggles the state: ROUTE_PREVIEW becomes IN_NAVIGATION, and any other state,
        // including IN_NAVIGATION, becomes ROUTE_PREVIEW.
        navigationState = if(oldState == NavigationState.ROUTE_PREVIEW){NavigationState.IN_NAVIGATION}else{NavigationState.ROUTE_PREVIEW}
        // Requires the state to have been set earlier, because a null old state makes the !!
        // throw.
        EventBus.getDefault().post(NavigationStateChangedEvent(oldState!!, navigationState!!))
    }

}
