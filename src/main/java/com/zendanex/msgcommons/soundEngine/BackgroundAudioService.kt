/*
 * Runs a started foreground service that keeps an ongoing, low-priority notification showing for
 * background audio. Each start command ensures the notification channel exists on API 26 and
 * above, promotes the service to the foreground, and then posts a ready event on the default
 * EventBus. onCreate sets the shared isRunning flag and onDestroy clears it before posting a
 * destroyed event, so callers can poll the flag or subscribe to the events. Binding is not
 * supported.
 */
package com.zendanex.msgcommons.soundEngine

import app.compat.NotificationChannelHelper
import app.location4.NotificationChannelFactory

import foreground.ServiceForegroundCompat

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.zendanex.msgcommons.R

import app.logging.AppLogger

import sound.AudioFgServiceDestroyedEvent
import sound.AudioFgServiceReadyEvent

import alerts.ChannelInitializer

import org.greenrobot.eventbus.EventBus

class BackgroundAudioService : Service() {

    @SuppressLint("ForegroundServiceType")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        AppLogger.log(true, "sound", "soundLog", "BackgroundAudioService onStartCommand")

        // Notification channel APIs exist only from API 26, and below that the channel id given to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            ChannelInitializer.initialize()

            val channel = NotificationChannelFactory.create()
            NotificationChannelHelper.clearChannelDescription(channel)
            notificationManager.createNotificationChannel(channel)
        }

        AppLogger.log(true, "sound", "soundLog", "BackgroundAudioService onStartCommand channel ensured, startForeground")

        val notification = buildNotification()

        // From API 29 the promotion goes through the compat helper; below that, the plain
        // two-argument startForeground is called with fixed notification id 42.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceForegroundCompat.startForeground(this, notification)
        } else {
            @Suppress("DEPRECATION")
            startForeground(42, notification)
        }

        // Posted only after startForeground has returned, so subscribers receive it once the
        // service is already in the foreground.
        EventBus.getDefault().post(AudioFgServiceReadyEvent())
        AppLogger.log(true, "sound", "soundLog", "BackgroundAudioService return START_NOT_STICKY")

        // Use START_NOT_STICKY so the system will NOT automatically recreate the service
        // after it is killed.
        return START_NOT_STICKY
    }

    /**
     * Builds a fresh notification on every start command, with the service category and low
     * priority so it stays unobtrusive while ongoing.
     */
    private fun buildNotification(): Notification {
        AppLogger.log(true, "sound", "soundLog", "BackgroundAudioService buildNotification")

        return NotificationCompat.Builder(this, "background_voice_guidance")
            .setOngoing(true)
            .setSmallIcon(R.drawable.mama_msg_status_bar_icon_qmic)
            .setContentTitle(getString(R.string.background_audio_title))
            .setContentText(getString(R.string.background_audio_content))
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    override fun onDestroy() {
        AppLogger.log(true, "sound", "soundLog", "BackgroundAudioService onDestroy")

        super.onDestroy()
        // Cleared before the destroyed event is posted, so a subscriber that reads the flag while
        // handling the event sees false.
        isRunning = false

        EventBus.getDefault().post(AudioFgServiceDestroyedEvent())
    }

    companion object {
        /**
         * This is set to true when the background audio service is running and false
         * otherwise. It is volatile so the value stays visible across threads.
         */
        @Volatile
        var isRunning : Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
