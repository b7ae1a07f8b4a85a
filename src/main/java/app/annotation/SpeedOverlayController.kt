/*
 * Turns location fixes into a redrawn speed badge. A RouteCounts event stores the limit in
 * currentMls, and each LocationEvent snapshots that limit and speedIconHolder into a
 * SpeedUpdateTask that runs on handler. The task draws into the holder's own bitmap and records
 * the last speed and limit it saw, so fixes with the same whole km/h value and limit skip the
 * redraw. Nothing is posted until handler is assigned.
 */
package app.annotation

import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import app.location.events.LocationEvent
import model.route.RouteCounts
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import speedicon.SpeedIconHolder

class SpeedOverlayController {
  var speedIconHolder: SpeedIconHolder? = null
  var currentMls: Int? = null

  var handlerThread: HandlerThread? = null
  var handler: Handler? = null

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCurrentMlsChanged(event: RouteCounts) {
    currentMls = event.totalCount
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  fun onLocationReceivedEvent(event: LocationEvent) {
    // A null location returns before posting. currentMls is read here, so a limit that arrives
    // after the post does not affect this task.
    handler?.post(
      SpeedUpdateTask(
        location = event.location ?: return,
        mls = currentMls,
        speedIconHolder = speedIconHolder
      )
    )
  }

  /**
   * SpeedUpdateTask 的主要功能如下：
   * 1. 位置和速度更新：接收新的 Location 对象并更新当前速度。
   * 2. 速度单位转换：将速度从 m/s 换算为 km/h。
   * 3. 图标显示：根据当前速度重绘速度图标，并显示当前速度和最大速度限制（mls），超速时标记告警。
   * 4. 避免重复绘制：仅在当前速度或最大速度限制发生变化时更新图标。
   * 5. 速度覆盖图标更新：动态更新速度图标的显示。
   */
  class SpeedUpdateTask(
    val location: Location,
    val mls: Int?,
    val speedIconHolder: SpeedIconHolder?,
  ) : Runnable {
    override fun run() {
      val currentSpeed = location.speed * 3.6f // Speed is in meters but our mls is in km

      if (speedIconHolder != null) {
        val shouldBeDisplayed = currentSpeed.toInt()

        // 检查速度或最大速度限制是否发生了变化
        val shouldUpdateIcon = (speedIconHolder.lastSpeed != shouldBeDisplayed) ||
          (mls != speedIconHolder.lastMls)

        // A recycled bitmap skips drawing and leaves lastSpeed and lastMls unchanged.
        if (!speedIconHolder.iconBitmap.bitmap.isRecycled) {
          // 计算当前速度是否超过了最大速度限制
          val shouldAlert = mls != null && shouldBeDisplayed > mls

          if (shouldUpdateIcon) {
            val d = speedIconHolder.iconBitmap.drawable
            d.mls = mls
            d.speed = shouldBeDisplayed
            d.alert = shouldAlert

            val b = speedIconHolder.iconBitmap.bitmap
            b.eraseColor(Color.TRANSPARENT)
            d.draw(Canvas(b))
            speedIconHolder.updateBitmap(b)
          }

          speedIconHolder.lastSpeed = shouldBeDisplayed
          speedIconHolder.lastMls = mls
        }
      }
    }
  }
}
