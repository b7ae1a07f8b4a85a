/*
 * Shows a destination on the home map, collapsing the bottom sheet first. When the destination
 * lies outside the boundary tested by isOutsideBoundary, it also raises a confirmation dialog
 * whose positive button is handled by MapClickCallback.
 */
package app.home.tasks

import android.content.Context
import app.dorverix.DialogHelper
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import ui.LocationMapper
import app.maplayers2.MapClickCallback
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendanex.itraffic.modules.home.fragments.HomeFragment
import com.zendanex.msgcommons.entity.Destination
import java.io.Serializable

/**
 * For kind 0 this shows a destination on the home fragment; other kinds do nothing.
 */
class DestinationDialogTask(private val owner: Any, private val payload: Serializable?, private val context: Any, private val kind: Int) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                val fragment = owner as HomeFragment
                val context = context as Context
                // postRefresh runs before any check, so it happens even with a null payload or an
                // inactive fragment.
                HomeFragment.postRefresh()

                val destination = payload as Destination?
                if (AppUtils.isFragmentActive(fragment) && destination != null)
                {
                    // Collapse the sheet if it is expanded
                    val sheetController = fragment.sheetController
                    // Both the controller's recorded sheetState and the BottomSheetBehavior on
                    // scrollView are set to 4, so the two agree. With a null binding, neither one
                    // changes.
                    if (sheetController.sheetState == 3)
                    {
                        val sheetBinding = sheetController._binding
                        if (sheetBinding != null)
                        {
                            sheetController.sheetState = 4
                            BottomSheetBehavior.from(sheetBinding.scrollView).state = 4
                        }
                    }
                    // The destination becomes locatable before the map push and the display call,
                    // in that order.
                    fragment.locatable = destination
                    fragment.pushDestinationToMap(14.0)
                    fragment.showSelectedDestination(true)
                }
                // The boundary check does not depend on the fragment being active, so the dialog
                // can appear even when the block above was skipped. A null destination shows
                // nothing.
                if (destination != null && LocationMapper.toPoint(destination.location).isOutsideBoundary())
                {
                    // The builder uses the context cast above and integer resource ids for the
                    // title, content and both buttons. The negative button gets a DialogHelper
                    // callback.
                    val builder = MaterialDialog.Builder(context)
                    builder.title(2131952775)
                    builder.content(2131952774)
                    builder.positiveText(2131952773)
                    builder.onPositive(MapClickCallback(fragment, destination))
                    builder.negativeText(2131951825)
                    builder.onNegative(DialogHelper())
                    builder.show()
                }
            }
            else ->
            {
            }
        }
    }
}
