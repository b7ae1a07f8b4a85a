/*
 * Reports to AndroidAutoManager that navigation ended from the car with reason CANCEL.
 */
package app.navigation6

import androidauto.AndroidAutoManager
import com.zendanex.androidauto.data.NavigationEndedFromCarReason

 val CancelNavigationCallback: () -> Unit = {
    AndroidAutoManager.onNavigationEnded(NavigationEndedFromCarReason.CANCEL)
}
