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
import com.zendanex.msgcommons.entity.Destination2
import java.io.Serializable

/**
 * For kind 0 this shows a destination on the home fragment; any other kind stores the string
 * payload and updates a channel.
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
                // The refresh is posted even when the fragment is inactive or the destination is
                // null.
                HomeFragment.postRefresh()

                val destination = payload as Destination2?
                if (AppUtils.isFragmentActive(fragment) && destination != null)
                {
                    // Collapse the sheet if it is expanded
                    val sheetController = fragment.sheetController
                    // 3 and 4 are the BottomSheetBehavior expanded and collapsed states; the
                    // controller's state and the view's behaviour are both set so they stay in
                    // step, and without a binding nothing changes.
                    if (sheetController.sheetState == 3)
                    {
                        val sheetBinding = sheetController._binding
                        if (sheetBinding != null)
                        {
                            sheetController.sheetState = 4
                            BottomSheetBehavior.from(sheetBinding.scrollView).state = 4
                        }
                    }
                    fragment.locatable = destination
                    fragment.pushDestinationToMap(14.0)
                    fragment.showSelectedDestination(true)
                }
                // Points on the geofence boundary get an extra dialog whose confirm callback
                // receives the fragment and the destination.
                if (LocationMapper.toPoint(destination!!.location).isOutsideBoundary())
                {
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
                val callback = (((owner as com.google.android.exoplayer2.source.rtsp.b_2).c as Q9.P_2).a as com.google.android.exoplayer2.source.rtsp.f_2.c_2)
                callback.c = payload as String
                val channel = context as com.google.android.exoplayer2.source.rtsp.a_2
                val listener = channel.k()
                val period = callback.`this$0`
                // The listener is registered under the channel's port, and x is set, only when k()
                // returns one; z() runs either way.
                if (listener != null)
                {
                    val client = period.d
                    val port = channel.f()
                    val messageChannel = client.j
                    messageChannel.c.put(port, listener)
                    period.x = true
                }
                period.z()
            }
        }
    }
}
