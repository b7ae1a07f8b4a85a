package app.map.ui

import L4.D0_2
import androidx.activity.result.ActivityResultCallback
import app.events.listeners.ParkingActionClickListener
import com.zendanex.itraffic.R
import permissions.PermissionRequester
import permissions.shouldShowGoToSettings
import androidx.car.app.constraints.IConstraintHost
import androidx.car.app.utils.RemoteUtils
import java.util.Objects
import java.util.concurrent.ScheduledFuture

// Shared callback whose role depends on the owner object it wraps.
internal class MultiCallback(private val owner: Any) : L5.o_2.a_2<Any?>, t6.d_2<Any?>, RemoteUtils.b_2<Any?>, ActivityResultCallback<Any?> {
    /**
     * requireNonNull throws NullPointerException when the owner's field is null, rather than
     * passing null to getHost.
     */
    override fun call(): Any? {
        val mfiRefreshDefaultPositionMin = (owner as androidx.car.app.O_2).a
        Objects.requireNonNull(mfiRefreshDefaultPositionMin)
        return IConstraintHost.Stub.asInterface(mfiRefreshDefaultPositionMin.getHost("constraints"))
    }

    /**
     * The map holds one granted flag per permission, and onResultAvailable runs only when no flag
     * is false, including when the map is empty.
     */
    override fun onResult(mfiAccessCredentials: Any?) {
        val mfiRefreshDefaultPositionSec = mfiAccessCredentials as Map<*, *>
        val mainTab = owner as PermissionRequester
        if (mfiRefreshDefaultPositionSec.values.contains(false)) {
            val serialVersionUID = mainTab.activityRef.get()
            // If the activity reference has been cleared, a denial shows nothing.
            if (serialVersionUID != null) {
                val depth = mainTab.activityRef.get()?.let {
                    mainTab.rationale?.let { it1 ->
                        shouldShowGoToSettings(
                            it,
                            mainTab.requestTime,
                            it1
                        )
                    }
                } == true
                // The prompt shows for 3000 ms only when shouldShowGoToSettings returns true, and
                // a null rationale counts as false.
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

    override fun invoke(streetUuid: Any?) {
        (streetUuid as com.google.android.exoplayer2.v_2.c_2).c0((owner as D0_2).n)
    }

    /**
     * Passing false cancels the future without interrupting a task that is already running.
     */
    override fun b(resultData: t6.i_2<Any?>) {
        (owner as ScheduledFuture<*>).cancel(false)
    }
}
