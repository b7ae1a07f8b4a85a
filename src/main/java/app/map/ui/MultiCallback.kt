/*
 * Handles a permission result for its PermissionRequester. If no value is false, it calls
 * onResultAvailable. Otherwise it shows a settings banner, but only when the activity is still
 * there and the settings check passes.
 */
package app.map.ui

import app.events.listeners.ParkingActionClickListener
import com.zendanex.itraffic.R
import permissions.PermissionRequester
import permissions.shouldShowGoToSettings

// The permission request's result callback: owner is the PermissionRequester that launched it.
internal class MultiCallback(val owner: Any) {
    fun onResult(mfiAccessCredentials: Any?) {
        val mfiRefreshDefaultPositionSec = mfiAccessCredentials as Map<*, *>
        val mainTab = owner as PermissionRequester
        // An empty map contains no false, so it takes the success branch.
        if (mfiRefreshDefaultPositionSec.values.contains(false)) {
            val serialVersionUID = mainTab.activity.get()
            // When the activity is null, nothing is shown and onResultAvailable is not called.
            if (serialVersionUID != null) {
                // True only when the rationale is non-null and shouldShowGoToSettings returns
                // true; == true turns a null result into false.
                val depth = mainTab.activity.get()?.let {
                    mainTab.rationale?.let { rationale ->
                        shouldShowGoToSettings(
                            it,
                            mainTab.requestTime,
                            rationale
                        )
                    }
                } == true
                if (depth) mainTab.requestState.show(
                    serialVersionUID,
                    serialVersionUID.getString(R.string.permission),
                    serialVersionUID.getString(R.string.permission_denied),
                    R.drawable.icon_settings,
                    3000L,
                    ParkingActionClickListener(3, serialVersionUID)
                )
            }
        } else mainTab.onResultAvailable?.invoke()
    }
}
