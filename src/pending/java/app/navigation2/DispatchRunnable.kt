package app.navigation2

import android.content.Intent
import android.media.AudioTrack
import android.view.View
import app.media.AudioSinkReleaseTask
import app.navigation.render.PreviewRouteRenderer
import app.notification.FactoryInitializer
import app.tasks.InflateContentRunnable
import app.util.AppUtils
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.firebase.messaging.p_2

/**
 * One Runnable serves three jobs. Mode decides how owner and payload are cast, so a mismatched
 * pair fails with ClassCastException only when it runs.
 */
class DispatchRunnable(
    val owner: Any,
    val mode: Int,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when(mode){
            0 -> {
                val fragment = owner as ConsumerNavigationFragment
                fragment.previewRouteLayer?.apply {
                    val baseView = payload as View
                    val inflater = fragment.layoutInflater
                    val factory = FactoryInitializer(previewRoute = this, inflater = inflater)
                    container.baseView = baseView
                    container.dismissListener = dismissListener
                    // Inflation is posted to the base view so it runs after the container fields
                    // above are set.
                    baseView.post(InflateContentRunnable(container, inflater, factory, 1))
                    renderer = PreviewRouteRenderer(baseView.context)
                    AppUtils.registerBus(this)
                }
            }

            1 -> {
                val audioTrack = owner as AudioTrack
                val task = payload as AudioSinkReleaseTask
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    task.signalReleased()
                    synchronized(DefaultAudioSink.g0) {
                        DefaultAudioSink.i0 -= 1
                        // When the count drops to zero, h0 is shut down and set to null, all under
                        // the g0 lock.
                        if (DefaultAudioSink.i0 == 0) {
                            DefaultAudioSink.h0.shutdown()
                            DefaultAudioSink.h0 = null
                        }
                    }
                }

            }

            else -> {
                (owner as p_2).a(payload as Intent)
            }
        }
    }
}
