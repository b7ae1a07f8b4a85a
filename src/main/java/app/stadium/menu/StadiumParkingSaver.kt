/*
 * A singleton that, while registered on the event bus, posts a ParkingSaverRunnable to its handler
 * for every location fix, checking the fix against the polygon in parkingPoints. All four vars are
 * public and set from outside; with no handler, fixes are dropped. When the app enters the
 * background, it shows a high-priority notification on a channel whose sound depends on the app
 * language. It then stops: pending runnables are removed, the thread quits, and the object
 * unregisters from the bus.
 */
package app.stadium.menu

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import alerts.ChannelInitializer
import androidx.core.app.LocaleManagerCompat
import app.location4.NotificationChannelFactory
import app.stadium.model.Coordinate
import app.logging.AppLogger
import app.util.AppUtils
import com.zendanex.itraffic.R
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.modules.main.activity.MainActivity
import app.location.events.LocationEvent
import events.AppEnteredBackgroundEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.appcompat.app.AppCompatDelegate

object StadiumParkingSaver {
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    /**
     * Each runnable captures the name and points as they are when its event arrives, so changing
     * them affects only later fixes.
     */
    var parkingName = ""
    var parkingPoints = listOf<Coordinate>()

    @Subscribe
    fun onAppEnteredBackground(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        AppLogger.log(false,"navToStadium",
            "navToStadiumLog",
            "StadiumParkingSaver onAppEnteredBackground() will call stop")

        // create NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = ConsumerItrafficApp.instance.getString(R.string.notification_channel_alerts_name)
            ChannelInitializer.initialize()

            // The builder below uses this same string resource as its channel id.
            val notificationChannel = NotificationChannelFactory.create(
                channelName, channelName
            )

            // The app-specific locale wins. If none is set, the first system locale is used.
            // Example: no app locale and system locale "ar-EG" gives the Arabic clip; a null
            // locale or any other language gives the English one.
            val appLocales = AppCompatDelegate.getApplicationLocales()

            // fall back to the resolved locale when no app-specific locale is set
            val activeLocale = (if (!appLocales.isEmpty)
                appLocales[0]
            else
                LocaleManagerCompat.getSystemLocales(
                    ConsumerItrafficApp.instance
                )[0])

            val finalSoundText =
                if (
                    activeLocale != null && activeLocale.language != null && activeLocale.language.startsWith(
                        "ar",
                        ignoreCase = true
                    )
                )
                    "parking_location_saved_ar"
                else
                    "parking_location_saved_en"

            // The raw sound is looked up by name at runtime, so the raw files must be named
            // exactly as these two strings.
            val resourceSndToPlay = ConsumerItrafficApp.instance.resources.getIdentifier(
                finalSoundText, "raw", ConsumerItrafficApp.instance.packageName
            )

            // TODO: test that resourceSndToPlay > 0 to make sure resource exists ...
            val soundUri = Uri.parse("android.resource://${ConsumerItrafficApp.instance.packageName}/$resourceSndToPlay")

            if (soundUri != null) {
                notificationChannel.setSound(
                    soundUri, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build()
                )
            }
            val mNotificationManager = ConsumerItrafficApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android keeps the sound of an existing channel with the same id, so a later language
            // change does not change the sound once the channel exists.
            mNotificationManager.createNotificationChannel(notificationChannel)
        }


        // intent to open when user is clicks the notification from the drawer
        val intentNotifications = Intent(ConsumerItrafficApp.instance, MainActivity::class.java)

        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK makes a
        // tap open MainActivity in a fresh task.
        intentNotifications.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // FLAG_IMMUTABLE is required from Android 12. UPDATE_CURRENT reuses any existing pending
        // intent with request code 0 and replaces its extras.
        val contentIntentNotification = PendingIntent.getActivity(
            ConsumerItrafficApp.instance, 0,
            intentNotifications, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // create notification
        val builder = NotificationCompat.Builder(ConsumerItrafficApp.instance, ConsumerItrafficApp.instance.getString(R.string.notification_channel_alerts_name))
        builder.apply {
            setSmallIcon(R.drawable.icon_notification_status_bar)
            setContentTitle(ConsumerItrafficApp.instance.getString(R.string.transports_parking_save_alert))
            setContentText(ConsumerItrafficApp.instance.getString(R.string.transports_parking_save_alert_text))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(contentIntentNotification)
        }

        // Auto-cancel removes the notification from the drawer when it is tapped.
        builder.setAutoCancel(true)

        val notification = builder.build()

        val mNotificationManager = NotificationManagerCompat.from(
            ConsumerItrafficApp.instance)
        // A fixed id means a repeated background event replaces the earlier notification instead
        // of adding another.
        mNotificationManager.notify(28112022, notification)


        AppLogger.log(false,"navToStadium",
            "navToStadiumLog",
            "StadiumParkingSaver stop() no more saving!")
        // The notification above is posted on every background event, whether or not a handler was
        // running.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quit()
        handler = null
        handlerThread = null
        // After this, no location or background events reach the object until it is registered on
        // the bus again.
        AppUtils.unregisterBus(this)

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {
        // Events without a current fix are skipped here instead of throwing.
        val location = locationEvent.location ?: return
        handler?.post(
            ParkingSaverRunnable(
                location = location,
                parkingName = parkingName,
                points = parkingPoints
            )
        )
    }

}
