package app.navigation6

import androidauto.AndroidAutoManager
import com.zendanex.androidauto.data.NavigationEndedFromCarReason

/**
 * Same effect as CancelNavigationCallback: reports a CANCEL end of navigation.
 */
val CancelNavigationLambda: () -> Unit = {
    AndroidAutoManager.onNavigationEnded(NavigationEndedFromCarReason.CANCEL)
}
