package app.banner

import com.zendanex.itraffic.R

class HideRunnable(val owner: BannerController) : Runnable {
    override fun run() {
        val player = owner.player
        // Hides only once the position has reached autoHideDelay (10,000 ms). Otherwise it checks again in
        // another 3 s.
        if (player.currentPosition >= BannerController.autoHideDelay) {
            owner.dismissed = true
            player.playWhenReady = false
            // Clears pending checks so no later hide runs.
            owner.handler?.removeCallbacksAndMessages(null)
            owner.handler = null
            val binding = owner.binding
            // 0 is View.VISIBLE.
            binding.controlsLayout.visibility = 0
            binding.overlayView.setBackgroundResource(R.color.chip_shape)
        } else {
            owner.scheduleHide()
        }
    }
}
