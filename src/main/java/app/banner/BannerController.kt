package app.banner

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.PlayerLayoutBinding
import com.google.android.exoplayer2.ExoPlayer
import com.zendanex.itraffic.R
import java.util.concurrent.TimeUnit

class BannerController(parentVG: ViewGroup) {
    /**
     * attachToRoot is true, so the layout joins parentVG at once.
     */
    val binding: PlayerLayoutBinding =
        DataBindingUtil.inflate<PlayerLayoutBinding>(
            LayoutInflater.from(parentVG.context),
            R.layout.player_layout,
            parentVG,
            true,
            null,
        )
    val player: ExoPlayer
    var handler: Handler? = null
    var dismissed = false
    var expanded = true

    /**
     * Any earlier handler is dropped first, so at most one hide check is pending at a time.
     */
    fun scheduleHide() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        val h = Handler(Looper.getMainLooper())
        handler = h
        h.postDelayed(HideRunnable(this), 3000L)
    }

    /** The host screen went to the background: the video stops where it is. */
    fun pause() {
        player.pause()
    }

    fun onPause() = pause()

    fun onResume() = resume()

    /** The host screen is gone: pending hide checks are dropped and the player is freed. */
    fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        player.release()
    }

    /** The host screen is back: the video plays on unless the banner was dismissed. */
    fun resume() {
        if (!dismissed) {
            player.play()
        }
    }

    companion object {
        @JvmField
        val autoHideDelay = TimeUnit.SECONDS.toMillis(10)
    }

    init {
        player = ExoPlayer.Builder(binding.root.context).build()
    }
}
