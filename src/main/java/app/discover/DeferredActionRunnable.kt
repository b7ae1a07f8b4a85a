package app.discover

import androidx.car.app.IOnDoneCallback
import androidx.car.app.serialization.BundlerException
import androidx.car.app.utils.RemoteUtils
import ui.LocationMapper
import app.map.MapPayload
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.zendanex.msgcommons.entity.GeoPoint
import java.io.Serializable

/**
 * Holds a deferred side effect extracted from a function call.
 *
 *  - kind == 0: center the map camera on a location, padded above the bottom menu
 *  - otherwise: run a host call and report its result or failure to a car onDone callback
 */
class DeferredActionRunnable(
  private val target: Any?, private val payload: Serializable?, private val extra: Any?, private val kind: Int,
) : Runnable {
  override fun run() {
    when (kind) {
      // Kind 0 expects target as MapInsetsController, payload as GeoPoint and extra as an optional
      // EdgeInsets. Nothing happens without a map fragment.
      0 -> {
        val viewModel = target as MapInsetsController

        val mapFragment = viewModel.mapFragment ?: return

        val centre = payload as GeoPoint

        // Bottom padding is half the menu height plus top. For example, a 400 menu and top 50 give
        // 250. Missing insets give 0 on the other sides.
        val camera = CameraOptions.Builder().center(LocationMapper.toMapboxPoint(centre.asLatLng())).padding(
          EdgeInsets(
            (extra as EdgeInsets?)?.top ?: 0.0,
            extra?.left ?: 0.0,
            ((viewModel.mapDelegate.menuHolder.currentMenu?.measuredHeight ?: 0) / 2 + viewModel.top).toDouble(),
            extra?.right ?: 0.0
          )
        ).build()


        mapFragment.animateCamera(MapPayload.CameraPayload(camera), 500L)
      }

      else -> {
        // Other kinds expect target as the callback, payload as a String and extra as
        // RemoteUtils.HostCall.
        val onDone = target as IOnDoneCallback

        try {
          RemoteUtils.sendSuccessResponseToHost(
            onDone, payload as String, (extra as RemoteUtils.HostCall).dispatch()
          )
        } catch (e: RuntimeException) {
          RemoteUtils.sendFailureResponseToHost(
            onDone, payload as String, e
          )
          // A RuntimeException is reported to onDone and then rethrown wrapped. A BundlerException
          // is only reported.
          throw RuntimeException(e)
        } catch (e: BundlerException) {
          RemoteUtils.sendFailureResponseToHost(
            onDone, payload as String, e
          )
        }
      }
    }
  }
}
