package app.navigation6

import androidauto.AndroidAutoManager
import com.zendanex.androidauto.data.NavigationEndedFromCarReason

 /**
  * Reports navigation ended from the car with reason CANCEL.
  */
 val CancelNavigationAction2: () -> Unit = {
    AndroidAutoManager.onNavigationEnded(NavigationEndedFromCarReason.CANCEL)
}
