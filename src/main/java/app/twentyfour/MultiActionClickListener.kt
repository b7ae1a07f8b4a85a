/*
 * Click listener class that dispatches on mode: target and payload are cast to the types that mode
 * expects, so a mismatched pair fails with ClassCastException on click rather than at
 * construction.
 */
package app.twentyfour

import android.view.View
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourPoi
import com.zendanex.msgcommons.permission.PermissionsActivity
import bindings.PermissionBtnBinding

internal class MultiActionClickListener(
    val target: Any,
    val mode: Int,
    val payload: Any,
) : View.OnClickListener {
    // Mode 0: POI details, 1: cycling route callback, otherwise: permission button
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // SimplePoiAdapter binds its primary icon with mode 0, passing itself as target
                // and the row's POI as payload.
                val adapter = target as SimplePoiAdapter
                val poi = payload as TwentyFourPoi
                adapter.listener.onPoiDetailsClick.invoke(poi)
            }

            1 -> {
                val onClickCallback = target as (MidpointCycling) -> Unit
                val route = payload as MidpointCycling
                onClickCallback.invoke(route)
            }

            else -> {
                val defaultIndex = PermissionsActivity.DEFAULT_INDEX
                val activity = target as PermissionsActivity
                val button = payload as PermissionBtnBinding
                // The tag on the button's root view must be an Int, or this cast throws.
                val index = button.root.getTag() as Int
                // The index is stored before requestCurrentPermission runs, so that call sees the
                // tapped button's index.
                activity.currentIndex = index
                activity.requestCurrentPermission()
            }
        }
    }
}
